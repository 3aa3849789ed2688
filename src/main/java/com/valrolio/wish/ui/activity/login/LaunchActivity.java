package com.valrolio.wish.ui.activity.login;

import android.os.Bundle;

import com.valrolio.wish.push.PushDataModel;
import com.valrolio.wish.ui.activity.BaseActivity;
import com.valrolio.wish.ui.activity.HomeActivity;

/**
 * Launcher entry, also opened from push notifications: goes on to the home screen with the
 * "pushData" it was started with.
 */
public class LaunchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent carries no pushData; it is passed on either way.
        PushDataModel pushData = getIntent().getParcelableExtra("pushData");
        HomeActivity.intentTo(this, pushData);
        // Finished at once, so back from the home screen does not return here.
        finish();
    }
}
