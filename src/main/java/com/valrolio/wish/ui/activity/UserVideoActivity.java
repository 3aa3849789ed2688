/*
 * Plays one user video, fetched by the id in the launching intent, and offers back, save/share and
 * delete actions for it. onCreate reads the id and ends the screen at once if it is empty;
 * otherwise loadVideoDetail requests the detail, and on success the model is stored and
 * showVideoInfo sets up the player and the texts. The player follows the activity through
 * onResume, onPause and onDestroy. Delete goes through a confirm dialog and leaves the screen once
 * the server reports success.
 */
package com.valrolio.wish.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrolio.wish.R;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.helper.ToastUtils;
import com.valrolio.wish.model.TempVideoModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.BaseResponse;
import com.valrolio.wish.ui.widget.media.SampleCoverVideo;
import com.valrolio.wish.util.StatusBarUtils;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class UserVideoActivity extends BaseActivity {

    @BindView(R.id.video)
    SampleCoverVideo mVideo;

    @BindView(R.id.hint)
    TextView mHint;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.content)
    TextView mContent;

    /**
     * Read from the "id" extra in onCreate; intentTo is what puts that extra into the intent.
     */
    private String videoId = "";
    private ContentApi apiService;
    private TempVideoModel tempVideo;

    public static void intentTo(Context context, String id) {
        Intent intent = new Intent(context, UserVideoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_user_video);
        StatusBarUtils.setTranslucentStatusBar(this);

        ButterKnife.bind(this);

        apiService = ApiClient.getInstance().create(ContentApi.class);

        // An empty or absent extra ends the screen before any request is sent, so videoId is
        // non-empty for every later call.
        videoId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(videoId)) {
            finish();
            return;
        }

        adjustContentForKeyboard();

        loadVideoDetail();
    }

    private void loadVideoDetail() {

        showLoadingProgress();

        // The loading indicator shown above is hidden in this request's onFinish.
        apiService.getUserVideoDetail(videoId).enqueueWithLifecycle(new HttpCallback<BaseDataResponse<TempVideoModel>>() {
            @Override
            public void onSuccess(BaseDataResponse<TempVideoModel> response) {
                if (response != null && response.resultMessage != null) {
                    // tempVideo is set only here; save and share do nothing until it is.
                    tempVideo = response.resultMessage;
                    // Reached only with a non-null model, which showVideoInfo reads field by field
                    // without checks.
                    showVideoInfo();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingProgress();
            }

            @Override
            public boolean onFail(int retCode, @Nullable BaseDataResponse<TempVideoModel> errorData, @Nullable Throwable t) {
                return false;
            }

        }, getLifecycle());


    }

    private void showVideoInfo() {
        // The player's own title, back and fullscreen controls are hidden, since the screen has
        // its own back button.
        mVideo.getTitleTextView().setVisibility(View.GONE);
        mVideo.getBackButton().setVisibility(View.GONE);
        mVideo.getFullscreenButton().setVisibility(View.GONE);
        mVideo.setIsTouchWiget(true);
        mVideo.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Once playback reaches the end the player is released, so a finished video does
                // not stay loaded.
                mVideo.release();
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }
        });
        mVideo.loadCoverImage(tempVideo.cover_img, -1);
        // release runs before setUp so that any earlier playback state is cleared before the new
        // address is set.
        mVideo.release();
        mVideo.setUp(tempVideo.video_addr, true, "");
        mHint.setText("时长：" + tempVideo.duration);
        mContent.setText(tempVideo.title);
        mName.setText(tempVideo.nickname);
    }

    @OnClick({R.id.backBtn, R.id.share, R.id.more, R.id.save})
    public void onClick(View view) {
        // One handler serves the four bound views and picks the action by view id.
        switch(view.getId()) {
            case R.id.backBtn: {
                onBackPressed();
            }break;

            // Save and share both open ShareActivity with the same file name
            // "my<temp_id>-<id>.mp4", e.g. temp_id 5 and id 42 give "my5-42.mp4". Before the
            // detail has loaded there is no video to hand on.
            case R.id.save:
            case R.id.share: {
                if (tempVideo != null) {
                    ShareActivity.intentTo(this, tempVideo.video_addr, "my" + tempVideo.temp_id + "-" + tempVideo.id + ".mp4");
                }
            }break;

            case R.id.more: {
                // Asks whether to delete permanently. The delete request is sent only from the
                // callback passed here, for the id this screen was opened with.
                new com.lxj.xpopup.XPopup.Builder(this).asConfirm("", "是否永久删除？", "取消", "确定", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The loader shown here is hidden in the delete request's onFinish.
                        showLoadingProgress();
                        apiService.deleteUserVideo(videoId).enqueueWithLifecycle(new HttpCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                ToastUtils.showShort("删除成功");
                                // After a successful delete the screen is left, because the video
                                // it shows no longer exists.
                                onBackPressed();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                hideLoadingProgress();
                            }

                            @Override
                            public boolean onFail(int retCode, @Nullable BaseResponse errorData, @Nullable Throwable t) {
                                return false;
                            }

                        }, getLifecycle());
                    }
                }, null, false).show();
            }break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is resumed and paused with the activity, so playback stops while the screen
        // is not in front.
        mVideo.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideo.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the decoder and stream that a playback not yet completed still holds.
        mVideo.release();
    }
}
