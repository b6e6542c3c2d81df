/*
 * Static get and put helpers over one SharedPreferences file named by FILE_NAME, reached through
 * BaseApplication.applicationContext, which must be set before any call. Each call fetches the
 * preferences again, and each put writes one key and commits at once. Getters return defValue when
 * the key is missing.
 */
package com.brivaza.puzzle.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivaza.puzzle.base.BaseApplication;

public class SaveUtils {
    /**
     * Public and not final, so changing it moves every later call to another file; values already
     * saved stay in the old one.
     */
    public static String FILE_NAME = "funny";

    public static void putString(String key, String value) {
        SharedPreferences prefs = BaseApplication.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        // commit finishes the disk write before returning, unlike apply, so it blocks the calling
        // thread; its boolean result is not passed on.
        edit.commit();
    }

    public static String getString(String key, String defValue) {
        SharedPreferences prefs = BaseApplication.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Reading a key that was stored with another type throws ClassCastException rather than
        // returning defValue; this holds for every getter here.
        return prefs.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = BaseApplication.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences prefs = BaseApplication.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }

    public static void putFloat(String key, float value) {
        SharedPreferences prefs = BaseApplication.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putFloat(key, value);
        edit.commit();
    }

    public static float getFloat(String key, float defValue) {
        SharedPreferences prefs = BaseApplication.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return prefs.getFloat(key, defValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences prefs = BaseApplication.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences prefs = BaseApplication.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        SharedPreferences prefs = BaseApplication.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences prefs = BaseApplication.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return prefs.getLong(key, defValue);
    }



}
