package com.welralia.battryalaram;

import android.app.Activity;
import android.os.Bundle;

import com.welralia.battryalaram.welralia_activity.welralia_AlaramSettingsActivity;
import com.welralia.battryalaram.welralia_utils.welralia_Helper;

/**
 * Launcher entry: opens the alarm settings hub, from which every other screen is reached.
 */
public class welralia_MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new welralia_Helper(this).intent(welralia_AlaramSettingsActivity.class);
		finish();
	}
}
