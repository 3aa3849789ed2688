/*
 * Lists the actors the signed-in user has liked, paged through a RefreshListPresenter, and keeps
 * the list in step with login state. onInitData sets up the list and the presenter and loads the
 * first page only when a user is logged in; after that the presenter calls doRequest for each
 * page. Login and logout events from the event bus, received while the view exists, reload or
 * empty the list. Tapping a child view in a row opens that actor's detail screen.
 */
package com.valrolio.wish.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valrolio.wish.R;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.event.EventBusHelper;
import com.valrolio.wish.event.LoginSuccessEvent;
import com.valrolio.wish.event.type.LoginOutEvent;
import com.valrolio.wish.helper.AppUtils;
import com.valrolio.wish.model.ActorModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.DataListModel;
import com.valrolio.wish.presenter.RefreshListPresenter;
import com.valrolio.wish.ui.activity.made.ActorDetailActivity;
import com.valrolio.wish.ui.adapter.MadeActorAdapter;
import com.valrolio.wish.ui.widget.EmptyView;
import com.valrolio.wish.ui.widget.recycleview.SpaceItemDecoration;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyActorFragment extends BaseFragment implements RefreshListPresenter.ListRequestCallback, OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mLayoutPtr;


    private MadeActorAdapter actorAdapter;
    private ContentApi wishApi;
    /**
     * Used by onInitData, by doRequest's callbacks and by both login handlers. It exists only
     * after onInitData has run.
     */
    RefreshListPresenter pagingPresenter;
    Unbinder unbinder;

    @Override
    protected void onInitData() {
        mLayoutPtr.setRefreshHeader(new MaterialHeader(getContext()));
        mLayoutPtr.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        int padding = AppUtils.dpToPx(10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(padding));
        actorAdapter = new MadeActorAdapter();
        actorAdapter.setOnItemChildClickListener(this);
        actorAdapter.setEmptyView(new EmptyView(getContext(), R.string.empty_hint_conent, R.drawable.icon_default_empty));
        mRecyclerView.setAdapter(actorAdapter);

        pagingPresenter = new RefreshListPresenter(mRecyclerView, mLayoutPtr);
        pagingPresenter.setRequestCallback(this);
        pagingPresenter.setAdapter(actorAdapter);
        // Without a login no request is sent, and the list waits for a LoginSuccessEvent.
        if (UserManager.getInstance().isLoggedIn()) {
            showDefaultLoading();
            pagingPresenter.refresh();
        }
    }

    /**
     * Only the page number goes to the server, and the request is tied to the fragment's
     * lifecycle.
     */
    @Override
    public void doRequest(String page, boolean isRefresh) {
        wishApi.listLikedActors(page)
                .enqueueWithLifecycle(new HttpCallback<BaseDataResponse<DataListModel<ActorModel>>>() {
                    @Override
                    public void onSuccess(BaseDataResponse<DataListModel<ActorModel>> body) {
                        if (body != null && body.resultMessage!=null) {
                            pagingPresenter.onDataLoaded(body.resultMessage);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Hides the loader shown by onInitData or loginSuccess, and ends the
                        // presenter's refresh or load-more state.
                        hideLoading();
                        pagingPresenter.finishLoading();
                    }

                    @Override
                    public boolean onFail(int code, @Nullable BaseDataResponse<DataListModel<ActorModel>> body, @Nullable Throwable throwable) {
                        return true;
                    }

                }, getLifecycle());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent event) {
        // On logout the rows are replaced with an empty list without calling the server, which
        // leaves the empty view showing.
        actorAdapter.setNewData(new ArrayList<ActorModel>());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        // After a login, shows the loader and reloads the list through the presenter.
        showDefaultLoading();
        pagingPresenter.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_like_actor, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registering here and unregistering in onDestroyView limits event delivery to the time
        // when the view and its bound fields exist.
        EventBusHelper.getInstance().register(this);
        wishApi = ApiClient.getInstance().create(ContentApi.class);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.getInstance().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ActorModel model = (ActorModel) adapter.getItem(position);
        // This list opens the detail screen with the model's id, whereas MadeFragment passes
        // actor_id.
        ActorDetailActivity.intentTo(getContext(), model.id);
    }
}
