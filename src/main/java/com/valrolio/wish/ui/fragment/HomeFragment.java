/*
 * Home screen fragment that shows a banner, a horizontal topic row and scene tabs, with either a
 * two-column video grid or a star list with its own child tabs below them. onInitData builds both
 * lists and their RefreshListPresenters, then loadHeader fetches the home config. bindHeader fills
 * the banner, topics and tabs, and when the config call finishes the video presenter is refreshed.
 * Both presenters call back into doRequest, which picks the video or star endpoint from
 * currentScene and points the shared refresh layout at the matching presenter. Every request uses
 * the params map, and the tab listeners rewrite its cate_id before they reload.
 */
package com.valrolio.wish.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valrolio.wish.R;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.base.ui.widget.recyclerview.itemdecoration.StaggeredDividerItemDecoration;
import com.valrolio.wish.helper.AppUtils;
import com.valrolio.wish.model.ADModel;
import com.valrolio.wish.model.HomeHeaderModel;
import com.valrolio.wish.model.SceneModel;
import com.valrolio.wish.model.StarModel;
import com.valrolio.wish.model.TempVideoModel;
import com.valrolio.wish.model.TopicModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.DataListModel;
import com.valrolio.wish.presenter.RefreshListPresenter;
import com.valrolio.wish.ui.activity.SearchActivity;
import com.valrolio.wish.ui.activity.SlideVideoListActivity;
import com.valrolio.wish.ui.activity.StarVideoListActivity;
import com.valrolio.wish.ui.activity.TopicDetailActivity;
import com.valrolio.wish.ui.activity.TopicListActivity;
import com.valrolio.wish.ui.activity.web.WebViewActivity;
import com.valrolio.wish.ui.adapter.HomeTempAdapter;
import com.valrolio.wish.ui.adapter.HomeTopicAdapter;
import com.valrolio.wish.ui.adapter.StarListAdapter;
import com.valrolio.wish.ui.widget.EmptyView;
import com.valrolio.wish.ui.widget.banner.BannerCallback;
import com.valrolio.wish.ui.widget.banner.BannerImageView;
import com.valrolio.wish.ui.widget.banner.NHBanner;
import com.valrolio.wish.ui.widget.recycleview.SpaceFirstItemDecoration;
import com.valrolio.wish.ui.widget.recycleview.SpaceItemDecoration;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements RefreshListPresenter.ListRequestCallback, OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.starList)
    RecyclerView mStarList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.banner)
    NHBanner mBanner;
    @BindView(R.id.topics)
    RecyclerView mTopics;
    @BindView(R.id.sceneTab)
    XTabLayout mSceneTab;
    @BindView(R.id.sceneTab2)
    XTabLayout mSceneTab2;
    @BindView(R.id.starListLay)
    LinearLayout mStarListLay;



    /**
     * Created in onCreateView, so it exists before onInitData sends any request.
     */
    private ContentApi homeApi;

    /**
     * Pages the video grid in mRecyclerView.
     */
    private RefreshListPresenter tempPresenter;
    /**
     * Pages the star list in mStarList.
     */
    private RefreshListPresenter starPresenter;

    private StarListAdapter starAdapter;
    private HomeTempAdapter tempAdapter;
    private HomeTopicAdapter topicAdapter;

    /**
     * The last config passed to bindHeader; the scene tab listener reads its scene list.
     */
    private HomeHeaderModel headerModel;

    /**
     * Shared by the video and star calls. page, page_size and cate_id stay in the map between
     * calls, so the latest tab selection sets cate_id for every later page.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Released in onDestroyView, which also nulls every bound view field.
     */
    Unbinder unbinder;

    /**
     * A static field holds one shared fragment. getInstance returns it until the fragment is
     * destroyed.
     */
    private static HomeFragment instance;

    /**
     * The scene whose content is on screen. It stays null until bindHeader finds scenes, and both
     * doRequest and video item clicks read it.
     */
    private SceneModel currentScene = null;

    /**
     * Creates the shared fragment only when none exists; onCreate and onDestroy keep the field
     * pointing at the live one.
     */
    public static HomeFragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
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


    @Override
    public void doRequest(String page, boolean refresh) {

        // Either presenter calls this with the page number as a string; page_size is fixed at 10.
        params.put("page", page);
        params.put("page_size", "10");

        // scene "99999" shows the star list instead of videos
        if(currentScene != null && currentScene.id.equals("99999")) {
            // Both presenters drive the one mRefreshLayout. Before each request the layout's
            // refresh and load-more listeners are pointed at starPresenter, so pull and load-more
            // page the star list.
            mRefreshLayout.setOnRefreshListener(starPresenter);
            mRefreshLayout.setOnLoadMoreListener(starPresenter);

            // The star request reuses params, so whatever cate_id is current, either a child scene
            // id or 99999, goes with it.
            loadStarList(page);
        } else {
            mRefreshLayout.setOnRefreshListener(tempPresenter);
            mRefreshLayout.setOnLoadMoreListener(tempPresenter);

            // Data reaches the presenter only when both the response and its resultMessage are
            // non-null; hiding the dialog and ending the presenter's loading state are done in
            // onFinish.
            homeApi.listVideoPage(params).enqueue(new HttpCallback<BaseDataResponse<DataListModel<TempVideoModel>>>() {
                @Override
                public void onSuccess(BaseDataResponse<DataListModel<TempVideoModel>> response) {
                    if (response != null) {
                        if (response.resultMessage != null)
                            tempPresenter.onDataLoaded(response.resultMessage);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                    tempPresenter.finishLoading();
                }

                @Override
                public boolean onFail(int code, @Nullable BaseDataResponse<DataListModel<TempVideoModel>> response, @Nullable Throwable error) {
                    return false;
                }
            });
        }
    }

    public void loadHeader() {
        // Sets the banner's expected height to 110 dp before any images arrive.
        mBanner.setExpectHeight(AppUtils.dpToPx(110.0F));
        // The call is bound to the fragment's lifecycle. Its onFinish refreshes the video
        // presenter, so list loading starts after the config call and not alongside it.
        homeApi.getHomeConfig().enqueueWithLifecycle(new HttpCallback<BaseDataResponse<HomeHeaderModel>>() {
            @Override
            public void onSuccess(BaseDataResponse<HomeHeaderModel> response) {
                if (response != null) {
                    if (response.resultMessage != null)
                        bindHeader(response.resultMessage);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                tempPresenter.refresh();
            }

            @Override
            public boolean onFail(int code, @Nullable BaseDataResponse<HomeHeaderModel> response, @Nullable Throwable error) {
                return false;
            }
        }, getLifecycle());
    }

    /**
     * Wired through the view binding, which attaches this handler to both views.
     */
    @OnClick({R.id.searchEdit, R.id.moreTopic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.moreTopic:
                TopicListActivity.intentTo(getContext());
                break;
            case R.id.searchEdit:
                SearchActivity.intentTo(getContext());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // homeApi is created here, before onActivityCreated triggers onInitData and its first
        // request.
        unbinder = ButterKnife.bind(this, view);
        homeApi = ApiClient.getInstance().create(ContentApi.class);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Super runs first and clears fragmentsById; then the binder nulls every bound view, so no
        // view field may be touched after this point.
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof HomeTempAdapter) {
            TempVideoModel item = (TempVideoModel) adapter.getItem(position);
            // A video click needs the current scene's id, so clicks are ignored until a scene is
            // known.
            if(currentScene == null) return;
            SlideVideoListActivity.intentTo(getContext(), item.id, currentScene.id);
        } else if (adapter instanceof HomeTopicAdapter) {
            TopicModel item = (TopicModel) adapter.getItem(position);
            TopicDetailActivity.intentTo(getContext(), item.id);
        } else if (adapter instanceof StarListAdapter) {
            StarModel item = (StarModel) adapter.getItem(position);
            StarVideoListActivity.intentTo(getContext(), item);
        }
    }

    @Override
    protected void onInitData() {
        // A pull-down header and a scaling ball footer for load-more, both shared by the two paged
        // lists.
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        BallPulseFooter footer = new BallPulseFooter(getContext());
        footer.setSpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale);
        mRefreshLayout.setRefreshFooter(footer);

        LinearLayoutManager starLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mStarList.setLayoutManager(starLayoutManager);
        // 10 dp converted to pixels and used as the spacing for all three lists.
        int space = AppUtils.dpToPx(10.0F);
        mStarList.addItemDecoration(new SpaceFirstItemDecoration(space));
        starAdapter = new StarListAdapter();
        starAdapter.setOnItemChildClickListener(this);
        starAdapter.setEmptyView(new EmptyView(getContext(), R.string.empty_hint_conent, -1));
        mStarList.setAdapter(starAdapter);
        // Both presenters get the same refresh layout; doRequest decides which presenter is its
        // listener at any moment.
        starPresenter = new RefreshListPresenter(mStarList, mRefreshLayout);
        starPresenter.setRequestCallback(this);
        starPresenter.setAdapter(starAdapter);

        // Two staggered columns; the divider decoration also takes 2 so its spacing matches the
        // column count.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        //新建并配置ItemDecorationr
        StaggeredDividerItemDecoration staggeredDividerItemDecoration = new StaggeredDividerItemDecoration(getContext(), space, 2);
        mRecyclerView.addItemDecoration(staggeredDividerItemDecoration);
        tempAdapter = new HomeTempAdapter();
        tempAdapter.setOnItemChildClickListener(this);
        tempAdapter.setEmptyView(new EmptyView(getContext(), R.string.empty_hint_video, -1));
        mRecyclerView.setAdapter(tempAdapter);
        tempPresenter = new RefreshListPresenter(mRecyclerView, mRefreshLayout);
        tempPresenter.setRequestCallback(this);
        tempPresenter.setAdapter(tempAdapter);

        LinearLayoutManager topicLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mTopics.setLayoutManager(topicLayoutManager);
        mTopics.addItemDecoration(new SpaceItemDecoration(space));
        topicAdapter = new HomeTopicAdapter();
        topicAdapter.setOnItemChildClickListener(this);
        mTopics.setAdapter(topicAdapter);
        // The dialog shown here is hidden by the onFinish of the first list request.
        showDefaultLoading();

        loadHeader();
    }

    private void loadStarList(String page) {
        // Sets the same page fields as doRequest, so loadStarList also works when called directly;
        // the stars are filtered by the current cate_id.
        params.put("page", page);
        params.put("page_size", "10");
        homeApi.listStars(params).enqueue(new HttpCallback<BaseDataResponse<DataListModel<StarModel>>>() {
            @Override
            public void onSuccess(BaseDataResponse<DataListModel<StarModel>> response) {
                if (response != null) {
                    if (response.resultMessage != null)
                        starPresenter.onDataLoaded(response.resultMessage);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
                starPresenter.finishLoading();
            }

            @Override
            public boolean onFail(int code, @Nullable BaseDataResponse<DataListModel<StarModel>> response, @Nullable Throwable error) {
                return false;
            }
        });
    }

    /**
     * Fills the banner, topic row and scene tabs from the config and picks the first scene.
     * cate_id starts as the first scene's id. If a scene with id 99999 exists it takes over: its
     * tab is selected, the star list is shown and refreshed, and cate_id becomes its first child's
     * id. The listeners installed here keep cate_id and currentScene in step from then on.
     */
    private void bindHeader(HomeHeaderModel model) {
        this.headerModel = model;
        List<BannerImageView> imageViews = new ArrayList();
        // model.banner is iterated directly; each ad gets its own image view, in the same order as
        // the data list passed to the banner below.
        for (ADModel item : model.banner) {
            BannerImageView imageView = new BannerImageView(getContext());
            imageView.bindModel(item, 3.2252F);
            imageViews.add(imageView);
        }

        // The click handler casts the item back to ADModel and opens a screen chosen by its type,
        // passing href as the URL or id; a type with no case does nothing.
        mBanner.setViewsAndData(imageViews, model.banner, new BannerCallback() {
            @Override
            public void bindItem(View view, Object item, int position) {
            }

            @Override
            public void onItemClick(View view, @Nullable Object item, int position) {
                ADModel data = (ADModel) item;
                switch (data.type) {
                    case H5:
                        WebViewActivity.open(getContext(), data.href, "");
                        break;
                    case Temp:
                        SlideVideoListActivity.intentTo(getContext(), data.href, "");
                        break;
                    case Topic:
                        TopicDetailActivity.intentTo(getContext(), data.href);
                        break;
                    case Search:
                        SearchActivity.intentTo(getContext(), data.href);
                        break;
                    case Star:
                        // Only the id is known from the ad, so the star name is left empty.
                        StarModel starModel = new StarModel();
                        starModel.id = data.href;
                        starModel.star_name = "";
                        StarVideoListActivity.intentTo(getContext(), starModel);
                        break;
                }
            }
        });
        mBanner.invalidate();

        // Replaces the topic row's contents with the topics from the config.
        topicAdapter.setNewInstance(model.special_topic);
        List<SceneModel> scenes = model.scene;
        // With no scenes, no tab or listener is set up and currentScene stays null, so video item
        // clicks are ignored.
        if (scenes != null && scenes.size() > 0) {
            params.put("cate_id", model.scene.get(0).id);
            currentScene = model.scene.get(0);
            for (SceneModel item : model.scene) {
                XTabLayout.Tab newTab = mSceneTab.newTab();
                newTab.setText(item.name);
                mSceneTab.addTab(newTab);
                // The scene tab listener is attached only after this loop, so selecting the tab
                // here does not run it; visibility and the refresh are set by hand. Example: for
                // scenes [A, 99999], A becomes current first, then the star tab is selected and
                // replaces it.
                if (item.id.equals("99999")) {
                    params.put("cate_id", "99999");
                    newTab.select();
                    mRecyclerView.setVisibility(View.GONE);
                    mStarListLay.setVisibility(View.VISIBLE);
                    showDefaultLoading();
                    starPresenter.refresh();

                    currentScene = item;
                    // Without children, cate_id stays 99999 and no child tab is created.
                    if(item.children != null && item.children.size() > 0) {
                        //默认第一个
                        params.put("cate_id", item.children.get(0).id);

                        for (SceneModel childScene : item.children) {
                            XTabLayout.Tab childTab = mSceneTab2.newTab();
                            childTab.setText(childScene.name);
                            // Each child tab carries its child id. The listener below reads
                            // tab.getTag() back as the cate_id string.
                            childTab.setTag(childScene.id);
                            mSceneTab2.addTab(childTab);
                        }
                    }

                    // Attached after the child tabs are added, so adding them does not trigger it;
                    // each later child selection sets that child's cate_id and reloads the star
                    // list.
                    mSceneTab2.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(XTabLayout.Tab tab) {
                            params.put("cate_id", (String)tab.getTag());
                            showDefaultLoading();
                            starPresenter.refresh();
                        }

                        @Override
                        public void onTabUnselected(XTabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(XTabLayout.Tab tab) {

                        }
                    });
                }
            }

            // Installed after every tab exists, so building the tabs causes no reloads.
            mSceneTab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    // headerModel was set at the top of bindHeader, before this listener existed;
                    // the else branch only clears currentScene.
                    if (headerModel != null) {
                        // tab.getPosition() is used as an index into headerModel.scene, which
                        // relies on the tabs being added in scene order.
                        currentScene = headerModel.scene.get(tab.getPosition());

                        // Switching to the star scene swaps visibility and keeps the star list;
                        // cate_id, which the video tabs overwrite, goes back to the selected child,
                        // and pulls go to starPresenter again.
                        if (headerModel.scene.get(tab.getPosition()).id.equals("99999")) {
                            mRecyclerView.setVisibility(View.GONE);
                            mStarListLay.setVisibility(View.VISIBLE);
                            mRefreshLayout.setOnRefreshListener(starPresenter);
                            mRefreshLayout.setOnLoadMoreListener(starPresenter);
                            XTabLayout.Tab child = mSceneTab2.getTabAt(mSceneTab2.getSelectedTabPosition());
                            // Falls back to 99999 when no child tab is selected, for example when
                            // the star scene has no children.
                            params.put("cate_id", child != null ? (String) child.getTag() : "99999");
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mStarListLay.setVisibility(View.GONE);
                            // A video scene filters by its own id and reloads the grid with the
                            // dialog shown.
                            params.put("cate_id", headerModel.scene.get(tab.getPosition()).id);
                            showDefaultLoading();
                            tempPresenter.refresh();
                        }
                    } else {
                        currentScene = null;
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
    }
}
