/*
 * Receives the WeChat Pay callback, lets the shared API from WeChatLogin parse it and dispatch it
 * to onResp, then closes immediately. Every pay response is posted on the app event bus with its
 * raw error code, so subscribers choose between success, cancellation and failure.
 */
package com.valrolio.wish.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valrolio.wish.event.EventBusHelper;
import com.valrolio.wish.event.PayResultEvent;
import com.valrolio.wish.wechat.WeChatLogin;

/**
 * WeChat Pay returns here (the SDK requires this package and name); the result goes to the
 * recharge screen as a PayResultEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatLogin.getInstance().getApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the callback that reused this activity.
        setIntent(intent);
        WeChatLogin.getInstance().getApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Unlike the login entry, failed and cancelled payments are forwarded too; other response
        // types are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBusHelper.getInstance().post(new PayResultEvent(resp.errCode));
        }
    }
}
