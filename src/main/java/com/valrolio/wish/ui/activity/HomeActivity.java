/*
 * Hosts the main screen, where a bottom RadioGroup chooses which of three fragments fills the
 * main_contentview container. On creation it registers for EventBus and asks the server whether an
 * app update exists, showing a dialog unless none is needed. For a signed-in user it also
 * refreshes the user, sets a QiniuUploader as the upload provider and registers push. Login,
 * logout and need-login events re-initialize the network, repeat the signed-in setup or open the
 * login screen. A back press exits only when it follows an earlier one within 2000 ms.
 */
package com.valrolio.wish.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.dialog.DialogUtils;
import com.valrolio.wish.constant.ScreenMetrics;
import com.valrolio.wish.base.App;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.util.StatusBarUtils;
import com.valrolio.wish.event.EventBusHelper;
import com.valrolio.wish.event.LoginSuccessEvent;
import com.valrolio.wish.event.NeedLoginEvent;
import com.valrolio.wish.event.type.LoginOutEvent;
import com.valrolio.wish.model.VersionModel;
import com.valrolio.wish.model.customenum.UpdateType;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.network.NetworkInitializer;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.push.PushDataModel;
import com.valrolio.wish.ui.activity.login.LoginActivity;
import com.valrolio.wish.ui.fragment.HomeFragment;
import com.valrolio.wish.ui.fragment.MadeFragment;
import com.valrolio.wish.ui.fragment.MyFragment;
import com.valrolio.wish.upload.qiniu.QiniuUploader;
import com.valrolio.wish.uploadcore.UploadManager2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.bottomBarGroup)
    RadioGroup bottomBarGroup;

    /**
     * Starts at 0, so the first back press is always far more than 2000 ms later and only shows
     * the toast.
     */
    private long lastBackPressTime = 0;
    /**
     * -1 means no tab has been shown yet; after that it holds the id of the tab whose fragment is
     * in the container.
     */
    private int checkedTabId = -1;

    private void handlePushIntent(Intent intent) {
        PushDataModel model = intent.getParcelableExtra("pushData");
    }

    private void checkUpdate() {
        ApiClient.getInstance()
                .create(ContentApi.class)
                .checkUpgrade("1", ScreenMetrics.appVersion)
                .enqueue(new HttpCallback<BaseDataResponse<VersionModel>>() {
                    @Override
                    public void onSuccess(BaseDataResponse<VersionModel> response) {
                        // A null response shows nothing.
                        if (response != null) {
                            VersionModel versionModel = response.resultMessage;
                            // UPDATE_NO is the only status that shows no dialog; any other status,
                            // UPDATE_MUST included, opens showUpdateDialog.
                            if (versionModel.status != UpdateType.UPDATE_NO) {
                                showUpdateDialog(versionModel);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingProgress();
                    }

                    @Override
                    public boolean onFail(int statusCode, @Nullable BaseDataResponse<VersionModel> response, @Nullable Throwable error) {
                        return false;
                    }
                });
    }

    public static void intentTo(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing HomeActivity in the task
        // are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Re-initializes the network layer with the application object after logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent event) {
        NetworkInitializer.initNetwork(App.getInstance());
    }

    /**
     * Same setup that onCreate runs for a user already signed in, except that it re-initializes
     * the network in place of the user refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        NetworkInitializer.initNetwork(App.getInstance());
        UploadManager2.getInstance().setProvider(new QiniuUploader());
        UserManager.getInstance().registerPush(HomeActivity.this);
    }

    /**
     * Any NeedLoginEvent opens the login screen, started from this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needLogin(NeedLoginEvent event) {
        LoginActivity.intentTo(HomeActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Re-selecting the current tab returns early, so its fragment is not swapped in again.
        // Example: with Home shown, checkedTabId holds bottom_tab_home_id and a Home tap returns
        // here; a My tap passes on and loads MyFragment.
        if (checkedTabId != -1 && checkedTabId == checkedId) {
            return;
        }
        switch (checkedId) {
            case R.id.bottom_tab_home_id:
                changeFragment(getContentViewID(), HomeFragment.getInstance());
                break;
            case R.id.bottom_tab_gift_id:
                changeFragment(getContentViewID(), MadeFragment.getInstance());
                break;
            case R.id.bottom_tab_my_id:
                changeFragment(getContentViewID(), MyFragment.getInstance());
                break;
            default:
                break;
        }
        // Set after the switch, so it updates even for an id that no case handles.
        checkedTabId = checkedId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_home);
        StatusBarUtils.setTranslucentStatusBar(this);
        ButterKnife.bind(this);
        EventBusHelper.getInstance().register(this);
        checkUpdate();
        if (UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().refreshUser(null);
            UploadManager2.getInstance().setProvider(new QiniuUploader());
            UserManager.getInstance().registerPush(HomeActivity.this);
        }

        // The listener must be set before check, because check fires onCheckedChanged, which loads
        // HomeFragment as the first page.
        bottomBarGroup.setOnCheckedChangeListener(this);
        bottomBarGroup.check(R.id.bottom_tab_home_id);

        // A result of 0 shows a dialog whose button opens this app's notification settings.
        if (JPushInterface.isNotificationEnabled(this) == 0) {
            DialogUtils.showConfirmDialog(this, "提示", "未开启通知权限，点击去开启", "确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            JPushInterface.goToAppNotificationSettings(HomeActivity.this);
                        }
                    });
        }

        handlePushIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Consumes every back press by returning true, so the default back action never runs. Example:
     * presses at 10000 ms and 11500 ms are 1500 ms apart, so the second finishes the activity. A
     * second press at 12500 ms would be 2500 ms later; it shows the toast again and restarts the
     * window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastBackPressTime > 2000) {
                    Toast.makeText(this, "再点一次返回桌面", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = currentTime;
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePushIntent(intent);
    }

    /**
     * Builds the dialog from versionModel's title, message, status and url. For UPDATE_MUST, both
     * buttons end with System.exit(0), the link button only after starting its view intent, and
     * the dialog is made non-cancelable. It can then be left only through a button that ends the
     * process.
     */
    public void showUpdateDialog(VersionModel versionModel) {
        AlertDialog dialog = new AlertDialog.Builder(HomeActivity.this)
                .setTitle(versionModel.title)
                .setMessage(versionModel.msg)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (versionModel.status == UpdateType.UPDATE_MUST) {
                            System.exit(0);
                        }
                    }
                })
                .setNegativeButton("去更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens versionModel.url with ACTION_VIEW.
                        Uri uri = Uri.parse(versionModel.url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        if (versionModel.status == UpdateType.UPDATE_MUST) {
                            System.exit(0);
                        }
                    }
                }).show();
        if (versionModel.status == UpdateType.UPDATE_MUST) {
            // setCancelable still takes effect on the shown dialog, blocking dismissal by back
            // press and outside touch.
            dialog.setCancelable(false);
        }
    }

    /**
     * The pushData extra is added only for a non-null model; handlePushIntent reads the same key.
     */
    public static void intentTo(Activity activity, PushDataModel model) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (model != null) {
            intent.putExtra("pushData", model);
        }
        activity.startActivity(intent);
    }

    /**
     * Container id that every tab fragment is placed into.
     */
    public static int getContentViewID() {
        return R.id.main_contentview;
    }
}
