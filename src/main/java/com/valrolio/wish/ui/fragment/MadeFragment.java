/*
 * Shows a screen with an ad banner, a horizontal row of recent cases, category tabs and a paged
 * list of actors that can be filtered by category, sex and price. onInitData sets up both lists
 * and a RefreshListPresenter, then loadHeader fetches the home config, and its onFinish starts the
 * first page load through the presenter, which calls back into doRequest. The shared requestParams
 * map collects cate_id, sex, price_range, page and page_size, so tab, label and panel handlers
 * only change the map and then ask the presenter to refresh. A slide-in filter panel edits sex and
 * price, and confirming it slides the panel out and reloads the list.
 */
package com.valrolio.wish.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.donkingliang.labels.LabelsView;
import com.valrolio.wish.R;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.helper.AppUtils;
import com.valrolio.wish.model.ADModel;
import com.valrolio.wish.model.ActorModel;
import com.valrolio.wish.model.CaseModel;
import com.valrolio.wish.model.MadeHeaderModel;
import com.valrolio.wish.model.SceneModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.DataListModel;
import com.valrolio.wish.presenter.RefreshListPresenter;
import com.valrolio.wish.ui.activity.SearchActivity;
import com.valrolio.wish.ui.activity.SlideVideoListActivity;
import com.valrolio.wish.ui.activity.TopicDetailActivity;
import com.valrolio.wish.ui.activity.made.ActorDetailActivity;
import com.valrolio.wish.ui.activity.made.CaseListActivity;
import com.valrolio.wish.ui.activity.made.CaseVideoActivity;
import com.valrolio.wish.ui.activity.made.SearchActorActivity;
import com.valrolio.wish.ui.activity.web.WebViewActivity;
import com.valrolio.wish.ui.adapter.MadeActorAdapter;
import com.valrolio.wish.ui.adapter.MadeCaseAdapter;
import com.valrolio.wish.ui.widget.EmptyView;
import com.valrolio.wish.ui.widget.banner.BannerCallback;
import com.valrolio.wish.ui.widget.banner.BannerImageView;
import com.valrolio.wish.ui.widget.banner.NHBanner;
import com.valrolio.wish.ui.widget.recycleview.SpaceItemDecoration;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the paging callback for the actor list and as the child-click handler for both the
 * actor adapter and the case adapter.
 */
public class MadeFragment extends BaseFragment implements RefreshListPresenter.ListRequestCallback, OnItemChildClickListener {
    /**
     * Handed out by getInstance. onCreate replaces it with whichever instance the host actually
     * created, and onDestroy clears it.
     */
    private static MadeFragment instance;

    /**
     * Returns one shared instance, created on the first call and reused until it is destroyed.
     */
    public static MadeFragment getInstance() {
        if (instance == null)
            instance = new MadeFragment();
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
     * Filled when onCreateView calls ButterKnife.bind, and set back to null by unbind in
     * onDestroyView.
     */
    @BindView(R.id.banner)
    NHBanner mBanner;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.topics)
    RecyclerView mTopics;
    @BindView(R.id.sceneTab)
    XTabLayout mSceneTab;
    @BindView(R.id.scanSex)
    LabelsView mScanSex;
    @BindView(R.id.scanPrice)
    LabelsView mScanPrice;
    @BindView(R.id.scanLay)
    LinearLayout mScanLay;


    private MadeActorAdapter actorAdapter;
    private MadeCaseAdapter caseAdapter;
    /**
     * Created in onCreateView. Both loadHeader and doRequest send their requests through it.
     */
    private ContentApi wishApi;
    private RefreshListPresenter pagingPresenter;
    Unbinder unbinder;
    /**
     * Kept from the last header response so the tab and price listeners can map a selected
     * position back to a category id or price id.
     */
    private MadeHeaderModel headerModel;
    /**
     * Query sent with every list request. Filters put here persist across page loads until they
     * are replaced or removed, and doRequest overwrites page and page_size on each call.
     */
    private Map<String, String> requestParams = new HashMap<>();
    /**
     * Resting translation of the filter panel, read at the end of showHeader. Both slide
     * animations move between this value and this value plus the panel height, and it stays 0
     * until a header has been shown.
     */
    private float scanPanelY;

    /**
     * Sets up both lists and the presenter before calling loadHeader, because the header callbacks
     * fill caseAdapter and refresh through pagingPresenter.
     */
    @Override
    protected void onInitData() {
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        int padding = AppUtils.dpToPx(10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(padding));
        actorAdapter = new MadeActorAdapter();
        actorAdapter.setOnItemChildClickListener(this);
        actorAdapter.setEmptyView(new EmptyView(getContext(), R.string.empty_hint_content, -1));
        mRecyclerView.setAdapter(actorAdapter);

        // The presenter drives pull-to-refresh and load-more on the actor list. It calls doRequest
        // for each page and takes the results back through onDataLoaded into actorAdapter.
        pagingPresenter = new RefreshListPresenter(mRecyclerView, mRefreshLayout);
        pagingPresenter.setRequestCallback(this);
        pagingPresenter.setAdapter(actorAdapter);

        LinearLayoutManager caseLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mTopics.setLayoutManager(caseLayoutManager);
        mTopics.addItemDecoration(new SpaceItemDecoration(padding));
        caseAdapter = new MadeCaseAdapter();
        caseAdapter.setOnItemChildClickListener(this);
        mTopics.setAdapter(caseAdapter);

        // This loader is hidden by doRequest's onFinish, not when the header arrives.
        showDefaultLoading();
        loadHeader();
    }

    /**
     * Fetches the home config tied to this fragment's lifecycle and shows it when the response
     * carries a result. The first actor page is requested from onFinish, after showHeader has had
     * the chance to store the default cate_id.
     */
    public void loadHeader() {
        mBanner.setExpectHeight(AppUtils.dpToPx(110f));
        wishApi.getMadeHomeConfig().enqueueWithLifecycle(new HttpCallback<BaseDataResponse<MadeHeaderModel>>() {
            @Override
            public void onSuccess(BaseDataResponse<MadeHeaderModel> body) {
                if (body != null && body.resultMessage != null) {
                    showHeader(body.resultMessage);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Requesting the first page here ties the actor list to the header response. If no
                // category was stored, this request goes out without cate_id.
                pagingPresenter.refresh();
            }

            @Override
            public boolean onFail(int code, @Nullable BaseDataResponse<MadeHeaderModel> body, @Nullable Throwable throwable) {
                return false;
            }

        }, getLifecycle());
    }

    /**
     * Fills the banner, the case row, the category tabs and both filter label groups from one
     * header response. It then selects the first sex label and the first price label.
     */
    private void showHeader(final MadeHeaderModel header) {

        headerModel = header;
        List<View> bannerViews = new ArrayList<>();
        for (final ADModel banner : header.ads) {
            BannerImageView imageView = new BannerImageView(getContext());
            imageView.bindModel(banner, 3.2252f);
            bannerViews.add(imageView);
        }
        // The ADModel list is passed in the same order as the image views, so the click callback
        // receives the model that matches the tapped image as data.
        mBanner.setViewsAndData(bannerViews, header.ads, new BannerCallback() {
            @Override
            public void bindItem(View view, Object item, int position) {

            }

            @Override
            public void onItemClick(View view, @Nullable Object data, int position) {
                // The ad type picks the screen. H5 opens href as a web page, Temp opens it as a
                // video list, Topic opens a topic detail, and Search opens search without using
                // href; any other type does nothing.
                ADModel model = (ADModel) data;
                switch (model.type) {
                    case H5:
                        WebViewActivity.open(getContext(), model.href, "");
                        break;
                    case Temp:
                        SlideVideoListActivity.intentTo(getContext(), model.href, "");
                        break;
                    case Topic:
                        TopicDetailActivity.intentTo(getContext(), model.href);
                        break;
                    case Search:
                        SearchActivity.intentTo(getContext());
                        break;
                }
            }
        });
        mBanner.invalidate();

        // Recent videos fill the horizontal row. Taps on a row's child views reach
        // onItemChildClick as CaseModel items.
        caseAdapter.setNewData(header.recent_video);

        List<SceneModel> actorCates = header.actor_cate;
        // Tabs and a default category exist only when the header lists categories. Otherwise no
        // cate_id is set and no tab listener is attached.
        if (actorCates != null && actorCates.size() > 0) {
            // Tabs are added before the listener is set, so adding them triggers no reload. The
            // first category is stored here as the default instead.
            requestParams.put("cate_id", header.actor_cate.get(0).id);
            for (SceneModel actorCate : header.actor_cate) {
                XTabLayout.Tab tab = mSceneTab.newTab();
                tab.setText(actorCate.name);
                mSceneTab.addTab(tab);
            }
            mSceneTab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    if (headerModel != null) {
                        // Tab position indexes actor_cate directly because the tabs were added in
                        // list order. For example, selecting the third tab sends
                        // actor_cate.get(2).id as cate_id and then refreshes the list.
                        requestParams.put("cate_id", headerModel.actor_cate.get(tab.getPosition()).id);
                        showDefaultLoading();
                        pagingPresenter.refresh();
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });
        }

        // These are three fixed labels. The position of the selected label (0, 1 or 2) is what
        // gets sent as the sex parameter.
        List<String> sexs = new ArrayList<>();
        sexs.add("全部");
        sexs.add("男");
        sexs.add("女");
        mScanSex.setLabels(sexs, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
        mScanSex.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Only a selection writes the value, and a deselect leaves the previous sex in
                // requestParams. Nothing reloads until the panel is confirmed.
                if (isSelect) {
                    requestParams.put("sex", position + "");
                }
            }
        });

        // The price listener below uses a label's position as an index into price_range, so
        // getScanPrice must list its labels in that same order.
        mScanPrice.setLabels(headerModel.getScanPrice(), new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
        mScanPrice.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    // For example, selecting the second price label stores price_range.get(1).id
                    // as price_range.
                    requestParams.put("price_range", headerModel.price_range.get(position).id);
                }
            }
        });

        // Both groups start on their first label.
        mScanSex.setSelects(new int[]{0});
        mScanPrice.setSelects(new int[]{0});

        // Read here as the panel's resting position. Both show and hide animate relative to it, so
        // it must be set before either animation runs.
        scanPanelY = mScanLay.getTranslationY();
    }

    /**
     * Handles the five bound buttons. Only the filter confirm path reloads the list.
     */
    @OnClick({R.id.moreTopic, R.id.searchEdit, R.id.scan, R.id.scanClear, R.id.styleConfirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.moreTopic:
                CaseListActivity.intentTo(getContext(), null);
                break;
            case R.id.searchEdit:
                SearchActorActivity.intentTo(getContext());
                break;
            case R.id.scan:
                // isShown decides the toggle: a visible panel slides out without reloading, and a
                // hidden one slides in.
                if (mScanLay.isShown()) {
                    hideScanPanel(mScanLay, false);
                } else {
                    showScanPanel(mScanLay);
                }
                break;
            // Removes both filters from the query and resets the labels to their first entry. The
            // list is not reloaded here; that happens only when the panel is confirmed.
            case R.id.scanClear:
                requestParams.remove("sex");
                requestParams.remove("price_range");
                mScanSex.setSelects(new int[]{0});
                mScanPrice.setSelects(new int[]{0});
                break;
            case R.id.styleConfirm:
                // The reload runs in the hide animation's end callback, so it uses whatever sex
                // and price are in requestParams at that moment.
                hideScanPanel(mScanLay, true);
                break;

        }
    }

    /**
     * Inflates the layout, binds the views and creates the API client. The stored Unbinder lets
     * onDestroyView release the bindings.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_made, container, false);
        unbinder = ButterKnife.bind(this, view);
        wishApi = ApiClient.getInstance().create(ContentApi.class);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null again.
        unbinder.unbind();
    }

    /**
     * Called by the presenter for each page. It adds the page number and a fixed page size of 10
     * to the shared filter map, so each request carries the current category, sex and price.
     */
    @Override
    public void doRequest(String page, boolean isRefresh) {
        requestParams.put("page", page);
        requestParams.put("page_size", "10");
        wishApi.listActorVideos(requestParams)
                .enqueue(new HttpCallback<BaseDataResponse<DataListModel<ActorModel>>>() {
                    @Override
                    public void onSuccess(BaseDataResponse<DataListModel<ActorModel>> body) {
                        // Only a response that carries a result is passed on to the presenter.
                        if (body != null && body.resultMessage != null) {
                            pagingPresenter.onDataLoaded(body.resultMessage);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Hides the loader shown by onInitData or by a tab change, and ends the
                        // presenter's refresh or load-more state.
                        super.onFinish();
                        hideLoading();
                        pagingPresenter.finishLoading();
                    }

                    @Override
                    public boolean onFail(int code, @Nullable BaseDataResponse<DataListModel<ActorModel>> body, @Nullable Throwable throwable) {
                        return false;
                    }

                });
    }

    /**
     * Both adapters send child clicks here, so the adapter's type decides how to read the item.
     * Actor rows open the actor by actor_id, and case rows open the case video by id.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof MadeActorAdapter) {
            ActorModel model = (ActorModel) adapter.getItem(position);
            ActorDetailActivity.intentTo(getContext(), model.actor_id);
        } else if (adapter instanceof MadeCaseAdapter) {
            CaseModel model = (CaseModel) adapter.getItem(position);
            CaseVideoActivity.intentTo(getContext(), model.id);
        }
    }

    // Slides the filter panel up from below and makes it visible when the animation starts
    private void showScanPanel(final View view) {

        // Starts one panel height below the resting position and moves up to it. For example, with
        // scanPanelY 0 and a 300 px panel, it animates from 300 to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{scanPanelY + view.getHeight(), scanPanelY});
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // The panel is made visible only once it is already offset below its resting
                // place.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        // Both directions last 500 ms.
        animator.setDuration(500L);
        animator.start();
    }

    // Slides the filter panel down, hides it at the end and optionally reloads the list
    private void hideScanPanel(final View view, final boolean refresh) {
        // The reverse of the show animation: from the resting position to one panel height below
        // it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{scanPanelY, scanPanelY + view.getHeight()});
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Setting GONE here makes isShown false, so the next scan click slides the panel
                // back in.
                view.setVisibility(View.GONE);
                if (refresh) {
                    pagingPresenter.refresh();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(500L);
        animator.start();
    }

}
