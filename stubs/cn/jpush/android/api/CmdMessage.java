/*
 * Stand-in for the JPush Android SDK's CmdMessage (JPush is a push service; its SDK is not served
 * by any registry here): the result of an SDK command. The stand-in runs no commands, so
 * JPushMessageReceiver.onCommandResult is never called.
 */
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
