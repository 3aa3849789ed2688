/*
 * Shows the user's account balance and links to recharge and to the recharge and purchase records.
 * onCreate reads the balance from the user that UserManager holds. When a started screen returns
 * RESULT_OK, the user is reloaded from the server and the balance text is updated from the
 * response.
 */
package com.valrolio.wish.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrolio.wish.R;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.net.response.LoginResult;
import com.valrolio.wish.util.StatusBarUtils;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.balance)
    TextView mBalance;

    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_wallet);
        StatusBarUtils.setTranslucentStatusBar(this);

        ButterKnife.bind(this);
        // Concatenating with an empty string turns the numeric balance into its text form.
        mBalance.setText("" + UserManager.getInstance().getUser().account_balance);
    }

    @OnClick({R.id.back, R.id.recharge, R.id.rechargeRecord, R.id.buyRecord})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.back: {
                onBackPressed();
            }
            break;

            case R.id.recharge: {
                CoinRechargeActivity.intentTo(this);
            }
            break;

            case R.id.rechargeRecord: {
                // The boolean picks which record list opens: false here for recharges, true below
                // for purchases.
                WalletRecordActivity.intentTo(this, false);
            }
            break;

            case R.id.buyRecord: {
                WalletRecordActivity.intentTo(this, true);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only the result code decides whether the balance is
        // reloaded.
        if (resultCode == Activity.RESULT_OK) {
            // Reload the user to show the current balance
            showLoadingProgress();
            UserManager.getInstance().refreshUser(new HttpCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult response) {
                    // The text is replaced only on success, so after a failure the earlier balance
                    // stays on screen.
                    mBalance.setText("" + response.resultMessage.account_balance);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoadingProgress();
                }

                @Override
                public boolean onFail(int retCode, @Nullable LoginResult errorData, @Nullable Throwable t) {
                    return false;
                }
            });
        }
    }
}
