/*
 * Stand-in for the JPush Android SDK's NotificationMessage (JPush is a push service; its SDK is not
 * served by any registry here): a notification as JPushMessageReceiver's onNotifyMessage* get it.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", notificationTitle='" + notificationTitle
                + "', notificationContent='" + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
