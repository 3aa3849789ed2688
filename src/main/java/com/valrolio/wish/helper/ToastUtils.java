/*
 * Shows toasts from any thread by posting to the main looper. It keeps one static Toast, so a new
 * message cancels the one on screen instead of queuing behind it.
 */
package com.valrolio.wish.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.valrolio.wish.base.App;

/**
 * 统一的Toast显示工具类
 */
public class ToastUtils {

    /**
     * Read and written only inside the posted runnable, so only the main thread touches it.
     */
    private static Toast toast;

    public static void showShort(int resId) {
        // Zero or negative ids are skipped because they cannot name a string resource.
        if (resId <= 0) {
            return;
        }
        Context context = App.getContext();
        show(context, context.getString(resId), false);
    }

    public static void showShort(String msg) {
        show(App.getContext(), msg, false);
    }

    public static void showLong(int resId) {
        if (resId <= 0) {
            return;
        }
        Context context = App.getContext();
        show(context, context.getString(resId), true);
    }

    public static void show(final Context context, final String msg, final boolean isLong) {
        // A null context or null or empty text shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
                int duration = Toast.LENGTH_SHORT;
                if (isLong) {
                    duration = Toast.LENGTH_LONG;
                }
                toast = Toast.makeText(context, msg, duration);
                toast.show();
            }
        };

        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
