/*
 * Lets the user turn the un-plug sound on or off, choose a separate sound, and pick its tone with
 * the system ringtone picker. It reuses the plug-in screen's view ids and method names, such as
 * chek_plug_in_sound and setPlugInTone, but reads and writes only the un-plug values. Each change
 * is saved at once and followed by a full redraw from welralia_SharedPreference. The helper
 * objects and views must exist before the first readPrefrences call.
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

public class welralia_UnPlugSoundActivity extends Activity {

	welralia_Helper allibabaappscollectionincHelper;
	welralia_SharedPreference sp;

	CheckBox chek_plug_in_sound, chk_diff_sound;
	TextView text1, text2, txt_plug_in_tone;

	LinearLayout linear_sound, linear_sound22;

	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welralia_activity_un_plug_sound);

		mContext = this;
		allibabaappscollectionincHelper = new welralia_Helper(mContext);
		sp = new welralia_SharedPreference(mContext);

		initViews();

		// Fills the widgets before the listeners are attached, so this first pass saves nothing.
		readPrefrences();

		chek_plug_in_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sp.saveUnPlugSound(isChecked);
				// The redraw sets the box to the value just saved, which does not fire this
				// listener a second time.
				readPrefrences();
			}
		});

		chk_diff_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sp.saveDiffUnPlugSound(isChecked);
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
	 * The separate-sound checkbox is enabled only while un-plug sound is on. The second row is
	 * active only when both flags are true; un-plug sound off greys out both rows whatever the
	 * second flag holds.
	 */
	private void readPrefrences() {
		chek_plug_in_sound.setChecked(sp.readUnPlugSound());

		if (sp.readUnPlugSound()) {
			linear_sound.setEnabled(true);
			text1.setTextColor(getResources().getColor(android.R.color.white));
			chk_diff_sound.setEnabled(true);
		} else {
			linear_sound.setEnabled(false);
			text1.setTextColor(getResources().getColor(R.color.black));
			chk_diff_sound.setEnabled(false);
		}

		chk_diff_sound.setChecked(sp.readDiffUnPlugSound());
		if (sp.readDiffUnPlugSound() && sp.readUnPlugSound()) {
			linear_sound22.setEnabled(true);
			text2.setTextColor(getResources().getColor(android.R.color.white));
		} else {
			linear_sound22.setEnabled(false);
			text2.setTextColor(getResources().getColor(R.color.black));
		}

		// Without a stored un-plug tone the label keeps its layout text. Otherwise the helper
		// resolves the parsed URI to a displayed file name.
		if (sp.readUnPlugTone() != null) {
			txt_plug_in_tone.setText(allibabaappscollectionincHelper.getFileNameOfPath(allibabaappscollectionincHelper.getRealPath(
					Uri.parse(sp.readUnPlugTone()))));
		}
	}

	/**
	 * Opens the system picker for alarm-type tones with no preselected entry, under request code
	 * 5.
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
		// The intent is read only when the picker returned RESULT_OK for request code 5.
		if (resultCode == Activity.RESULT_OK && requestCode == 5) {
			Uri uri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			// A null picked URI leaves the stored un-plug tone and its label untouched.
			if (uri != null) {
				sp.saveUnPlugTone(uri.toString());
				readPrefrences();
			}

		}
	}
}
