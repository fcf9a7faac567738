/*
 * Walks from the hub to the sound screen and its sub-screens, checking that each control writes
 * its own preference and updates its label. The full-alarm sound screen, the low-battery alarm
 * screen and the plug-in and unplug screens are reached by tapping rows by label and following
 * each started intent, as a user would. Ringtone choices are answered by feeding a picker result
 * back to the screen that asked, and dialog settings are driven through the latest alert dialog.
 */
package com.welralia.battryalaram.welralia_activity;

import static com.welralia.battryalaram.welralia_TestApp.app;
import static com.welralia.battryalaram.welralia_TestApp.dialog;
import static com.welralia.battryalaram.welralia_TestApp.hub;
import static com.welralia.battryalaram.welralia_TestApp.next;
import static com.welralia.battryalaram.welralia_TestApp.press;
import static com.welralia.battryalaram.welralia_TestApp.tap;
import static com.welralia.battryalaram.welralia_TestApp.tapInDialog;
import static com.welralia.battryalaram.welralia_TestApp.tapText;
import static com.welralia.battryalaram.welralia_TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.welralia.battryalaram.R;
import com.welralia.battryalaram.welralia_utils.welralia_SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class welralia_SoundActivityTest {

	/**
	 * The part after the last slash, Argon.ogg, is the label each screen is expected to show once
	 * this tone is picked.
	 */
	private static final String TONE = "file:///system/media/audio/alarms/Argon.ogg";

	private final welralia_SharedPreference sp = new welralia_SharedPreference(app());

	/**
	 * Each call builds a fresh hub and sound screen, so tests share no activity.
	 */
	private static welralia_SoundActivity soundScreen() throws Exception {
		welralia_AlaramSettingsActivity hub = hub();
		tapText(hub, "Alarm sound");
		return next(hub, welralia_SoundActivity.class);
	}

	/** Answers the ringtone picker that {@code activity} opened with {@code tone}. */
	private static void pickTone(Activity activity, String tone) {
		// The screen must have asked the system ringtone picker for a result; the reply carries
		// the chosen URI under the picked-URI extra with RESULT_OK.
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
		Intent result = new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse(tone));
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
	}

	@Test
	public void soundScreenSavesToneFlagsWaitAndVolume() throws Exception {
		welralia_SoundActivity sound = soundScreen();
		// Default shows while no tone is saved.
		assertEquals("Default", text(sound, R.id.txt_alaram_tone));

		tapText(sound, "Alarm tone");
		pickTone(sound, TONE);
		assertEquals(TONE, sp.readAlaramTone());
		assertEquals("Argon.ogg", text(sound, R.id.txt_alaram_tone));

		// Each of the three checkboxes saves its own flag; the vibration label flips from Off to
		// On with its box.
		tap(sound, R.id.chk_alarm_repeat);
		tap(sound, R.id.chek_silent_ring);
		tap(sound, R.id.chk_alarm_donot);
		assertTrue(sp.readRepeatAlaram() && sp.readRingInSilent() && sp.readNotStop());
		assertEquals("Vibration Off", text(sound, R.id.txt_vibration));
		tap(sound, R.id.chk_vibration);
		assertTrue(sp.readVibration());
		assertEquals("Vibration On", text(sound, R.id.txt_vibration));

		tapText(sound, "Wait after full charge");
		// 60 minutes is labelled as 1 hour.
		tapInDialog(R.id.extra_time60);
		assertEquals(60, sp.readExtraTime());
		assertEquals("Wait for 1 hour after fully charged", text(sound, R.id.txt_extra_time));

		// Moving the two seek bars saves the full and low alarm volumes separately, with no
		// confirm button in between.
		tapText(sound, "Alarm volume");
		((SeekBar) dialog().findViewById(R.id.seekbar_alaram)).setProgress(70);
		((SeekBar) dialog().findViewById(R.id.seekbar_low_alaram)).setProgress(30);
		assertEquals(70, sp.readAlaramVolume());
		assertEquals(30, sp.readLowAlaramVolume());
	}

	@Test
	public void waitLabelsParseToMinutesAndTheSavedOneIsPreChecked() throws Exception {
		welralia_SoundActivity sound = soundScreen();

		tapText(sound, "Wait after full charge");
		// 1 minute takes the singular, 15 the plural, and 0 shows the immediate-alert text instead
		// of a wait.
		tapInDialog(R.id.extra_time1);
		assertEquals(1, sp.readExtraTime());
		assertEquals("Wait for 1 minute after fully charged", text(sound, R.id.txt_extra_time));

		tapText(sound, "Wait after full charge");
		assertTrue(((RadioButton) dialog().findViewById(R.id.extra_time1)).isChecked());
		tapInDialog(R.id.extra_time15);
		assertEquals("Wait for 15 minutes after fully charged", text(sound, R.id.txt_extra_time));

		tapText(sound, "Wait after full charge");
		tapInDialog(R.id.extra_time0);
		assertEquals(0, sp.readExtraTime());
		assertEquals("Alaram will alert immediately", text(sound, R.id.txt_extra_time));
	}

	@Test
	public void autoStopAndDelayPickersConfirmOrCancel() throws Exception {
		welralia_SoundActivity sound = soundScreen();

		// Checking auto stop opens a 1 to 60 minute picker; confirming at its starting value saves
		// 1 and turns the setting on.
		tap(sound, R.id.chk_auto_stop);
		NumberPicker minutes = (NumberPicker) dialog().findViewById(R.id.np);
		assertEquals(1, minutes.getMinValue());
		assertEquals(60, minutes.getMaxValue());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(sp.readAutoStopAlarm());
		assertEquals(1, sp.readAutoStopTime());
		assertEquals("Alaram stops after 1 minute(s)", text(sound, R.id.txt_auto_stop));

		// The delay picker tops out at 10 seconds; cancelling leaves the delay off, unchecks the
		// box and shows Off.
		tap(sound, R.id.chk_alarm_dealy);
		NumberPicker seconds = (NumberPicker) dialog().findViewById(R.id.npp);
		assertEquals(10, seconds.getMaxValue());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(sp.readDealyAlarm());
		assertFalse(sound.chk_alarm_dealy.isChecked());
		assertEquals("Off", text(sound, R.id.txt_alarm_dealy));
	}

	@Test
	public void lowBatteryScreenEnablesItsToneRowAndSavesItsSettings() throws Exception {
		welralia_SoundActivity sound = soundScreen();
		tapText(sound, "Low battery alarm");
		welralia_LowBattreyAlarmSettingActivity low = next(sound, welralia_LowBattreyAlarmSettingActivity.class);
		// The tone row stays disabled until the separate low-battery sound is on, which enables it
		// and turns its text white.
		assertFalse(low.linear_alaram.isEnabled());

		tap(low, R.id.chk_low_battery_sound);
		assertTrue(sp.readLowBatteryAlertDiff());
		assertTrue(low.linear_alaram.isEnabled());
		assertEquals(Color.WHITE, low.txt_alaram_tone.getCurrentTextColor());

		tap(low, R.id.linear_alaram);
		pickTone(low, TONE);
		assertEquals(TONE, sp.readLowAlaramTone());
		assertEquals("Argon.ogg", text(low, R.id.txt_alaram_tone));

		// These taps must save only the low-battery flags, leaving the full alarm's repeat, silent
		// and vibration settings false.
		tap(low, R.id.chk_alarm_repeat);
		tap(low, R.id.chek_silent_ring);
		tap(low, R.id.chk_vibration);
		assertTrue(sp.readLowRepeatAlaram() && sp.readLowRingInSilent() && sp.readLowVibration());
		assertFalse(sp.readRepeatAlaram() || sp.readRingInSilent() || sp.readVibration());

		tap(low, R.id.chk_auto_stop);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Alaram stops after 1 minute(s)", text(low, R.id.txt_auto_stop));
		// Setting the picker to 4 before confirming yields a 4-second label, while the full
		// alarm's delay preference stays false.
		tap(low, R.id.chk_alarm_dealy);
		((NumberPicker) dialog().findViewById(R.id.npp)).setValue(4);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Alarm starts after 4 second(s)", text(low, R.id.txt_alarm_dealy));
		assertFalse(sp.readDealyAlarm());

		// Turning the separate sound off disables the row again and shows Default in place of the
		// picked tone.
		tap(low, R.id.chk_low_battery_sound);
		assertFalse(low.linear_alaram.isEnabled());
		assertEquals("Default", text(low, R.id.txt_alaram_tone));
	}

	@Test
	public void plugInScreenEnablesSeparateSoundOnlyWhileSoundIsOn() throws Exception {
		welralia_SoundActivity sound = soundScreen();
		tapText(sound, "Plug and unplug sounds");
		welralia_ConnectionActivity connection = next(sound, welralia_ConnectionActivity.class);
		tapText(connection, "Plug in sound");
		welralia_PlugInSoundActivity plugIn = next(connection, welralia_PlugInSoundActivity.class);
		// Separate sound stays disabled until plug-in sound is on, and its tone row until separate
		// sound is on; turning plug-in sound off again disables both.
		assertFalse(plugIn.chk_diff_sound.isEnabled());

		tap(plugIn, R.id.chek_plug_in_sound);
		assertTrue(sp.readPlugInSound());
		assertTrue(plugIn.chk_diff_sound.isEnabled());
		assertFalse(plugIn.linear_sound22.isEnabled());

		tap(plugIn, R.id.chk_diff_sound);
		assertTrue(sp.readDiffPlugInSound());
		assertTrue(plugIn.linear_sound22.isEnabled());
		tap(plugIn, R.id.linear_sound22);
		pickTone(plugIn, TONE);
		assertEquals(TONE, sp.readPlugInTone());
		assertEquals("Argon.ogg", text(plugIn, R.id.txt_plug_in_tone));

		tap(plugIn, R.id.chek_plug_in_sound);
		assertFalse(plugIn.chk_diff_sound.isEnabled());
		assertFalse(plugIn.linear_sound22.isEnabled());
	}

	@Test
	public void unplugScreenSavesOnlyTheUnplugSettings() throws Exception {
		welralia_SoundActivity sound = soundScreen();
		tapText(sound, "Plug and unplug sounds");
		welralia_ConnectionActivity connection = next(sound, welralia_ConnectionActivity.class);
		tapText(connection, "Unplug sound");
		welralia_UnPlugSoundActivity unPlug = next(connection, welralia_UnPlugSoundActivity.class);

		// The unplug screen uses the same view ids as the plug-in screen yet must write only
		// unplug preferences, leaving the plug-in flags false and the plug-in tone null.
		tap(unPlug, R.id.chek_plug_in_sound);
		tap(unPlug, R.id.chk_diff_sound);
		tap(unPlug, R.id.linear_sound22);
		pickTone(unPlug, TONE);

		assertTrue(sp.readUnPlugSound() && sp.readDiffUnPlugSound());
		assertEquals(TONE, sp.readUnPlugTone());
		assertEquals("Argon.ogg", text(unPlug, R.id.txt_plug_in_tone));
		assertFalse(sp.readPlugInSound() || sp.readDiffPlugInSound());
		assertEquals(null, sp.readPlugInTone());
	}
}
