package com.valrolio.wish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valrolio.wish.api.LoginApi;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.net.callback.NetworkCall;
import com.valrolio.wish.net.model.BaseResponse;
import com.valrolio.wish.net.response.LoginResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.WishServer;

/**
 * The replacement server in the test JVM, on the port the app's server_url names, and the waits
 * that network replies need: they come back on OkHttp's threads and are posted to the main looper.
 */
public final class TestServer {

    /**
     * One server per JVM, shared by every test that runs in it.
     */
    private static WishServer server;

    private TestServer() {
    }

    /**
     * Synchronized so that two callers cannot both try to bind the port.
     */
    public static synchronized WishServer start() {
        if (server == null) {
            try {
                server = WishServer.start(18080);
            } catch (IOException e) {
                // A bind failure, such as the port being held by another process, fails the caller
                // at once.
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs everything posted so far, including the callbacks OkHttp's threads have handed
            // to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one that holds on the last pass
            // still counts.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // Gives OkHttp's threads time to deliver; the next pass idles the looper again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs the number in through the app's LoginApi with the code the SMS stand-in holds. */
    public static void login(String mobile) {
        start();
        LoginApi api = ApiClient.getInstance().create(LoginApi.class);
        // A one-element array, because the callback may only capture effectively final locals; it
        // is written and read on the test thread.
        boolean[] sent = new boolean[1];
        api.requestMobileCode(mobile).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                sent[0] = true;
            }

            @Override
            public boolean onFail(int code, BaseResponse response, Throwable throwable) {
                return false;
            }
        });
        waitFor(() -> sent[0]);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", WishServer.lastCode(mobile));
        // The token from before is kept so the wait requires a new one, not one left by an earlier
        // login; String.valueOf lets it be null.
        String before = UserManager.getInstance().getToken();
        api.login(params).enqueue(new HttpCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult response) {
                UserManager.getInstance().onLoginSuccess(response);
            }

            @Override
            public boolean onFail(int code, LoginResult response, Throwable throwable) {
                return false;
            }
        });
        waitFor(() -> UserManager.getInstance().isLoggedIn() && !String.valueOf(before).equals(UserManager.getInstance().getToken()));
    }

    /** Sends the call and waits for its reply; a failed call fails the test. */
    public static <T> T call(NetworkCall.Call<T> call) {
        // Stays empty until onSuccess runs, which is what ends the wait.
        List<T> out = new ArrayList<>();
        call.enqueue(new HttpCallback<T>() {
            @Override
            public void onSuccess(T response) {
                out.add(response);
            }

            @Override
            public boolean onFail(int code, T response, Throwable throwable) {
                // The error is thrown while waitFor idles the looper, so the test fails there.
                throw new AssertionError("request failed: " + code);
            }
        });
        waitFor(() -> !out.isEmpty());
        return out.get(0);
    }

    /** Clicks the view and runs what the click posted, ButterKnife's re-enabling of clicks among it. */
    public static void click(View view) {
        view.performClick();
        // Runs what the click posted, such as ButterKnife's re-enabling of clicks; without this
        // the next click in the same test is ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent that the activity started last, checked to open the given screen. */
    public static Intent next(Activity from, Class<?> to) {
        // Each call consumes the recorded intent, so asking again returns the one after it or
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
