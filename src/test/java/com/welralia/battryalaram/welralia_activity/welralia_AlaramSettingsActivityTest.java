/*
 * Exercises the settings hub reached from the launcher: the full-charge, low-battery and
 * temperature level dialogs, the alarm checkbox that starts or stops the alarm service, the
 * overlay checkbox with its permission round trip, and the row that opens the sound screen. Tests
 * save and read preferences through welralia_SharedPreference and see started and stopped services
 * on the application's shadow. The defaults the tests expect, such as 100% and Off, rely on each
 * test beginning with empty preferences.
 */
package com.welralia.battryalaram.welralia_activity;

import static com.welralia.battryalaram.welralia_TestApp.app;
import static com.welralia.battryalaram.welralia_TestApp.dialog;
import static com.welralia.battryalaram.welralia_TestApp.hub;
import static com.welralia.battryalaram.welralia_TestApp.tap;
import static com.welralia.battryalaram.welralia_TestApp.tapInDialog;
import static com.welralia.battryalaram.welralia_TestApp.tapText;
import static com.welralia.battryalaram.welralia_TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;
import android.widget.RadioButton;

import com.welralia.battryalaram.R;
import com.welralia.battryalaram.welralia_TestApp;
import com.welralia.battryalaram.welralia_service.welralia_AlaramService;
import com.welralia.battryalaram.welralia_service.welralia_BattreyPercentage;
import com.welralia.battryalaram.welralia_utils.welralia_SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class welralia_AlaramSettingsActivityTest {

	private final welralia_SharedPreference sp = new welralia_SharedPreference(app());

	/** What the system reports while the service runs. */
	private static void markRunning(ComponentName service) {
		// The shadow ActivityManager then lists this one service as running, which
		// welralia_Helper.isServiceRunning matches by class name; the list replaces any earlier
		// one.
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = service;
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(running));
	}

	@Test
	public void fullChargeLevelIsSavedShownAndPreChecked() throws Exception {
		welralia_AlaramSettingsActivity hub = hub();
		// With nothing saved the full-charge level reads 100%.
		assertEquals("100%", text(hub, R.id.txt_battery_full));

		tap(hub, R.id.battery_full);
		// Choosing a radio button saves its level at once, updates the row text and dismisses the
		// dialog, with no confirm button involved.
		tapInDialog(R.id.level85);
		assertEquals(85, sp.readBatteryFullAlert());
		assertEquals("85%", text(hub, R.id.txt_battery_full));
		assertFalse(dialog().isShowing());

		tap(hub, R.id.battery_full);
		// Reopening the dialog must pre-check the level saved last.
		assertTrue(((RadioButton) dialog().findViewById(R.id.level85)).isChecked());
		// 101 is stored as a number but shown as the text for an actual full charge rather than as
		// a percentage.
		tapInDialog(R.id.level101);
		assertEquals(101, sp.readBatteryFullAlert());
		assertEquals("Actual battery full", text(hub, R.id.txt_battery_full));

		tap(hub, R.id.battery_full);
		assertTrue(((RadioButton) dialog().findViewById(R.id.level101)).isChecked());
	}

	@Test
	public void lowBatteryLevelIsSavedAndShownWithOff() throws Exception {
		welralia_AlaramSettingsActivity hub = hub();
		// A low level of 0 means the alert is off, which is also what shows before anything is
		// saved.
		assertEquals("Off", text(hub, R.id.txt_battery_low));

		tap(hub, R.id.battery_low);
		tapInDialog(R.id.low15);
		assertEquals(15, sp.readBatteryLowAlert());
		assertEquals("15%", text(hub, R.id.txt_battery_low));

		tap(hub, R.id.battery_low);
		tapInDialog(R.id.low0);
		assertEquals(0, sp.readBatteryLowAlert());
		assertEquals("Off", text(hub, R.id.txt_battery_low));
	}

	@Test
	public void temperatureLevelIsSavedAndShownWithOff() throws Exception {
		welralia_AlaramSettingsActivity hub = hub();

		tap(hub, R.id.battery_temp);
		tapInDialog(R.id.temp42);
		assertEquals(42, sp.readBatteryTemp());
		// Temperatures show with a degree Celsius suffix, and 0 shows Off like the low-battery
		// row.
		assertEquals("42 °C", text(hub, R.id.txt_battery_temp));

		tap(hub, R.id.battery_temp);
		tapInDialog(R.id.temp0);
		assertEquals(0, sp.readBatteryTemp());
		assertEquals("Off", text(hub, R.id.txt_battery_temp));
	}

	@Test
	public void savedLevelsAreShownWhenTheHubOpens() throws Exception {
		// Values saved before the hub opens must already appear in each row and in the checkbox.
		sp.saveBatteryFullALert(101);
		sp.saveBatteryLowALert(20);
		sp.saveBatteryTemp(35);
		sp.saveBatteryAlert(true);

		welralia_AlaramSettingsActivity hub = hub();

		assertEquals("Actual battery full", text(hub, R.id.txt_battery_full));
		assertEquals("20%", text(hub, R.id.txt_battery_low));
		assertEquals("35 °C", text(hub, R.id.txt_battery_temp));
		assertTrue(hub.change.isChecked());
	}

	@Test
	public void alarmCheckboxStartsAndStopsTheService() throws Exception {
		welralia_AlaramSettingsActivity hub = hub();
		ComponentName service = new ComponentName(app(), welralia_AlaramService.class);

		// Checking saves true and starts the alarm service; before unchecking, the service is
		// marked as running, as it would be after that start, and the stop request is then read
		// from the application's shadow.
		tap(hub, R.id.chng_alarm);
		assertTrue(sp.readBatteryAlert());
		assertTrue(hub.change.isChecked());
		assertEquals(service, shadowOf(app()).getNextStartedService().getComponent());

		markRunning(service);
		tap(hub, R.id.chng_alarm);
		assertFalse(sp.readBatteryAlert());
		assertFalse(hub.change.isChecked());
		assertEquals(service, shadowOf(app()).getNextStoppedService().getComponent());
	}

	@Test
	public void alarmCheckboxDoesNotStartAServiceAlreadyRunning() throws Exception {
		welralia_AlaramSettingsActivity hub = hub();
		// With the service already reported as running, checking still saves true but requests no
		// start.
		markRunning(new ComponentName(app(), welralia_AlaramService.class));

		tap(hub, R.id.chng_alarm);

		assertTrue(sp.readBatteryAlert());
		assertNull(shadowOf(app()).getNextStartedService());
	}

	@Test
	public void showPercentageStartsTheOverlayShowingTheBatteryLevel() throws Exception {
		// Overlay permission granted beforehand lets the checkbox start the percentage service
		// without asking.
		ShadowSettings.setCanDrawOverlays(true);
		welralia_AlaramSettingsActivity hub = hub();

		tap(hub, R.id.chk_show_battrey);
		assertTrue(sp.readShowBatteryPer());
		Intent started = shadowOf(app()).getNextStartedService();
		assertEquals(welralia_BattreyPercentage.class.getName(), started.getComponent().getClassName());

		// Building the service from the captured intent and delivering a start command runs it in
		// place; it must not start any further service.
		Robolectric.buildService(welralia_BattreyPercentage.class, started).create().startCommand(0, 1);
		assertNull(shadowOf(app()).getNextStartedService());
		// A sticky battery-changed broadcast with level 57 of scale 100 reaches the service once
		// the looper idles, and the overlay image must come from R.drawable.n57.
		app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_PRESENT, true)
				.putExtra(BatteryManager.EXTRA_LEVEL, 57)
				.putExtra(BatteryManager.EXTRA_SCALE, 100));
		welralia_TestApp.idle();
		assertEquals(R.drawable.n57, shadowOf(welralia_BattreyPercentage.per.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void showPercentageAsksForOverlayPermissionAndHandlesTheResult() throws Exception {
		// Without overlay permission the tap asks for it through the system settings screen and
		// keeps the preference false until a result returns.
		ShadowSettings.setCanDrawOverlays(false);
		welralia_AlaramSettingsActivity hub = hub();

		tap(hub, R.id.chk_show_battrey);
		ShadowActivity.IntentForResult asked = shadowOf(hub).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
		assertFalse(sp.readShowBatteryPer());

		// The result code is RESULT_CANCELED here and in the next test, so the outcome must follow
		// the permission state rather than the code: granted means saved true, box checked and
		// service started.
		ShadowSettings.setCanDrawOverlays(true);
		shadowOf(hub).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
		assertTrue(sp.readShowBatteryPer());
		assertTrue(hub.chk_show_battrey.isChecked());
		assertEquals(new ComponentName(app(), welralia_BattreyPercentage.class),
				shadowOf(app()).getNextStartedService().getComponent());
	}

	@Test
	public void refusedOverlayPermissionSavesOffAndUnchecksTheBox() throws Exception {
		// Refused permission: the returned result must save false, uncheck the box and start no
		// service.
		ShadowSettings.setCanDrawOverlays(false);
		welralia_AlaramSettingsActivity hub = hub();

		tap(hub, R.id.chk_show_battrey);
		Intent asked = shadowOf(hub).getNextStartedActivityForResult().intent;
		shadowOf(hub).receiveResult(asked, Activity.RESULT_CANCELED, null);

		assertFalse(sp.readShowBatteryPer());
		assertFalse(hub.chk_show_battrey.isChecked());
		assertNull(shadowOf(app()).getNextStartedService());
	}

	@Test
	public void soundChangeOpensTheSoundScreenWithoutAnAd() throws Exception {
		welralia_AlaramSettingsActivity hub = hub();

		// The row is found by its visible label because only the layout names it.
		tapText(hub, "Alarm sound");

		welralia_TestApp.next(hub, welralia_SoundActivity.class);
		// After next consumes the sound screen's intent the queue must be empty, so the tap opens
		// that screen and nothing else.
		assertNull(shadowOf(hub).getNextStartedActivity());
	}
}
