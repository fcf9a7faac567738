/*
 * Sends power connected and disconnected broadcasts to the app and checks which sound the receiver
 * plays and how it starts or stops the alarm service. A create listener collects the shadow of
 * every MediaPlayer made, so a test can count plays and see which tone started.
 */
package com.welralia.battryalaram.welralia_reciver;

import static com.welralia.battryalaram.welralia_TestApp.app;
import static com.welralia.battryalaram.welralia_TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.welralia.battryalaram.welralia_service.welralia_AlaramService;
import com.welralia.battryalaram.welralia_utils.welralia_SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class welralia_PowerConnectionReceiverTest {

	private static final Uri TONE = Uri.parse("file:///sdcard/Ringtones/plug.ogg");
	private static final Uri DEFAULT = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

	private final welralia_SharedPreference sp = new welralia_SharedPreference(app());
	private final List<ShadowMediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() {
		// Both tones get a 500 ms duration and no preparation delay, so a player can be prepared
		// and started at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), TONE), new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), DEFAULT), new ShadowMediaPlayer.MediaInfo(500, 0));
		// Shadows are kept in creation order; assertPlayed expects exactly one and checks the
		// first.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	private void send(String action) {
		app().sendBroadcast(new Intent(action));
		// Idling the main looper delivers the broadcast to the receiver before the test checks
		// anything.
		idle();
	}

	private void assertPlayed(Uri tone) {
		assertEquals(1, players.size());
		assertEquals(DataSource.toDataSource(app(), tone), players.get(0).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
	}

	@Test
	public void plugInStartsTheAlarmServiceAndPlaysTheDefaultSound() {
		// With the alarm on, plugging in starts the alarm service; plug-in sound without separate
		// sound plays the notification default.
		sp.saveBatteryAlert(true);
		sp.savePlugInSound(true);

		send(Intent.ACTION_POWER_CONNECTED);

		assertEquals(new ComponentName(app(), welralia_AlaramService.class),
				shadowOf(app()).getNextStartedService().getComponent());
		assertPlayed(DEFAULT);
	}

	@Test
	public void plugInPlaysTheChosenToneOnlyWithSeparateSoundOn() {
		// The saved tone is ignored until separate sound is on, and with the alarm setting off no
		// service is started.
		sp.savePlugInSound(true);
		sp.savePlugInTone(TONE.toString());
		send(Intent.ACTION_POWER_CONNECTED);
		assertPlayed(DEFAULT);
		assertNull(shadowOf(app()).getNextStartedService());

		// Clearing the list makes the second plug-in count as the only play.
		players.clear();
		sp.saveDiffPlugInSound(true);
		send(Intent.ACTION_POWER_CONNECTED);
		assertPlayed(TONE);
	}

	@Test
	public void unplugPlaysItsSoundClearsTheAlarmAndStopsTheService() {
		// Unplugging plays the separate unplug tone, turns the alarm setting off and stops the
		// service.
		sp.saveBatteryAlert(true);
		sp.saveUnPlugSound(true);
		sp.saveDiffUnPlugSound(true);
		sp.saveUnPlugTone(TONE.toString());

		send(Intent.ACTION_POWER_DISCONNECTED);

		assertPlayed(TONE);
		assertFalse(sp.readBatteryAlert());
		assertEquals(new ComponentName(app(), welralia_AlaramService.class),
				shadowOf(app()).getNextStoppedService().getComponent());
	}

	@Test
	public void noSoundIsPlayedWhileItIsOff() {
		// With every sound setting off, neither broadcast creates a player.
		send(Intent.ACTION_POWER_CONNECTED);
		send(Intent.ACTION_POWER_DISCONNECTED);

		assertEquals(0, players.size());
	}
}
