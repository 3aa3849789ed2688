package com.valrolio.wish.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.valrolio.wish.R;
import com.valrolio.wish.TestServer;

import server.WishServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewFragmentTest {

    @Test
    public void showsThePhotoThenTheCachedFileScaled() throws Exception {
        // Its own server: this test's graphics mode runs in another Robolectric sandbox than the
        // tests that share the one on the app's port.
        WishServer server = WishServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // Fresco's native memory and decoders are not loadable on the test JVM: its Java ones instead.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app)
                .experiment().setNativeCodeDisabled(true).build());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle args = new Bundle();
        args.putString("url", "http://127.0.0.1:" + server.port() + "/files/img/banner_h5.png");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View web = fragment.getView().findViewById(R.id.webImageView);
        SubsamplingScaleImageView scaled = fragment.getView().findViewById(R.id.imageView);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, scaled.getVisibility());

        TestServer.waitFor(() -> scaled.getSWidth() > 0);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, scaled.getVisibility());
        assertEquals(1, scaled.getSWidth());
    }
}
