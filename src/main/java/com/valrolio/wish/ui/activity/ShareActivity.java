/*
 * Downloads a video from the "url" extra into the public Movies folder under the "fileName" extra,
 * then asks the media scanner to index it. The hint text follows the download: it shows the saved
 * path on success and a failure text on error. The gallery and WeChat buttons are enabled in the
 * success callback, once the file exists. Each button only launches the other app through
 * AppLauncher.
 */
package com.valrolio.wish.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrolio.wish.R;
import com.valrolio.wish.base.download.DownloadHelper;
import com.valrolio.wish.base.download.callback.DownloadCallback;
import com.valrolio.wish.helper.ToastUtils;
import com.valrolio.wish.thirdparty.share.AppLauncher;
import com.valrolio.wish.util.StatusBarUtils;

import java.io.File;

/**
 * Saves a video into the shared Movies folder, made known to the media store so that the gallery and
 * WeChat find it, then offers to open the gallery or WeChat to share it.
 */
public class ShareActivity extends BaseActivity {
    @BindView(R.id.hint)
    TextView mHint;
    @BindView(R.id.openGallery)
    TextView mOpenGallery;
    @BindView(R.id.openWechat)
    TextView mOpenWechat;

    public static void intentTo(Context context, String url, String fileName) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("fileName", fileName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_share);
        StatusBarUtils.setTranslucentStatusBar(this);
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra("url");
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // Creates the Movies folder if it is missing, so the download has a directory to write
        // into.
        movies.mkdirs();
        // The fileName extra must be present, because File(File, String) throws
        // NullPointerException for a null child name.
        File file = new File(movies, getIntent().getStringExtra("fileName"));
        mHint.setText("正在保存视频…");
        DownloadHelper.getInstance().download(url, file.getAbsolutePath(), new DownloadCallback() {
            @Override
            public void onSuccess(final File file) {
                // The scan, with no MIME types and no completion callback, is what makes the new
                // file visible to other apps; it runs before the UI update.
                MediaScannerConnection.scanFile(ShareActivity.this, new String[]{file.getAbsolutePath()}, null, null);
                // runOnUiThread makes the view changes run on the main thread, whichever thread
                // delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHint.setText("视频已保存到 " + file.getAbsolutePath());
                        mOpenGallery.setEnabled(true);
                        mOpenWechat.setEnabled(true);
                    }
                });
            }

            @Override
            public boolean onFail(int errorCode, @Nullable File partialFile, @Nullable Throwable error) {
                // A partly written file is removed, so no broken video is left in the Movies
                // folder.
                if (partialFile != null) {
                    partialFile.delete();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHint.setText("视频保存失败");
                        ToastUtils.showShort("视频保存失败");
                    }
                });
                return false;
            }
        });
    }

    @OnClick({R.id.back, R.id.openGallery, R.id.openWechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.openGallery:
                AppLauncher.openGallery();
                break;
            case R.id.openWechat:
                AppLauncher.openWechat();
                break;
            default:
                break;
        }
    }
}
