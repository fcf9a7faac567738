/*
 * Edits the low-battery alarm preferences that the alarm screen reads. Each checkbox saves its
 * value at once and then calls readPrefrences, which redraws every view from the stored values, so
 * the screen mirrors what is saved. Checking auto-stop or start delay opens a number-picker
 * dialog: Okay saves the flag and the chosen value, and Cancel clears the flag. The tone row opens
 * the system ringtone picker, and onActivityResult stores the chosen URI as a string. initViews
 * must run before readPrefrences, which writes into the views it finds.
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
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welralia.battryalaram.R;
import com.welralia.battryalaram.welralia_utils.welralia_Helper;
import com.welralia.battryalaram.welralia_utils.welralia_SharedPreference;

public class welralia_LowBattreyAlarmSettingActivity extends Activity {
    TextView txt_auto_stop;
    TextView alaram_tone;
    CheckBox low_battery_sound, chk_alarm_repeat,
            chek_silent_ring, chk_vibration,
            chk_auto_stop,chk_alarm_dealy;
    TextView txt_alaram_tone,txt_alarm_dealy;
    LinearLayout linear_alaram;
    Context mContext;
    welralia_SharedPreference sp;
    welralia_Helper allibabaappscollectionincHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welralia_activity_low_battrey_alarm_setting);
        mContext = welralia_LowBattreyAlarmSettingActivity.this;
        sp = new welralia_SharedPreference(mContext);
        allibabaappscollectionincHelper = new welralia_Helper(mContext);
        initViews();
        // Runs before the listeners are attached, so loading the stored states does not trigger
        // any save.
        readPrefrences();
        // setChecked in readPrefrences notifies listeners only when the state really changes, so
        // refreshing after a save does not loop back here.
        low_battery_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Toggling this also enables or disables the tone row through readPrefrences.
                sp.saveLowBatteryAlertDiff(isChecked);
                readPrefrences();
            }
        });
        chk_alarm_repeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                sp.saveLowRepeatAlaram(isChecked);
                readPrefrences();
            }
        });
        chek_silent_ring.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                sp.saveLowRingInSilent(isChecked);
                readPrefrences();
            }
        });
        chk_vibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                sp.saveLowVibration(isChecked);
                readPrefrences();
            }
        });
        chk_auto_stop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                sp.saveLowAutoStopAlarm(isChecked);
                // The flag is saved true before the dialog opens. Cancel then saves false, and
                // readPrefrences unchecks the box, which runs this listener again with false,
                // saving false once more and refreshing. Closing the dialog without a button
                // leaves the flag true.
                if (isChecked) {
                    showAutoStopAlaram();
                } else {
                    readPrefrences();
                }

            }
        });
        // Same pattern as auto-stop: checking saves true and then opens the delay dialog.
        chk_alarm_dealy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                sp.saveLowDealyAlarm(isChecked);
                if (isChecked) {
                    showDealyAlaram();
                } else {
                    readPrefrences();
                }

            }
        });
    }

    /**
     * alaram_tone holds the view with id txt_alaram_tone and shows the tone name; txt_alaram_tone
     * holds txt_alaram_tone11 and is only recoloured.
     */
    private void initViews() {
        linear_alaram = (LinearLayout) findViewById(R.id.linear_alaram);
        alaram_tone = (TextView) findViewById(R.id.txt_alaram_tone);
        txt_alaram_tone = (TextView) findViewById(R.id.txt_alaram_tone11);
        low_battery_sound = (CheckBox) findViewById(R.id.chk_low_battery_sound);
        chk_alarm_repeat = (CheckBox) findViewById(R.id.chk_alarm_repeat);
        chek_silent_ring = (CheckBox) findViewById(R.id.chek_silent_ring);
        chk_vibration = (CheckBox) findViewById(R.id.chk_vibration);
        chk_auto_stop = (CheckBox) findViewById(R.id.chk_auto_stop);
        txt_auto_stop = (TextView) findViewById(R.id.txt_auto_stop);
        chk_alarm_dealy = (CheckBox) findViewById(R.id.chk_alarm_dealy);
        txt_alarm_dealy = (TextView) findViewById(R.id.txt_alarm_dealy);
    }

    public void back(View v) {
        onBackPressed();
    }

    /**
     * Called after every change and every dialog button, so labels and checkboxes follow the
     * stored values rather than the clicked widget.
     */
    private void readPrefrences() {
        // A null tone means none was picked, shown as Default; otherwise the helper turns the URI
        // into a real path and then into a file name.
        if (sp.readLowAlaramTone() == null) {
            alaram_tone.setText("Default");
        } else {
            alaram_tone.setText(allibabaappscollectionincHelper.getFileNameOfPath(allibabaappscollectionincHelper.getRealPath(Uri.parse(sp.readLowAlaramTone()))));
        }
        low_battery_sound.setChecked(sp.readLowBatteryAlertDiff());
        // With the separate low-battery sound off, the tone row is disabled and shows Default even
        // if a tone is saved, matching the alarm screen, which then plays the general tone.
        if (sp.readLowBatteryAlertDiff()) {
            linear_alaram.setEnabled(true);
            txt_alaram_tone.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            linear_alaram.setEnabled(false);
            txt_alaram_tone.setTextColor(getResources().getColor(R.color.black));
            alaram_tone.setText("Default");
        }
        chk_alarm_repeat.setChecked(sp.readLowRepeatAlaram());
        chek_silent_ring.setChecked(sp.readLowRingInSilent());
        chk_vibration.setChecked(sp.readLowVibration());
        chk_auto_stop.setChecked(sp.readLowAutoStopAlarm());
        if (sp.readLowAutoStopAlarm()) {
            // e.g. a stored 5 shows Alaram stops after 5 minute(s).
            txt_auto_stop.setText("Alaram stops after " + sp.readLowAutoStopTime() + " minute(s)");
        } else {
            txt_auto_stop.setText("Off");
        }
        chk_alarm_dealy.setChecked(sp.readLowDealyAlarm());
        if (sp.readLowDealyAlarm()) {
            // e.g. a stored 3 shows Alarm starts after 3 second(s).
            txt_alarm_dealy.setText("Alarm starts after " + sp.readLowDealyAlarmTime() + " second(s)");
        } else {
            txt_alarm_dealy.setText("Off");
        }
    }


    /**
     * Asks the system picker for alarm-type tones with none preselected; request code 5 is matched
     * in onActivityResult.
     */
    public void setAlaramTone(View view) {
        Intent i = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        i.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
        i.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
        // The cast picks the putExtra(String, Bundle) overload, since a bare null would be
        // ambiguous.
        i.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Bundle) null);
        startActivityForResult(i, 5);
    }

    public void showAutoStopAlaram() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        LayoutInflater li = LayoutInflater.from(mContext);
        // attachToRoot false leaves the view unattached so setView can take it.
        View promptsView = li.inflate(R.layout.welralia_dialog_auto_stop, (ViewGroup) findViewById(R.id.battery_full), false);
        final NumberPicker picker = (NumberPicker) promptsView.findViewById(R.id.np);
        // The wheel spans 1 to 60 minutes; a stored 0 leaves it at its minimum, 1.
        picker.setMinValue(1);
        picker.setMaxValue(60);
        if (!(sp.readLowAutoStopTime() == 0)) {
            picker.setValue(sp.readLowAutoStopTime());
        }
        // Wrapping lets the wheel go from 60 straight back to 1.
        picker.setWrapSelectorWheel(true);
        // The time is saved when the wheel moves, and Okay saves the value shown.
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                sp.saveLowAutoStopTime(newVal);
            }
        });
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Saving picker.getValue() also covers a wheel that was never moved, e.g. a stored
                // 0 shown as 1 is saved as 1.
                sp.saveLowAutoStopAlarm(true);
                sp.saveLowAutoStopTime(picker.getValue());
                readPrefrences();
                dialog.cancel();
            }
        });
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only the flag is cleared; a time already saved by moving the wheel stays stored.
                sp.saveLowAutoStopAlarm(false);
                readPrefrences();
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Same flow as showAutoStopAlaram but for the start delay, in seconds from 1 to 10, with its
     * own layout and picker.
     */
    public void showDealyAlaram() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        LayoutInflater li = LayoutInflater.from(mContext);
        View promptsView = li.inflate(R.layout.welralia_dialog_dealy_time, (ViewGroup) findViewById(R.id.battery_delay), false);
        final NumberPicker picker = (NumberPicker) promptsView.findViewById(R.id.npp);
        picker.setMinValue(1);
        picker.setMaxValue(10);
        if (!(sp.readLowDealyAlarmTime() == 0)) {
            picker.setValue(sp.readLowDealyAlarmTime());
        }
        picker.setWrapSelectorWheel(true);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                sp.saveLowDealyAlarmTime(newVal);
            }
        });
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                sp.saveLowDealyAlarm(true);
                sp.saveLowDealyAlarmTime(picker.getValue());
                readPrefrences();
                dialog.cancel();
            }
        });
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Clears only the delay flag; the seconds saved by the wheel remain.
                sp.saveLowDealyAlarm(false);
                readPrefrences();
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 5 is handled; a null picked URI leaves the saved tone and
        // its label unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    if (uri != null) {
                        sp.saveLowAlaramTone(uri.toString());
                        // The label is rebuilt from the value just saved, the same way
                        // readPrefrences builds it.
                        alaram_tone.setText(allibabaappscollectionincHelper.getFileNameOfPath(allibabaappscollectionincHelper.getRealPath(Uri.parse(sp.readLowAlaramTone()))));
                    }
                    break;
            }
        }
    }
}
