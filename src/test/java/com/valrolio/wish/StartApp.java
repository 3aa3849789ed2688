/*
 * Boots the app in the JVM and captures the home screen. It probes the server port first so a
 * running server is reused, then builds HomeActivity from the intent LaunchActivity fired and
 * pumps the main looper so network replies land. Finally it prints visible texts depth-first and
 * renders the decor view into a PNG.
 */
package com.valrolio.wish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrolio.wish.ui.activity.HomeActivity;
import com.valrolio.wish.ui.activity.login.LaunchActivity;

import java.io.FileOutputStream;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app under Robolectric (the host here), as the README says:
 * `mvn test -Dtest=StartApp`. It uses the replacement server already listening on 127.0.0.1:18080,
 * or starts one in this JVM, launches LaunchActivity, follows it to the home screen, prints the
 * texts that screen shows and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // A successful connect proves a server is listening; try-with-resources closes the probe
        // socket at once.
        try (Socket ignored = new Socket("127.0.0.1", 18080)) {
            System.out.println("Using the server on 127.0.0.1:18080");
        } catch (Exception notRunning) {
            TestServer.start();
        }
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        // Building HomeActivity from the captured intent passes on whatever extras LaunchActivity
        // put into it.
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        long end = System.currentTimeMillis() + 3000;
        // The condition only turns true after three seconds, so this is a fixed wait during which
        // waitFor keeps idling the main looper and handling posted replies; it stays within
        // waitFor's ten-second limit.
        TestServer.waitFor(() -> System.currentTimeMillis() > end);

        View root = home.getWindow().getDecorView();
        System.out.println("Home screen texts:");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size from the qualifier in the config; a zero
        // width or height would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextView subclasses, so their non-empty texts print as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
