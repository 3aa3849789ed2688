/*
 * Stand-in for the JPush Android SDK's JCommonService (JPush is a push service; its SDK is not
 * served by any registry here). In the SDK the app subclasses it so the push core can run in the
 * app's process; the stand-in has no push core, so the service does nothing and binds to nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
