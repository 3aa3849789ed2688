package com.valrolio.wish;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.soloader.SoLoader;
import com.valrolio.wish.base.App;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app under Robolectric: Robolectric leaves nativeLibraryDir unset, so SoLoader is put in test
 * mode before App.onCreate initialises Fresco. ButterKnife's click guard is one static switch that
 * a test ending right after a click leaves off; each test's app turns it back on.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
    }
}
