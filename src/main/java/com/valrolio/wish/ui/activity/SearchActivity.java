/*
 * Runs a keyword search over templates and shows the results in a two-column staggered grid with
 * pull-to-refresh and load-more. search() reads and checks the field, stores the keyword in the
 * shared params map, and starts a refresh on RefreshListPresenter. doRequest is the
 * ListRequestCallback hook registered with that presenter. It receives a page, adds paging to the
 * same map and calls ContentApi.listVideos, then hands the result back to the presenter, which
 * owns the adapter and the refresh layout. The empty view follows the presenter's isEmpty() after
 * each successful page.
 */
package com.valrolio.wish.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valrolio.wish.R;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.base.ui.widget.recyclerview.itemdecoration.StaggeredDividerItemDecoration;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.helper.AppUtils;
import com.valrolio.wish.helper.ToastUtils;
import com.valrolio.wish.model.TempVideoModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.DataListModel;
import com.valrolio.wish.presenter.RefreshListPresenter;
import com.valrolio.wish.ui.adapter.HomeTempAdapter;
import com.valrolio.wish.util.StatusBarUtils;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.util.HashMap;
import java.util.Map;

/**
 * Searches templates by keyword (typed, or handed in by a search banner) and lists them in a
 * two-column grid; tapping one opens the swipe player.
 */
public class SearchActivity extends BaseActivity implements RefreshListPresenter.ListRequestCallback, OnItemChildClickListener {
    @BindView(R.id.searchEdit)
    AppCompatEditText mSearchEdit;
    @BindView(R.id.layout_ptr)
    SmartRefreshLayout mLayoutPtr;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ContentApi api;
    private HomeTempAdapter adapter;
    private RefreshListPresenter presenter;
    /**
     * Every request shares this map: search() overwrites "keyword", and doRequest overwrites
     * "page" and "page_size", so a load-more page reuses the last search's keyword. Example:
     * searching "cat" stores keyword=cat, then doRequest adds the presenter's page and
     * page_size=10.
     */
    private Map<String, String> params = new HashMap<>();

    public static void intentTo(Context context) {
        // A null keyword opens an empty search screen, because onCreate's TextUtils.isEmpty check
        // treats null as empty and starts no search.
        intentTo(context, null);
    }

    public static void intentTo(Context context, String keyword) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_search);
        StatusBarUtils.setTranslucentStatusBar(this);
        ButterKnife.bind(this);
        api = ApiClient.getInstance().create(ContentApi.class);

        mLayoutPtr.setRefreshHeader(new MaterialHeader(this));
        BallPulseFooter footer = new BallPulseFooter(this);
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        mLayoutPtr.setRefreshFooter(footer);
        // The two spans here must match the span count of 2 given to the divider decoration below,
        // which spaces the items by 10 dp.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(this, AppUtils.dpToPx(10.0F), 2));
        adapter = new HomeTempAdapter();
        // Only clicks on the item's registered child views reach onItemChildClick and open the
        // player; whole-item clicks are not handled.
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // The presenter drives both the refresh layout and the adapter; setting this activity as
        // its request callback is what connects it to doRequest.
        presenter = new RefreshListPresenter(mRecyclerView, mLayoutPtr);
        presenter.setRequestCallback(this);
        presenter.setAdapter(adapter);
        // Nothing to pull before the first search.
        mLayoutPtr.setEnableRefresh(false);

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard's search action; any other action returns
                // false so the editor's default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // A keyword handed in through intentTo fills the field and searches at once, going through
        // the same check as a typed keyword.
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            mSearchEdit.setText(keyword);
            search();
        }
    }

    private void search() {
        // Whitespace is trimmed, so a field of spaces counts as empty: it only shows the hint
        // toast and leaves params and the list untouched.
        String keyword = mSearchEdit.getEditableText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort(getString(R.string.hint_input_keyword));
            return;
        }
        params.put("keyword", keyword);
        // Refresh becomes possible once a keyword is stored, and it stays enabled for later
        // searches.
        mLayoutPtr.setEnableRefresh(true);
        // The loading dialog shown here is hidden in doRequest's onFinish.
        showLoadingProgress();
        presenter.refresh();
    }

    @Override
    public void doRequest(String page, boolean refresh) {
        // The page string comes from the presenter, and page_size is fixed at 10 items.
        params.put("page", page);
        params.put("page_size", "10");
        api.listVideos(params).enqueueWithLifecycle(new HttpCallback<BaseDataResponse<DataListModel<TempVideoModel>>>() {
            @Override
            public void onSuccess(BaseDataResponse<DataListModel<TempVideoModel>> response) {
                // A null response or a null resultMessage leaves the list and the empty view as
                // they were; onFinish still ends the loading state.
                if (response != null && response.resultMessage != null) {
                    presenter.onDataLoaded(response.resultMessage);
                    // isEmpty is read after onDataLoaded, so the empty view reflects the list with
                    // this page included.
                    if (presenter.isEmpty()) {
                        showEmptyView(-1, R.string.empty_hint_video);
                    } else {
                        hideEmptyView();
                    }
                }
            }

            @Override
            public boolean onFail(int code, @Nullable BaseDataResponse<DataListModel<TempVideoModel>> response, @Nullable Throwable error) {
                return false;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends both the dialog shown by search() and the presenter's loading state.
                hideLoadingProgress();
                presenter.finishLoading();
            }
        }, getLifecycle());
    }

    @OnClick({R.id.back, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.search:
                search();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter ad, View view, int position) {
        // The adapter item at the tapped position is cast to TempVideoModel; its id opens
        // SlideVideoListActivity with an empty second argument.
        TempVideoModel video = (TempVideoModel) ad.getItem(position);
        SlideVideoListActivity.intentTo(this, video.id, "");
    }
}
