/*
 * Menu screen that opens the plug-in sound and unplug sound screens through the helper's intent
 * method. back and the two set methods take a View so they can be wired as layout click handlers;
 * back runs the same path as the back key, and onBackPressed adds nothing to the default.
 */
package com.welralia.battryalaram.welralia_activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.welralia.battryalaram.R;
import com.welralia.battryalaram.welralia_utils.welralia_Helper;

public class welralia_ConnectionActivity extends Activity {
    welralia_Helper allibabaappscollectionincHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welralia_activity_connection);
        allibabaappscollectionincHelper = new welralia_Helper(welralia_ConnectionActivity.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void back(View v) {
        onBackPressed();
    }

    public void setPulgIn(View view) {
        allibabaappscollectionincHelper.intent(welralia_PlugInSoundActivity.class);
    }

    public void setUnPlug(View view) {
        allibabaappscollectionincHelper.intent(welralia_UnPlugSoundActivity.class);
    }
}
