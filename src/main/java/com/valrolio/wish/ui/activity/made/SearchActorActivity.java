/*
 * Searches actors by keyword and shows the matches as a paged list. search copies the trimmed text
 * of the box into keyword and asks RefreshListPresenter to refresh. The presenter calls doRequest
 * with a page, and doRequest fetches that page from listActorVideos and feeds the result back
 * through onDataLoaded and finishLoading. The search button and the keyboard's search action both
 * start a search. A tap on a child view of a row opens ActorDetailActivity for that row's
 * actor_id.
 */
package com.valrolio.wish.ui.activity.made;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.valrolio.wish.R;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.helper.AppUtils;
import com.valrolio.wish.model.ActorModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.DataListModel;
import com.valrolio.wish.presenter.RefreshListPresenter;
import com.valrolio.wish.ui.activity.BaseActivity;
import com.valrolio.wish.ui.adapter.MadeActorAdapter;
import com.valrolio.wish.ui.widget.EmptyView;
import com.valrolio.wish.ui.widget.recycleview.SpaceItemDecoration;
import com.valrolio.wish.util.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the actors whose names match the typed keyword, a page at a time; an actor opens its
 * detail.
 */
public class SearchActorActivity extends BaseActivity implements RefreshListPresenter.ListRequestCallback,
        OnItemChildClickListener {

    @BindView(R.id.searchEdit)
    AppCompatEditText mSearchEdit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MadeActorAdapter actorAdapter;
    /**
     * Drives paging and the refresh layout's states. It asks for each page through doRequest and
     * expects onDataLoaded and finishLoading in return.
     */
    private RefreshListPresenter listPresenter;
    private ContentApi apiService;
    /**
     * Taken when a search starts, so later pages keep the keyword even if the box is edited.
     */
    private String keyword = "";

    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, SearchActorActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_search_actor);
        StatusBarUtils.setTranslucentStatusBar(this);
        ButterKnife.bind(this);
        apiService = ApiClient.getInstance().create(ContentApi.class);

        // Material header for pull-to-refresh, and a scaling ball footer for loading the next
        // page.
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 10 dp between rows; SpaceItemDecoration gives the first row no gap above it.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPx(10)));
        actorAdapter = new MadeActorAdapter();
        // Only child-view clicks are listened for; taps on the rest of a row have no listener
        // here.
        actorAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(actorAdapter);

        listPresenter = new RefreshListPresenter(mRecyclerView, mRefreshLayout);
        // With this callback set, the presenter calls doRequest for each page it needs, on refresh
        // or on loading more.
        listPresenter.setRequestCallback(this);
        listPresenter.setAdapter(actorAdapter);
    }

    private void search() {
        keyword = mSearchEdit.getEditableText().toString().trim();
        // Set on the first search, so the screen opens blank rather than with an empty hint.
        actorAdapter.setEmptyView(new EmptyView(this, R.string.empty_hint_content, -1));
        // The indicator shown here is hidden in doRequest's onFinish, together with the
        // presenter's loading state.
        showLoadingProgress();
        listPresenter.refresh();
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
        }
    }

    @OnEditorAction(R.id.searchEdit)
    boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled and consumed. Returning false for any other
        // action leaves it to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    @Override
    public void doRequest(String page, boolean isRefresh) {
        // Ten rows are asked for per page. The page value comes from the presenter as a string,
        // and keyword is the field saved by search, not the box's live text.
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("page_size", "10");
        apiService.listActorVideos(params).enqueueWithLifecycle(new HttpCallback<BaseDataResponse<DataListModel<ActorModel>>>() {
            @Override
            public void onSuccess(BaseDataResponse<DataListModel<ActorModel>> response) {
                // An empty response skips onDataLoaded, so the list keeps its current rows;
                // finishLoading is called from onFinish, outside this branch.
                if (response != null && response.resultMessage != null) {
                    listPresenter.onDataLoaded(response.resultMessage);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingProgress();
                listPresenter.finishLoading();
            }

            @Override
            public boolean onFail(int code, @Nullable BaseDataResponse<DataListModel<ActorModel>> response, @Nullable Throwable t) {
                return false;
            }
        }, getLifecycle());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's ActorModel supplies the actor_id for the detail screen, whichever child view
        // was tapped.
        ActorDetailActivity.intentTo(this, ((ActorModel) adapter.getItem(position)).actor_id);
    }
}
