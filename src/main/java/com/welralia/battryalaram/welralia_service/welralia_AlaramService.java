/*
 * Foreground service that watches battery-changed broadcasts, turns them into a percentage and a
 * temperature in degrees, and keeps an ongoing notification showing both. onCreate registers the
 * receiver, and onDestroy unregisters it and clears the handler. When the level equals a stored
 * full or low threshold, the receiver sets the shared flag welralia_Constants.isBatteryFull and
 * calls startAlaram, which reads that flag to choose its delay before opening the alarm activity.
 * welralia_Constants.isVisible blocks new alarms while the alarm screen is showing. If the task is
 * removed, the service schedules its own restart.
 */
package com.welralia.battryalaram.welralia_service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat.Builder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.welralia.battryalaram.R;
import com.welralia.battryalaram.welralia_MainActivity;
import com.welralia.battryalaram.welralia_activity.welralia_AlaramActivity;
import com.welralia.battryalaram.welralia_utils.welralia_Constants;
import com.welralia.battryalaram.welralia_utils.welralia_Helper;
import com.welralia.battryalaram.welralia_utils.welralia_SharedPreference;

import java.util.concurrent.TimeUnit;

public class welralia_AlaramService extends Service{

	Context mContext;
    /**
     * Whole degrees Celsius, derived from the tenths of a degree reported by the broadcast. For
     * example, 312 becomes 31.
     */
    int temp;
	welralia_Helper helper;
	welralia_SharedPreference sp;
	/**
	 * Last computed percentage. It is 0 when a broadcast carries no usable level or scale.
	 */
	int level;
	int BATTREY_FULL=5;
	// Holds the pending alarm-screen starts, so onDestroy can cancel them.
	Handler mHandler = new Handler();
	/**
	 * Stays true from the moment the delayed full-status alarm is posted until it runs, so
	 * repeated FULL broadcasts post only one.
	 */
	boolean fullAlarmPending;
	/**
	 * Every startForeground call uses this ID, so each refresh replaces the same notification.
	 */
	static final int NOTIFICATION_ID = 543;
	private final IBinder mBinder = new LocalBinder(); 
	@Override
	public IBinder onBind(Intent arg0) {
		return mBinder;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return Service.START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();	
		mContext=getApplicationContext();
		helper=new welralia_Helper(mContext);
		// Receiver callbacks run on the main thread after onCreate returns, so sp is assigned
		// before the receiver first reads it.
		registerBatteryLevelReceiver();
		sp=new welralia_SharedPreference(mContext);
	}
	
	/**
	 * Looks up the platform's status bar height dimension. It returns 0 if that resource is not
	 * found.
	 */
	public int getStatusBarHeight() { 
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	} 
	 
	@Override
	public void onDestroy() {
		super.onDestroy();
		 unregisterReceiver(battery_receiver);
		 // A null token matches everything, so this drops both the full-status start and any
		 // startAlaram runnables still waiting.
		 mHandler.removeCallbacksAndMessages(null);
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		 Log.d("-------------->","onunbind");
		 return super.onUnbind(intent);
	}
	
	/**
	 * Lets clients bound in the same process call this service instance directly.
	 */
	public class LocalBinder extends Binder {
		public welralia_AlaramService getService() {
            return welralia_AlaramService.this;
        }
    }
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
	
	// Schedules a restart of this service shortly after the task is removed
	@SuppressLint("NewApi")
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		 Intent restartService = new Intent(getApplicationContext(),this.getClass());
	     restartService.setPackage(getPackageName());
	     // The one-shot intent uses request code 1. ELAPSED_REALTIME fires about one second later,
	     // but it does not wake the device.
	     PendingIntent restartServicePI = PendingIntent.getService(getApplicationContext(),1,restartService,PendingIntent.FLAG_ONE_SHOT);
	      AlarmManager alarmService = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
	     alarmService.set(AlarmManager.ELAPSED_REALTIME,SystemClock.elapsedRealtime() + 1000,restartServicePI);
        super.onTaskRemoved(rootIntent);
	}

	private void registerBatteryLevelReceiver() {
		IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(battery_receiver, batteryLevelFilter);
	}
	
	private BroadcastReceiver battery_receiver = new BroadcastReceiver() {
		public void onReceive(Context c, Intent intent){
			// The status defaults to -1, so a broadcast without a status extra never counts as
			// full.
			if (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL) {	
				// A stored full-alert value of 101 is a level the percentage can never reach, so
				// it takes a separate path: the alarm screen opens readExtraTime() minutes after
				// the status reports full. Later full broadcasts post nothing while that start is
				// pending or the alarm screen is showing.
				if (sp.readBatteryFullAlert() == 101 && !fullAlarmPending && !welralia_Constants.isVisible) {
					fullAlarmPending = true;
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							fullAlarmPending = false;
							welralia_Constants.isBatteryFull=true;
							helper.startNewActivity(welralia_AlaramActivity.class);
						}
					}, TimeUnit.MINUTES.toMillis(sp.readExtraTime()));
				}
			}
			boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
		    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		    // The level is reset first, so a broadcast that lacks level or scale leaves 0 instead
		    // of the previous value.
		    welralia_AlaramService.this.level=0;
		    int mtemp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
		    welralia_AlaramService.this.temp = Math.round(mtemp/10);
		    Bundle bundle = intent.getExtras();
		    if (bundle != null) {
		    	Log.i("BatteryLevel", bundle.toString());
		    } else {
		    	Toast.makeText(c, "Battery not present!!!", Toast.LENGTH_SHORT).show();
				// With no extras at all, the notification is not refreshed.
				return;
		    }
		    if (present) {
		    	if (level >= 0 && scale > 0) {
		    		// The percentage uses integer math. For example, level 67 with scale 200 gives
		    		// 6700 / 200 = 33.
		    		welralia_AlaramService.this.level = (level*100) / scale;
		    	}  
		    	// The threshold checks run when the alert is on, or when the temperature exactly
		    	// equals the stored value, even if the alert is off. Matches are exact. Each
		    	// broadcast that repeats a matching level while the alarm screen is hidden posts
		    	// another delayed start.
		    	if (sp.readBatteryAlert() || (welralia_AlaramService.this.temp == sp.readBatteryTemp())) {
			    	if (welralia_AlaramService.this.level == sp.readBatteryFullAlert() && !welralia_Constants.isVisible) {
			    		welralia_Constants.isBatteryFull=true;
			    		startAlaram();
			    	}
			    	if (welralia_AlaramService.this.level == sp.readBatteryLowAlert()	&& !welralia_Constants.isVisible) {
			    		welralia_Constants.isBatteryFull=false;
			    		startAlaram();
			    	}
		    	}
				// The notification is refreshed on every broadcast while the battery is present,
				// whether or not any threshold matched.
				customBigNotification();
			} else {
		     	Toast.makeText(c, "Empty!!!", Toast.LENGTH_SHORT).show();
			}
		}
	};
	  	
	@SuppressLint("NewApi")
	public void customBigNotification() {
	  RemoteViews mRemoteViews=new RemoteViews(getApplicationContext().getPackageName(), R.layout.welralia_custom_notification);
	  Intent resultIntent = new Intent(this,welralia_MainActivity.class);
	  resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	  PendingIntent resultPendingIntent =PendingIntent.getActivity(this,0,resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);
	  Builder mBuilder =new NotificationCompat.Builder(mContext).setSmallIcon(R.drawable.notification_flat).setContentIntent(resultPendingIntent).setContentTitle(level+"");
	  Notification notification= mBuilder.build();
	  notification.contentView=mRemoteViews;
	  notification.contentView.setTextViewText(R.id.info, level+"% Active! Temprature: "+temp+" °C");
	  notification.flags|= Notification.FLAG_ONGOING_EVENT;
	  startForeground(NOTIFICATION_ID, notification);
	}
	
	/**
	 * The delay is in seconds and depends on isBatteryFull when startAlaram is called. For
	 * example, a full delay of 10 becomes 10,000 ms.
	 */
	public void startAlaram() {
		int time;
		if (welralia_Constants.isBatteryFull) {
			time=sp.readDealyAlarmTime();
        }else{
        	time=sp.readLowDealyAlarmTime();
        }
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				helper.startNewActivity(welralia_AlaramActivity.class);
			}
		}, TimeUnit.SECONDS.toMillis(time));
  	}
}
