/*
 * Like PrefsStore but fixed to the user_config file: init opens it once, and saveString and
 * getString go through it while catching exceptions.
 */
package com.valrolio.wish.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用于保存app相关的配置信息
 */
public class UserPrefs {
    private static SharedPreferences prefs;
    /**
     * Must run before the accessors; repeated calls keep the file that was opened first.
     */
    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("user_config", Context.MODE_PRIVATE);
        }
    }
    public static boolean saveString(String key, String value) {
        try {
            // apply is asynchronous, so true only means the edit was queued.
            prefs.edit()
                    .putString(key, value)
                    .apply();
            return true;
        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    public static String getString(String key, String defaultValue) {
        String result = "";
        try {
            result = prefs.getString(key, defaultValue);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
