/*
 * Reads the app context from App and turns dp values into pixels at the current screen density.
 */
package com.valrolio.wish.helper;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.valrolio.wish.base.App;

/**
 * 应用的一些工具类
 * */
public class AppUtils {

    public static Context getContext() {
        return App.getContext();
    }

    public static int dpToPx(float dp) {
        Resources resources = App.getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dp * metrics.density + 0.5f);
    }
}
