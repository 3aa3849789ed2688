/*
 * Shows a vertical, one-page-at-a-time feed of template videos that starts from a given video id
 * and an optional category, where the page that settles into view plays. List pages come from the
 * server through a RefreshListPresenter that has this activity as its request callback, and a
 * shared params map carries the fixed video_id and cate_id filters. Like, buy and name-submit taps
 * call the content API, then update the adapter's model and, if it is still the snapped page, its
 * view holder. Buying goes through login or coin recharge first, and an OK activity result resumes
 * the purchase for the snapped page.
 */
package com.valrolio.wish.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valrolio.wish.R;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.util.StatusBarUtils;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.helper.ToastUtils;
import com.valrolio.wish.model.TempVideoModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.BaseResponse;
import com.valrolio.wish.net.model.DataListModel;
import com.valrolio.wish.presenter.RefreshListPresenter;
import com.valrolio.wish.ui.activity.login.LoginActivity;
import com.valrolio.wish.ui.adapter.SlideTempAdapter;
import com.valrolio.wish.ui.view.ComposeProgressDialog;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.HashMap;
import java.util.Map;

public class SlideVideoListActivity extends BaseActivity implements RefreshListPresenter.ListRequestCallback, OnItemChildClickListener {
    private ContentApi api;
    private SlideTempAdapter adapter;

    @BindView(R.id.layout_ptr)
    SmartRefreshLayout mLayoutPtr;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private String videoId;
    private String sceneId;

    /**
     * Adapter position of the page that last settled; it starts at 0, so settling on the first
     * page does not restart playback.
     */
    private int currentPosition = 0;

    /**
     * Query parameters reused by every list request: video_id and cate_id are set once in
     * onCreate, and page is overwritten on each doRequest call.
     */
    private Map<String, String> params = new HashMap<>();
    RefreshListPresenter presenter;
    private ComposeProgressDialog progressDialog;
    /**
     * The snap helper and layout manager are kept as fields so the scroll listener,
     * onActivityResult and getSnappedHolder can look up the page now in view.
     */
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager layoutManager;

    /**
     * onCreate finishes at once if videoId is empty, while an empty or null sceneId just leaves
     * the category filter off.
     */
    public static void intentTo(Context ctx, String videoId, String sceneId) {
        Intent intent = new Intent(ctx, SlideVideoListActivity.class);
        intent.putExtra("video_id", videoId);
        intent.putExtra("scene_id", sceneId);
        ctx.startActivity(intent);
    }

    @Override
    public void doRequest(String anchor, boolean isRefresh) {
        // The same map is reused, so this replaces the page value from the previous request
        // instead of adding another key.
        params.put("page", anchor);
        api.listSlides(params).enqueueWithLifecycle(new HttpCallback<BaseDataResponse<DataListModel<TempVideoModel>>>() {
            @Override
            public void onSuccess(BaseDataResponse<DataListModel<TempVideoModel>> response) {
                // A null response or null payload is dropped without passing anything to the
                // presenter; onFinish still ends the loading state.
                if (response != null && response.resultMessage != null) {
                    presenter.onDataLoaded(response.resultMessage);
                }
            }

            @Override
            public boolean onFail(int errorCode, @Nullable BaseDataResponse<DataListModel<TempVideoModel>> response, @Nullable Throwable error) {
                return false;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the progress shown in onCreate and tells the presenter that this load is
                // over.
                hideLoadingProgress();
                presenter.finishLoading();
            }
        }, getLifecycle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return is taken as the end of a recharge, and the purchase is retried for
        // whichever page is snapped into view now.
        if (resultCode == Activity.RESULT_OK) {
            // Reload the user, so the next buy checks the recharged balance
            UserManager.getInstance().refreshUser(null);
            // The video is found from the snapped view rather than from a stored position, because
            // the tap's position is not kept across the recharge screen.
            View view = snapHelper.findSnapView(layoutManager);
            int position = mRecyclerView.getChildAdapterPosition(view);
            TempVideoModel video = adapter.getData().get(position);
            buyVideo(video, position);
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_slide_video_list);
        StatusBarUtils.setTranslucentStatusBar(this);
        ButterKnife.bind(this);

        this.api = ApiClient.getInstance().create(ContentApi.class);

        videoId = getIntent().getStringExtra("video_id");
        sceneId = getIntent().getStringExtra("scene_id");
        // A missing video id ends the screen before any view or request setup, since the list
        // filters need it.
        if (TextUtils.isEmpty(videoId)) {
            finish();
            return;
        }

        adjustContentForKeyboard();
        progressDialog = new ComposeProgressDialog(this);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        // These filters go into every page request; with an empty sceneId, as
        // StarVideoListActivity passes, cate_id is never added.
        params.put("video_id", videoId);
        if (!TextUtils.isEmpty(sceneId)) {
            params.put("cate_id", sceneId);
        }

        mLayoutPtr.setRefreshHeader(new MaterialHeader(this));
        BallPulseFooter footer = new BallPulseFooter(this);
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        mLayoutPtr.setRefreshFooter(footer);
        // The pager snap helper makes each fling stop on exactly one item of the vertical list, so
        // scrolling always settles one item at a time.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new SlideTempAdapter();
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling settles on another page, stop all videos and start the snapped one
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = snapHelper.findSnapView(layoutManager);
                    // An empty list has no snapped page to play.
                    if (view == null) {
                        return;
                    }
                    // Example: swiping from page 0 to page 1 gives position 1, which differs from
                    // currentPosition 0, so all players are released and page 1 starts; settling
                    // back on the same page leaves playback alone.
                    int position = recyclerView.getChildAdapterPosition(view);
                    if (currentPosition != position) {
                        GSYVideoManager.releaseAllVideos();
                        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                        if (viewHolder != null && viewHolder instanceof SlideTempAdapter.ViewHolder) {
                            ((SlideTempAdapter.ViewHolder) viewHolder).startPlayback();
                        }
                    }
                    // Recorded even when unchanged, so the next idle event compares against the
                    // page now in view.
                    currentPosition = position;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        // The presenter runs refresh and load-more on the refresh layout with this activity as its
        // request callback; refresh() asks for the first page.
        presenter = new RefreshListPresenter(mRecyclerView, mLayoutPtr);
        presenter.setRequestCallback(this);
        presenter.setAdapter(adapter);
        presenter.refresh();

        // This progress is hidden in doRequest's onFinish.
        showLoadingProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared video player state so no page keeps playing after the screen is
        // destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter ad, View view, int position) {
        TempVideoModel video = (TempVideoModel) ad.getItem(position);

        // Clicks are told apart by the id of the child view that was tapped inside the item.
        switch (view.getId()) {
            case R.id.like:
                if (UserManager.getInstance().isLoggedIn()) {
                    likeVideo(video, position);
                } else {
                    LoginActivity.intentTo(this);
                }
                break;
            case R.id.share:
                // The share title is built from the video id, so id 42 gives "temp42.mp4".
                String shareTitle = "temp" + video.id + ".mp4";
                ShareActivity.intentTo(this, video.video_addr, shareTitle);
                break;
            case R.id.buyLay:
                if (UserManager.getInstance().isLoggedIn()) {
                    // Buys straight away only when the cached balance covers the price: balance 50
                    // and price 30 buys, while balance 20 opens recharge first.
                    if (UserManager.getInstance().getUser().account_balance >= video.price) {
                        buyVideo(video, position);
                    } else {
                        CoinRechargeActivity.intentTo(this);
                    }
                } else {
                    LoginActivity.intentTo(this);
                }
                break;
            case R.id.action:
                // The name is read from the snapped page's holder rather than the tapped position;
                // with no snapped page the tap does nothing.
                SlideTempAdapter.ViewHolder holder = getSnappedHolder();
                if (holder == null) {
                    return;
                }
                // The keyboard is hidden before the login check, so it also closes when login
                // opens.
                com.lxj.xpopup.util.KeyboardUtils.hideSoftInput(holder.mNameEdit);
                if (UserManager.getInstance().isLoggedIn()) {
                    String name = getSnappedHolder().mNameEdit.getText().toString().trim();
                    submitName(video.id, name);
                } else {
                    LoginActivity.intentTo(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only the player of the snapped page is paused; an empty list leaves nothing to pause.
        SlideTempAdapter.ViewHolder holder = getSnappedHolder();
        if (holder == null) {
            return;
        }
        holder.mVideo.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player of whichever page is snapped now, which is the one paused in onPause
        // unless the list changed.
        SlideTempAdapter.ViewHolder holder = getSnappedHolder();
        if (holder == null) {
            return;
        }
        holder.mVideo.onVideoResume();
    }

    /**
     * The second likeVideo argument is "2" when the video is already liked and "1" when it is
     * not; the server returns the new like state and count.
     */
    private void likeVideo(TempVideoModel video, int position) {
        showLoadingProgress();
        api.likeVideo(video.id, video.is_like ? "2" : "1")
                .enqueueWithLifecycle(new HttpCallback<BaseDataResponse<TempVideoModel>>() {
                    @Override
                    public void onSuccess(BaseDataResponse<TempVideoModel> response) {
                        // The model is written before the holder check, so the server's like state
                        // survives even when the early return below is taken.
                        adapter.getData().get(position).is_like = response.resultMessage.is_like;
                        adapter.getData().get(position).like_num = response.resultMessage.like_num;
                        // Only the snapped holder gets the new like state, and only while it shows
                        // the liked video; if the user has scrolled away, the model change shows
                        // on rebind.
                        SlideTempAdapter.ViewHolder holder = getSnappedHolder();
                        if (holder == null || holder.getAdapterPosition() != position) {
                            return;
                        }
                        holder.setLikeState(response.resultMessage.is_like, response.resultMessage.like_num);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingProgress();
                    }

                    @Override
                    public boolean onFail(int errorCode, @Nullable BaseDataResponse<TempVideoModel> responseMessage, @Nullable Throwable error) {
                        return false;
                    }
                }, getLifecycle());
    }

    @Nullable
    private SlideTempAdapter.ViewHolder getSnappedHolder() {
        View view = snapHelper.findSnapView(layoutManager);
        if (view == null) {
            return null;
        }
        RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(view);
        if (vh != null && vh instanceof SlideTempAdapter.ViewHolder) {
            return (SlideTempAdapter.ViewHolder) vh;
        }
        return null;
    }

    private void submitName(String videoId, String name) {
        // A blank name, after the caller's trim, shows a short toast and sends nothing to the
        // server.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请先填写姓名");
            return;
        }

        showLoadingProgress();
        api.mergeVideo(videoId, name)
                .enqueueWithLifecycle(new HttpCallback<com.valrolio.wish.net.model.BaseResponse>() {
                    @Override
                    public void onSuccess(com.valrolio.wish.net.model.BaseResponse response) {
                        // On success the compose progress dialog is shown and started, while the
                        // loading progress is hidden in onFinish.
                        progressDialog.show();
                        progressDialog.start();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingProgress();
                    }

                    @Override
                    public boolean onFail(int errorCode, @Nullable com.valrolio.wish.net.model.BaseResponse responseMessage, @Nullable Throwable error) {
                        return false;
                    }
                }, getLifecycle());
    }

    private void buyVideo(TempVideoModel video, int position) {
        showLoadingProgress();
        api.purchaseVideo(video.id, "1")
                .enqueueWithLifecycle(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only the position's is_buy flag changes locally; the balance held by
                        // UserManager is reloaded from the server.
                        adapter.getData().get(position).is_buy = true;
                        UserManager.getInstance().refreshUser(null);
                        // Only while the snapped page still shows the bought video; otherwise the
                        // model change shows on rebind.
                        SlideTempAdapter.ViewHolder holder = getSnappedHolder();
                        if (holder == null || holder.getAdapterPosition() != position) {
                            return;
                        }
                        holder.updatePayState(adapter.getData().get(position));
                    }

                    @Override
                    public boolean onFail(int errorCode, @Nullable BaseResponse responseMessage, @Nullable Throwable error) {
                        hideLoadingProgress();
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingProgress();
                    }
                }, getLifecycle());
    }
}
