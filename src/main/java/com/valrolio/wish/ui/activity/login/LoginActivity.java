/*
 * Handles phone login in two steps and WeChat login in one. A get-code click checks the number,
 * stores it in mobile and calls requestCode. On success, requestCode starts the VerifyButton
 * countdown and swaps the phone layout for the code layout. Typing the fourth code character then
 * calls login. WeChat login sends an authorization request through the WeChat SDK and waits for
 * the EventBus answer; the subscription is registered in onCreate and removed in onDestroy. Both
 * paths end in onLoginSuccess.
 */
package com.valrolio.wish.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.valrolio.wish.R;
import com.valrolio.wish.api.LoginApi;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.event.EventBusHelper;
import com.valrolio.wish.event.LoginResultEvent;
import com.valrolio.wish.event.LoginSuccessEvent;
import com.valrolio.wish.helper.ToastUtils;
import com.valrolio.wish.net.model.BaseResponse;
import com.valrolio.wish.net.response.LoginResult;
import com.valrolio.wish.ui.activity.BaseActivity;
import com.valrolio.wish.ui.widget.VerifyButton;
import com.valrolio.wish.util.StatusBarUtils;
import com.valrolio.wish.wechat.WeChatLogin;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in with a phone number and a 4-digit SMS code, or with WeChat (the answer comes back from
 * WXEntryActivity as a LoginResultEvent).
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.phoneEdit)
    AppCompatEditText mPhoneEdit;
    @BindView(R.id.get_code)
    VerifyButton mGetCode;
    @BindView(R.id.phone_edit_lay)
    LinearLayout mPhoneEditLay;
    @BindView(R.id.code_edit_lay)
    LinearLayout mCodeEditLay;
    /**
     * code1 to code4 only display the characters typed into codeEdit, one character per box.
     */
    @BindView(R.id.code1)
    TextView mCode1;
    @BindView(R.id.code2)
    TextView mCode2;
    @BindView(R.id.code3)
    TextView mCode3;
    @BindView(R.id.code4)
    TextView mCode4;
    @BindView(R.id.codeEdit)
    AppCompatEditText mCodeEdit;

    private LoginApi loginApi;
    /**
     * Set only after a get_code tap passes the length check; requestCode and login both send this
     * stored number, so the resend button reuses it.
     */
    private String mobile;

    public static void intentTo(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Several expired calls each post NeedLoginEvent; one login screen is enough.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_login);
        StatusBarUtils.setTranslucentStatusBar(this);
        ButterKnife.bind(this);
        // WeChat login is wired here directly, not through the @OnClick list.
        findViewById(R.id.wechat_login).setOnClickListener(v -> loginWithWechat());
        loginApi = ApiClient.getInstance().create(LoginApi.class);
        // Registration is needed for the @Subscribe method onWechatLogin to receive events;
        // onDestroy unregisters, so a closed screen receives none.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @OnClick({R.id.get_code, R.id.getCode, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                String phone = mPhoneEdit.getEditableText().toString().trim();
                // Only the length is checked, so any 11 characters pass, digits or not.
                if (phone.length() != 11) {
                    ToastUtils.showShort(getString(R.string.hint_input_phone));
                    return;
                }
                mobile = phone;
                requestCode();
                break;
            // getCode resends to the number already stored and does not read the phone field
            // again.
            case R.id.getCode:
                // While the countdown runs the button shows how long until a new code may be sent.
                if (mGetCode.isEnabled()) {
                    requestCode();
                } else {
                    ToastUtils.showShort(mGetCode.getText().toString());
                }
                break;
            case R.id.back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.codeEdit, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable s) {
        String code = s.toString();
        TextView[] boxes = {mCode1, mCode2, mCode3, mCode4};
        for (int i = 0; i < boxes.length; i++) {
            // Each box shows the character at its index or is blanked. Example: "12" puts 1 in box
            // 1 and 2 in box 2, and clears boxes 3 and 4.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        // Login fires only at exactly four characters. Clearing the field after a failed login
        // comes back here with length 0, which blanks every box without logging in.
        if (code.length() == boxes.length) {
            login(code);
        }
    }

    private void requestCode() {
        showLoadingProgress();
        loginApi.requestMobileCode(mobile).enqueueWithLifecycle(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // On success the countdown starts, the code layout replaces the phone layout, and
                // focus moves to the code field so typing fills the boxes.
                mGetCode.startCountdown();
                mPhoneEditLay.setVisibility(View.GONE);
                mCodeEditLay.setVisibility(View.VISIBLE);
                mCodeEdit.requestFocus();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the dialog shown at the start of requestCode.
                hideLoadingProgress();
            }

            @Override
            public boolean onFail(int statusCode, @Nullable BaseResponse response, @Nullable Throwable error) {
                return false;
            }
        }, getLifecycle());
    }

    private void login(String code) {
        showLoadingProgress();
        // A new map for each attempt carries the stored mobile and the four-character code.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        loginApi.login(params).enqueueWithLifecycle(new HttpCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult response) {
                onLoginSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingProgress();
            }

            @Override
            public boolean onFail(int statusCode, @Nullable LoginResult response, @Nullable Throwable error) {
                // The boxes are emptied for another try; the server's message is shown as a toast.
                mCodeEdit.setText("");
                return false;
            }
        }, getLifecycle());
    }

    private void loginWithWechat() {
        IWXAPI api = WeChatLogin.getInstance().getApi();
        // If the WeChat app is not installed, no request is sent and a toast is shown instead.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(R.string.install_wechat_tip);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user-profile scope; state is a fixed tag sent along with
        // the request.
        req.scope = "snsapi_userinfo";
        req.state = "wish_login";
        api.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatLogin(LoginResultEvent event) {
        // An event with a null result is ignored, and the screen stays open.
        if (event.result != null) {
            onLoginSuccess(event.result);
        }
    }

    private void onLoginSuccess(LoginResult result) {
        // The result is stored in UserManager before LoginSuccessEvent is posted, so subscribers
        // handle the event after the session is saved; finish then closes the login screen for
        // both the phone and WeChat paths.
        UserManager.getInstance().onLoginSuccess(result);
        EventBusHelper.getInstance().post(new LoginSuccessEvent());
        finish();
    }
}
