/*
 * Plays the charger alarm when this screen opens and offers ways to end it. onCreate reads tone,
 * volume, looping, vibration, silent-mode playback and auto-stop timers from preferences. It uses
 * either the low-battery settings or the general ones, depending on the shared
 * welralia_Constants.isBatteryFull flag. The stop button, the back key, the power-disconnect
 * receiver and the timers all end the alarm through stop(). When the not-stop preference is on,
 * the button and back key are disabled and the receiver, registered in onResume, ends the alarm
 * once the charger is unplugged.
 */
package com.welralia.battryalaram.welralia_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welralia.battryalaram.R;
import com.welralia.battryalaram.welralia_utils.welralia_Constants;
import com.welralia.battryalaram.welralia_utils.welralia_Helper;
import com.welralia.battryalaram.welralia_utils.welralia_SharedPreference;

import java.util.concurrent.TimeUnit;

public class welralia_AlaramActivity extends Activity {
    /**
     * Static player; stop() sets it to null, so a null value means the alarm was released or never
     * created.
     */
    public static MediaPlayer mp;
    ImageButton stopAlarm;
    TextView doNotStopAlarm;
    /**
     * Playback gain for both channels: the stored volume divided by 100, so a saved 75 becomes
     * 0.75.
     */
    float volume1F;
    Context mContext;
    welralia_Helper allibabaappscollectionincHelper;
    welralia_SharedPreference sp;
    String POWER_DISCONNECTED = "android.intent.action.ACTION_POWER_DISCONNECTED";
    boolean isNormal, isSilent, isVibration;
    AudioManager audio, am;

    /**
     * Ends the alarm when the charger is unplugged; it is registered only while the not-stop
     * preference is on.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(POWER_DISCONNECTED)) {
                stop();
            }
        }
    };

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welralia_activity_alaram);
        mContext = this;
        allibabaappscollectionincHelper = new welralia_Helper(mContext);
        sp = new welralia_SharedPreference(mContext);
        initViews();
        audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        // Marks the alarm screen as showing; only stop() clears it.
        welralia_Constants.isVisible = true;
        Uri alert = null;
        // The low-battery tone and volume apply only when the battery is not full and the separate
        // low-battery sound is enabled; e.g. a low-battery alarm with that option off uses the
        // general tone and volume.
        if (!welralia_Constants.isBatteryFull && sp.readLowBatteryAlertDiff()) {
            if (sp.readLowAlaramTone() != null) {
                alert = Uri.parse(sp.readLowAlaramTone());
            }
            volume1F = (float) sp.readLowAlaramVolume() / 100;
        } else {
            if (sp.readAlaramTone() != null) {
                alert = Uri.parse(sp.readAlaramTone());
            }
            volume1F = (float) sp.readAlaramVolume() / 100;
        }
        // With no saved tone, fall back to the device default alarm URI, then notification, then
        // ringtone.
        if (alert == null) {
            alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            if (alert == null) {
                alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                if (alert == null) {
                    alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                }
            }
        }
        // Any exception during setup is passed to the helper's toast method and skips the
        // remaining steps, including the timers.
        try {
            mp = MediaPlayer.create(mContext, alert);
            mp.setVolume(volume1F, volume1F);
            // Looping is only ever switched on here: by not-stop, or by the repeat option for the
            // current alarm kind; otherwise the tone plays once.
            if (sp.readNotStop()) {
                mp.setLooping(true);
            }
            if (sp.readRepeatAlaram() && welralia_Constants.isBatteryFull) {
                mp.setLooping(true);
            }
            if (sp.readLowRepeatAlaram() && !welralia_Constants.isBatteryFull) {
                mp.setLooping(true);
            }
            // These calls change the device ringer vibrate setting, not just this alarm.
            if (sp.readVibration()) {
                audio.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
            } else {
                audio.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
            }
            // For a low-battery alarm the low-battery vibration setting is applied last, so it
            // decides the final vibrate state.
            if (!welralia_Constants.isBatteryFull) {
                if (sp.readLowVibration()) {
                    audio.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
                } else {
                    audio.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
                }
            }
            // In silent ringer mode, only a full-battery alarm with ring-in-silent enabled plays
            // in this block.
            if (audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                mp.start();
            } else {
                if (sp.readRingInSilent() && welralia_Constants.isBatteryFull) {
                    mp.start();
                }
            }
            // start() on a player already started keeps playing. The auto-stop timers below run in
            // any ringer mode, each for its own alarm kind.
            if (audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                mp.start();
            } else {
                if (sp.readLowRingInSilent() && !welralia_Constants.isBatteryFull) {
                    mp.start();
                }
            }
            // Stored minutes become milliseconds for the delay, e.g. 5 gives 300000 ms; if the
            // alarm was stopped first, stop() finds mp null and does nothing.
            if (sp.readAutoStopAlarm() && welralia_Constants.isBatteryFull) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        stop();
                    }
                }, TimeUnit.MINUTES.toMillis(sp.readAutoStopTime()));
            }
            if (sp.readLowAutoStopAlarm() && !welralia_Constants.isBatteryFull) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        stop();
                    }
                }, TimeUnit.MINUTES.toMillis(sp.readLowAutoStopTime()));
            }
        } catch (Exception e) {
            allibabaappscollectionincHelper.toast(e);
        }
    }

    /**
     * Not-stop swaps the stop button for a notice text, so the alarm cannot be dismissed by a tap.
     */
    private void initViews() {
        stopAlarm = (ImageButton) findViewById(R.id.stopAlarm);
        doNotStopAlarm = (TextView) findViewById(R.id.doNotStopAlarm);

        if (sp.readNotStop()) {
            doNotStopAlarm.setVisibility(View.VISIBLE);
            stopAlarm.setVisibility(View.GONE);
        } else {
            doNotStopAlarm.setVisibility(View.GONE);
            stopAlarm.setVisibility(View.VISIBLE);
        }

    }

    public void stopAlarm(View v) {
        stop();
    }

    /**
     * Stops the player if it is still playing, then releases it, clears the static field so a
     * later call does nothing, and closes the screen.
     */
    public void stop() {
        // The null check makes repeated calls from the button, receiver or timers harmless;
        // finishing and clearing isVisible happen only on the first call.
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
            finish();
            welralia_Constants.isVisible = false;
        }
    }

    @Override
    public void onBackPressed() {
        // With not-stop on, the back key is ignored; otherwise it stops a live alarm, or leaves
        // normally once the player is gone.
        if (!sp.readNotStop()) {
            if (mp != null) {
                stop();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sp.readNotStop()) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(POWER_DISCONNECTED);
            registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sp.readNotStop()) {
            unregisterReceiver(receiver);
        }
    }
}
