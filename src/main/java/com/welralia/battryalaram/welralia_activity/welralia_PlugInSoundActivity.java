/*
 * Lets the user turn the plug-in sound on or off, choose a separate sound, and pick its tone with
 * the system ringtone picker. Each change is written to welralia_SharedPreference at once.
 * readPrefrences then redraws the whole screen from the stored values, so the stored values, not
 * the widgets, decide what is shown. onCreate must create the helper objects and look up the views
 * before the first readPrefrences call.
 */
package com.welralia.battryalaram.welralia_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welralia.battryalaram.R;
import com.welralia.battryalaram.welralia_utils.welralia_Helper;
import com.welralia.battryalaram.welralia_utils.welralia_SharedPreference;

public class welralia_PlugInSoundActivity extends Activity {

	welralia_Helper allibabaappscollectionincHelper;
	welralia_SharedPreference sp;

	CheckBox chek_plug_in_sound, chk_diff_sound;
	TextView text1, text2, txt_plug_in_tone;

	LinearLayout linear_sound, linear_sound22;

	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welralia_activity_plug_in_sound);
		mContext = this;

		allibabaappscollectionincHelper = new welralia_Helper(mContext);
		sp = new welralia_SharedPreference(mContext);

		initViews();

		// Fills the widgets before the listeners below are attached, so the first setChecked calls
		// do not write the same values back.
		readPrefrences();

		chek_plug_in_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sp.savePlugInSound(isChecked);
				// Redraws so the dependent row follows the new value. setChecked with the value a
				// box already has does not fire its listener again, so this refresh does not loop.
				readPrefrences();
			}
		});

		chk_diff_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sp.saveDiffPlugInSound(isChecked);
				readPrefrences();
			}
		});
	}

	private void initViews() {
		chek_plug_in_sound = (CheckBox) findViewById(R.id.chek_plug_in_sound);
		chk_diff_sound = (CheckBox) findViewById(R.id.chk_diff_sound);
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		txt_plug_in_tone = (TextView) findViewById(R.id.txt_plug_in_tone);

		linear_sound = (LinearLayout) findViewById(R.id.linear_sound);
		linear_sound22 = (LinearLayout) findViewById(R.id.linear_sound22);
	}

	public void back(View v) {
		onBackPressed();
	}

	/**
	 * The second checkbox can be used only while plug-in sound is on. The second row is enabled
	 * and shown in white only when both flags are true. For example, plug-in sound off with the
	 * separate sound on greys out both rows.
	 */
	private void readPrefrences() {
		chek_plug_in_sound.setChecked(sp.readPlugInSound());

		if (sp.readPlugInSound()) {
			linear_sound.setEnabled(true);
			text1.setTextColor(getResources().getColor(android.R.color.white));
			chk_diff_sound.setEnabled(true);
		} else {
			linear_sound.setEnabled(false);
			text1.setTextColor(getResources().getColor(R.color.black));
			chk_diff_sound.setEnabled(false);
		}

		chk_diff_sound.setChecked(sp.readDiffPlugInSound());
		if (sp.readDiffPlugInSound() && sp.readPlugInSound()) {
			linear_sound22.setEnabled(true);
			text2.setTextColor(getResources().getColor(android.R.color.white));
		} else {
			linear_sound22.setEnabled(false);
			text2.setTextColor(getResources().getColor(R.color.black));
		}

		// With no stored tone, the label keeps the text the layout gives it. Otherwise the stored
		// URI string is parsed, and the helper turns it into the file name that is displayed.
		if (sp.readPlugInTone() != null) {
			txt_plug_in_tone.setText(allibabaappscollectionincHelper.getFileNameOfPath(allibabaappscollectionincHelper.getRealPath(
					Uri.parse(sp.readPlugInTone()))));
		}
	}

	/**
	 * Opens the system picker for alarm-type tones with nothing preselected. onActivityResult
	 * checks for request code 5.
	 */
	public void setPlugInTone(View v) {
		Intent ring = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		ring.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
		ring.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
		ring.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Bundle) null);
		startActivityForResult(ring, 5);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The intent is read only for a confirmed pick with this screen's request code; a
		// cancelled picker does not return RESULT_OK.
		if (resultCode == Activity.RESULT_OK && requestCode == 5) {
			Uri uri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			// A null picked URI leaves the stored tone and the label unchanged.
			if (uri != null) {
				sp.savePlugInTone(uri.toString());
				readPrefrences();
			}

		}
	}
}
