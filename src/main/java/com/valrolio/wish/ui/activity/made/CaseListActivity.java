/*
 * Shows a paged two-column grid of cases, filtered by an actor id when one is passed in.
 * RefreshListPresenter drives the paging: onCreate wires it to the list, the pull-to-refresh
 * layout and the adapter, then calls refresh, and the presenter calls back into doRequest with the
 * page to fetch. Each reply goes back through onDataLoaded and finishLoading, and the empty hint
 * is toggled according to the presenter's view of the list. Tapping a card opens its video by case
 * id.
 */
package com.valrolio.wish.ui.activity.made;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.util.StatusBarUtils;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.base.ui.widget.recyclerview.itemdecoration.GridSpacingItemDecoration;
import com.valrolio.wish.helper.AppUtils;
import com.valrolio.wish.model.CaseModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.DataListModel;
import com.valrolio.wish.presenter.RefreshListPresenter;
import com.valrolio.wish.ui.activity.BaseActivity;
import com.valrolio.wish.ui.adapter.CaseAdapter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;

import java.util.HashMap;
import java.util.Map;

public class CaseListActivity extends BaseActivity implements
  RefreshListPresenter.ListRequestCallback,
  OnItemChildClickListener {

  @BindView(R.id.layout_ptr)
  SmartRefreshLayout mLayoutPtr;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  RefreshListPresenter listPresenter;
  private CaseAdapter caseAdapter;

  /**
   * Reused for every page request; doRequest clears it first so no key from an earlier call
   * carries over.
   */
  private Map<String, String> requestParams = new HashMap<>();
  /**
   * May be null or empty, in which case requests go out without actor_id.
   */
  private String actorId;

  private ContentApi apiService;

  /**
   * Uses the same "id" extra key that onCreate reads; actorId may be null here.
   */
  public static void intentTo(Context context, String actorId) {
    Intent i = new Intent(context, CaseListActivity.class);
    i.putExtra("id", actorId);
    context.startActivity(i);
  }

  @OnClick(R.id.back)
  public void onClick() {
    onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    useCustomStatusBar();
    setContentView(R.layout.activity_case_list);
    StatusBarUtils.setTranslucentStatusBar(this);
    ButterKnife.bind(this);
    apiService = ApiClient.getInstance().create(ContentApi.class);
    actorId = getIntent().getStringExtra("id");

    // The material header handles pull-to-refresh and the ball pulse footer handles loading more,
    // drawn with the Scale spinner style.
    mLayoutPtr.setRefreshHeader(new MaterialHeader(this));
    BallPulseFooter footer = new BallPulseFooter(this);
    footer.setSpinnerStyle(SpinnerStyle.Scale);
    mLayoutPtr.setRefreshFooter(footer);
    // Two columns, matching the span count of 2 passed to the spacing decoration, with 10 dp
    // converted to pixels for both gaps.
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
    int spacing = AppUtils.dpToPx(10.0F);
    mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing, spacing, true));
    caseAdapter = new CaseAdapter();
    caseAdapter.setOnItemChildClickListener(this);
    mRecyclerView.setAdapter(caseAdapter);

    // The callback and adapter are set before refresh, so the first page request has a place to
    // deliver its results.
    listPresenter = new RefreshListPresenter(mRecyclerView, mLayoutPtr);
    listPresenter.setRequestCallback(this);
    listPresenter.setAdapter(caseAdapter);
    listPresenter.refresh();
    showLoadingProgress();
  }

  @Override
  public void doRequest(String nowPage, boolean isPtr) {
    requestParams.clear();
    if (!TextUtils.isEmpty(actorId)) {
      requestParams.put("actor_id", actorId);
    }
    requestParams.put("now_page",nowPage);
    // The page size is fixed at 10 and sent as a string, like the other parameters.
    requestParams.put("page_size", "10");
    apiService.listMoreCases(requestParams)
      .enqueueWithLifecycle(new HttpCallback<BaseDataResponse<DataListModel<CaseModel>>>() {
        @Override
        public boolean onFail(int statusCode, @Nullable BaseDataResponse<DataListModel<CaseModel>> result,
          @Nullable Throwable t) {
          return false;
        }

        @Override
        public void onSuccess(BaseDataResponse<DataListModel<CaseModel>> result) {
          if (result == null || result.resultMessage == null) {
            return;
          }
          // Data goes to the presenter first so that isEmpty reflects this page; an empty list
          // shows the case hint and any data hides it.
          listPresenter.onDataLoaded(result.resultMessage);

          if (listPresenter.isEmpty()) {
            showEmptyView(-1, R.string.empty_hint_case);
          }
          else {
            hideEmptyView();
          }
        }

        @Override
        public void onFinish() {
          // Cleanup sits in onFinish rather than onSuccess, so the early return for a null result
          // does not leave the progress or the refresh spinner running.
          super.onFinish();
          hideLoadingProgress();
          listPresenter.finishLoading();
        }
      }, getLifecycle());
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // The tapped item is cast to CaseModel, and its id opens the video screen.
    CaseVideoActivity.intentTo(this, ((CaseModel) adapter.getItem(position)).id);
  }
}
