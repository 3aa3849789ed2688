package com.valrolio.wish.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valrolio.wish.ui.widget.EmptyView;
import com.valrolio.wish.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities: loading dialog, empty hint, fragment switching, runtime
 * permissions and keeping input fields above the soft keyboard.
 */
public class BaseActivity extends AppCompatActivity {

    private static final int PERMISSIONS_REQUEST_CODE = 100;

    private LoadingDialog loadingDialog;
    private EmptyView emptyView;
    private Fragment currentFragment;

    /**
     * For screens that draw under the status bar themselves (StatusBarUtils after setContentView):
     * no title bar. Call before setContentView.
     */
    protected void useCustomStatusBar() {
        // supportRequestWindowFeature throws once content has been set, hence the call-before
        // rule.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void showLoadingProgress() {
        showLoadingProgress(null, true, null);
    }

    public void showLoadingProgress(String msg, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        // Skipped while finishing, because a dialog shown then would outlive the activity's
        // window.
        if (isFinishing()) {
            return;
        }
        hideLoadingProgress();
        loadingDialog = new LoadingDialog(this, msg);
        loadingDialog.setCancelable(cancelable);
        // When cancelable, the back key can cancel the dialog, but a tap outside it never does.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(onCancelListener);
        loadingDialog.show();
    }

    public void hideLoadingProgress() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * Shows the hint over the content. It takes no touches, so the views below stay usable.
     *
     * @param iconRes icon, or -1 for none
     */
    public void showEmptyView(int iconRes, int stringRes) {
        // Any earlier hint is removed first, so only one is ever attached.
        hideEmptyView();
        FrameLayout content = findViewById(android.R.id.content);
        emptyView = new EmptyView(this, stringRes, iconRes);
        emptyView.setClickable(false);
        content.addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            ViewGroup parent = (ViewGroup) emptyView.getParent();
            if (parent != null) {
                parent.removeView(emptyView);
            }
            emptyView = null;
        }
    }

    /**
     * Shows fragment in containerId and hides the one shown before; fragments stay added, so they
     * keep their state.
     */
    public void changeFragment(int containerId, Fragment fragment) {
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        // Allowing state loss lets a switch after onSaveInstanceState go through instead of
        // throwing; that switch may be lost on restore.
        transaction.commitAllowingStateLoss();
        // Recorded right away even though the commit runs later, so a second call already sees the
        // new fragment.
        currentFragment = fragment;
    }

    /**
     * True if the camera and picture permissions are granted; otherwise asks for the missing ones
     * and returns false (the user repeats the action after granting).
     */
    public boolean checkAndRequestPermissions() {
        String[] permissions;
        // From Android 13, image access is READ_MEDIA_IMAGES; below that, the storage permissions
        // apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permissions = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Only the missing permissions are requested; the answer arrives in
        // onRequestPermissionsResult with code 100.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
        return false;
    }

    /**
     * Shrinks the content to the area the soft keyboard leaves visible, so focused fields stay
     * on screen; adjustResize alone does not do this under a translucent status bar.
     */
    public void adjustContentForKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        FrameLayout content = findViewById(android.R.id.content);
        final View child = content.getChildAt(0);
        // There is nothing to resize before setContentView has added a child.
        if (child == null) {
            return;
        }
        // One-element array so the listener can update the last height it saw.
        final int[] usableHeight = {0};
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                child.getWindowVisibleDisplayFrame(visible);
                // The bottom of the visible frame, which is the keyboard's top while the keyboard
                // is up.
                int height = visible.bottom;
                // Layout passes with no change in the frame return early, so requestLayout does
                // not loop.
                if (height == usableHeight[0]) {
                    return;
                }
                usableHeight[0] = height;
                // Example: root 2000 px and frame bottom 1200 means 800 px are covered, which
                // exceeds 500, so the child gets 1200; a bottom of 1950 restores MATCH_PARENT.
                int fullHeight = child.getRootView().getHeight();
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                // More than a quarter of the screen covered: the keyboard is up.
                lp.height = fullHeight - height > fullHeight / 4 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
                child.requestLayout();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing dialog before the window goes away.
        hideLoadingProgress();
        super.onDestroy();
    }
}
