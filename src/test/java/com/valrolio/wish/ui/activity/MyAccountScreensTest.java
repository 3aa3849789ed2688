/*
 * Drives the settings, feedback, account-deletion, profile-editing and user-video screens against
 * the local test server. Tests sign in either through TestServer.login or by walking the login
 * screen with the code the server last issued. open records every controller; tearDown destroys
 * them newest first, then logs out so UserManager's signed-in state does not carry into the next
 * test. typeWithKeyboard fakes the keyboard opening and closing by resizing the display, and
 * pickAvatar fakes a picture-selector result.
 */
package com.valrolio.wish.ui.activity;

import static com.valrolio.wish.TestServer.call;
import static com.valrolio.wish.TestServer.click;
import static com.valrolio.wish.TestServer.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.valrolio.wish.R;
import com.valrolio.wish.TestServer;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.model.TempVideoModel;
import com.valrolio.wish.model.customenum.SexType;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.DataListModel;
import com.valrolio.wish.prefs.PrefsStore;
import com.valrolio.wish.ui.activity.login.LoginActivity;
import com.valrolio.wish.upload.qiniu.QiniuUploader;
import com.valrolio.wish.uploadcore.UploadManager2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import server.WishServer;

/** Settings, feedback, account deletion, profile editing and one of my videos, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountScreensTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        // UserManager is a shared singleton, so logging out here keeps each test's login from
        // leaking into the next.
        UserManager.logout();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void settingsLeadToWalletFeedbackAndAccountDeletionAndLogOut() {
        // signed out, the wallet asks for a login first, and the login there signs in
        SettingActivity settings = open(SettingActivity.class, null);
        // Signed out, the wallet entry starts LoginActivity instead of the wallet.
        click(settings.findViewById(R.id.wallet));
        LoginActivity login = open(LoginActivity.class, next(settings, LoginActivity.class));
        ((EditText) login.findViewById(R.id.phoneEdit)).setText("13712340001");
        click(login.findViewById(R.id.get_code));
        // The code field appears only after the code request succeeds.
        TestServer.waitFor(() -> login.findViewById(R.id.code_edit_lay).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.codeEdit)).setText(WishServer.lastCode("13712340001"));
        // No submit tap follows: entering the code is enough for the login to complete and close
        // the screen.
        TestServer.waitFor(login::isFinishing);
        assertTrue(UserManager.getInstance().isLoggedIn());

        click(settings.findViewById(R.id.wallet));
        next(settings, WalletActivity.class);
        click(settings.findViewById(R.id.feedback));
        next(settings, FeedBackActivity.class);
        click(settings.findViewById(R.id.logOff));
        next(settings, LogOffActivity.class);
        click(settings.findViewById(R.id.logout));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackRefusesBlankTextAndClosesOnceSent() {
        FeedBackActivity feedback = open(FeedBackActivity.class, null);
        EditText text = feedback.findViewById(R.id.msgEdit);
        // Text made only of spaces counts as blank, so it is refused with the hint toast and the
        // screen stays open.
        text.setText("   ");
        click(feedback.findViewById(R.id.submit));
        assertEquals(feedback.getString(R.string.hint_input_feedback), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        text.setText("希望多一些模板");
        click(feedback.findViewById(R.id.submit));
        TestServer.waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.hint_feedback_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingTheAccountNeedsTheTickAndMakesTheServerForgetTheUser() {
        TestServer.login("13712340002");
        // Keeps the id so the second login can show the server made a new user.
        String deleted = UserManager.getInstance().getUserId();
        LogOffActivity logOff = open(LogOffActivity.class, null);
        View confirm = logOff.findViewById(R.id.confirm);
        CheckBox tick = logOff.findViewById(R.id.cb);
        // Confirm follows the tick both ways: disabled, enabled, then disabled again.
        assertFalse(confirm.isEnabled());
        tick.setChecked(true);
        assertTrue(confirm.isEnabled());
        tick.setChecked(false);
        assertFalse(confirm.isEnabled());

        tick.setChecked(true);
        click(confirm);
        TestServer.waitFor(logOff::isFinishing);
        assertFalse(UserManager.getInstance().isLoggedIn());
        TestServer.login("13712340002");
        // The same number now gets a different id, so the server deleted the earlier user.
        assertNotEquals(deleted, UserManager.getInstance().getUserId());
    }

    /**
     * The soft keyboard opening on the field, then closing, as SoftKeyboardWatcher sees it: the
     * window's visible frame (here the display's) shrinks by the keyboard's height and grows back.
     */
    private static void typeWithKeyboard(Activity activity, EditText field, String text) {
        ViewTreeObserver layout = activity.getWindow().getDecorView().getViewTreeObserver();
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int height = ShadowDisplay.getDefaultDisplay().getHeight();
        field.requestFocus();
        display.setHeight(height - 300);
        layout.dispatchOnGlobalLayout();
        if (text != null) {
            field.setText(text);
        }
        // Restoring the height and running another layout pass is the close the screen reacts to;
        // passing null text opens and closes the keyboard without an edit.
        display.setHeight(height);
        layout.dispatchOnGlobalLayout();
    }

    @Test
    public void nicknameIsSavedWhenTheKeyboardClosesOnlyWhenChangedAndSexFromTheList() {
        TestServer.login("13712340003");
        EditUserInfoActivity edit = open(EditUserInfoActivity.class, null);
        EditText nickname = edit.findViewById(R.id.starNameEdit);
        TextView sex = edit.findViewById(R.id.sexSelect);
        assertEquals(UserManager.getInstance().getUser().nickname, nickname.getText().toString());

        // The trailing space is trimmed, so both the saved nickname and the field read the name
        // without it.
        typeWithKeyboard(edit, nickname, "小明 ");
        // Focus leaves the field when the keyboard closes.
        assertFalse(nickname.hasFocus());
        TestServer.waitFor(() -> "小明".equals(UserManager.getInstance().getUser().nickname));
        assertEquals("小明", nickname.getText().toString());

        // No new dialog after a close with unchanged text means no save was started.
        Dialog lastDialog = ShadowDialog.getLatestDialog();
        typeWithKeyboard(edit, nickname, null);
        assertSame(lastDialog, ShadowDialog.getLatestDialog());

        // A single space trims to an empty name, which fails the 1 to 20 character check with a
        // toast, and the saved nickname stays as it was.
        typeWithKeyboard(edit, nickname, " ");
        TestServer.waitFor(() -> "昵称长度应为1-20个字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小明", UserManager.getInstance().getUser().nickname);

        click(sex);
        // Item 1 in the sex list saves FEMAIL, and the label updates to match.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        TestServer.waitFor(() -> UserManager.getInstance().getUser().sex == SexType.FEMAIL);
        assertEquals("女", sex.getText().toString());
    }

    /** Opens the picture selector from the avatar and returns the picked file to the screen. */
    private static void pickAvatar(EditUserInfoActivity edit, byte[] picture) throws Exception {
        // the selector ignores a second open within 800 ms of real time
        Thread.sleep(800);
        click(edit.findViewById(R.id.header));
        // The avatar tap starts the selector for a result, which receiveResult below answers.
        Intent selector = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), selector.getComponent().getClassName());
        File file = new File(edit.getCacheDir(), "avatar.jpg");
        Files.write(file.toPath(), picture);
        // as PictureSelector delivers a pick on Android 10 and later: path is the content URI
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/1");
        // The real path points at the cache file, the only copy the upload can read.
        media.setRealPath(file.getPath());
        shadowOf(edit).receiveResult(selector, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void pickedAvatarIsUploadedAndSavedAndAFailedUploadShowsItsMessage() throws Exception {
        // FileProvider keeps the first test's directories for the whole JVM
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // the upload provider HomeActivity sets, holding a token the server never issued: its own
        // token request fails while logged out
        UserManager.logout();
        PrefsStore.saveString("PREF_PUBLIC_TOKEN_KEY", "not-a-token");
        UploadManager2.getInstance().setProvider(new QiniuUploader());
        // Waits for the toast from the failed token request.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        TestServer.login("13712340004");
        String before = UserManager.getInstance().getUser().avatar;
        EditUserInfoActivity edit = open(EditUserInfoActivity.class, null);
        // With both permissions granted, the avatar tap goes straight to the selector.
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);

        pickAvatar(edit, "picture".getBytes("UTF-8"));
        // The upload under the bogus token fails with a toast, and the avatar stays unchanged.
        TestServer.waitFor(() -> "文件上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, UserManager.getInstance().getUser().avatar);

        // the failure fetched a new token, so picking again uploads
        TestServer.waitFor(() -> PrefsStore.getString("PREF_PUBLIC_TOKEN_KEY").length() > 20);
        byte[] picture = "a small picture".getBytes("UTF-8");
        pickAvatar(edit, picture);
        TestServer.waitFor(() -> !before.equals(UserManager.getInstance().getUser().avatar));
        // the avatar names the key the upload storage returned
        String key = new URL(UserManager.getInstance().getUser().avatar).getPath();
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // Downloads the stored object from the server by the avatar's path and compares it byte
        // for byte with the picked file.
        try (InputStream in = new URL("http://127.0.0.1:18080/files" + key).openStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                stored.write(buffer, 0, n);
            }
        }
        assertArrayEquals(picture, stored.toByteArray());

        // closed, the screen takes no more upload events
        opened.remove(opened.size() - 1).pause().stop().destroy();
        // Destroying the screen must unregister it from the event bus.
        assertFalse(EventBus.getDefault().isRegistered(edit));
    }

    @Test
    public void myVideoIsSavedSharedAndDeletedAfterConfirming() {
        TestServer.login("13712340006");
        ContentApi api = ApiClient.getInstance().create(ContentApi.class);
        // Creates one user video so the list has an entry to open; call returns the response body
        // the later lines read.
        call(api.mergeVideo("1", "小红"));
        TempVideoModel video = call(api.listUserVideos("1")).resultMessage.list.get(0);
        UserVideoActivity screen = open(UserVideoActivity.class,
                new Intent().putExtra("id", video.id));
        // Waits until the detail has loaded, before any button has data to pass on.
        TestServer.waitFor(() -> ((TextView) screen.findViewById(R.id.content)).getText().length() > 0);

        // Save and share both open ShareActivity with the video's mp4 URL and the file name built
        // from its id.
        for (int id : new int[]{R.id.save, R.id.share}) {
            click(screen.findViewById(id));
            Intent share = next(screen, ShareActivity.class);
            assertTrue(share.getStringExtra("url").endsWith("/" + video.id + ".mp4"));
            assertEquals("my1-" + video.id + ".mp4", share.getStringExtra("fileName"));
        }

        // More asks for confirmation first; only the positive button deletes and closes the
        // screen.
        click(screen.findViewById(R.id.more));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(screen::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        BaseDataResponse<DataListModel<TempVideoModel>> left = call(api.listUserVideos("1"));
        // The server's list is empty afterwards, so the delete reached it.
        assertTrue(left.resultMessage.list.isEmpty());

        // opened again, its detail fails: save and share have nothing to hand on, delete is refused
        UserVideoActivity gone = open(UserVideoActivity.class, new Intent().putExtra("id", video.id));
        TestServer.waitFor(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast so the wait after the delete attempt sees a fresh one, not the one from
        // loading the detail.
        ShadowToast.reset();
        click(gone.findViewById(R.id.save));
        click(gone.findViewById(R.id.share));
        // Neither save nor share started an activity.
        assertNull(shadowOf(gone).getNextStartedActivity());
        click(gone.findViewById(R.id.more));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The refused delete leaves the screen open.
        assertFalse(gone.isFinishing());
    }
}
