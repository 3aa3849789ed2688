/*
 * Exercises the failure paths of the NetworkCall call adapter. Each test enqueues one request
 * through send, which records the callbacks in order and blocks until onFinish. The test then
 * checks which code reached onFail and what followed: a toast, a logout or a NeedLoginEvent. The
 * onNeedLogin subscriber counts events only while a test has registered this instance on the event
 * bus. The network-failure test builds its own Retrofit against a port with nothing listening, so
 * the request cannot connect.
 */
package com.valrolio.wish.net.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.valrolio.wish.TestServer;
import com.valrolio.wish.api.AccountApi;
import com.valrolio.wish.api.LoginApi;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.bean.BaseUser;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.event.EventBusHelper;
import com.valrolio.wish.event.NeedLoginEvent;
import com.valrolio.wish.net.response.LoginResult;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The failure branches of NetworkCall; success and the server's message are in LoginApiTest. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCallTest {

    /**
     * Counts NeedLoginEvent deliveries; JUnit makes a fresh instance per test, so it starts at
     * zero and only the expired-login test registers it.
     */
    private int needLogin;

    @Subscribe
    public void onNeedLogin(NeedLoginEvent event) {
        needLogin++;
    }

    /** Enqueues the call, waits for onFinish and returns what the callback saw in order. */
    private static <T> List<String> send(NetworkCall.Call<T> call, boolean handled) {
        // Entries are appended in callback order, so the assertions check both which callbacks ran
        // and that onFinish came last.
        List<String> seen = new ArrayList<>();
        call.enqueue(new HttpCallback<T>() {
            @Override
            public void onSuccess(T response) {
                seen.add("success");
            }

            @Override
            public boolean onFail(int code, T data, Throwable throwable) {
                seen.add("fail " + code);
                // The returned flag tells NetworkCall whether the callback dealt with the failure
                // itself: the first test passes true and expects no toast, the others pass false
                // and expect the default toast.
                return handled;
            }

            @Override
            public void onFinish() {
                seen.add("finish");
            }
        });
        TestServer.waitFor(() -> seen.contains("finish"));
        // Runs whatever is still posted to the main looper after onFinish, so toasts are in place
        // before the caller reads ShadowToast.
        shadowOf(Looper.getMainLooper()).idle();
        return seen;
    }

    @Test
    public void apiErrorTheCallbackHandlesShowsNoToast() {
        TestServer.start();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13900000301");
        params.put("code", "0000");
        // The server rejects this code, so the call ends in onFail with HTTP 400 and then
        // onFinish, with no success entry.
        List<String> seen = send(ApiClient.getInstance().create(LoginApi.class).login(params), true);
        assertEquals(Arrays.asList("fail 400", "finish"), seen);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredLoginLogsOutAndAsksForLogin() {
        TestServer.start();
        BaseUser user = new BaseUser();
        user.id = "stale";
        user.token = "unknown-token";
        LoginResult login = new LoginResult();
        login.resultMessage = user;
        // Signs in a user whose token the server does not know, so the next authorized request
        // comes back as an expired login, reported to onFail as code 1.
        UserManager.getInstance().onLoginSuccess(login);
        // Registered only around the request so the count covers just this call; the finally
        // unregisters even if the assertion throws.
        EventBusHelper.getInstance().register(this);
        try {
            List<String> seen = send(ApiClient.getInstance().create(AccountApi.class).getUserInfo("1"), false);
            assertEquals(Arrays.asList("fail 1", "finish"), seen);
        } finally {
            EventBusHelper.getInstance().unregister(this);
        }
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(1, needLogin);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkFailureGivesMinusOneAndTheNetworkHint() throws IOException {
        int port;
        // Port 0 asks the OS for a free port; closing the socket at once leaves nothing listening
        // there, so the connection is refused and NetworkCall reports -1.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The callback executor posts results to the main looper, which send idles after onFinish.
        LoginApi api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + port + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new NetworkCall())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build().create(LoginApi.class);
        assertEquals(Arrays.asList("fail -1", "finish"), send(api.requestMobileCode("13900000302"), false));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
