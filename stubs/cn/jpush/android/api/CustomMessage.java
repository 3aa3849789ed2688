/*
 * Stand-in for the JPush Android SDK's CustomMessage (JPush is a push service; its SDK is not
 * served by any registry here): a custom (in-app) message as JPushMessageReceiver.onMessage gets it.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "'}";
    }
}
