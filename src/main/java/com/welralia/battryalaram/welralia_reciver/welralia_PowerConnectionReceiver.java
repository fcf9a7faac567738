/*
 * Reacts to the charger being plugged in or pulled out. On connect it starts the alarm service
 * when the battery alert preference is on, and it plays the plug-in sound when that option is
 * enabled. On disconnect it plays the unplug sound, then turns the battery alert off and stops the
 * service. Both branches pick a tone the same way and play it once through a MediaPlayer that
 * releases itself when playback ends.
 */
package com.welralia.battryalaram.welralia_reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.RingtoneManager;
import android.net.Uri;

import com.welralia.battryalaram.welralia_service.welralia_AlaramService;
import com.welralia.battryalaram.welralia_utils.welralia_Helper;
import com.welralia.battryalaram.welralia_utils.welralia_SharedPreference;

public class welralia_PowerConnectionReceiver extends BroadcastReceiver {
 
	Context mContext;
	/**
	 * These strings match the platform's power-connected and power-disconnected actions and are
	 * compared with the incoming action without regard to case.
	 */
	String POWER_CONNECTED = "android.intent.action.ACTION_POWER_CONNECTED";
	String POWER_DISCONNECTED = "android.intent.action.ACTION_POWER_DISCONNECTED";
	welralia_Helper helper;
	welralia_SharedPreference sp;
	@Override
	public void onReceive(Context context, Intent intent) {
		// The context, helper and preferences are rebuilt from the incoming context on every
		// broadcast.
		mContext=context;
		helper=new welralia_Helper(mContext);
		sp=new welralia_SharedPreference(mContext);
		String action = intent.getAction();
		if (action.equalsIgnoreCase(POWER_CONNECTED)) {
			if(sp.readBatteryAlert()){
				mContext.startService(new Intent(mContext,welralia_AlaramService.class));
			}
			if(sp.readPlugInSound()){
				Uri myUri = null;
				// A custom tone is used only when the "different sound" option is on and a stored
				// tone string exists. For example, if the option is on but no tone is stored, the
				// default notification sound plays.
				if (sp.readDiffPlugInSound() && sp.readPlugInTone()!= null) {
					myUri = Uri.parse(sp.readPlugInTone());
	            } else {
	            	myUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
	            }
				
				MediaPlayer mediaPlayer = new MediaPlayer();
		        try {
		        	mediaPlayer.setDataSource(mContext, myUri);
			        // The stream type is set before prepare, so playback follows the notification
			        // volume.
			        mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
			        mediaPlayer.prepare();
			        // The player is released on completion, or in the catch below if setup throws.
			        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
			        mediaPlayer.start();
				} catch (Exception e) {
					e.printStackTrace();
					mediaPlayer.release();
					helper.toast(e);
				}
			}
		} else if (action.equalsIgnoreCase(POWER_DISCONNECTED)) {
			if(sp.readUnPlugSound()){
				Uri myUri = null;
				if (sp.readDiffUnPlugSound() && sp.readUnPlugTone() != null) {
					myUri = Uri.parse(sp.readUnPlugTone());
	            } else {
	            	myUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
	            }
				MediaPlayer mediaPlayer = new MediaPlayer();
		        try {
		        	mediaPlayer.setDataSource(mContext, myUri);
			        mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
			        mediaPlayer.prepare();
			        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
			        mediaPlayer.start();
				} catch (Exception e) {
					e.printStackTrace();
					mediaPlayer.release();
					helper.toast(e);
				}
			}
			// This runs on every unplug, whether or not a sound played, so the next plug-in starts
			// the service only if the alert is switched on again.
			sp.saveBatteryAlert(false);
			mContext.stopService(new Intent(mContext,welralia_AlaramService.class));
		}
	}
}
