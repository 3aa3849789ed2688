package com.valrolio.wish;

/**
 * Styleable arrays of the app's custom views, declared in res/values/attrs.xml.
 */
public final class AppStyleables {

    /** 0 indicatorMargin, 1 delayTime, 2 expectHeight, 3 indicatorGravity, 4 radius */
    public static final int[] NHBanner = R.styleable.NHBanner;

    /** 0 radius, 1 itemSize, 2 position */
    public static final int[] ArcMenu = R.styleable.ArcMenu;

    private AppStyleables() {
    }
}
