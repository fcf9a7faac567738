/*
 * Checks the launcher entry through the same launch path the other tests use: the manifest's
 * launcher activity must start the alarm settings hub and then finish itself.
 */
package com.welralia.battryalaram;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welralia.battryalaram.welralia_activity.welralia_AlaramSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class welralia_MainActivityTest {

	@Test
	public void launcherOpensSettingsHubAndFinishes() throws Exception {
		Activity main = welralia_TestApp.launch();

		welralia_TestApp.next(main, welralia_AlaramSettingsActivity.class);
		assertTrue(main.isFinishing());
	}
}
