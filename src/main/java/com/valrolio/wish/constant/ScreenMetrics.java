package com.valrolio.wish.constant;

/**
 * Values about the app and the device, filled in by App at start.
 */
public class ScreenMetrics {
    /**
     * versionName of the installed app, sent with the update check.
     */
    public static String appVersion = "";
    /**
     * Name of the app's own folder for cached files.
     */
    public static String cacheDirName = "wish";
    /**
     * Screen width in pixels.
     */
    public static int screenWidth;
}
