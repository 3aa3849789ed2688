/*
 * Application subclass that stores itself in a static field. In onCreate it records the screen
 * width and version name in ScreenMetrics, then sets up preferences, Fresco, networking, JPush and
 * WeChat registration for the process. getContext and getInstance return null until onCreate has
 * run.
 */
package com.valrolio.wish.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.valrolio.wish.constant.ScreenMetrics;
import com.valrolio.wish.network.NetworkInitializer;
import com.valrolio.wish.prefs.PrefsStore;
import com.valrolio.wish.prefs.UserPrefs;
import com.valrolio.wish.wechat.WeChatLogin;

/**
 * The application. The upload provider is set by HomeActivity once a user is logged in.
 */
public class App extends Application {
    private static App instance;

    public static Context getContext() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any initializer below runs, so getContext is already non-null for anything
        // those calls trigger.
        instance = this;
        ScreenMetrics.screenWidth = getResources().getDisplayMetrics().widthPixels;
        try {
            // On NameNotFoundException appVersion keeps its default value and start-up carries on
            // with the remaining initializers.
            ScreenMetrics.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        PrefsStore.init(this, "app_config");
        UserPrefs.init(this);
        Fresco.initialize(this);
        NetworkInitializer.initNetwork(this);
        JPushInterface.init(this);
        WeChatLogin.getInstance().register(this);
    }
}
