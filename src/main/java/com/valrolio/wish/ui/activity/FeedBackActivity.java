/*
 * Lets the user type feedback and submit it. A submit click runs sendFeedback, which rejects blank
 * text with a hint. Otherwise it posts the trimmed message through LoginApi while a loading
 * indicator shows, and onFinish hides the indicator. A successful post shows a confirmation toast
 * and closes the screen.
 */
package com.valrolio.wish.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrolio.wish.R;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.util.StatusBarUtils;
import com.valrolio.wish.helper.ToastUtils;
import com.valrolio.wish.net.model.BaseResponse;
import com.valrolio.wish.api.LoginApi;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.msgEdit)
    AppCompatEditText mMsgEdit;
    /**
     * Created from LoginApi in onCreate; null before that.
     */
    private LoginApi feedbackApi;

    private void sendFeedback() {
        String msg = mMsgEdit.getEditableText().toString().trim();
        // Whitespace-only input trims to an empty string, so "   " shows the hint and sends
        // nothing.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(getString(R.string.hint_input_feedback));
            return;
        }
        showLoadingProgress();
        // Unlike a plain enqueue, this call also receives the activity's Lifecycle.
        feedbackApi.submitFeedback(msg).enqueueWithLifecycle(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort(getString(R.string.hint_feedback_success));
                // The screen closes only after the server accepts the message; after a failure the
                // screen and its text stay.
                onBackPressed();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingProgress();
            }

            @Override
            public boolean onFail(int statusCode, @Nullable BaseResponse response, @Nullable Throwable error) {
                // Returns false with no failure handling of its own.
                return false;
            }
        }, getLifecycle());
    }

    @OnClick({R.id.back, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.submit:
                sendFeedback();
                break;
            default:
                break;
        }
    }

    public static void intentTo(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_feedback);
        StatusBarUtils.setTranslucentStatusBar(this);
        ButterKnife.bind(this);
        feedbackApi = ApiClient.getInstance().create(LoginApi.class);
    }
}
