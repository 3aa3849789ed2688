/*
 * Shows the signed-in user's liked videos in a two-column staggered grid with pull-to-refresh and
 * load-more. onCreateView binds the views, subscribes to the event bus and creates the API.
 * onInitData builds the refresh header and footer, the grid, the adapter and a
 * RefreshListPresenter, which calls back doRequest with a page string. Each response is handed to
 * the presenter, and onFinish ends both the loading overlay and the presenter's loading state.
 * Login events, and onResume while logged in, trigger a refresh; logout empties the list; tapping
 * an item's child view opens its preview.
 */
package com.valrolio.wish.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.recyclerview.itemdecoration.StaggeredDividerItemDecoration;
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
import com.valrolio.wish.ui.activity.PreviewActivity;
import com.valrolio.wish.ui.adapter.MyLikeAdapter;
import com.valrolio.wish.ui.widget.EmptyView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLikeFragment extends BaseFragment implements RefreshListPresenter.ListRequestCallback, OnItemChildClickListener {
    private static MyLikeFragment instance;

    /**
     * Creates a new fragment only when none is tracked, for example on the first call or after
     * onDestroy cleared the field; otherwise it returns the tracked one.
     */
    public static MyLikeFragment getInstance() {
        if (instance == null) {
            instance = new MyLikeFragment();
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
     * Set in onCreateView and released in onDestroyView, which nulls the bound view fields, so
     * those fields are usable only between the two calls.
     */
    Unbinder binder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mLayoutPtr;
    private MyLikeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_like, container, false);
        binder = ButterKnife.bind(this, view);
        // This registration pairs with the unregister in onDestroyView, so the login and logout
        // events reach this fragment only while it has a view.
        EventBusHelper.getInstance().register(this);
        // The API is created here, before onInitData and any request.
        videoRepository = ApiClient.getInstance().create(ContentApi.class);
        return view;
    }

    @Override
    protected void onInitData() {
        mLayoutPtr.setRefreshHeader(new MaterialHeader(getContext()));
        mLayoutPtr.setRefreshFooter(
                new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale)
        );
        // Two columns stacked vertically; the decoration below is passed the same 2.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);

        // 10 dp converted to pixels for the current screen density, used as the spacing passed to
        // the decoration.
        int space = AppUtils.dpToPx(10.0F);
        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), space, 2));
        adapter = new MyLikeAdapter();
        adapter.setOnItemChildClickListener(this);
        // The adapter shows this view when its data is empty, for example after loginOut replaces
        // the list.
        adapter.setEmptyView(new EmptyView(getContext(), R.string.empty_hint_conent, R.drawable.icon_default_empty));
        mRecyclerView.setAdapter(adapter);
        // The presenter drives paging and calls doRequest with the page to fetch.
        presenter = new RefreshListPresenter(mRecyclerView, mLayoutPtr);
        presenter.setRequestCallback(this);
        presenter.setAdapter(adapter);
    }

    RefreshListPresenter presenter;


    private ContentApi videoRepository;

    @Override
    public void doRequest(String page, boolean isRefresh) {
        // page comes from the presenter and is sent unchanged to listLikedVideos, and the call is
        // given this fragment's lifecycle.
        videoRepository.listLikedVideos(page).enqueueWithLifecycle(new HttpCallback<BaseDataResponse<DataListModel<TempVideoModel>>>() {
            @Override
            public boolean onFail(int code, @Nullable BaseDataResponse<DataListModel<TempVideoModel>> t, @Nullable Throwable e) {
                return true;
            }

            @Override
            public void onSuccess(BaseDataResponse<DataListModel<TempVideoModel>> result) {
                // A null body or a null resultMessage is ignored, which leaves the list as it was.
                if (result != null && result.resultMessage != null) {
                    presenter.onDataLoaded(result.resultMessage);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the overlay that onResume and loginSuccess show before each refresh, then
                // lets the presenter end its refresh or load-more state.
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
        // Shows the overlay, then asks the presenter to refresh, which leads back to doRequest.
        showDefaultLoading();
        presenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent event) {
        // Replaces the data with an empty list, so no liked videos from the signed-out session
        // stay on screen.
        adapter.setNewInstance(new ArrayList<>());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the data of the adapter that raised the click, and the item is cast to
        // TempVideoModel, the type this list holds.
        TempVideoModel data = (TempVideoModel) adapter.getItem(position);
        PreviewActivity.intentTo(getContext(), data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume while logged in, and shows the overlay each time; when logged
        // out, the list is left unchanged.
        if (UserManager.getInstance().isLoggedIn()) {
            showDefaultLoading();
            presenter.refresh();
        }
    }
}
