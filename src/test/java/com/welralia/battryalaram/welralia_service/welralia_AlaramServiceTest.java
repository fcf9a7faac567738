/*
 * Drives the battery-watching service under Robolectric by posting sticky battery-changed
 * broadcasts and advancing the main looper's clock. It then checks the foreground notification's
 * text and tap target, and whether and when the alarm activity is launched. Each test writes its
 * settings through the shared preference wrapper before broadcasting, and setUp clears the static
 * visibility flag first because static fields outlive a single test.
 */
package com.welralia.battryalaram.welralia_service;

import static com.welralia.battryalaram.welralia_TestApp.app;
import static com.welralia.battryalaram.welralia_TestApp.idle;
import static com.welralia.battryalaram.welralia_TestApp.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welralia.battryalaram.R;
import com.welralia.battryalaram.welralia_MainActivity;
import com.welralia.battryalaram.welralia_activity.welralia_AlaramActivity;
import com.welralia.battryalaram.welralia_utils.welralia_Constants;
import com.welralia.battryalaram.welralia_utils.welralia_SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class welralia_AlaramServiceTest {

	private final welralia_SharedPreference sp = new welralia_SharedPreference(app());
	private welralia_AlaramService service;

	@Before
	public void setUp() {
		welralia_Constants.isVisible = false;
		// Flags 0 and start id 1; the service is created and started before any battery() call so
		// it is already running when a broadcast arrives.
		service = Robolectric.buildService(welralia_AlaramService.class).create().startCommand(0, 1).get();
	}

	/** Sends a battery broadcast: level out of 50, temperature in tenths of a degree. */
	private static void battery(int level, int status) {
		// Sticky, so a receiver registered later still gets the latest status; temperature is
		// always 357, i.e. 35.7 °C, which the notification shows as 35.
		app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_PRESENT, true)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 50)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 357)
				.putExtra(BatteryManager.EXTRA_STATUS, status));
		// Runs queued main-looper work so the service has handled the broadcast before the caller
		// asserts anything.
		idle();
	}

	private static void assertAlarmScreenStarted() {
		// Pops the oldest started activity, or null if there is none; since it is consumed, a
		// later call sees only newer starts.
		Intent started = shadowOf(app()).getNextStartedActivity();
		assertEquals(welralia_AlaramActivity.class.getName(), started.getComponent().getClassName());
		// Starting an activity from a non-activity context such as a service needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void notificationShowsLevelAndTemperatureAndOpensTheApp() {
		// 40 of 50 is 80%; no threshold is saved in this test, so no alarm is expected.
		battery(40, BatteryManager.BATTERY_STATUS_CHARGING);

		Notification notification = shadowOf(service).getLastForegroundNotification();
		// Applies the remote views to a throwaway parent so the rendered text can be read.
		TextView info = (TextView) notification.contentView.apply(app(), new FrameLayout(app())).findViewById(R.id.info);
		assertEquals("80% Active! Temprature: 35 °C", info.getText().toString());
		assertEquals(welralia_MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void fullLevelStartsTheAlarmScreenAfterTheSavedDelay() {
		sp.saveBatteryAlert(true);
		sp.saveBatteryFullALert(80);
		sp.saveDealyAlarmTime(3);
		// The low delay of 9 seconds is saved only to show that the full-level branch waits the
		// 3-second delay instead.
		sp.saveLowDealyAlarmTime(9);

		battery(40, BatteryManager.BATTERY_STATUS_CHARGING);
		// Nothing at 2 seconds; one more second reaches the 3-second delay.
		idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(app()).getNextStartedActivity());
		idleFor(Duration.ofSeconds(1));

		assertAlarmScreenStarted();
		assertTrue(welralia_Constants.isBatteryFull);
	}

	@Test
	public void lowLevelStartsTheAlarmScreenAfterTheLowDelay() {
		sp.saveBatteryAlert(true);
		sp.saveBatteryLowALert(20);
		sp.saveLowDealyAlarmTime(4);

		// 10 of 50 is 20%, equal to the threshold, so a level at the limit already triggers.
		battery(10, BatteryManager.BATTERY_STATUS_DISCHARGING);
		idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(app()).getNextStartedActivity());
		idleFor(Duration.ofSeconds(1));

		assertAlarmScreenStarted();
		assertFalse(welralia_Constants.isBatteryFull);
	}

	@Test
	public void actualFullWaitsTheSavedMinutesAfterStatusFullOnce() {
		welralia_Constants.isBatteryFull = false;
		// 101% can never be reached, so only the STATUS_FULL path can start the alarm.
		sp.saveBatteryFullALert(101);
		sp.saveExtraTime(15);

		battery(50, BatteryManager.BATTERY_STATUS_FULL);
		idleFor(Duration.ofMinutes(5));
		// A repeated FULL at 5 minutes does not restart the wait: the alarm fires at 5 + 9 + 1 =
		// 15 minutes after the first one.
		battery(50, BatteryManager.BATTERY_STATUS_FULL);
		idleFor(Duration.ofMinutes(9));
		assertNull(shadowOf(app()).getNextStartedActivity());
		idleFor(Duration.ofMinutes(1));

		assertAlarmScreenStarted();
		assertTrue(welralia_Constants.isBatteryFull);
		// Five more minutes show the alarm is not started a second time.
		idleFor(Duration.ofMinutes(5));
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void noAlarmWhileTheAlarmIsOffOrItsScreenIsShowing() {
		sp.saveBatteryFullALert(80);
		// 35.7 °C is above 30, so temperature is over its limit too.
		sp.saveBatteryTemp(30);
		// The alert is still off here, so neither level nor temperature starts the screen.
		battery(40, BatteryManager.BATTERY_STATUS_CHARGING);

		sp.saveBatteryAlert(true);
		// The alert is now on, but the alarm screen counts as already showing.
		welralia_Constants.isVisible = true;
		battery(40, BatteryManager.BATTERY_STATUS_CHARGING);
		idleFor(Duration.ofSeconds(1));

		assertNull(shadowOf(app()).getNextStartedActivity());
	}
}
