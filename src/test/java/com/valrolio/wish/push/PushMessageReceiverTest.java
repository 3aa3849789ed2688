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

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    @Test
    public void customMessageIsPostedAndOpensLaunchWithPushData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // JPush's part: a custom message arrives as a broadcast to the app's receiver.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "您的祝福视频已生成")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"video\",\"action\":\"open\",\"data\":\"42\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertNotNull(manager.getNotificationChannel(posted.get(0).getChannelId()));

        // Android 12+ refuses a PendingIntent without a mutability flag (Robolectric does not).
        assertTrue(shadowOf(posted.get(0).contentIntent).isImmutable());
        posted.get(0).contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
        PushDataModel data = started.getParcelableExtra("pushData");
        assertEquals("42", data.data);
    }
}
