/*
 * Service that keeps a small overlay image at the top centre of the screen, showing the current
 * battery percentage. onCreate inflates the overlay, adds it through the WindowManager and
 * registers a battery-changed receiver. Each broadcast recomputes the percentage and swaps the
 * overlay image for a drawable whose name is built from that number. onDestroy unregisters the
 * receiver and removes the overlay. Removing the task restarts the service at once and also
 * schedules a second start.
 */
package com.welralia.battryalaram.welralia_service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welralia.battryalaram.R;
import com.welralia.battryalaram.welralia_utils.welralia_Helper;
import com.welralia.battryalaram.welralia_utils.welralia_SharedPreference;

public class welralia_BattreyPercentage extends Service{

	Context mContext;
	welralia_Helper helper;
	welralia_SharedPreference sp;
	int level;
	
	static final int NOTIFICATION_ID = 543;
	private final IBinder mBinder = new LocalBinder();
    /**
     * These are static so other classes can reach the overlay and its image. Both are assigned in
     * onCreate.
     */
    public static LinearLayout assistiveView;
    private WindowManager windowManager;
    public static ImageView per;
    private LayoutInflater inflater;
    int width, height;
    int paramX, paramY;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return mBinder;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();	
		mContext=getApplicationContext();
		helper=new welralia_Helper(mContext);
		registerBatteryLevelReceiver();
		sp=new welralia_SharedPreference(mContext);
   		// The view is inflated with no parent because the WindowManager hosts it directly.
   		assistiveView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.welralia_button_layout, null);
   		per=(ImageView)assistiveView.findViewById(R.id.battery_per);   
		// The overlay is a square whose side equals the status bar height. If that dimension is
		// missing, the side is 0.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(getStatusBarHeight(), getStatusBarHeight(),
				WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,	
				PixelFormat.TRANSLUCENT);
		// Places the overlay at the horizontal centre of the top edge.
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		windowManager.addView(assistiveView, params);
	}                            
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
		// Removal is skipped only when the static view was never assigned.
		if (assistiveView != null) windowManager.removeView(assistiveView);
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		 Log.d("-------------->","onunbind");
		 return super.onUnbind(intent);
	}
	
	public class LocalBinder extends Binder {
		public welralia_BattreyPercentage getService() {
            return welralia_BattreyPercentage.this;
        }
    }
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed; onTaskRemoved
		// restarts it when the task is removed.
		return Service.START_STICKY;
	}
	// Restarts this service and schedules another restart shortly after
	@SuppressLint("NewApi")
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		 Intent restartService = new Intent(getApplicationContext(),this.getClass());
	     restartService.setPackage(getPackageName());
	     // The direct start takes effect right away. The one-shot alarm below fires about one
	     // second later on ELAPSED_REALTIME and does not wake the device.
	     startService(restartService);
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
			boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
		    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		    // The level is reset before parsing, so a broadcast without a level or scale shows the
		    // image for 0.
		    welralia_BattreyPercentage.this.level=0;
		    Bundle bundle = intent.getExtras();
		    if (bundle != null) {
		    	Log.i("BatteryLevel", bundle.toString());
		    } else {
		    	Toast.makeText(c, "Battery not present!!!", Toast.LENGTH_SHORT).show();
				return;
		    }
		    if (present) {
		    	if (level >= 0 && scale > 0) {
		    		// The percentage uses the same integer math as the alarm service. For example,
		    		// level 45 with scale 50 gives 90.
		    		welralia_BattreyPercentage.this.level = (level*100) / scale;
		    	}
				// The overlay is updated only when the battery reports itself present.
				customBigNotification();
			} else {
		     	Toast.makeText(c, "Empty!!!", Toast.LENGTH_SHORT).show();
			}
		}
	};
	  	
	public void customBigNotification(){
		// The drawable name is "n" followed by the percentage. For example, 87 looks up "n87"
		// through the helper.
		per.setImageResource(helper.getResId("n"+level));
	}
}
