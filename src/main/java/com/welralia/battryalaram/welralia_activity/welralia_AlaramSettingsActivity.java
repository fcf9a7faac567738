/*
 * Settings screen for the battery alarm. It shows the stored full-charge, low-charge and
 * temperature thresholds, lets the user change each one through a radio-button dialog, and saves
 * every choice at once through welralia_SharedPreference. It also switches welralia_AlaramService
 * on and off, and starts welralia_BattreyPercentage once the draw-over-apps permission has been
 * granted. The order of calls matters: onCreate runs initViews before it fills the views from
 * stored values. A Facebook interstitial is created in onCreate, loaded in onResume and shown from
 * soundChange.
 */
package com.welralia.battryalaram.welralia_activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.welralia.battryalaram.R;
import com.welralia.battryalaram.welralia_service.welralia_AlaramService;
import com.welralia.battryalaram.welralia_service.welralia_BattreyPercentage;
import com.welralia.battryalaram.welralia_utils.welralia_Helper;
import com.welralia.battryalaram.welralia_utils.welralia_SharedPreference;

@TargetApi(Build.VERSION_CODES.M)
public class welralia_AlaramSettingsActivity extends Activity implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Labels for the current thresholds, written both in onCreate and by each dialog's listener,
	 * so the label and the stored value stay in step.
	 */
	TextView batteryFull, batteryLow, batteryTemp;
	welralia_SharedPreference sp;
	welralia_Helper allibabaappscollectionincHelper;
	Context mContext;
	/**
	 * Request code passed to startActivityForResult and matched in onActivityResult to recognise
	 * the return from the overlay permission screen.
	 */
	private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
	/**
	 * chk_show_battrey is handled by onCheckedChanged, while change (the alarm switch) is handled
	 * by the click listener set in onCreate.
	 */
	CheckBox chk_show_battrey, change;

	/**
	 * Created in initFBInterstitial, loaded in onResume and shown in soundChange; each use first
	 * checks for null.
	 */
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welralia_activity_alaram_settings);
		initFBInterstitial(this);
		mContext = welralia_AlaramSettingsActivity.this;
		allibabaappscollectionincHelper = new welralia_Helper(mContext);
		sp = new welralia_SharedPreference(mContext);
		// Must run before the reads below, because they call setText and setChecked on the fields
		// that initViews assigns.
		initViews();
		// 101 is the stored marker for a full charge, not a percentage. For example, a stored 90
		// shows "90%" and a stored 101 shows "Actual battery full".
		if (sp.readBatteryFullAlert() != 101) {
			batteryFull.setText(sp.readBatteryFullAlert() + "%");
		} else {
			batteryFull.setText("Actual battery full");
		}
		// For the low-charge and temperature settings, a stored 0 means the alert is off.
		if (sp.readBatteryLowAlert() == 0) {
			batteryLow.setText("Off");
		} else {
			batteryLow.setText(sp.readBatteryLowAlert() + "%");
		}
		if (sp.readBatteryTemp() == 0) {
			batteryTemp.setText("Off");
		} else {
			batteryTemp.setText(sp.readBatteryTemp() + " °C");
		}
		// Only checks the box; when the flag is false, the box keeps its layout state.
		if (sp.readBatteryAlert() == true) {
			change.setChecked(true);
		}
		// initViews has already attached the listener, so if this call changes the box's state,
		// onCheckedChanged runs. With the flag true, that restarts the overlay service, or opens
		// the permission screen if the permission is now missing.
		if (sp.readShowBatteryPer()) {
			chk_show_battrey.setChecked(true);
		} else {
			chk_show_battrey.setChecked(false);
		}

		// The stored flag, not the box's state, decides the new value, and the box is then set
		// explicitly so it agrees with the flag.
		change.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sp.readBatteryAlert() == true) {
					sp.saveBatteryAlert(false);
					change.setChecked(false);
					// isServiceRunning guards both directions, so the service is only stopped when
					// it is running and only started when it is not.
					if (allibabaappscollectionincHelper.isServiceRunning(welralia_AlaramService.class)) {
						mContext.stopService(new Intent(mContext, welralia_AlaramService.class));
					}
				} else {
					change.setChecked(true);
					sp.saveBatteryAlert(true);
					if (!allibabaappscollectionincHelper.isServiceRunning(welralia_AlaramService.class)) {
						mContext.startService(new Intent(mContext, welralia_AlaramService.class));
					}
				}
			}
		});

	}

	private void initViews() {
		batteryFull = (TextView) findViewById(R.id.txt_battery_full);
		batteryLow = (TextView) findViewById(R.id.txt_battery_low);
		batteryTemp = (TextView) findViewById(R.id.txt_battery_temp);
		chk_show_battrey = (CheckBox) findViewById(R.id.chk_show_battrey);
		change = (CheckBox) findViewById(R.id.chng_alarm);
		// Only the overlay checkbox goes through onCheckedChanged.
		chk_show_battrey.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requests an ad on every resume unless one is already loaded, so an ad that has been
		// shown is replaced when the user comes back.
		loadFBInterstitial();
	}

	/**
	 * Public with a View parameter, the signature that an XML onClick handler needs.
	 */
	public void back(View v) {
		onBackPressed();
	}

	@SuppressLint("NewApi")
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		// Click to show battery percentage
		case R.id.chk_show_battrey:
			// Three cases follow. Checked without permission opens the system permission screen
			// and saves nothing yet, because onActivityResult decides the stored value. Checked
			// with permission saves the flag and starts the service. Unchecked saves false and
			// hides the view.
			if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
				Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
						Uri.parse("package:" + getPackageName()));
				// The outcome comes back to onActivityResult under
				// CODE_DRAW_OVER_OTHER_APP_PERMISSION.
				startActivityForResult(intent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
			} else if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
					&& Settings.canDrawOverlays(mContext)) {
				sp.saveShowBatteryPer(isChecked);
				mContext.startService(new Intent(mContext, welralia_BattreyPercentage.class));
				// Any exception, such as a NullPointerException while the static per field is
				// still unset, is swallowed, so the saved flag and the service start still stand.
				try {
					welralia_BattreyPercentage.per.setVisibility(View.VISIBLE);
				} catch (Exception e) {
				}
			} else if (!isChecked) {
				// Unchecking only saves the flag and hides the view; welralia_BattreyPercentage is
				// not stopped here.
				sp.saveShowBatteryPer(isChecked);
				try {
					welralia_BattreyPercentage.per.setVisibility(View.GONE);
				} catch (Exception e) {
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Builds the dialog and preselects the stored value before attaching the listener, so the
	 * check() call in setRadioButtonSelectionFull does not count as a user choice that would save
	 * and dismiss.
	 */
	public void showBatteryFull(View v) {

		android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(mContext);
		// The parent is passed only for layout parameters; attachToRoot is false because setView
		// adds the view to the dialog.
		View alertDialogView = LayoutInflater.from(mContext)
				.inflate(R.layout.welralia_dialog_battery_full, (ViewGroup) findViewById(R.id.battery_full), false);

		RadioGroup radioButtonGroup = (RadioGroup) alertDialogView.findViewById(R.id.myRadioGroup);
		setRadioButtonSelectionFull(radioButtonGroup);

		b.setView(alertDialogView);
		b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		// Final so the radio listener below can dismiss the dialog once a choice is made.
		final AlertDialog alert = b.create();
		alert.show();
		// RadioGroup reports only changes, so tapping the option that is already selected does
		// nothing and the dialog stays open until Cancel.
		radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.level101:
					// Stores the 101 marker that onCreate and setRadioButtonSelectionFull
					// recognise as "Actual battery full".
					sp.saveBatteryFullALert(101);
					batteryFull.setText("Actual battery full");
					break;
				case R.id.level50:
					sp.saveBatteryFullALert(50);
					batteryFull.setText("50%");
					break;
				case R.id.level60:
					sp.saveBatteryFullALert(60);
					batteryFull.setText("60%");
					break;
				case R.id.level70:
					sp.saveBatteryFullALert(70);
					batteryFull.setText("70%");
					break;
				case R.id.level80:
					sp.saveBatteryFullALert(80);
					batteryFull.setText("80%");
					break;
				case R.id.level85:
					sp.saveBatteryFullALert(85);
					batteryFull.setText("85%");
					break;
				case R.id.level90:
					sp.saveBatteryFullALert(90);
					batteryFull.setText("90%");
					break;
				case R.id.level91:
					sp.saveBatteryFullALert(91);
					batteryFull.setText("91%");
					break;
				case R.id.level92:
					sp.saveBatteryFullALert(92);
					batteryFull.setText("92%");
					break;
				case R.id.level93:
					sp.saveBatteryFullALert(93);
					batteryFull.setText("93%");
					break;
				case R.id.level94:
					sp.saveBatteryFullALert(94);
					batteryFull.setText("94%");
					break;
				case R.id.level95:
					sp.saveBatteryFullALert(95);
					batteryFull.setText("95%");
					break;
				case R.id.level96:
					sp.saveBatteryFullALert(96);
					batteryFull.setText("96%");
					break;
				case R.id.level97:
					sp.saveBatteryFullALert(97);
					batteryFull.setText("97%");
					break;
				case R.id.level98:
					sp.saveBatteryFullALert(98);
					batteryFull.setText("98%");
					break;
				case R.id.level99:
					sp.saveBatteryFullALert(99);
					batteryFull.setText("99%");
					break;
				case R.id.level100:
					sp.saveBatteryFullALert(100);
					batteryFull.setText("100%");
					break;
				default:
					// An unknown id saves nothing and passes the id to the helper's toast.
					allibabaappscollectionincHelper.toast(checkedId);
				}
				// Runs after every case, the default included, so any change closes the dialog.
				alert.dismiss();
			}
		});
	}

	/**
	 * Maps the stored value to its radio id. A value with no matching branch leaves no button
	 * checked, so any choice then fires the listener.
	 */
	private void setRadioButtonSelectionFull(RadioGroup radioButtonGroup) {
		if (sp.readBatteryFullAlert() == 50) {
			radioButtonGroup.check(R.id.level50);
		} else if (sp.readBatteryFullAlert() == 60) {
			radioButtonGroup.check(R.id.level60);
		} else if (sp.readBatteryFullAlert() == 70) {
			radioButtonGroup.check(R.id.level70);
		} else if (sp.readBatteryFullAlert() == 80) {
			radioButtonGroup.check(R.id.level80);
		} else if (sp.readBatteryFullAlert() == 85) {
			radioButtonGroup.check(R.id.level85);
		} else if (sp.readBatteryFullAlert() == 90) {
			radioButtonGroup.check(R.id.level90);
		} else if (sp.readBatteryFullAlert() == 91) {
			radioButtonGroup.check(R.id.level91);
		} else if (sp.readBatteryFullAlert() == 92) {
			radioButtonGroup.check(R.id.level92);
		} else if (sp.readBatteryFullAlert() == 93) {
			radioButtonGroup.check(R.id.level93);
		} else if (sp.readBatteryFullAlert() == 94) {
			radioButtonGroup.check(R.id.level94);
		} else if (sp.readBatteryFullAlert() == 95) {
			radioButtonGroup.check(R.id.level95);
		} else if (sp.readBatteryFullAlert() == 96) {
			radioButtonGroup.check(R.id.level96);
		} else if (sp.readBatteryFullAlert() == 97) {
			radioButtonGroup.check(R.id.level97);
		} else if (sp.readBatteryFullAlert() == 98) {
			radioButtonGroup.check(R.id.level98);
		} else if (sp.readBatteryFullAlert() == 99) {
			radioButtonGroup.check(R.id.level99);
		} else if (sp.readBatteryFullAlert() == 100) {
			radioButtonGroup.check(R.id.level100);
		} else if (sp.readBatteryFullAlert() == 101) {
			radioButtonGroup.check(R.id.level101);
		}
	}

	/**
	 * Same pattern as showBatteryFull: preselect, show, then attach the listener, with 0 meaning
	 * off.
	 */
	public void showBatteryLow(View v) {

		android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(mContext);
		View alertDialogView = LayoutInflater.from(mContext)
				.inflate(R.layout.welralia_dialog_battery_low, (ViewGroup) findViewById(R.id.battery_low), false);

		RadioGroup radioButtonGroup = (RadioGroup) alertDialogView.findViewById(R.id.myRadioGroupLow);
		setRadioButtonSelectionLow(radioButtonGroup);

		b.setView(alertDialogView);
		b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		// Final so the listener can close it after saving.
		final AlertDialog alert = b.create();
		alert.show();
		radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.low0:
					// 0 is the off value that onCreate displays as "Off".
					sp.saveBatteryLowALert(0);
					batteryLow.setText("Off");
					break;
				case R.id.low5:
					sp.saveBatteryLowALert(5);
					batteryLow.setText("5%");
					break;
				case R.id.low10:
					sp.saveBatteryLowALert(10);
					batteryLow.setText("10%");
					break;
				case R.id.low15:
					sp.saveBatteryLowALert(15);
					batteryLow.setText("15%");
					break;
				case R.id.low20:
					sp.saveBatteryLowALert(20);
					batteryLow.setText("20%");
					break;
				case R.id.low25:
					sp.saveBatteryLowALert(25);
					batteryLow.setText("25%");
					break;
				case R.id.low30:
					sp.saveBatteryLowALert(30);
					batteryLow.setText("30%");
					break;
				case R.id.low35:
					sp.saveBatteryLowALert(35);
					batteryLow.setText("35%");
					break;
				case R.id.low40:
					sp.saveBatteryLowALert(40);
					batteryLow.setText("40%");
					break;
				case R.id.low50:
					sp.saveBatteryLowALert(50);
					batteryLow.setText("50%");
					break;
				default:
					allibabaappscollectionincHelper.toast(checkedId);
				}
				// Closes the dialog after every change, whether or not it matched a case.
				alert.dismiss();
			}
		});
	}

	/**
	 * A stored value outside 0, 5, 10, 15, 20, 25, 30, 35, 40 and 50 leaves the group unchecked.
	 */
	private void setRadioButtonSelectionLow(RadioGroup radioButtonGroup) {
		if (sp.readBatteryLowAlert() == 0) {
			radioButtonGroup.check(R.id.low0);
		} else if (sp.readBatteryLowAlert() == 5) {
			radioButtonGroup.check(R.id.low5);
		} else if (sp.readBatteryLowAlert() == 10) {
			radioButtonGroup.check(R.id.low10);
		} else if (sp.readBatteryLowAlert() == 15) {
			radioButtonGroup.check(R.id.low15);
		} else if (sp.readBatteryLowAlert() == 20) {
			radioButtonGroup.check(R.id.low20);
		} else if (sp.readBatteryLowAlert() == 25) {
			radioButtonGroup.check(R.id.low25);
		} else if (sp.readBatteryLowAlert() == 30) {
			radioButtonGroup.check(R.id.low30);
		} else if (sp.readBatteryLowAlert() == 35) {
			radioButtonGroup.check(R.id.low35);
		} else if (sp.readBatteryLowAlert() == 40) {
			radioButtonGroup.check(R.id.low40);
		} else if (sp.readBatteryLowAlert() == 50) {
			radioButtonGroup.check(R.id.low50);
		}
	}

	/**
	 * Temperature dialog, built the same way; choices are 0 (off) or 30 to 45 °C in steps of one.
	 */
	public void showBatteryTemp(View v) {

		android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(mContext);
		View alertDialogView = LayoutInflater.from(mContext)
				.inflate(R.layout.welralia_dialog_battery_temp, (ViewGroup) findViewById(R.id.battery_temp), false);
		// The lookup is scoped to alertDialogView, so it finds the group inside the temperature
		// layout even though the id name matches the low-charge dialog.
		RadioGroup radioButtonGroup = (RadioGroup) alertDialogView.findViewById(R.id.myRadioGroupLow);
		setRadioButtonSelectionTemp(radioButtonGroup);

		b.setView(alertDialogView);
		b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		final AlertDialog alert = b.create();
		alert.show();
		radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.temp0:
					// 0 disables the temperature alert, matching the "Off" label in onCreate.
					sp.saveBatteryTemp(0);
					batteryTemp.setText("Off");
					break;
				case R.id.temp30:
					sp.saveBatteryTemp(30);
					batteryTemp.setText("30 °C");
					break;
				case R.id.temp31:
					sp.saveBatteryTemp(31);
					batteryTemp.setText("31 °C");
					break;
				case R.id.temp32:
					sp.saveBatteryTemp(32);
					batteryTemp.setText("32 °C");
					break;
				case R.id.temp33:
					sp.saveBatteryTemp(33);
					batteryTemp.setText("33 °C");
					break;
				case R.id.temp34:
					sp.saveBatteryTemp(34);
					batteryTemp.setText("34 °C");
					break;
				case R.id.temp35:
					sp.saveBatteryTemp(35);
					batteryTemp.setText("35 °C");
					break;
				case R.id.temp36:
					sp.saveBatteryTemp(36);
					batteryTemp.setText("36 °C");
					break;
				case R.id.temp37:
					sp.saveBatteryTemp(37);
					batteryTemp.setText("37 °C");
					break;
				case R.id.temp38:
					sp.saveBatteryTemp(38);
					batteryTemp.setText("38 °C");
					break;
				case R.id.temp39:
					sp.saveBatteryTemp(39);
					batteryTemp.setText("39 °C");
					break;
				case R.id.temp40:
					sp.saveBatteryTemp(40);
					batteryTemp.setText("40 °C");
					break;
				case R.id.temp41:
					sp.saveBatteryTemp(41);
					batteryTemp.setText("41 °C");
					break;
				case R.id.temp42:
					sp.saveBatteryTemp(42);
					batteryTemp.setText("42 °C");
					break;
				case R.id.temp43:
					sp.saveBatteryTemp(43);
					batteryTemp.setText("43 °C");
					break;
				case R.id.temp44:
					sp.saveBatteryTemp(44);
					batteryTemp.setText("44 °C");
					break;
				case R.id.temp45:
					sp.saveBatteryTemp(45);
					batteryTemp.setText("45 °C");
					break;

				default:
					allibabaappscollectionincHelper.toast(checkedId);
				}
				// Dismissal follows every change, including the default case.
				alert.dismiss();
			}
		});
	}

	/**
	 * Mirrors the saved temperature onto its button; any other value leaves nothing selected.
	 */
	private void setRadioButtonSelectionTemp(RadioGroup radioButtonGroup) {
		if (sp.readBatteryTemp() == 0) {
			radioButtonGroup.check(R.id.temp0);
		} else if (sp.readBatteryTemp() == 30) {
			radioButtonGroup.check(R.id.temp30);
		} else if (sp.readBatteryTemp() == 31) {
			radioButtonGroup.check(R.id.temp31);
		} else if (sp.readBatteryTemp() == 32) {
			radioButtonGroup.check(R.id.temp32);
		} else if (sp.readBatteryTemp() == 33) {
			radioButtonGroup.check(R.id.temp33);
		} else if (sp.readBatteryTemp() == 34) {
			radioButtonGroup.check(R.id.temp34);
		} else if (sp.readBatteryTemp() == 35) {
			radioButtonGroup.check(R.id.temp35);
		} else if (sp.readBatteryTemp() == 36) {
			radioButtonGroup.check(R.id.temp36);
		} else if (sp.readBatteryTemp() == 37) {
			radioButtonGroup.check(R.id.temp37);
		} else if (sp.readBatteryTemp() == 38) {
			radioButtonGroup.check(R.id.temp38);
		} else if (sp.readBatteryTemp() == 39) {
			radioButtonGroup.check(R.id.temp39);
		} else if (sp.readBatteryTemp() == 40) {
			radioButtonGroup.check(R.id.temp40);
		} else if (sp.readBatteryTemp() == 41) {
			radioButtonGroup.check(R.id.temp41);
		} else if (sp.readBatteryTemp() == 42) {
			radioButtonGroup.check(R.id.temp42);
		} else if (sp.readBatteryTemp() == 43) {
			radioButtonGroup.check(R.id.temp43);
		} else if (sp.readBatteryTemp() == 44) {
			radioButtonGroup.check(R.id.temp44);
		} else if (sp.readBatteryTemp() == 45) {
			radioButtonGroup.check(R.id.temp45);
		}
	}

	/**
	 * Opens the sound screen, then shows the interstitial only if the load started in onResume has
	 * finished.
	 */
	public void soundChange(View v) {
		allibabaappscollectionincHelper.intent(welralia_SoundActivity.class);
		showFBInterstitial();
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes go to super so they are handled as usual.
		if (requestCode == CODE_DRAW_OVER_OTHER_APP_PERMISSION) {
			// Check if the permission is granted or not.
			if (resultCode == RESULT_OK) {
				mContext.startService(new Intent(mContext, welralia_BattreyPercentage.class));
				sp.saveShowBatteryPer(true);
				try {
					welralia_BattreyPercentage.per.setVisibility(View.VISIBLE);
				} catch (Exception e) {

				}
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(mContext)) {
				mContext.startService(new Intent(mContext, welralia_BattreyPercentage.class));
				sp.saveShowBatteryPer(true);
				try {
					welralia_BattreyPercentage.per.setVisibility(View.VISIBLE);
				} catch (Exception e) {

				}
			} else { // Permission is not available
				sp.saveShowBatteryPer(false);
				Toast.makeText(this, "Draw over other app permission not available. Closing the application",
						Toast.LENGTH_SHORT).show();
			}
			// Syncs the box with the stored flag. Setting it to false fires onCheckedChanged with
			// false, which saves false again and tries to hide the view; setting true on an
			// already checked box fires nothing.
			chk_show_battrey.setChecked(sp.readShowBatteryPer());
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Only delegates to the default back handling.
		super.onBackPressed();
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	/**
	 * FB INTERSTITIAL INIT
	 *
	 * @param context - calling activity context
	 */
	private void initFBInterstitial(Context context) {
		// The placement id comes from the soundactint string resource; the activity itself is
		// passed as the ad's context.
		interstitialAd = new InterstitialAd(this, context.getResources().getString(R.string.soundactint));

		// Every callback is empty, so the activity takes no action on ad events, errors included.
		InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
			}

			@Override
			public void onError(Ad ad, AdError error) {

			}

			@Override
			public void onAdLoaded(Ad ad) {
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		};

		interstitialAd.setAdListener(interstitialAdListener);
	}

	/**
	 * FB LOAD INTERSTITIAL ADS
	 */
	private void loadFBInterstitial() {
		// Skips the request when an ad is already loaded.
		if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
			interstitialAd.loadAd();
		}
	}

	/**
	 * FB SHOW INTERSTITIAL ADS
	 */
	public void showFBInterstitial() {
		// Shows nothing if no ad has loaded yet, so callers may invoke this at any time.
		if (interstitialAd != null && interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		}
	}
}
