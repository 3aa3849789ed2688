/*
 * Plays one case video on its own screen. intentTo puts the case id into the "id" extra, and
 * onCreate reads it back, closing the screen when it is missing or empty. onCreate then hides the
 * fullscreen button, wires the player's back button and calls loadCase. loadCase fetches the case
 * detail and hands its cover, video url and title to the player. onResume and onPause forward to
 * the player so its state follows the activity's.
 */
package com.valrolio.wish.ui.activity.made;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrolio.wish.R;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.model.CaseModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.ui.activity.BaseActivity;
import com.valrolio.wish.ui.widget.media.SampleCoverVideo;
import com.valrolio.wish.util.StatusBarUtils;

/**
 * Plays one actor's case video, fetched by the case id, under the case title.
 */
public class CaseVideoActivity extends BaseActivity {

    @BindView(R.id.video)
    SampleCoverVideo mVideo;

    /**
     * Set once in onCreate from the "id" extra and sent to getCaseDetail by loadCase.
     */
    private String caseId;
    private ContentApi apiService;

    /**
     * The extra key "id" must match the one onCreate reads, or the screen closes at once.
     */
    public static void intentTo(Context context, String caseId) {
        Intent intent = new Intent(context, CaseVideoActivity.class);
        intent.putExtra("id", caseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_case_video);
        StatusBarUtils.setTranslucentStatusBar(this);
        // Binding has to follow setContentView, because the player is looked up in the layout just
        // set; mVideo is null before this line.
        ButterKnife.bind(this);
        apiService = ApiClient.getInstance().create(ContentApi.class);

        caseId = getIntent().getStringExtra("id");
        // A missing extra comes back as null, and TextUtils.isEmpty treats null and "" alike, so
        // both end the screen before any request is sent.
        if (TextUtils.isEmpty(caseId)) {
            finish();
            return;
        }

        // The player's own back button leaves the screen; fullscreen is not offered.
        mVideo.getFullscreenButton().setVisibility(View.GONE);
        mVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadCase();
    }

    private void loadCase() {
        showLoadingProgress();
        // The request is tied to this activity through getLifecycle(); the loading indicator shown
        // on the line above is hidden again in onFinish.
        apiService.getCaseDetail(caseId).enqueueWithLifecycle(new HttpCallback<BaseDataResponse<CaseModel>>() {
            @Override
            public void onSuccess(BaseDataResponse<CaseModel> response) {
                // A response without resultMessage leaves the player without a source. The -1
                // passed next means no placeholder is shown while the cover loads.
                if (response != null && response.resultMessage != null) {
                    CaseModel model = response.resultMessage;
                    mVideo.loadCoverImage(model.cover_img, -1);
                    mVideo.setUp(model.video_url, true, model.title);
                }
            }

            @Override
            public void onFinish() {
                // The indicator is hidden in the callback's finishing hook rather than in
                // onSuccess, so the early exit above does not leave it showing.
                super.onFinish();
                hideLoadingProgress();
            }

            @Override
            public boolean onFail(int code, @Nullable BaseDataResponse<CaseModel> response, @Nullable Throwable t) {
                return false;
            }
        }, getLifecycle());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded to the player so that its playback state follows the activity's resume and
        // pause.
        mVideo.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideo.onVideoPause();
    }
}
