/*
 * Saves and reads single typed values in one private SharedPreferences file. Each save overload
 * fetches the file, writes one key through an editor and calls commit; each read overload fetches
 * the file and returns the stored value or the caller's default. Nothing but the context is kept,
 * so instances on the same context see each other's writes.
 */
package com.welralia.battryalaram.welralia_utils;

import android.content.Context;
import android.content.SharedPreferences;

public class welralia_Setting {

	/**
	 * Every key from every caller lands in this one file, so two callers using the same key
	 * overwrite each other.
	 */
	private String MyPREFERENCES="settings";	
	private Context mContext;

    public welralia_Setting(Context context){
        this.mContext=context;
    }

	    /*
     * Save Functions
     */

    public void save(String Name, int value) {

        // Overloads are picked by the static argument type, so save(k, 5) stores an int and
        // save(k, 5L) a long; the key must be read back with that same type.
        SharedPreferences pref = this.mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Name, value);

        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        editor.commit(); // Very important

    }

    public void save(String Name, long value) {


        SharedPreferences pref = this.mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(Name, value);
        editor.commit(); // Very important


    }

    public void save(String Name, float value) {

        SharedPreferences pref = this.mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putFloat(Name, value);
        editor.commit(); // Very important


    }

    public void save(String Name, String value) {

        SharedPreferences pref = this.mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(Name, value);
        editor.commit(); // Very important


    }

    public void save(String Name, boolean value) {

        SharedPreferences pref = this.mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(Name, value);

        editor.commit(); // Very important

    }

    /*
     * Read Functions
     */

    public String read(String Name, String defaultValue) {


        SharedPreferences pref = this.mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The default comes back only when the key is absent; a key saved under another type makes
        // SharedPreferences throw ClassCastException.
        return pref.getString(Name, defaultValue);

    }

    public int read(String Name, int defaultValue) {


        SharedPreferences pref = this.mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return pref.getInt(Name, defaultValue);

    }

    public long read(String Name, long defaultValue) {


        SharedPreferences pref = this.mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return pref.getLong(Name, defaultValue);

    }

    public float read(String Name, float defaultValue) {


        SharedPreferences pref = this.mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return pref.getFloat(Name, defaultValue);

    }

    public boolean read(String Name, boolean defaultValue) {


        SharedPreferences pref = this.mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return pref.getBoolean(Name, defaultValue);

    }
	
}
