/*
 * Owns one lazily registered WeChat SDK handle and turns a WeChat authorization response into a
 * backend login. requestLogin sends the response code through LoginApi and posts a
 * LoginResultEvent in either outcome, so subscribers learn the result from the event bus rather
 * than from a return value.
 */
package com.valrolio.wish.wechat;

import android.content.Context;

import androidx.annotation.Nullable;

import com.valrolio.wish.api.LoginApi;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.event.EventBusHelper;
import com.valrolio.wish.event.LoginResultEvent;
import com.valrolio.wish.helper.AppUtils;
import com.valrolio.wish.net.response.LoginResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信app授权登录管理类
 */
public class WeChatLogin {
    /**
     * Set once by register and never cleared, so later register calls return early.
     */
    private IWXAPI api;
    private static WeChatLogin instance;

    private WeChatLogin() {
    }

    public static WeChatLogin getInstance() {
        if (instance == null) {
            synchronized (WeChatLogin.class) {
                if (instance == null) {
                    instance = new WeChatLogin();
                }
            }
        }
        return instance;
    }

    public void register(Context context) {
        if (api != null) {
            return;
        }
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public IWXAPI getApi() {
        if (api == null) {
            // Falls back to the application context from App when nothing has registered earlier.
            register(AppUtils.getContext());
        }
        return api;
    }

    public void requestLogin(SendAuth.Resp resp) {
        // Only the code field of the response is sent to the server.
        String code = resp.code;
        ApiClient.getInstance()
                .create(LoginApi.class)
                .loginWithWechat(code)
                .enqueue(new HttpCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        EventBusHelper.getInstance().post(new LoginResultEvent(result));
                    }

                    @Override
                    public boolean onFail(int resultCode, @Nullable LoginResult result, @Nullable Throwable t) {
                        // A null result marks failure, so subscribers must check for null before
                        // reading it.
                        EventBusHelper.getInstance().post(new LoginResultEvent(null));
                        return false;
                    }
                });
    }
}
