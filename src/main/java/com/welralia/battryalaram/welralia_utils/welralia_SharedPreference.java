/*
 * Gives each battery, alarm, plug and display option a fixed preference key and a fallback, with
 * one save and one read method per option. Every call passes straight to the welralia_Setting
 * instance built in the constructor, so writes are committed at once and nothing is cached here.
 * For tone, repeat, silent ring, vibration, auto stop, delay and volume, the low-battery keys are
 * the full-battery keys with a low_ prefix. Both volume readers fall back to 15, and unset tones
 * read null.
 */
package com.welralia.battryalaram.welralia_utils;

import android.content.Context;

/**
 * Named keys and defaults for the battery alarm settings, all stored through welralia_Setting
 * in one preferences file.
 */
public class welralia_SharedPreference {

    /**
     * Key strings are stored on the device, so changing any of them makes reads miss values saved
     * under the old text.
     */
    private String BATTERY_ALERT = "batery_alert_on";

    private final String BATTERY_FULL = "battery_full";
    private final String BATTERY_LOW = "battery_low";

    /**
     * Fallbacks for the thresholds: the full alert reads 100 and the low alert 0 until something
     * is saved.
     */
    private final int DEFAULT_BATTERY_FULL = 100;
    private final int DEFAULT_BATTERY_LOW = 0;

    /**
     * Keys for the generic typed slots; each type has exactly one slot, so every save of that type
     * replaces the previous one.
     */
    private String _BOOLEAN = "BOOLEAN_";
    private String _STRING = "STRING_";
    private final String _INTEGER = "INTEGER_";
    private final String _LONG = "LONG_";
    private final String _FLOAT = "FLOAT_";

    private String BATTERY_TEMP = "battery_temp";


    /**
     * Generic slot defaults: readFloat gives 1, while readInt and readLong give 0.
     */
    private final float DEFAULT_FLOAT = 1f;
    private final int DEFAULT_INTEGER = 0;
    private final long DEFAULT_LONG = 0;
    /**
     * Returned by readString while the string slot is empty.
     */
    private String DEFAULT_STRING = "ROBIN";


    private int DEFAULT_INT_ZERO = 0;
    private boolean DEFAULT_BOOLEAN_TRUE = true;
    private boolean DEFAULT_BOOLEAN_FALSE = false;
    private boolean DEFAULT_BOOLEAN = false;
    /**
     * Tone readers return this null when no tone was saved, so callers must handle null.
     */
    private String DEFAULT_STRING_NULL = null;

    /**
     * Every read and write goes through this instance, created once in the constructor.
     */
    welralia_Setting sp;
    Context mContext;

    private String ALARAM_TONE="alaram_tone";

    private String REPEAT_ALARM="repeat_alarm";
    private String RING_IN_SILENT = "ring_in_silent_alarm";
    private String VIBRATION="alaram_vibration";
    private String EXTRA_TIME="save_extra_time";
    private String EXTRA_TIME_ID="save_extra_id";


    private String AUTO_STOP_ALARAM = "auto_stop_alaram";
    private String AUTO_STOP_ALARAM_TIME = "auto_stop_alaram_time";

    private String ALARAM_DEALY = "alarm_dealy";
    private String ALARAM_DEALY_TIME = "alarm_dealy_time";

    private String LOW_BATTERY_ALERT_DIFF="low_batery_alert_diff";



    private String LOW_ALARAM_TONE="low_alaram_tone";

    private String LOW_REPEAT_ALARM="low_repeat_alarm";
    private String LOW_RING_IN_SILENT = "low_ring_in_silent_alarm";
    private String LOW_VIBRATION="low_alaram_vibration";

    private String LOW_AUTO_STOP_ALARAM = "low_auto_stop_alaram";
    private String LOW_AUTO_STOP_ALARAM_TIME = "low_auto_stop_alaram_time";

    private String LOW_ALARAM_DEALY = "low_alarm_dealy";
    private String LOW_ALARAM_DEALY_TIME = "low_alarm_dealy_time";

    private String SHOW_BATTERY_PER="show_per";

    public welralia_SharedPreference(Context context){
        this.mContext=context;

        // Only the context is needed; the settings object fetches the preferences file anew on
        // each call.
        sp=new welralia_Setting(context);
    }

    public void saveBoolean(boolean value){
        // saveBoolean and readBoolean share the BOOLEAN_ slot, which reads false until first
        // saved.
        sp.save(_BOOLEAN, value);
    }

    public boolean readBoolean(){
        return sp.read(_BOOLEAN, DEFAULT_BOOLEAN);
    }

    public void saveString(String value){
        sp.save(_STRING, value);
    }

    public String readString(){
        return sp.read(_STRING, DEFAULT_STRING);
    }

    public void saveInt(int value){
        sp.save(_INTEGER, value);
    }

    public int readInt(){
        return sp.read(_INTEGER, DEFAULT_INTEGER);
    }

    public void saveLong(long value){
        sp.save(_LONG, value);
    }

    public long readLong(){
        return sp.read(_LONG, DEFAULT_LONG);
    }

    /**
     * The long is narrowed to float, which keeps integers exact only up to 2^24, so 16,777,217 is
     * stored as 16,777,216.
     */
    public void saveFloat(long value){
        sp.save(_FLOAT, (float) value);
    }

    public float readFloat(){
        return sp.read(_FLOAT, DEFAULT_FLOAT);
    }

    public int readBatteryFullAlert(){
        // Gives 100 until a full-battery threshold is saved.
        return sp.read(BATTERY_FULL,DEFAULT_BATTERY_FULL);
    }

    public void saveBatteryFullALert(int per){
        sp.save(BATTERY_FULL, per);
    }

    public int readBatteryLowAlert(){
        return sp.read(BATTERY_LOW,DEFAULT_BATTERY_LOW);
    }

    public void saveBatteryLowALert(int per){
        sp.save(BATTERY_LOW, per);
    }

    public boolean readBatteryAlert(){
        return sp.read(BATTERY_ALERT,DEFAULT_BOOLEAN_FALSE);
    }

    public void saveBatteryAlert(boolean status){
        sp.save(BATTERY_ALERT, status);
    }


    public int readBatteryTemp(){
        // Gives 0 until a temperature value is saved.
        return sp.read(BATTERY_TEMP,DEFAULT_INT_ZERO);
    }

    public void saveBatteryTemp(int temp){
        sp.save(BATTERY_TEMP, temp);
    }


    //***** Alarm settings *****//

    public void saveAlaramTone(String tone){
        sp.save(ALARAM_TONE, tone);
    }

    public String readAlaramTone(){
        // Returns null, not an empty string, when no full-battery tone was saved.
        return sp.read(ALARAM_TONE,DEFAULT_STRING_NULL);
    }

    public void saveRepeatAlaram(boolean flag){
        sp.save(REPEAT_ALARM, flag);
    }

    public boolean readRepeatAlaram(){
        // This and the other alarm flags below all default to false.
        return sp.read(REPEAT_ALARM,DEFAULT_BOOLEAN_FALSE);
    }

    public void saveRingInSilent(boolean flag){
        sp.save(RING_IN_SILENT, flag);
    }

    public boolean readRingInSilent(){
        return sp.read(RING_IN_SILENT,DEFAULT_BOOLEAN_FALSE);
    }

    public void saveVibration(boolean flag){
        sp.save(VIBRATION, flag);
    }

    public boolean readVibration(){
        return sp.read(VIBRATION,DEFAULT_BOOLEAN_FALSE);
    }

    //****** Extra Time ****//

    public int readExtraTime(){
        // Extra time and its id each read 0 until saved.
        return sp.read(EXTRA_TIME,DEFAULT_INT_ZERO);
    }

    public void saveExtraTime(int extraTime){
        sp.save(EXTRA_TIME, extraTime);
    }

    public int readExtraTimeID(){
        return sp.read(EXTRA_TIME_ID,DEFAULT_INT_ZERO);
    }

    public void saveExtraTimeID(int value){
        sp.save(EXTRA_TIME_ID, value);
    }

    public boolean readAutoStopAlarm(){
        return sp.read(AUTO_STOP_ALARAM,DEFAULT_BOOLEAN_FALSE);
    }

    public void saveAutoStopAlarm(boolean flag){
        sp.save(AUTO_STOP_ALARAM, flag);
    }

    /**
     * Auto stop keeps its on-off flag and its time under separate keys, so a saved time survives
     * while the flag is off.
     */
    public void saveAutoStopTime(int time){
        sp.save(AUTO_STOP_ALARAM_TIME, time);
    }

    public int readAutoStopTime(){
        return sp.read(AUTO_STOP_ALARAM_TIME,DEFAULT_INT_ZERO);
    }

    public boolean readDealyAlarm(){
        return sp.read(ALARAM_DEALY,DEFAULT_BOOLEAN_FALSE);
    }

    public void saveDealyAlarm(boolean flag){
        sp.save(ALARAM_DEALY, flag);
    }

    /**
     * As with auto stop, the delay time sits under its own key, independent of the delay flag.
     */
    public void saveDealyAlarmTime(int dealyAlarmTime){
        sp.save(ALARAM_DEALY_TIME, dealyAlarmTime);
    }

    public int readDealyAlarmTime(){
        return sp.read(ALARAM_DEALY_TIME,DEFAULT_INT_ZERO);
    }


    public boolean readLowBatteryAlertDiff(){
        // Stored and read as a boolean, false until saved.
        return sp.read(LOW_BATTERY_ALERT_DIFF,DEFAULT_BOOLEAN_FALSE);
    }

    public void saveLowBatteryAlertDiff(boolean flag){
        sp.save(LOW_BATTERY_ALERT_DIFF, flag);
    }

    //********** LOW BATTERY ALERT *******//

    public void saveLowAlaramTone(String tone){
        sp.save(LOW_ALARAM_TONE, tone);
    }

    public String readLowAlaramTone(){
        // Kept apart from the full-battery tone, so each alarm can have its own; null when unset.
        return sp.read(LOW_ALARAM_TONE,DEFAULT_STRING_NULL);
    }

    public void saveLowRepeatAlaram(boolean flag){
        sp.save(LOW_REPEAT_ALARM, flag);
    }

    public boolean readLowRepeatAlaram(){
        // Low-battery flags mirror the full-battery ones under low_-prefixed keys and default to
        // false.
        return sp.read(LOW_REPEAT_ALARM,DEFAULT_BOOLEAN_FALSE);
    }

    public void saveLowRingInSilent(boolean flag){
        sp.save(LOW_RING_IN_SILENT, flag);
    }

    public boolean readLowRingInSilent(){
        return sp.read(LOW_RING_IN_SILENT,DEFAULT_BOOLEAN_FALSE);
    }

    public void saveLowVibration(boolean flag){
        sp.save(LOW_VIBRATION, flag);
    }

    public boolean readLowVibration(){
        return sp.read(LOW_VIBRATION,DEFAULT_BOOLEAN_FALSE);
    }

    public boolean readLowAutoStopAlarm(){
        return sp.read(LOW_AUTO_STOP_ALARAM,DEFAULT_BOOLEAN_FALSE);
    }

    public void saveLowAutoStopAlarm(boolean flag){
        sp.save(LOW_AUTO_STOP_ALARAM, flag);
    }

    public void saveLowAutoStopTime(int time){
        sp.save(LOW_AUTO_STOP_ALARAM_TIME, time);
    }

    public int readLowAutoStopTime(){
        // Low-battery times default to 0, like their full-battery counterparts.
        return sp.read(LOW_AUTO_STOP_ALARAM_TIME,DEFAULT_INT_ZERO);
    }

    public boolean readLowDealyAlarm(){
        return sp.read(LOW_ALARAM_DEALY,DEFAULT_BOOLEAN_FALSE);
    }

    public void saveLowDealyAlarm(boolean flag){
        sp.save(LOW_ALARAM_DEALY, flag);
    }

    public void saveLowDealyAlarmTime(int dealyAlarmTime){
        sp.save(LOW_ALARAM_DEALY_TIME, dealyAlarmTime);
    }

    public int readLowDealyAlarmTime(){
        return sp.read(LOW_ALARAM_DEALY_TIME,DEFAULT_INT_ZERO);
    }


    //***** NORMAL and LOW ALARAM VOLUME DEFAULT Set 15 ******//

    private int DEFAULT_VOLUME_LEVEL = 15;

    /**
     * Although declared below the constructor, this and the other later field initializers run
     * before the constructor body, so every key is set before any method runs.
     */
    private String ALARAM_RING_LEVEL = "alarm_ring_level";

    public int readAlaramVolume(){
        // Gives 15 until a volume is saved; the low-battery reader below shares the same fallback
        // field.
        return sp.read(ALARAM_RING_LEVEL,DEFAULT_VOLUME_LEVEL);
    }

    public void saveAlaramVolume(int value){
        sp.save(ALARAM_RING_LEVEL, value);
    }


    //***** Low Battery Alram Level ******//

    private String LOW_ALARAM_RING_LEVEL = "low_alarm_ring_level";

    public int readLowAlaramVolume(){
        // A separate key, so the two alarms keep independent volumes.
        return sp.read(LOW_ALARAM_RING_LEVEL,DEFAULT_VOLUME_LEVEL);
    }

    public void saveLowAlaramVolume(int value){
        sp.save(LOW_ALARAM_RING_LEVEL, value);
    }

    // ************ NOT STOP ALARM ************ //


    private String NOT_STOP_UNTIL_UNPLGGUING = "not_stop_until_unpugging";

    public boolean readNotStop(){
        // This class keeps a single flag here, with no low-battery counterpart.
        return sp.read(NOT_STOP_UNTIL_UNPLGGUING,DEFAULT_BOOLEAN_FALSE);
    }

    public void saveNotStop(boolean flag){
        sp.save(NOT_STOP_UNTIL_UNPLGGUING, flag);
    }

    //**** Plug In alram and tone  ********//

    private String PLUG_IN_SOUND = "plugin_sound";

    private String DIFF_PLUG_IN_SOUND = "diff_plugin_sound";

    /**
     * The tone string reads null until saved, independent of both plug-in flags.
     */
    private String PLUG_IN_TONE =  "plugin_sound_tone";


    public boolean readPlugInSound(){
        return sp.read(PLUG_IN_SOUND,DEFAULT_BOOLEAN_FALSE);
    }

    public void savePlugInSound(boolean flag){
        sp.save(PLUG_IN_SOUND, flag);
    }

    public boolean readDiffPlugInSound(){
        return sp.read(DIFF_PLUG_IN_SOUND,DEFAULT_BOOLEAN_FALSE);
    }

    public void saveDiffPlugInSound(boolean flag){
        sp.save(DIFF_PLUG_IN_SOUND, flag);
    }

    public void savePlugInTone(String plugInTone){
        sp.save(PLUG_IN_TONE, plugInTone);
    }

    public String readPlugInTone(){
        return sp.read(PLUG_IN_TONE,DEFAULT_STRING_NULL);
    }



    //**** Un Plug  alram and tone  ********//

    private String UN_PLUG_SOUND = "allibabaappscollectioninc_un_plug_sound";

    private String DIFF_UN_PLUG_SOUND = "diff_un_plug_sound";

    /**
     * Like the plug-in tone, the unplug tone reads null until saved.
     */
    private String UN_PLUG_TONE = "un_plug_sound_tone";

    public boolean readUnPlugSound(){
        // The key text for this flag differs in style from its neighbours; keep it exactly, since
        // saved values are found only by the same text.
        return sp.read(UN_PLUG_SOUND,DEFAULT_BOOLEAN_FALSE);
    }

    public void saveUnPlugSound(boolean flag){
        sp.save(UN_PLUG_SOUND, flag);
    }

    public boolean readDiffUnPlugSound(){
        return sp.read(DIFF_UN_PLUG_SOUND,DEFAULT_BOOLEAN_FALSE);
    }

    public void saveDiffUnPlugSound(boolean flag){
        sp.save(DIFF_UN_PLUG_SOUND, flag);
    }

    public void saveUnPlugTone(String tone){
        sp.save(UN_PLUG_TONE, tone);
    }

    public String readUnPlugTone(){
        return sp.read(UN_PLUG_TONE,DEFAULT_STRING_NULL);
    }


    //**********  Show Battery Status  ***********//

    public boolean readShowBatteryPer(){
        // Reads false until saved, like the other display and sound flags.
        return sp.read(SHOW_BATTERY_PER,DEFAULT_BOOLEAN_FALSE);
    }

    public void saveShowBatteryPer(boolean flag){
        sp.save(SHOW_BATTERY_PER, flag);
    }
}
