/*
 * Robolectric tests of the launch and re-login paths, both run against the in-process TestServer.
 * The first starts LaunchActivity with a push payload and checks that the payload is handed on to
 * HomeActivity and that LaunchActivity closes itself. The second plants a login whose token the
 * server does not know and lets HomeActivity's first requests send the app to LoginActivity. It
 * then logs in again by SMS code and waits until the server has stored this device's push
 * registration id for that number. Asynchronous results are awaited through TestServer.waitFor.
 */
package com.valrolio.wish.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.valrolio.wish.TestServer;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.bean.BaseUser;
import com.valrolio.wish.net.response.LoginResult;
import com.valrolio.wish.push.PushDataModel;
import com.valrolio.wish.ui.activity.HomeActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WishServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * The number the re-login test requests a code for, and also the key used to read the server's
     * stored push id.
     */
    private static final String MOBILE = "13800000103";

    @Test
    public void launchOpensHomeWithPushData() throws Exception {
        PushDataModel push = new PushDataModel(null);
        // An arbitrary marker value, checked on the intent that reaches HomeActivity to prove the
        // payload was passed along unchanged.
        push.data = "42";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("pushData", push);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();

        // getNextStartedActivity removes the intent from Robolectric's queue, so it can be read
        // only once.
        Intent started = shadowOf(launch).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", ((PushDataModel) started.getParcelableExtra("pushData")).data);
        assertTrue(launch.isFinishing());
        // a running home screen is reused and gets the push through onNewIntent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                launch.getPackageManager().getActivityInfo(started.getComponent(), 0).launchMode);
    }

    @Test
    public void expiredTokenEndsOnLoginAndReloginBindsPush() {
        TestServer.start();
        // Logging out first means the planted login below is the only user state, whatever earlier
        // tests left behind.
        UserManager.logout();
        LoginResult stale = new LoginResult();
        stale.resultMessage = new BaseUser();
        stale.resultMessage.id = "1";
        stale.resultMessage.token = "token-the-server-forgot";
        // Storing the stale result marks the app as logged in, so HomeActivity sends this token
        // and the server rejects it.
        UserManager.getInstance().onLoginSuccess(stale);

        // Home's first calls with the stale token answer resultCode 1.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestServer.waitFor(() -> {
            // peek leaves the intent queued so it can be taken again to build LoginActivity with
            // the exact intent Home sent.
            Intent next = shadowOf(home).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        // The rejected token must also clear the stored login, not only open the login screen.
        assertFalse(UserManager.getInstance().isLoggedIn());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        login.mPhoneEdit.setText(MOBILE);
        login.mGetCode.performClick();
        TestServer.waitFor(() -> login.mCodeEditLay.getVisibility() == android.view.View.VISIBLE);
        // Only the code is typed; nothing is clicked afterwards, so entering a full code is what
        // starts the login.
        login.mCodeEdit.setText(WishServer.lastCode(MOBILE));

        // The id the JPush SDK reports for this device; re-login counts as done only when the
        // server holds this same value for the number.
        String registrationId = JPushInterface.getRegistrationID(home);
        TestServer.waitFor(() -> registrationId.equals(WishServer.registerId(MOBILE)));
        assertTrue(login.isFinishing());
    }
}
