/*
 * Receives the callback intent from the WeChat app and passes it to the shared API held by
 * WeChatLogin, which dispatches it to onReq or onResp, then closes immediately. onNewIntent covers
 * the case where the activity is reused rather than created.
 */
package com.valrolio.wish.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valrolio.wish.wechat.WeChatLogin;

/**
 * WeChat returns here (the SDK requires this package and name); an approved login hands its
 * one-time code to WeChatLogin.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatLogin.getInstance().getApi().handleIntent(getIntent(), this);
        // Closes right away because the activity only relays the result and never shows content.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this latest callback instead of the one that created
        // the activity.
        setIntent(intent);
        WeChatLogin.getInstance().getApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only auth responses with ERR_OK go on; cancelled, denied or failed logins and every
        // other response type are dropped silently.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WeChatLogin.getInstance().requestLogin((SendAuth.Resp) resp);
        }
    }
}
