/*
 * Lists the signed-in user's own videos in a three-column grid with pull-to-refresh and load-more,
 * and shows a flag view when any loaded video has video_status 1. onCreateView binds the views,
 * registers for events and creates the API. onInitData builds the grid, the adapter and a
 * RefreshListPresenter whose doRequest callbacks fetch each page. updateFreshFlag rescans the
 * adapter's data after every successful load and after logout empties the list. Login, and resume
 * while logged in, trigger a refresh, and tapping an item opens the user-video screen with that
 * item's id.
 */
package com.valrolio.wish.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.recyclerview.itemdecoration.GridSpacingItemDecoration;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.event.EventBusHelper;
import com.valrolio.wish.event.LoginSuccessEvent;
import com.valrolio.wish.event.type.LoginOutEvent;
import com.valrolio.wish.helper.AppUtils;
import com.valrolio.wish.model.TempVideoModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.DataListModel;
import com.valrolio.wish.presenter.RefreshListPresenter;
import com.valrolio.wish.ui.activity.UserVideoActivity;
import com.valrolio.wish.ui.adapter.MyWishAdapter;
import com.valrolio.wish.ui.widget.EmptyView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWishFragment extends BaseFragment implements RefreshListPresenter.ListRequestCallback, OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mLayoutPtr;
    @BindView(R.id.freshFlag)
    TextView mFreshFlag;
    private MyWishAdapter adapter;
    private ContentApi videoRepository;

    /**
     * Scans the adapter's whole data list and stops at the first item whose video_status is 1. For
     * example, statuses [2, 1, 3] show the flag, while [2, 3] or an empty list hide it.
     */
    private void updateFreshFlag() {
        boolean show = false;
        for (TempVideoModel model : adapter.getData()) {
            if (model.video_status == 1) {
                show = true;
                break;
            }
        }
        mFreshFlag.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private static MyWishFragment instance;

    /**
     * Creates a new fragment only when none is tracked, for example on the first call or after
     * onDestroy cleared the field.
     */
    public static MyWishFragment getInstance() {
        if (instance == null) {
            instance = new MyWishFragment();
        }
        return instance;
    }

    /**
     * The fragment its host holds, one the host restored after a recreation included, is the
     * shared instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    /**
     * A destroyed fragment is not handed to a later host, so it keeps no old screen alive.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Valid from onCreateView until onDestroyView; unbinding nulls the view fields that
     * updateFreshFlag and onInitData use.
     */
    Unbinder binder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_wish, container, false);
        binder = ButterKnife.bind(this, view);
        // This registration pairs with the unregister in onDestroyView, so the login events arrive
        // only while the view exists.
        EventBusHelper.getInstance().register(this);
        videoRepository = ApiClient.getInstance().create(ContentApi.class);
        return view;
    }

    @Override
    protected void onInitData() {
        mLayoutPtr.setRefreshHeader(new MaterialHeader(getContext()));
        mLayoutPtr.setRefreshFooter(
                new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale)
        );
        // Three columns; the decoration below is passed the same 3 and the 10 dp spacing twice.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        int space = AppUtils.dpToPx(10.0F);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, space, space, true));
        adapter = new MyWishAdapter();
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(new EmptyView(getContext(), R.string.empty_hint_conent, R.drawable.icon_default_empty));
        mRecyclerView.setAdapter(adapter);
        presenter = new RefreshListPresenter(mRecyclerView, mLayoutPtr);
        presenter.setRequestCallback(this);
        presenter.setAdapter(adapter);
    }

    RefreshListPresenter presenter;

    /**
     * page is passed through to the request; isRefresh is not used.
     */
    @Override
    public void doRequest(String page, boolean isRefresh) {
        // page comes from the presenter and is sent unchanged to listUserVideos, and the call is
        // given this fragment's lifecycle.
        videoRepository.listUserVideos(page).enqueueWithLifecycle(new HttpCallback<BaseDataResponse<DataListModel<TempVideoModel>>>() {
            @Override
            public boolean onFail(int code, @Nullable BaseDataResponse<DataListModel<TempVideoModel>> t, @Nullable Throwable e) {
                return true;
            }

            @Override
            public void onSuccess(BaseDataResponse<DataListModel<TempVideoModel>> result) {
                // updateFreshFlag runs after onDataLoaded, so it scans the adapter's data as the
                // presenter left it. A null body or resultMessage changes neither the list nor the
                // flag.
                if (result != null && result.resultMessage != null) {
                    presenter.onDataLoaded(result.resultMessage);
                    updateFreshFlag();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the overlay shown before a refresh, then ends the presenter's refresh or
                // load-more state.
                hideLoading();
                presenter.finishLoading();
            }
        }, this.getLifecycle());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.getInstance().unregister(this);
        binder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        showDefaultLoading();
        presenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent event) {
        // Empties the list and then rescans it, so the flag hides together with the removed items.
        adapter.setNewInstance(new ArrayList<>());
        updateFreshFlag();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the clicked item's id is passed to the next screen, not the whole model.
        TempVideoModel data = (TempVideoModel) adapter.getItem(position);
        UserVideoActivity.intentTo(getContext(), data.id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume while logged in; when logged out, the list and the flag stay
        // as they are.
        if (UserManager.getInstance().isLoggedIn()) {
            showDefaultLoading();
            presenter.refresh();
        }
    }
}
