/*
 * Sends debug messages to logcat under the single tag "puzzle".
 */
package com.brivaza.puzzle.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "puzzle";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
