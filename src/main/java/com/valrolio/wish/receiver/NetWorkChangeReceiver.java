/*
 * Turns system network broadcasts into log lines and a connected or disconnected callback. Wi-Fi
 * state changes are only logged. Connectivity changes read the attached NetworkInfo to decide
 * which value to pass to the listener, if one is set.
 */
package com.valrolio.wish.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetWorkChangeReceiver extends BroadcastReceiver {

    private NetworkChangeListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {

        if(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())){
            // EXTRA_WIFI_STATE falls back to 0 when it is missing, and that value is logged like
            // any other state.
            int wifiState = intent.getIntExtra(android.net.wifi.WifiManager.EXTRA_WIFI_STATE, 0);
            Log.e("TAG", "wifiState:" + wifiState);
        }

        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
            // Reads the NetworkInfo that comes with the broadcast; if it is missing, nothing is
            // reported.
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if(info != null){
                //判断网络是否已经连接
                if(NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()){
                    //是否连接到了3G或者wifi数据网络
                    if(info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE){
                        // Only Wi-Fi and mobile count as connected; a connected network of any
                        // other type gets no callback at all.
                        Log.e("NetWorkChangeReceiver", getNetworkName(info.getType()) + "连上");
                        if (listener != null) {
                            listener.onNetworkStateChanged(true);
                        }
                    }
                }else{
                    // Any state other than connected and available reports false, whatever the
                    // network type.
                    Log.e("NetWorkChangeReceiver", getNetworkName(info.getType()) + "断开");
                    if (listener != null) {
                        listener.onNetworkStateChanged(false);
                    }
                }
            }
        }
    }

    /**
     * Log label for a network type: mobile and Wi-Fi each have their own text, and every other
     * type gets an empty string.
     */
    private String getNetworkName(int type){
        if(type == ConnectivityManager.TYPE_MOBILE){
            return "3G网络数据";
        }else if(type == ConnectivityManager.TYPE_WIFI){
            return "WIFI网络";
        }
        return  "";
    }

    public interface NetworkChangeListener {

        void onNetworkStateChanged(boolean connected);
    }
}
