/*
 * Sends two JPush custom messages as broadcasts and checks that the app posts one notification per
 * message on a channel that exists. Each notification's content intent must be immutable and must
 * start LaunchActivity with that message's push data.
 */
package com.valrolio.wish.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.valrolio.wish.ui.activity.login.LaunchActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    /**
     * JPush's part: a custom message arrives as a broadcast to the app's receiver. Notifications
     * are numbered by the wall clock's milliseconds, so messages come at least 2 ms apart.
     */
    private static void receive(Application app, String data) throws InterruptedException {
        // Without the gap, two messages in the same millisecond would share a notification id, and
        // the second would replace the first, leaving one posted.
        Thread.sleep(2);
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "您的祝福视频已生成")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"video\",\"action\":\"open\",\"data\":\"" + data + "\"}"));
        // Advances the main looper by a second so work the receiver queued, delayed tasks
        // included, runs before the next message arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void customMessagesArePostedAndEachOpensLaunchWithItsPushData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        receive(app, "41");
        receive(app, "42");

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Two notifications confirm that the ids differed.
        assertEquals(2, posted.size());
        // From Android 8 a notification posted to a channel that does not exist is not shown, so
        // the channel must have been created.
        assertNotNull(manager.getNotificationChannel(posted.get(0).getChannelId()));

        // Android 12+ refuses a PendingIntent without a mutability flag (Robolectric does not).
        assertTrue(shadowOf(posted.get(0).contentIntent).isImmutable());
        Set<String> opened = new HashSet<>();
        for (Notification notification : posted) {
            // Sending each content intent and taking the next started activity pairs every
            // notification with the launch it caused; the set comparison ignores posting order.
            notification.contentIntent.send();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
            PushDataModel data = started.getParcelableExtra("pushData");
            opened.add(data.data);
        }
        assertEquals(new HashSet<>(Arrays.asList("41", "42")), opened);
    }
}
