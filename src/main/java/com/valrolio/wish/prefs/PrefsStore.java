/*
 * Wraps one private SharedPreferences file in static getters and setters. Each of them catches
 * every exception, so callers get false or a default instead of a crash. init must run first;
 * until then each call fails on the null field and falls into that path.
 */
package com.valrolio.wish.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用于保存app相关的配置信息
 */
public class PrefsStore {
    private static SharedPreferences prefs;

    public static void init(Context context, String prefsName) {
        // Only the first call opens a file; later calls with another name keep the first one.
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }

    public static boolean saveBoolean(String key, boolean value) {
        try {
            // apply writes to disk in the background, so true means the edit was queued, not yet
            // stored.
            prefs.edit().putBoolean(key, value).apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        boolean result;
        try {
            // On failure this returns defaultValue too.
            result = prefs.getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            result = defaultValue;
        }
        return result;
    }

    public static boolean saveString(String key, String value) {
        try {
            prefs.edit().putString(key, value).apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getString(String key) {
        String result = "";
        try {
            // A missing key reads as empty text.
            result = prefs.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getStringWithDefault(String key, String defaultValue) {
        String result = defaultValue;
        try {
            result = prefs.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
