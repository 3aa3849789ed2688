/*
 * Compares Build.MANUFACTURER with the fixed name, ignoring letter case.
 */
package com.valrolio.wish.util;

import android.os.Build;

public class ViewUtils {

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
