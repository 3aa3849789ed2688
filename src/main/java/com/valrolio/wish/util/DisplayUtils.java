/*
 * Reads screen size, status bar height and dp-to-pixel scale from the context's resources; each
 * method is a standalone static lookup with no shared state.
 */
package com.valrolio.wish.util;

import android.content.Context;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 0 when the system does not define the status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int dip2px(Context context, int dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dip at density 2.75 gives
        // 27.5 + 0.5 = 28 px rather than the truncated 27.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
