/*
 * Writes debug and error messages under one log tag; a null message is logged as "null".
 */
package com.valrolio.wish.common.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "wish";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
