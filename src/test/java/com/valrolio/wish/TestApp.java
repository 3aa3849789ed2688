package com.valrolio.wish;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import com.valrolio.wish.base.App;
import com.valrolio.wish.ui.fragment.HomeFragment;
import com.valrolio.wish.ui.fragment.MadeFragment;
import com.valrolio.wish.ui.fragment.MyFragment;
import com.valrolio.wish.ui.fragment.MyLikeFragment;
import com.valrolio.wish.ui.fragment.MyWishFragment;
import com.valrolio.wish.wechat.WeChatLogin;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app under Robolectric: Robolectric leaves nativeLibraryDir unset, so SoLoader is put in test
 * mode before App.onCreate initialises Fresco, which is then set up again on heap memory and Java
 * decoders: its native libraries don't load on the test JVM. ButterKnife's click guard is one static switch that
 * a test ending right after a click leaves off; each test's app turns it back on. The tab
 * fragments and WeChatLogin are app-wide singletons, which a new process would start without:
 * each test's app clears them, so none keeps an earlier test's screen or application.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // This has to come before super.onCreate, because App.onCreate initialises Fresco, which
        // loads its libraries through SoLoader.
        SoLoader.setInTestMode();
        // The field is set by name; a ButterKnife without a static field called enabled fails here
        // when the app starts.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        for (Class<?> tab : new Class<?>[]{HomeFragment.class, MadeFragment.class, MyFragment.class,
                MyWishFragment.class, MyLikeFragment.class, WeChatLogin.class}) {
            // Every class listed must declare a static field named instance, or creating the app
            // fails.
            ReflectionHelpers.setStaticField(tab, "instance", null);
        }
        super.onCreate();
        // Drops the pipeline App.onCreate built, so the configuration below takes its place.
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
    }
}
