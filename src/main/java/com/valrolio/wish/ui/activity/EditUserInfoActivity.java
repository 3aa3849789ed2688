/*
 * Shows the signed-in user's avatar, sex and nickname, and saves each change to the server as a
 * separate request. Every edit path clears the shared updateParams map, puts in a single key and
 * calls submitUserInfo; the paths are the nickname field losing focus, a sex picked from a popup
 * and an avatar upload finishing. A successful save asks UserManager to refresh the user with this
 * activity as the callback, and onSuccess then redraws the fields from UserManager's cached user.
 * The avatar path is asynchronous: an UploadTask on ExecutorManager uploads the picked file, and
 * the outcome returns over EventBus as an UploadEndEvent or UploadFailEvent, so the activity
 * registers in onCreate and unregisters in onDestroy.
 */
package com.valrolio.wish.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;
import com.valrolio.wish.constant.ScreenMetrics;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.callback.ResponseCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.core.util.FileUtils;
import com.valrolio.wish.util.StatusBarUtils;
import com.valrolio.wish.event.EventBusHelper;
import com.valrolio.wish.event.UploadEndEvent;
import com.valrolio.wish.event.UploadFailEvent;
import com.valrolio.wish.helper.ToastUtils;
import com.valrolio.wish.keyboard.SoftKeyboardWatcher;
import com.valrolio.wish.net.model.BaseResponse;
import com.valrolio.wish.net.response.LoginResult;
import com.valrolio.wish.api.AccountApi;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.threading.ExecutorManager;
import com.valrolio.wish.upload.MediaType;
import com.valrolio.wish.upload.UploadTask;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ResponseCallback<LoginResult> so the activity itself can be passed to
 * UserManager.refreshUser. Only onSuccess acts; onFail returns false and onFinish is empty.
 */
public class EditUserInfoActivity extends BaseActivity implements ResponseCallback<LoginResult> {

    @BindView(R.id.header)
    WebImageView mHeader;
    @BindView(R.id.starNameEdit)
    AppCompatEditText mStarNameEdit;
    /**
     * Created in onCreate, so it is null until then; every save goes through it.
     */
    private AccountApi userApi;
    @BindView(R.id.sexSelect)
    TextView mSexSelect;

    /**
     * Request body for submitUserInfo, shared by the three edit paths. Each path clears it before
     * adding its key, so a save sends only the field that changed and never a value left over from
     * an earlier save.
     */
    Map<String, String> updateParams = new HashMap<>();

    private void openPictureSelector() {
        // Opens the selector. Its result comes back through onActivityResult, which takes
        // the first picked item.
        PictureSelectionModel selectionModel = PictureSelector.create(this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());
        selectionModel.isCamera(true);
        selectionModel.maxSelectNum(1);
        selectionModel.minSelectNum(1);
        selectionModel.imageSpanCount(4);
        // Multiple-selection mode, but the max and min of 1 above limit the pick to one image.
        // onActivityResult still reads the result as a list and uses its first item.
        selectionModel.selectionMode(PictureConfig.MULTIPLE);
        // Request code 0; onActivityResult branches on resultCode only, not on this code.
        selectionModel.forResult(0);
    }

    /**
     * Reads all three values from UserManager's current user, so it shows server state only after
     * refreshUser has updated that user. Called from onCreate and from onSuccess.
     */
    private void showUserInfo() {
        mHeader.setImageUrl(UserManager.getInstance().getUser().avatar);
        mSexSelect.setText(UserManager.getInstance().getUser().sex.getStringValue());
        mStarNameEdit.setText(UserManager.getInstance().getUser().nickname);
    }

    /**
     * Sends whatever updateParams holds at call time. The loading indicator shown here is hidden
     * in onFinish. On success a toast appears and the user is refreshed, which redraws the screen
     * through onSuccess.
     */
    private void submitUserInfo() {
        showLoadingProgress();
        userApi.saveUserInfo(updateParams).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort("保存成功");
                UserManager.getInstance().refreshUser(EditUserInfoActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingProgress();
            }

            @Override
            public boolean onFail(int statusCode, @Nullable BaseResponse response, @Nullable Throwable error) {
                return false;
            }
        });
    }

    @OnClick({R.id.back, R.id.header, R.id.sexSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.header:
                // The picker opens only when checkAndRequestPermissions returns true; otherwise
                // this click does nothing more here.
                if (checkAndRequestPermissions()) {
                    openPictureSelector();
                }
                break;
            case R.id.sexSelect:
                new com.lxj.xpopup.XPopup.Builder(this).asCenterList("性别选择", new String[]{"男", "女"},
                                new com.lxj.xpopup.interfaces.OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // The label changes at once, before the server has
                                        // accepted the value.
                                        mSexSelect.setText(text);
                                        updateParams.clear();
                                        // Java evaluates left to right, so the int sum comes
                                        // first: position 0 gives "1" and position 1 gives "2",
                                        // not "01" or "11".
                                        updateParams.put("sex", position + 1 + "");
                                        submitUserInfo();
                                    }
                                })
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onFail(int statusCode, @Nullable LoginResult response, @Nullable Throwable error) {
        return false;
    }

    @Override
    public void onFinish() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both the avatar and the server unchanged.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                // Shows the local file as the avatar right away, before the upload has finished,
                // using a URI from FileUtils under ScreenMetrics.cacheDirName.
                mHeader.setImageURI(FileUtils.getFileUri(this, new File(result.get(0).getRealPath()), ScreenMetrics.cacheDirName));
                // This indicator stays until onUploadFail hides it or the follow-up save started
                // by onUploadEnd finishes.
                showLoadingProgress(getString(R.string.hint_uploading), false, null);
                // Uploads off the main thread with the photo_info_header type, the only type
                // onUploadEnd acts on.
                ExecutorManager.getInstance().submit(new UploadTask(result, MediaType.photo_info_header));
            }
        }
    }

    public static void intentTo(Context context) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_edit_user_info);
        StatusBarUtils.setTranslucentStatusBar(this);
        // Binding must follow setContentView because it looks up the views in the inflated layout.
        ButterKnife.bind(this);
        // Needed so that upload end and failure events reach this screen; undone in onDestroy.
        EventBusHelper.getInstance().register(this);
        userApi = ApiClient.getInstance().create(AccountApi.class);
        showUserInfo();

        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int keyboardSize) {

            }

            @Override
            public void onKeyboardHidden(int keyboardSize) {
                // Moving focus to the decor view takes it away from the nickname field. That fires
                // onFocusChange with hasFocus false, so the nickname is saved when the keyboard
                // closes.
                getWindow().getDecorView().requestFocus();
            }
        });
    }

    /**
     * Saves only on losing focus, and only when the trimmed text differs from the stored nickname.
     * Example: stored "abc" and typed " abc " trims to "abc", so nothing is sent; typed "abcd"
     * sends nickname=abcd.
     */
    @OnFocusChange(R.id.starNameEdit)
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String nickName = mStarNameEdit.getText().toString().trim();
            if (!UserManager.getInstance().getUser().nickname.equals(nickName)) {
                updateParams.clear();
                updateParams.put("nickname", nickName);
                submitUserInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadEnd(UploadEndEvent event) {
        // The MAIN thread mode means the save and its UI work run on the main thread, even though
        // the upload ran in the background.
        if (null != event) {
            switch (event.type) {
                case photo_info_header:
                    updateParams.clear();
                    // event.message becomes the value of the avatar field.
                    updateParams.put("avatar", event.message);
                    submitUserInfo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Acts on any UploadFailEvent, whatever its type: it hides the upload indicator and shows a
     * retry toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadFail(UploadFailEvent event) {
        if (null != event) {
            hideLoadingProgress();
            ToastUtils.showShort("文件上传失败，请重试");
        }
    }

    @Override
    public void onSuccess(LoginResult response) {
        // Redraws from UserManager rather than from the response object.
        showUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }
}
