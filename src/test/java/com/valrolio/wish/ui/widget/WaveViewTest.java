/*
 * Robolectric test that a WaveView with a red colour, once shown and given some real time, paints
 * a non-transparent pixel at its centre.
 */
package com.valrolio.wish.ui.widget;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaveViewTest {

    @Test
    public void aShownWaveViewDrawsRipples() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WaveView wave = new WaveView(activity);
        wave.setColor(Color.RED);
        activity.setContentView(wave);
        // Two seconds of looper time let queued frame work run after the view is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a ripple grows with the wall clock
        Thread.sleep(500);

        // The frame has the laid-out view's size, and the view is drawn into it by hand.
        Bitmap frame = Bitmap.createBitmap(wave.getWidth(), wave.getHeight(), Bitmap.Config.ARGB_8888);
        wave.draw(new Canvas(frame));
        // Alpha zero would mean nothing was drawn at the centre.
        assertNotEquals(0, Color.alpha(frame.getPixel(wave.getWidth() / 2, wave.getHeight() / 2)));
    }
}
