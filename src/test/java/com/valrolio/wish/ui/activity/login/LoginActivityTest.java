/*
 * Robolectric tests of LoginActivity's three outcomes: an SMS-code login, refusals of a short
 * number and of a wrong code, and a WeChat login. Each test starts the server, logs out and builds
 * a fresh LoginActivity. Codes are read back from WishServer, so the tests never hard-code a valid
 * one. The WeChat test plays WeChat's side by handing a signed response to WXEntryActivity, then
 * checks that the waiting LoginActivity closes with a logged-in user.
 */
package com.valrolio.wish.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valrolio.wish.TestServer;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.WishServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String MOBILE = "13800000101";

    private LoginActivity activity;

    /**
     * Runs before every test, so each one starts logged out with its own LoginActivity instance.
     */
    @Before
    public void setUp() {
        TestServer.start();
        UserManager.logout();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Returns only once the code entry layout is visible, which is how the tests know the code
     * request has completed.
     */
    private void requestCode(String phone) {
        activity.mPhoneEdit.setText(phone);
        activity.mGetCode.performClick();
        TestServer.waitFor(() -> activity.mCodeEditLay.getVisibility() == View.VISIBLE);
    }

    @Test
    public void logsInWithTheSmsCode() {
        requestCode(MOBILE);
        // The get-code button stays disabled after a successful request.
        assertFalse(activity.mGetCode.isEnabled());

        activity.mCodeEdit.setText(WishServer.lastCode(MOBILE));

        TestServer.waitFor(activity::isFinishing);
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void shortNumberIsRefusedAndWrongCodeShowsTheServerMessage() {
        // Seven digits, short of a full mobile number, so the number is refused before any code
        // step.
        activity.mPhoneEdit.setText("1380000");
        activity.mGetCode.performClick();
        TestServer.waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        // The phone layout is still showing, so the screen never moved on to code entry.
        assertEquals(View.VISIBLE, activity.mPhoneEditLay.getVisibility());

        requestCode(MOBILE);
        // Picks a four-digit code that cannot match the one the server sent: if the last code is
        // 1234 the test uses 1243, otherwise 1234.
        String wrong = "1234".equals(WishServer.lastCode(MOBILE)) ? "1243" : "1234";
        // A partial code fills one digit box per character: with "12" the second box shows 2 and
        // the third stays empty.
        activity.mCodeEdit.setText("12");
        assertEquals("2", activity.mCode2.getText().toString());
        assertEquals("", activity.mCode3.getText().toString());
        activity.mCodeEdit.setText(wrong);

        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // After the wrong code the digit boxes are cleared, and the screen stays open.
        assertEquals("", activity.mCode1.getText().toString());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void wechatCodeLogsIn() {
        // WeChat's part: after the user approves, it opens the app's WXEntryActivity with the answer.
        SendAuth.Resp resp = new SendAuth.Resp();
        // The server issues an authorization code tied to this openid, standing in for the code
        // WeChat would return once the user approves.
        resp.code = WishServer.wechatAuthorize("openid-login-test");
        resp.state = "wish_login";
        Bundle extras = new Bundle();
        // Writes the response fields into the bundle in the layout the WeChat SDK reads back.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdkVersion = 638058496;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();

        // The activity built in setUp is the one that must finish, which shows the WeChat result
        // reached the login screen.
        TestServer.waitFor(activity::isFinishing);
        // The user loaded after a WeChat login has a nickname beginning with the WeChat prefix,
        // unlike an SMS login.
        assertTrue(UserManager.getInstance().getUser().nickname.startsWith("微信"));
    }
}
