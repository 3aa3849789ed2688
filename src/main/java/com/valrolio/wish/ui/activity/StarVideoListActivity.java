/*
 * Lists the template videos of one star, passed in as a parcelable, in a two-column staggered grid
 * with pull-to-refresh and load-more. A RefreshListPresenter with this activity as its request
 * callback has doRequest fetch each page by anchor; each result goes back to the presenter, whose
 * list then decides whether the empty hint shows. Tapping any child view of an item opens
 * SlideVideoListActivity at that video with no category filter.
 */
package com.valrolio.wish.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.recyclerview.itemdecoration.StaggeredDividerItemDecoration;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.util.StatusBarUtils;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.helper.AppUtils;
import com.valrolio.wish.model.StarModel;
import com.valrolio.wish.model.TempVideoModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.DataListModel;
import com.valrolio.wish.presenter.RefreshListPresenter;
import com.valrolio.wish.ui.adapter.StarVideoAdapter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;

public class StarVideoListActivity extends BaseActivity implements RefreshListPresenter.ListRequestCallback, OnItemChildClickListener {
    private ContentApi api;
    private StarVideoAdapter adapter;

    @BindView(R.id.layout_ptr)
    SmartRefreshLayout mLayoutPtr;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView mTitle;

    RefreshListPresenter presenter;
    /**
     * Set from the intent in onCreate; doRequest reads its id, so it must be non-null before the
     * presenter's first refresh.
     */
    private StarModel star;

    public static void intentTo(Context ctx, StarModel star) {
        Intent intent = new Intent(ctx, StarVideoListActivity.class);
        intent.putExtra("star", star);
        ctx.startActivity(intent);
    }

    @Override
    public void doRequest(String anchor, boolean isRefresh) {
        // The anchor is passed straight to the API as the page marker, next to the star id.
        api.listStarVideos(star.id, anchor)
                .enqueueWithLifecycle(new HttpCallback<BaseDataResponse<DataListModel<TempVideoModel>>>() {
                    @Override
                    public void onSuccess(BaseDataResponse<DataListModel<TempVideoModel>> response) {
                        // A null response or payload leaves both the list and the empty view as
                        // they were.
                        if (response != null && response.resultMessage != null) {
                            presenter.onDataLoaded(response.resultMessage);
                            // Checked after onDataLoaded so the hint matches the list with the new
                            // page applied: a first page with no items shows it, and a later
                            // non-empty page hides it.
                            if (presenter.isEmpty()) {
                                showEmptyView(-1, R.string.empty_hint_content);
                            } else {
                                hideEmptyView();
                            }
                        }
                    }

                    @Override
                    public boolean onFail(int errorCode, @Nullable BaseDataResponse<DataListModel<TempVideoModel>> responseMessage, @Nullable Throwable error) {
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Hides the progress shown in onCreate and ends the presenter's refresh or
                        // load-more state.
                        hideLoadingProgress();
                        presenter.finishLoading();
                    }
                }, getLifecycle());
    }

    @OnClick(R.id.back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_star_video_list);
        StatusBarUtils.setTranslucentStatusBar(this);
        ButterKnife.bind(this);

        this.api = ApiClient.getInstance().create(ContentApi.class);

        star = getIntent().getParcelableExtra("star");
        // A missing star or empty id ends the screen before the presenter is created, so doRequest
        // never runs without a star.
        if (star == null || TextUtils.isEmpty(star.id)) {
            finish();
            return;
        }

        mTitle.setText(star.star_name);
        mLayoutPtr.setRefreshHeader(new MaterialHeader(this));
        BallPulseFooter footer = new BallPulseFooter(this);
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        mLayoutPtr.setRefreshFooter(footer);
        // Two columns with 10dp gaps; the decoration gets the same column count as the layout
        // manager so the spacing lines up with the columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        int dividerHeight = AppUtils.dpToPx(10.0F);
        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(this, dividerHeight, 2));
        adapter = new StarVideoAdapter();
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);

        presenter = new RefreshListPresenter(mRecyclerView, mLayoutPtr);
        presenter.setRequestCallback(this);
        presenter.setAdapter(adapter);
        // Starts the first page load; the loading progress shown next is hidden in doRequest's
        // onFinish.
        presenter.refresh();

        showLoadingProgress();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter ad, View view, int position) {
        TempVideoModel video = (TempVideoModel) ad.getItem(position);
        // Every child click opens the slide feed, whichever child view was tapped, and the empty
        // scene id keeps cate_id out of that feed's requests.
        SlideVideoListActivity.intentTo(this, video.id, "");
    }
}
