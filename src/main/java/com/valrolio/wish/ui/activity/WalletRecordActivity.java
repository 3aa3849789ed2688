/*
 * Shows a paged list of wallet records and picks the purchase or recharge endpoint by the isBuy
 * extra read in onCreate. RefreshListPresenter owns the list adapter and the refresh layout. It is
 * started with refresh() at the end of setup and asks for pages through doRequest, which returns
 * results with onDataLoaded and ends loading in onFinish. After each successful page, the empty
 * view is shown or hidden from the presenter's isEmpty().
 */
package com.valrolio.wish.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrolio.wish.R;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.model.RecordModel;
import com.valrolio.wish.net.callback.NetworkCall.Call;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.DataListModel;
import com.valrolio.wish.presenter.RefreshListPresenter;
import com.valrolio.wish.ui.adapter.RecordAdapter;
import com.valrolio.wish.util.StatusBarUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;

/**
 * Paged list of the user's recharge records, or of the purchase records when opened with isBuy.
 */
public class WalletRecordActivity extends BaseActivity implements RefreshListPresenter.ListRequestCallback {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.layout_ptr)
    SmartRefreshLayout mLayoutPtr;

    private RefreshListPresenter presenter;

    private ContentApi apiService;

    /**
     * Set once in onCreate and read by every doRequest, so one screen never mixes the two kinds of
     * record.
     */
    private boolean isBuy;

    public static void intentTo(Context context, boolean isBuy) {
        Intent intent = new Intent(context, WalletRecordActivity.class);
        intent.putExtra("isBuy", isBuy);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_wallet_record);
        StatusBarUtils.setTranslucentStatusBar(this);

        ButterKnife.bind(this);

        // A missing extra defaults to false, which gives the recharge list; the title text follows
        // the same flag.
        isBuy = getIntent().getBooleanExtra("isBuy", false);
        mTitle.setText(isBuy ? "消费记录" : "充值记录");
        apiService = ApiClient.getInstance().create(ContentApi.class);

        mLayoutPtr.setRefreshHeader(new MaterialHeader(this));
        // setSpinnerStyle returns the footer, so it can be configured and passed on in one
        // expression.
        mLayoutPtr.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is held only by the list and the presenter; the activity keeps no field for
        // it.
        RecordAdapter adapter = new RecordAdapter();
        mRecyclerView.setAdapter(adapter);

        presenter = new RefreshListPresenter(mRecyclerView, mLayoutPtr);
        presenter.setRequestCallback(this);
        presenter.setAdapter(adapter);
        // Starts the first page as soon as the presenter is wired; the loading dialog shown next
        // is hidden in doRequest's onFinish.
        presenter.refresh();

        showLoadingProgress();
    }

    @OnClick(R.id.back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void doRequest(String page, boolean isRefresh) {
        // Both endpoints take only the page string from the presenter.
        Call<BaseDataResponse<DataListModel<RecordModel>>> call = isBuy
                ? apiService.listPurchaseRecords(page) : apiService.listRechargeRecords(page);
        call.enqueueWithLifecycle(new HttpCallback<BaseDataResponse<DataListModel<RecordModel>>>() {
            @Override
            public void onSuccess(BaseDataResponse<DataListModel<RecordModel>> response) {
                // A null response or a null resultMessage skips the list update; onFinish still
                // hides the dialog and ends loading.
                if (response != null && response.resultMessage != null) {
                    presenter.onDataLoaded(response.resultMessage);
                    if (presenter.isEmpty()) {
                        showEmptyView(-1, R.string.empty_hint_content);
                    } else {
                        hideEmptyView();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingProgress();
                presenter.finishLoading();
            }

            @Override
            public boolean onFail(int retCode, @Nullable BaseDataResponse<DataListModel<RecordModel>> errorData, @Nullable Throwable t) {
                return false;
            }
        }, getLifecycle());
    }
}
