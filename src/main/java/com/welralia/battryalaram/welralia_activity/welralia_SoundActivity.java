/*
 * Settings screen for the full-charge alarm: tone, repeat, ringing in silent mode, vibration, wait
 * after full charge, auto-stop time, start delay, a further checkbox, and two volume levels.
 * Checkbox listeners save each change straight into welralia_SharedPreference. The dialogs
 * save choices while the user is still moving their controls. After any change readPrefrences
 * rebuilds every label and checkbox from the stored values, so it can run only after initViews has
 * found the views. Two buttons open the low-battery and connection screens through the helper.
 */
package com.welralia.battryalaram.welralia_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welralia.battryalaram.R;
import com.welralia.battryalaram.welralia_utils.welralia_Helper;
import com.welralia.battryalaram.welralia_utils.welralia_SharedPreference;

public class welralia_SoundActivity extends Activity {

	TextView alaram_tone, txt_auto_stop;
	CheckBox alarm_repeat, silent_ring, vibration, auto_stop;
	TextView txt_vibration, txt_extra_time, txt_alarm_dealy;
	CheckBox chk_alarm_dealy, chk_alarm_donot;

	Context mContext;

	welralia_SharedPreference sp;
	welralia_Helper allibabaappscollectionincHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welralia_activity_sound);

		mContext = this;
		sp = new welralia_SharedPreference(mContext);
		allibabaappscollectionincHelper = new welralia_Helper(mContext);

		initViews();

		// Runs before any listener is attached, so filling the checkboxes here does not trigger
		// saves.
		readPrefrences();

		alarm_repeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only saved. No label depends on this flag, so no redraw is needed.
				sp.saveRepeatAlaram(isChecked);
			}
		});

		silent_ring.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sp.saveRingInSilent(isChecked);
			}
		});

		vibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sp.saveVibration(isChecked);
				// Redraws so the label switches between Vibration On and Vibration Off.
				readPrefrences();
			}
		});

		auto_stop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The flag is saved as true before the dialog opens. The dialog's Cancel writes
				// false again and redraws, which unchecks this box and re-enters this listener
				// with false.
				sp.saveAutoStopAlarm(isChecked);
				if (isChecked) {
					showAutoStopAlaram();
				} else {
					readPrefrences();
				}
			}
		});

		chk_alarm_dealy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Same flow as auto-stop: the flag is saved first, and the dialog's buttons then
				// confirm it or undo it.
				sp.saveDealyAlarm(isChecked);
				if (isChecked) {
					showDealyAlaram();
				} else {
					readPrefrences();
				}
			}
		});

		chk_alarm_donot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sp.saveNotStop(isChecked);
				readPrefrences();
			}
		});
	}

	private void initViews() {
		alaram_tone = (TextView) findViewById(R.id.txt_alaram_tone);
		txt_vibration = (TextView) findViewById(R.id.txt_vibration);
		txt_extra_time = (TextView) findViewById(R.id.txt_extra_time);
		alarm_repeat = (CheckBox) findViewById(R.id.chk_alarm_repeat);
		silent_ring = (CheckBox) findViewById(R.id.chek_silent_ring);
		vibration = (CheckBox) findViewById(R.id.chk_vibration);
		auto_stop = (CheckBox) findViewById(R.id.chk_auto_stop);
		txt_auto_stop = (TextView) findViewById(R.id.txt_auto_stop);
		txt_alarm_dealy = (TextView) findViewById(R.id.txt_alarm_dealy);
		chk_alarm_dealy = (CheckBox) findViewById(R.id.chk_alarm_dealy);
		chk_alarm_donot = (CheckBox) findViewById(R.id.chk_alarm_donot);
	}

	public void back(View v) {
		onBackPressed();
	}

	/**
	 * Mirrors every stored value into the widgets. A null alarm tone shows Default instead of
	 * going through the helper.
	 */
	private void readPrefrences() {
		if (sp.readAlaramTone() == null) {
			alaram_tone.setText("Default");
		} else {
			alaram_tone.setText(allibabaappscollectionincHelper.getFileNameOfPath(allibabaappscollectionincHelper.getRealPath(Uri.parse(sp.readAlaramTone()))));
		}

		alarm_repeat.setChecked(sp.readRepeatAlaram());
		silent_ring.setChecked(sp.readRingInSilent());
		vibration.setChecked(sp.readVibration());

		if (sp.readVibration()) {
			txt_vibration.setText("Vibration On");
		} else {
			txt_vibration.setText("Vibration Off");
		}

		// The wait after full charge is in minutes. 0 means immediate, and 1 and 60 have their own
		// wording. Any other value, such as 15, gives "Wait for 15 minutes after fully charged".
		if (sp.readExtraTime() == 0) {
			txt_extra_time.setText("Alaram will alert immediately");
		} else if(sp.readExtraTime() == 1){
			txt_extra_time.setText("Wait for 1 minute after fully charged");
		} else if(sp.readExtraTime() == 60) {
			txt_extra_time.setText("Wait for 1 hour after fully charged");
		} else {
			txt_extra_time.setText("Wait for "+ sp.readExtraTime()+ " minutes after fully charged");
		}

		auto_stop.setChecked(sp.readAutoStopAlarm());
		// The stop time is shown only while the flag is on; the number is whatever the picker last
		// saved.
		if (sp.readAutoStopAlarm()) {
			txt_auto_stop.setText("Alaram stops after " + sp.readAutoStopTime() + " minute(s)");
		} else {
			txt_auto_stop.setText("Off");
		}

		chk_alarm_dealy.setChecked(sp.readDealyAlarm());

		if (sp.readDealyAlarm()) {
			txt_alarm_dealy.setText("Alarm starts after " + sp.readDealyAlarmTime() + " second(s)");
		} else {
			txt_alarm_dealy.setText("Off");
		}

		chk_alarm_donot.setChecked(sp.readNotStop());
	}

	/**
	 * Dialog with one radio button per wait time. The stored radio id is checked before the
	 * listener is attached, so restoring the selection saves nothing. A stored id of 0 leaves
	 * every button unchecked.
	 */
	public void showExtraTime(View v) {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
		View mView = LayoutInflater.from(mContext).inflate(R.layout.welralia_dialog_extra_time, (ViewGroup) findViewById(R.id.battery_full), false);
		final RadioGroup radio_extra_time = (RadioGroup) mView.findViewById(R.id.radio_extra_time);
		if (sp.readExtraTimeID() != 0) {
			radio_extra_time.check(sp.readExtraTimeID());
		} else {
			allibabaappscollectionincHelper.toast("else");
		}
		mBuilder.setView(mView);

		// Cancel only closes the dialog. The wait time is saved only when a radio button is
		// picked.
		mBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		final AlertDialog mInAppDialog = mBuilder.create();
		mInAppDialog.show();

		radio_extra_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The button's view id is stored so the dialog can reselect it next time. The
				// number read from its label is stored separately as the wait time.
				sp.saveExtraTimeID(checkedId);
				RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
				String temp = (String) radioButton.getText();

				// Labels become numbers by removing spaces and unit words: "10 minutes" becomes
				// "10minutes" and then "10". "minutes" is removed before "minute" so no stray "s"
				// is left. If anything other than digits remains, parseInt throws
				// NumberFormatException.
				if(temp.contains("Immediately")) {
					temp = "0";
				} else {
					temp = temp.replace(" ", "");
					temp = temp.replace("minutes", "");
					temp = temp.replace("minute", "");
					temp = temp.replace("hour", "");
				}

				sp.saveExtraTime(Integer.parseInt(temp));
				// The dialog closes first, and the redraw then shows the new wait-time label.
				mInAppDialog.dismiss();
				readPrefrences();
			}
		});
	}

	/**
	 * Picker for the auto-stop time, from 1 to 60 minutes. A stored 0 leaves the picker at its
	 * minimum of 1. With wrapping on, scrolling past 60 returns to 1.
	 */
	public void showAutoStopAlaram() {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
		View mView = LayoutInflater.from(mContext).inflate(R.layout.welralia_dialog_auto_stop, (ViewGroup) findViewById(R.id.battery_full), false);
		final NumberPicker picker = (NumberPicker) mView.findViewById(R.id.np);
		picker.setMinValue(1);
		picker.setMaxValue(60);
		if (sp.readAutoStopTime() != 0) {
			picker.setValue(sp.readAutoStopTime());
		}
		picker.setWrapSelectorWheel(true);
		picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Each wheel change is saved at once. Okay saves the value shown as well, so an
				// unmoved wheel keeps the time the user saw.
				sp.saveAutoStopTime(newVal);
			}
		});
		mBuilder.setView(mView);

		mBuilder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				sp.saveAutoStopAlarm(true);
				sp.saveAutoStopTime(picker.getValue());
				readPrefrences();
				dialogInterface.cancel();
			}
		});
		mBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel turns the feature off. The redraw unchecks the auto-stop box, which fires
				// its listener with false.
				sp.saveAutoStopAlarm(false);
				readPrefrences();
				dialog.cancel();
			}
		});
		final AlertDialog mInAppDialog = mBuilder.create();
		mInAppDialog.show();
	}

	/**
	 * Same pattern as showAutoStopAlaram, but for the start delay in seconds, limited to 1 to 10,
	 * with its own picker id and dialog root.
	 */
	public void showDealyAlaram() {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
		View mView = LayoutInflater.from(mContext).inflate(R.layout.welralia_dialog_dealy_time, (ViewGroup) findViewById(R.id.battery_delay), false);
		final NumberPicker picker = (NumberPicker) mView.findViewById(R.id.npp);
		picker.setMinValue(1);
		picker.setMaxValue(10);
		if (sp.readDealyAlarmTime() != 0) {
			picker.setValue(sp.readDealyAlarmTime());
		}
		picker.setWrapSelectorWheel(true);
		picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				sp.saveDealyAlarmTime(newVal);
			}
		});
		mBuilder.setView(mView);

		mBuilder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				sp.saveDealyAlarm(true);
				sp.saveDealyAlarmTime(picker.getValue());
				readPrefrences();
				dialogInterface.cancel();
			}
		});
		mBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sp.saveDealyAlarm(false);
				readPrefrences();
				dialog.cancel();
			}
		});
		final AlertDialog mInAppDialog = mBuilder.create();
		mInAppDialog.show();
	}

	/**
	 * Two seek bars for the alarm volume and the low alarm volume start at their stored values.
	 * Every move is saved at once, so Okay and Cancel both only redraw and close. Cancel does not
	 * undo a volume change.
	 */
	public void setVolume(View v) {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
		View mView = LayoutInflater.from(mContext).inflate(R.layout.welralia_dialog_ring_level, (ViewGroup) findViewById(R.id.battery_ring_level), false);

		SeekBar seekbar_alaram = (SeekBar) mView.findViewById(R.id.seekbar_alaram);
		SeekBar seekbar_low_alaram = (SeekBar) mView.findViewById(R.id.seekbar_low_alaram);

		seekbar_alaram.setProgress(sp.readAlaramVolume());
		seekbar_low_alaram.setProgress(sp.readLowAlaramVolume());
		seekbar_alaram.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				sp.saveAlaramVolume(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		seekbar_low_alaram.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				sp.saveLowAlaramVolume(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		mBuilder.setView(mView);

		mBuilder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				readPrefrences();
				dialogInterface.cancel();
			}
		});
		mBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				readPrefrences();
				dialog.cancel();
			}
		});
		final AlertDialog mInAppDialog = mBuilder.create();
		mInAppDialog.show();
	}

	/**
	 * Same picker request as on the plug-in and un-plug screens. onActivityResult below matches
	 * code 5.
	 */
	public void setAlaramTone(View v) {
		Intent ring = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		ring.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
		ring.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
		ring.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Bundle) null);
		startActivityForResult(ring, 5);
	}

	/**
	 * The helper navigates; it is given only the target activity class.
	 */
	public void openLowBatterySetting(View v) {
		allibabaappscollectionincHelper.intent(welralia_LowBattreyAlarmSettingActivity.class);
	}

	public void setConnectionSound(View v) {
		allibabaappscollectionincHelper.intent(welralia_ConnectionActivity.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only a confirmed pick with a non-null URI replaces the stored alarm tone. Otherwise the
		// previous tone stays shown, or Default if none was ever stored.
		if (resultCode == Activity.RESULT_OK && requestCode == 5) {
			Uri uri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			if (uri != null) {
				sp.saveAlaramTone(uri.toString());
				readPrefrences();
			}
		}
	}
}
