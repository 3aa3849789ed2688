/*
 * Opens the wallet, feedback and log-off screens from the settings rows, or logs the user out.
 * Each row is wired through the single onClick(View). The activity has no bound fields, so
 * ButterKnife.bind in onCreate only attaches those click listeners.
 */
package com.valrolio.wish.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrolio.wish.R;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.ui.activity.login.LoginActivity;
import com.valrolio.wish.util.StatusBarUtils;

/**
 * Settings reached from the My tab: wallet, feedback, account deletion and logging out.
 */
public class SettingActivity extends BaseActivity {

    @OnClick({R.id.back, R.id.wallet, R.id.feedback, R.id.logOff, R.id.logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.wallet:
                // The wallet shows the user's balance, so signed-out taps go to login instead.
                if (UserManager.getInstance().isLoggedIn()) {
                    WalletActivity.intentTo(this);
                } else {
                    LoginActivity.intentTo(this);
                }
                break;
            case R.id.feedback:
                FeedBackActivity.intentTo(this);
                break;
            case R.id.logOff:
                LogOffActivity.intentTo(this);
                break;
            case R.id.logout:
                // Logout clears the session through UserManager, then leaves the settings screen
                // with the back action.
                UserManager.logout();
                onBackPressed();
                break;
            default:
                break;
        }
    }

    public static void intentTo(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_setting);
        StatusBarUtils.setTranslucentStatusBar(this);
        // Must come after setContentView, because the binding looks up the rows in the inflated
        // layout.
        ButterKnife.bind(this);
    }
}
