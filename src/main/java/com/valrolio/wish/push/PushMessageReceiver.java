/*
 * Handles JPush SDK callbacks. Most of them are only logged. A custom message becomes a system
 * notification, and opening a notification starts LaunchActivity with the parsed push data. Both
 * paths parse the extras JSON into a PushDataModel with the shared Gson instance and put it under
 * the "pushData" extra. On Android O and later the notification is built here with its own channel
 * and a PendingIntent from a task stack; on older versions it goes back to JPush as a local
 * notification.
 */
package com.valrolio.wish.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.service.JPushMessageReceiver;

import com.valrolio.wish.R;
import com.valrolio.wish.base.App;
import com.valrolio.wish.core.http.GsonHolder;
import com.valrolio.wish.ui.activity.login.LaunchActivity;

public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e("PushMessageReceiver", "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e("PushMessageReceiver", "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("PushMessageReceiver", "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("PushMessageReceiver", "[onMessage] " + customMessage);
        // Each custom message becomes a notification built from its text and its extras.
        showNotification(context, customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e("PushMessageReceiver", "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e("PushMessageReceiver", "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e("PushMessageReceiver", "[onNotifyMessageOpened] " + message);
        String notificationExtras = message.notificationExtras;
        // Gson matches the JSON keys type, action and data to the model's fields of the same
        // names.
        PushDataModel pushData = GsonHolder.getGson().fromJson(notificationExtras, PushDataModel.class);
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.putExtra("pushData", pushData);
        // NEW_TASK is needed because a receiver's context is not an Activity; CLEAR_TOP removes
        // any activities above an existing LaunchActivity in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击了通知栏按钮");
        intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e("PushMessageReceiver", "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    private void showNotification(Context context, CustomMessage customMessage) {
        // 自定义通知
        String messages = customMessage.message;
        String extras = customMessage.extra;
        Log.e("jpush", "message=" + messages + "\n extras=" + extras);
        PushDataModel pushData = GsonHolder.getGson().fromJson(extras, PushDataModel.class);
        // Notification channels exist only from API 26 (O), so that version picks between the
        // system builder and the JPush local notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a channel id is required; "888" is created below before notifying
            // (creating it again changes nothing).
            Notification.Builder builder = new Notification.Builder(App.getContext(), "888");
            // setNumber(1) sets the count shown on a launcher badge, and auto-cancel removes the
            // notification once it is tapped.
            builder.setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentTitle(App.getContext().getString(R.string.app_name))
                    .setContentText(customMessage.message)
                    .setNumber(1)
                    .setAutoCancel(true);

            Intent intent = new Intent(context, LaunchActivity.class);
            intent.putExtra("pushData", pushData);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // The stack holds LaunchActivity's declared parent activities with the push intent on
            // top, so Back from it follows that parent chain.
            stackBuilder.addParentStack(LaunchActivity.class);
            stackBuilder.addNextIntent(intent);
            // A time-based id keeps each message as its own notification instead of replacing the
            // last; the long is truncated to int. It is also the PendingIntent's request code, so
            // each notification keeps its own push data.
            int notificationId = (int) System.currentTimeMillis();
            // FLAG_UPDATE_CURRENT writes this intent's extras into any PendingIntent with the same
            // request code. FLAG_IMMUTABLE gives the mutability flag that apps targeting Android
            // 12 or later must state.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(notificationId,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("888",
                    App.getContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            manager.notify(notificationId, builder.build());
        } else {
            JPushLocalNotification localNotification = new JPushLocalNotification();
            // Parses to the int 888, the same number used as the channel id on the O path.
            localNotification.setBuilderId(Integer.parseInt("888"));
            localNotification.setContent(customMessage.message);
            localNotification.setTitle(App.getContext().getString(R.string.app_name));
            // Here the full millisecond time is the id, without the int truncation used on the O
            // path.
            localNotification.setNotificationId(System.currentTimeMillis());
            // Schedules the local notification for about two seconds (2000 ms) from now.
            localNotification.setBroadcastTime(System.currentTimeMillis() + 2000);
            // The extras are attached as the raw JSON string received, not the parsed model.
            localNotification.setExtras(extras);
            JPushInterface.addLocalNotification(App.getContext(), localNotification);
        }
    }
}
