/*
 * Account deletion screen: a checkbox enables the confirm button, and a confirm click sends the
 * delete request through AccountApi while a loading indicator shows. The request is enqueued with
 * this activity's Lifecycle. On success it shows a toast, logs the user out through UserManager
 * and closes the screen.
 */
package com.valrolio.wish.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.valrolio.wish.R;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.util.StatusBarUtils;
import com.valrolio.wish.helper.ToastUtils;
import com.valrolio.wish.net.model.BaseResponse;
import com.valrolio.wish.api.AccountApi;
import com.valrolio.wish.api.UserManager;

public class LogOffActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.confirm)
    TextView mConfirm;
    private AccountApi logOffApi;

    /**
     * Logout and closing happen only in onSuccess, so after a failed request UserManager.logout is
     * not called and the user stays on this screen.
     */
    private void logOff() {
        showLoadingProgress();
        logOffApi.deleteAccount().enqueueWithLifecycle(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort("账号已注销");
                // logout runs before onBackPressed, so the session ends before the screen closes.
                UserManager.logout();
                onBackPressed();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingProgress();
            }

            @Override
            public boolean onFail(int statusCode, @Nullable BaseResponse response, @Nullable Throwable error) {
                // Returns false with no failure handling here.
                return false;
            }
        }, getLifecycle());
    }

    @OnClick({R.id.back, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.confirm:
                logOff();
                break;
            default:
                break;
        }
    }

    /**
     * Ties the confirm button's enabled state to the checkbox: confirm is enabled only while cb is
     * checked, and unchecking disables it again.
     */
    @OnCheckedChanged(R.id.cb)
    public void checkChange(CompoundButton compoundButton, boolean checked) {
        mConfirm.setEnabled(checked);
    }

    public static void intentTo(Context context) {
        Intent intent = new Intent(context, LogOffActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_logoff);
        StatusBarUtils.setTranslucentStatusBar(this);
        ButterKnife.bind(this);
        // Created in onCreate; logOff depends on it.
        logOffApi = ApiClient.getInstance().create(AccountApi.class);
    }
}
