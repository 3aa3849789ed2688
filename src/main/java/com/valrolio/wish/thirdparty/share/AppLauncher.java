package com.valrolio.wish.thirdparty.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.valrolio.wish.base.App;
import com.valrolio.wish.util.ViewUtils;
import com.valrolio.wish.helper.ToastUtils;

public class AppLauncher {

    /**
     * Reports false only when the package manager cannot find the package.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static void openQq() {
        // Opens the app's launcher activity if present, otherwise shows a toast asking the user to
        // install it.
        boolean installApp = isAppInstalled(App.getContext(), "com.tencent.mobileqq");
        if (installApp) {
            Intent intent = App.getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
            // The application context is not an activity, so starting an activity from it may need
            // FLAG_ACTIVITY_NEW_TASK depending on the platform version.
            App.getContext().startActivity(intent);
        } else {
            ToastUtils.showShort("请先安装QQ客户端");
        }
    }

    public static void openWechat() {
        boolean installApp = isAppInstalled(App.getContext(), "com.tencent.mm");
        if (installApp) {
            Intent intent = App.getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            App.getContext().startActivity(intent);
        } else {
            ToastUtils.showShort("请先安装微信客户端");
        }
    }

    /**
     * Xiaomi devices use their own gallery package; all others fall back to the stock gallery
     * package.
     */
    public static void openGallery() {
        String packageName;
        if (ViewUtils.isXiaomi()) {
            packageName = "com.miui.gallery";
        } else {
            packageName = "com.android.gallery3d";
        }

        // A missing package and an absent launch intent are handled differently: only the former
        // shows a toast.
        boolean installApp = isAppInstalled(App.getContext(), packageName);
        if (installApp) {
            Intent intent = App.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
            App.getContext().startActivity(intent);
        } else {
            ToastUtils.showShort("打开失败");
        }
    }

}
