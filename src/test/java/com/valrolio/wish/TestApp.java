package com.valrolio.wish;

import com.facebook.soloader.SoLoader;
import com.valrolio.wish.base.App;

/**
 * The app under Robolectric: Robolectric leaves nativeLibraryDir unset, so SoLoader is put in test
 * mode before App.onCreate initialises Fresco.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
