package com.welralia.battryalaram.welralia_utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

/**
 * Small helpers shared by the screens, services and receiver, each working on the context given
 * to the constructor.
 */
public class welralia_Helper {

	private Context mContext;

	public welralia_Helper(Context context) {
		this.mContext = context;
	}

	public void log(String message) {
		Log.d("welralia_Helper", message);
	}

	public void toast(Object value) {
		Toast.makeText(mContext, String.valueOf(value), Toast.LENGTH_SHORT).show();
	}

	public void intent(Class<?> activity) {
		mContext.startActivity(new Intent(mContext, activity));
	}

	/**
	 * For callers outside an activity, such as a service's application context.
	 */
	public void startNewActivity(Class<?> activity) {
		Intent intent = new Intent(mContext, activity);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	public boolean isServiceRunning(Class<?> service) {
		ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (service.getName().equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The file path behind a content URI, or the URI's own path when the resolver has no row
	 * for it.
	 */
	public String getRealPath(Uri uri) {
		Cursor cursor = mContext.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA },
				null, null, null);
		if (cursor == null) {
			return uri.getPath();
		}
		try {
			if (cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
			return uri.getPath();
		} finally {
			cursor.close();
		}
	}

	public String getFileNameOfPath(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public int getResId(String drawableName) {
		return mContext.getResources().getIdentifier(drawableName, "drawable", mContext.getPackageName());
	}
}
