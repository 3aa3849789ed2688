/*
 * Tests SMS-code login against the replacement server through the app's own LoginApi and
 * ApiClient. send turns the asynchronous callback into a result array, and lastCode reads back the
 * code the server issued. The test first expects a wrong code to be refused with 400 and a toast,
 * then expects the right code to return a user with an id and a token.
 */
package com.valrolio.wish.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.valrolio.wish.TestServer;
import com.valrolio.wish.bean.BaseUser;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.net.callback.NetworkCall.Call;
import com.valrolio.wish.net.model.BaseResponse;
import com.valrolio.wish.net.response.LoginResult;

import com.google.gson.JsonObject;
import com.valrolio.wish.core.http.GsonHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {

    /**
     * The server keeps the last code per mobile number, and lastCode looks it up by this number.
     */
    private static final String MOBILE = "13900000201";

    /** Enqueues the call and waits for it: {code (200 for onSuccess), body}. onFail leaves the toast to NetworkCall. */
    private static <T extends BaseResponse> Object[] send(Call<T> call) {
        // Slot 0 holds the code, slot 1 the body, and slot 2 is set by onFinish, so waiting on
        // slot 2 ends after success and failure alike.
        Object[] reply = new Object[3];
        call.enqueue(new HttpCallback<T>() {
            @Override
            public void onSuccess(T response) {
                reply[0] = 200;
                reply[1] = response;
            }

            @Override
            public boolean onFail(int code, T data, Throwable throwable) {
                reply[0] = code;
                reply[1] = data;
                return false;
            }

            @Override
            public void onFinish() {
                reply[2] = true;
            }
        });
        TestServer.waitFor(() -> reply[2] != null);
        // Runs any main-thread work still queued after onFinish before the caller asserts on code,
        // body or toast.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /** The code the SMS gateway stand-in last sent, asked over HTTP: the server may belong to another sandbox. */
    private static String lastCode() throws IOException {
        Request request = new Request.Builder().url("http://127.0.0.1:18080/sms-gateway/last_code?mobile=" + MOBILE).build();
        // A separate OkHttpClient makes a blocking call on the test thread, bypassing the app's
        // ApiClient.
        String body = new OkHttpClient().newCall(request).execute().body().string();
        // The reply must be JSON with a code field; if the field is missing, get returns null and
        // getAsString throws.
        return GsonHolder.getGson().fromJson(body, JsonObject.class).get("code").getAsString();
    }

    @Test
    public void smsCodeLogsInAndAWrongCodeIsRefused() throws IOException {
        TestServer.start();
        LoginApi api = ApiClient.getInstance().create(LoginApi.class);
        assertEquals(200, send(api.requestMobileCode(MOBILE))[0]);
        String code = lastCode();

        Map<String, String> params = new HashMap<>();
        params.put("mobile", MOBILE);
        // The wrong code only has to differ from the real one: 0000, or 0001 when the server
        // happened to issue 0000.
        params.put("code", "0000".equals(code) ? "0001" : "0000");
        Object[] refused = send(api.login(params));
        assertEquals(400, refused[0]);
        // The refusal must reach the user as a toast with exactly this message.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The same map is reused, so only the code changes and the mobile number stays the same.
        params.put("code", code);
        Object[] accepted = send(api.login(params));
        assertEquals(200, accepted[0]);
        // The logged-in user is carried in the resultMessage field of the LoginResult.
        BaseUser user = ((LoginResult) accepted[1]).resultMessage;
        assertNotNull(user.id);
        assertFalse(TextUtils.isEmpty(user.token));
    }
}
