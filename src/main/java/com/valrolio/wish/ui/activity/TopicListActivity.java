/*
 * Shows a two-column grid of topics loaded page by page from ContentApi, with pull-to-refresh and
 * load-more handled by a RefreshListPresenter. onCreate wires the refresh layout, grid, adapter
 * and presenter, then asks the presenter to refresh. doRequest is the ListRequestCallback hook the
 * presenter is given: it fetches the page at the offset passed in, hands the result back to the
 * presenter, and shows or hides the empty view. Tapping a child view of an item opens
 * TopicDetailActivity for that topic's id.
 */
package com.valrolio.wish.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valrolio.wish.R;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.base.ui.widget.recyclerview.itemdecoration.GridSpacingItemDecoration;
import com.valrolio.wish.helper.AppUtils;
import com.valrolio.wish.model.TopicModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.DataListModel;
import com.valrolio.wish.presenter.RefreshListPresenter;
import com.valrolio.wish.ui.adapter.TopicAdapter;
import com.valrolio.wish.util.StatusBarUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;

public class TopicListActivity extends BaseActivity implements RefreshListPresenter.ListRequestCallback, OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.layout_ptr)
    SmartRefreshLayout mLayoutPtr;

    private TopicAdapter adapter;

    /**
     * Created in onCreate and used inside doRequest's callbacks, so doRequest depends on onCreate
     * having run first.
     */
    RefreshListPresenter presenter;

    private ContentApi apiService;

    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, TopicListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        useCustomStatusBar();
        setContentView(R.layout.activity_topic_list);
        StatusBarUtils.setTranslucentStatusBar(this);

        // Binding must come after setContentView so the bound ids exist; mRecyclerView and
        // mLayoutPtr stay null until this call.
        ButterKnife.bind(this);

        apiService = ApiClient.getInstance().create(ContentApi.class);

        mLayoutPtr.setRefreshHeader(new MaterialHeader(this));
        mLayoutPtr.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // Two columns, and the decoration below gets the same span count so that its spacing
        // matches the grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));

        // 10 dp is converted to pixels once and passed as both spacing values of the decoration.
        int space = AppUtils.dpToPx(10);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, space, space, true));

        adapter = new TopicAdapter();
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);

        // The presenter gets the list, the refresh layout, this callback and the adapter, all
        // before refresh is called.
        presenter = new RefreshListPresenter(mRecyclerView, mLayoutPtr);
        presenter.setRequestCallback(this);
        presenter.setAdapter(adapter);
        presenter.refresh();

        // The loading indicator shown here is hidden in the request's onFinish.
        showLoadingProgress();
    }

    @OnClick(R.id.back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter hides the field of the same name, and the item is cast to
        // TopicModel, the only type this screen loads into it.
        TopicModel topic = (TopicModel)adapter.getItem(position);
        TopicDetailActivity.intentTo(this, topic.id);
    }

    @Override
    public void doRequest(String offset, boolean isRefresh) {
        // The offset from the presenter is passed straight to listTopics.
        apiService.listTopics(offset).enqueueWithLifecycle(new HttpCallback<BaseDataResponse<DataListModel<TopicModel>>>() {
            @Override
            public void onSuccess(BaseDataResponse<DataListModel<TopicModel>> response) {
                // A null response or resultMessage leaves the list and the empty view as they
                // were, while onFinish below still hides the loader and calls finishLoading.
                if (response != null && response.resultMessage != null) {
                    presenter.onDataLoaded(response.resultMessage);
                    // The empty check runs after onDataLoaded, so it sees the data that was just
                    // applied.
                    if (presenter.isEmpty()) {
                        showEmptyView(-1, R.string.empty_hint_topic);
                    } else {
                        hideEmptyView();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingProgress();
                // Placed in onFinish rather than onSuccess, so the loader and the presenter's
                // loading state are reset without needing a usable response.
                presenter.finishLoading();
            }

            @Override
            public boolean onFail(int retCode, @Nullable BaseDataResponse<DataListModel<TopicModel>> errorData, @Nullable Throwable t) {
                return false;
            }

        }, getLifecycle());
    }
}
