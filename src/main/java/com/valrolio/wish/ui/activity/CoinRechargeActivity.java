/*
 * Runs two requests: loading the rules in onCreate fills the adapter, and tapping an item child
 * sends an order request whose pay data is handed to the WeChat SDK. The loading dialog spans each
 * request and is hidden in onFinish. The screen stays on the event bus from onCreate to onDestroy,
 * so the later pay result can close it.
 */
package com.valrolio.wish.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.valrolio.wish.R;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.event.EventBusHelper;
import com.valrolio.wish.event.PayResultEvent;
import com.valrolio.wish.helper.ToastUtils;
import com.valrolio.wish.model.RechargeRuleModel;
import com.valrolio.wish.model.pay.PayInfoModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.DataListModel;
import com.valrolio.wish.ui.adapter.RechargeRuleAdapter;
import com.valrolio.wish.util.StatusBarUtils;
import com.valrolio.wish.wechat.WeChatLogin;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the recharge rules; the chosen one becomes an order paid through WeChat Pay. WeChat's
 * answer arrives in WXPayEntryActivity, which posts a PayResultEvent; a successful payment ends
 * this screen with RESULT_OK so the caller reloads the balance.
 */
public class CoinRechargeActivity extends BaseActivity implements OnItemChildClickListener {

    /**
     * Sent with startActivityForResult in intentTo; the RESULT_OK set in onPayResult comes back to
     * the caller under this code.
     */
    private static final int REQUEST_CODE_RECHARGE = 1001;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private RechargeRuleAdapter adapter;

    private ContentApi apiService;

    private IWXAPI wxApi;

    public static void intentTo(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CoinRechargeActivity.class), REQUEST_CODE_RECHARGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature such as no-title can only be
        // requested before content is added.
        useCustomStatusBar();
        setContentView(R.layout.activity_coin_recharge);
        StatusBarUtils.setTranslucentStatusBar(this);

        ButterKnife.bind(this);
        // Registration lasts until onDestroy, so a PayResultEvent posted by WXPayEntryActivity
        // reaches onPayResult for as long as this screen exists.
        EventBusHelper.getInstance().register(this);

        apiService = ApiClient.getInstance().create(ContentApi.class);
        wxApi = WeChatLogin.getInstance().getApi();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RechargeRuleAdapter();
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);

        showLoadingProgress();
        // onFinish hides the dialog whether the load succeeded or failed; a null response or body
        // leaves the list empty.
        apiService.listRechargeRules().enqueueWithLifecycle(new HttpCallback<BaseDataResponse<DataListModel<RechargeRuleModel>>>() {
            @Override
            public void onSuccess(BaseDataResponse<DataListModel<RechargeRuleModel>> response) {
                if (response != null && response.resultMessage != null) {
                    adapter.setNewInstance(response.resultMessage.getList());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingProgress();
            }

            @Override
            public boolean onFail(int retCode, @Nullable BaseDataResponse<DataListModel<RechargeRuleModel>> errorData, @Nullable Throwable t) {
                // Nothing extra to do here: the default message handling covers the failure, and
                // onFinish still hides the dialog.
                return false;
            }
        }, getLifecycle());
    }

    @OnClick(R.id.back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The WeChat check comes before the dialog and the order request, so without WeChat
        // installed no order is created.
        RechargeRuleModel rule = (RechargeRuleModel) adapter.getItem(position);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShort(R.string.install_wechat_tip);
            return;
        }
        // onFinish runs right after onSuccess has called pay, so the dialog is closed by the time
        // WeChat's answer returns.
        showLoadingProgress();
        // pay_method "1": WeChat Pay
        apiService.rechargeFudou(String.valueOf(rule.id), "1").enqueueWithLifecycle(new HttpCallback<BaseDataResponse<PayInfoModel>>() {
            @Override
            public void onSuccess(BaseDataResponse<PayInfoModel> response) {
                if (response != null && response.resultMessage != null) {
                    // Only a non-null order body starts a payment; otherwise the request ends with
                    // the dialog closing and nothing else.
                    pay(response.resultMessage);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingProgress();
            }

            @Override
            public boolean onFail(int retCode, @Nullable BaseDataResponse<PayInfoModel> errorData, @Nullable Throwable t) {
                return false;
            }
        }, getLifecycle());
    }

    /**
     * Copies the server's prepay fields one to one into a PayReq (wxpackage goes to packageValue);
     * sendReq hands it to WeChat, and the outcome arrives later through PayResultEvent, not here.
     */
    private void pay(PayInfoModel payInfo) {
        PayReq req = new PayReq();
        req.appId = payInfo.appid;
        req.partnerId = payInfo.partnerid;
        req.prepayId = payInfo.prepayid;
        req.packageValue = payInfo.wxpackage;
        req.nonceStr = payInfo.noncestr;
        req.timeStamp = payInfo.timestamp;
        req.sign = payInfo.sign;
        wxApi.sendReq(req);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so setResult and finish run there whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent event) {
        // Cancelled or failed: the screen stays for another try.
        if (event.errCode == BaseResp.ErrCode.ERR_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing the register in onCreate; the base class
        // then hides any open loading dialog.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }
}
