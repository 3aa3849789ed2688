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
        // Opens the app's launcher activity if present, otherwise (not installed, or installed
        // without a launcher activity) shows a toast asking the user to install it.
        boolean installApp = isAppInstalled(App.getContext(), "com.tencent.mobileqq");
        Intent intent = installApp ? App.getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq") : null;
        if (intent != null) {
            // The application context is not an activity, so the activity starts in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
        } else {
            ToastUtils.showShort("请先安装QQ客户端");
        }
    }

    public static void openWechat() {
        boolean installApp = isAppInstalled(App.getContext(), "com.tencent.mm");
        Intent intent = installApp ? App.getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm") : null;
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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

        // A missing package and a package without a launch intent both show the failure toast.
        boolean installApp = isAppInstalled(App.getContext(), packageName);
        Intent intent = installApp ? App.getContext().getPackageManager().getLaunchIntentForPackage(packageName) : null;
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
        } else {
            ToastUtils.showShort("打开失败");
        }
    }

}
