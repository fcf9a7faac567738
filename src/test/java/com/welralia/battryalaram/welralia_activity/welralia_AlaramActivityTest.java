/*
 * Drives the alarm screen under Robolectric and checks how saved settings choose its tone, volume,
 * looping, silent-mode behaviour, stop paths and auto-stop timing. Each test writes preferences,
 * sets the static flags in welralia_Constants, builds the activity, then inspects the static
 * welralia_AlaramActivity.mp through its shadow. Because those flags and the player are static,
 * setUp resets the flags before every test, and a test that builds the screen twice checks the
 * player of the later build.
 */
package com.welralia.battryalaram.welralia_activity;

import static com.welralia.battryalaram.welralia_TestApp.app;
import static com.welralia.battryalaram.welralia_TestApp.idle;
import static com.welralia.battryalaram.welralia_TestApp.idleFor;
import static com.welralia.battryalaram.welralia_TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import com.welralia.battryalaram.R;
import com.welralia.battryalaram.welralia_utils.welralia_Constants;
import com.welralia.battryalaram.welralia_utils.welralia_SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class welralia_AlaramActivityTest {

	/**
	 * The alarm-type default URI is the tone expected while no tone has been saved.
	 */
	private static final Uri DEFAULT = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
	private static final Uri FULL_TONE = Uri.parse("file:///sdcard/Alarms/full.ogg");
	private static final Uri LOW_TONE = Uri.parse("file:///sdcard/Alarms/low.ogg");

	private final welralia_SharedPreference sp = new welralia_SharedPreference(app());

	@Before
	public void setUp() {
		for (Uri tone : new Uri[] { DEFAULT, FULL_TONE, LOW_TONE }) {
			// ShadowMediaPlayer needs media info for each source it may be given; a 600000 ms
			// duration outlasts every one- and two-minute auto-stop check, and a zero preparation
			// delay lets playback start at once.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), tone), new ShadowMediaPlayer.MediaInfo(600000, 0));
		}
		// isBatteryFull starts true so the full-charge settings apply unless a test switches to
		// the low-battery case.
		welralia_Constants.isVisible = false;
		welralia_Constants.isBatteryFull = true;
	}

	private static welralia_AlaramActivity alarm() {
		return Robolectric.buildActivity(welralia_AlaramActivity.class).setup().get();
	}

	private static ShadowMediaPlayer player() {
		return shadowOf(welralia_AlaramActivity.mp);
	}

	@Test
	public void playsTheDefaultToneAtTheSavedVolumeUntilStopped() {
		// A saved volume of 40 is expected as a player volume of 40 / 100 = 0.4.
		sp.saveAlaramVolume(40);

		welralia_AlaramActivity alarm = alarm();
		assertEquals(DataSource.toDataSource(app(), DEFAULT), player().getDataSource());
		assertTrue(welralia_AlaramActivity.mp.isPlaying());
		assertFalse(welralia_AlaramActivity.mp.isLooping());
		assertEquals(0.4f, player().getLeftVolume(), 0.001f);
		assertTrue(welralia_Constants.isVisible);

		tap(alarm, R.id.stopAlarm);
		assertTrue(alarm.isFinishing());
		assertFalse(welralia_Constants.isVisible);
	}

	@Test
	public void fullOrLowToneAndVolumeFollowTheSettings() {
		sp.saveAlaramTone(FULL_TONE.toString());
		sp.saveRepeatAlaram(true);
		alarm();
		assertEquals(DataSource.toDataSource(app(), FULL_TONE), player().getDataSource());
		assertTrue(welralia_AlaramActivity.mp.isLooping());

		// Switching the flag makes the next build use the low-battery tone and volume (90 becomes
		// 0.9), which apply because the separate low-battery sound is on; the full alarm's repeat
		// no longer makes it loop.
		welralia_Constants.isBatteryFull = false;
		sp.saveLowBatteryAlertDiff(true);
		sp.saveLowAlaramTone(LOW_TONE.toString());
		sp.saveLowAlaramVolume(90);
		alarm();
		assertEquals(DataSource.toDataSource(app(), LOW_TONE), player().getDataSource());
		assertEquals(0.9f, player().getLeftVolume(), 0.001f);
		assertFalse(welralia_AlaramActivity.mp.isLooping());
	}

	@Test
	public void backStopsTheAlarm() {
		welralia_AlaramActivity alarm = alarm();

		// Back must release the player as well as finish, leaving the static field null.
		alarm.onBackPressed();

		assertTrue(alarm.isFinishing());
		assertNull(welralia_AlaramActivity.mp);
	}

	private static void silentMode() {
		((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
	}

	@Test
	public void stopClosesAToneThatIsNotPlayingAndALaterAutoStopDoesNothing() {
		// In silent mode without ring-in-silent the tone is loaded but not playing; stop must
		// still close the screen, and the one-minute auto-stop coming due later must not bring a
		// player back.
		silentMode();
		sp.saveAutoStopAlarm(true);
		sp.saveAutoStopTime(1);
		welralia_AlaramActivity alarm = alarm();
		assertFalse(welralia_AlaramActivity.mp.isPlaying());

		tap(alarm, R.id.stopAlarm);
		assertTrue(alarm.isFinishing());
		assertFalse(welralia_Constants.isVisible);
		idleFor(Duration.ofMinutes(1));
		assertNull(welralia_AlaramActivity.mp);
	}

	@Test
	public void ringInSilentFollowsTheAlarmKind() {
		// Only the low-battery ring-in-silent flag is on, so the full alarm stays quiet while the
		// low-battery alarm built next plays.
		silentMode();
		sp.saveLowRingInSilent(true);
		alarm();
		assertFalse(welralia_AlaramActivity.mp.isPlaying());

		welralia_Constants.isBatteryFull = false;
		alarm();
		assertTrue(welralia_AlaramActivity.mp.isPlaying());
	}

	@Test
	public void inSilentModeOnlyTheFullAlarmsOwnAutoStopEndsIt() {
		// The one-minute timer belongs to the low-battery alarm, so the full alarm must still be
		// open after one minute and finish at its own two.
		silentMode();
		sp.saveRingInSilent(true);
		sp.saveRepeatAlaram(true);
		sp.saveAutoStopAlarm(true);
		sp.saveAutoStopTime(2);
		sp.saveLowAutoStopAlarm(true);
		sp.saveLowAutoStopTime(1);

		welralia_AlaramActivity alarm = alarm();
		assertTrue(welralia_AlaramActivity.mp.isPlaying());
		idleFor(Duration.ofMinutes(1));
		assertFalse(alarm.isFinishing());
		idleFor(Duration.ofMinutes(1));
		assertTrue(alarm.isFinishing());
	}

	@Test
	public void doNotStopHidesTheStopButtonAndEndsOnUnplug() {
		// Do-not-stop swaps the stop button for its replacement, forces looping and ignores back;
		// only a power-disconnected broadcast, delivered once the looper idles, ends the screen.
		sp.saveNotStop(true);

		welralia_AlaramActivity alarm = alarm();
		assertEquals(View.GONE, alarm.stopAlarm.getVisibility());
		assertEquals(View.VISIBLE, alarm.doNotStopAlarm.getVisibility());
		assertTrue(welralia_AlaramActivity.mp.isLooping());
		alarm.onBackPressed();
		assertFalse(alarm.isFinishing());

		app().sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
		idle();
		assertTrue(alarm.isFinishing());
	}

	@Test
	public void autoStopEndsTheAlarmAfterTheSavedMinutes() {
		// Two minutes are 120 seconds: at 119 the screen is still open and one more second
		// finishes it, pinning the timer to the exact boundary.
		sp.saveAutoStopAlarm(true);
		sp.saveAutoStopTime(2);

		welralia_AlaramActivity alarm = alarm();
		idleFor(Duration.ofSeconds(119));
		assertFalse(alarm.isFinishing());
		idleFor(Duration.ofSeconds(1));

		assertTrue(alarm.isFinishing());
	}
}
