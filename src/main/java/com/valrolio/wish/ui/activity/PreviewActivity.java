/*
 * Opens with a template passed as a Parcelable extra, shows its title at once, then fetches the
 * full record by id and swaps it in, after which the player is set up and started. The fetched
 * record, or the passed one if the fetch fails, is what the use button forwards. Playback pauses
 * and resumes with the activity, and players are released on destroy.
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
import com.valrolio.wish.model.TempVideoModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.ui.widget.media.SampleCoverVideo;
import com.valrolio.wish.util.StatusBarUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Plays one template, fetched by the id of the one handed in, with its title; "use" opens it in
 * the swipe player, where it is liked, bought and made.
 */
public class PreviewActivity extends BaseActivity {
    @BindView(R.id.video)
    SampleCoverVideo mVideo;
    @BindView(R.id.title)
    TextView mTitle;

    private ContentApi api;
    private TempVideoModel video;

    /**
     * The model goes in as a Parcelable under the key "video", the same key onCreate reads.
     */
    public static void intentTo(Context context, TempVideoModel video) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("video", video);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_preview);
        StatusBarUtils.setTranslucentStatusBar(this);
        ButterKnife.bind(this);
        api = ApiClient.getInstance().create(ContentApi.class);

        video = getIntent().getParcelableExtra("video");
        // Without an id there is nothing to fetch, so the screen closes before anything is filled;
        // later code relies on video and its id being set.
        if (video == null || TextUtils.isEmpty(video.id)) {
            finish();
            return;
        }
        // The passed title shows while the detail loads; showVideo sets it again from the fetched
        // record.
        mTitle.setText(video.title);
        loadVideo();
    }

    private void loadVideo() {
        showLoadingProgress();
        api.getVideoDetail(video.id).enqueueWithLifecycle(new HttpCallback<BaseDataResponse<TempVideoModel>>() {
            @Override
            public void onSuccess(BaseDataResponse<TempVideoModel> response) {
                if (response != null && response.resultMessage != null) {
                    // The fetched record replaces the passed one, so its cover and video address
                    // drive the player and its id goes to the use button.
                    video = response.resultMessage;
                    showVideo();
                }
            }

            @Override
            public boolean onFail(int code, @Nullable BaseDataResponse<TempVideoModel> response, @Nullable Throwable error) {
                return false;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingProgress();
            }
        }, getLifecycle());
    }

    private void showVideo() {
        mTitle.setText(video.title);
        mVideo.getTitleTextView().setVisibility(View.GONE);
        mVideo.getBackButton().setVisibility(View.GONE);
        mVideo.getFullscreenButton().setVisibility(View.GONE);
        mVideo.loadCoverImage(video.cover_img, -1);
        // Releases any earlier playback before setUp gives the player the new address; the start
        // button click then begins playback without a tap.
        mVideo.release();
        mVideo.setUp(video.video_addr, true, "");
        mVideo.getStartButton().performClick();
    }

    @OnClick({R.id.back, R.id.use})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.use:
                SlideVideoListActivity.intentTo(this, video.id, "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps playback in step with the activity, paired with onVideoPause in onPause.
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
        GSYVideoManager.releaseAllVideos();
    }
}
