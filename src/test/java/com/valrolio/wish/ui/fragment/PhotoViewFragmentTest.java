/*
 * Robolectric test of PhotoViewFragment given a "url" argument pointing at an image on the test
 * server: at first the web image view is shown and the scaling view hidden, and once the image
 * file has been loaded the scaling view takes over.
 */
package com.valrolio.wish.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.valrolio.wish.R;
import com.valrolio.wish.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewFragmentTest {

    @Test
    public void showsThePhotoThenTheCachedFileScaled() {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle args = new Bundle();
        args.putString("url", app.getString(R.string.server_url) + "files/img/banner_h5.png");
        fragment.setArguments(args);
        // commitNow adds the fragment at once, so its view exists for the checks below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View web = fragment.getView().findViewById(R.id.webImageView);
        SubsamplingScaleImageView scaled = fragment.getView().findViewById(R.id.imageView);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, scaled.getVisibility());

        // A source width above zero means the scaling view has decoded the file.
        TestServer.waitFor(() -> scaled.getSWidth() > 0);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, scaled.getVisibility());
        // The width of the image as decoded, in source pixels.
        assertEquals(1, scaled.getSWidth());
    }
}
