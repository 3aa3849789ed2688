/*
 * Shows one topic's header, with cover, logo, title, description and template count, above a
 * two-column staggered grid of its template videos inside a collapsing toolbar. The topic id comes
 * from the intent; the grid is set up once in onCreate, and the topic is fetched again on every
 * onResume. After each fetch bindTopic rewrites the header and replaces the whole grid. Tapping
 * any child view of a grid item opens the preview for that video.
 */
package com.valrolio.wish.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;
import com.valrolio.wish.base.ui.widget.recyclerview.itemdecoration.StaggeredDividerItemDecoration;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.util.BitmapUtils;
import com.valrolio.wish.util.StatusBarUtils;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.helper.AppUtils;
import com.valrolio.wish.model.TempVideoModel;
import com.valrolio.wish.model.TopicModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.ui.adapter.HomeTempAdapter;

public class TopicDetailActivity extends BaseActivity implements OnItemChildClickListener {
    private ContentApi api;
    private HomeTempAdapter adapter;

    @BindView(R.id.photo)
    WebImageView mPhoto;
    @BindView(R.id.logo)
    WebImageView mLogo;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.temps)
    RecyclerView mTemps;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String topicId;
    /**
     * Last topic loaded from the server; it is set just before bindTopic, which reads all its
     * fields.
     */
    private TopicModel topic;

    public static void intentTo(Context ctx, String topicId) {
        Intent intent = new Intent(ctx, TopicDetailActivity.class);
        intent.putExtra("id", topicId);
        ctx.startActivity(intent);
    }

    @OnClick(2131230835)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_topic_detail);
        StatusBarUtils.setTranslucentStatusBar(this);
        ButterKnife.bind(this);
        api = ApiClient.getInstance().create(ContentApi.class);

        topicId = getIntent().getStringExtra("id");
        // An empty id ends the screen before the toolbar and grid are set up.
        if (TextUtils.isEmpty(topicId)) {
            finish();
            return;
        }

        setupRecycler();
    }

    private void setupRecycler() {
        // The toolbar inside the collapsing toolbar layout becomes the action bar.
        setSupportActionBar(toolbar);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mTemps.setLayoutManager(layoutManager);
        int dividerHeight = AppUtils.dpToPx(10.0F);
        // The decoration gets the same column count, 2, as the layout manager, so the 10dp gaps
        // line up with the columns.
        mTemps.addItemDecoration(new StaggeredDividerItemDecoration(this, dividerHeight, 2));
        adapter = new HomeTempAdapter();
        adapter.setOnItemChildClickListener(this);
        mTemps.setAdapter(adapter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter ad, View view, int position) {
        TempVideoModel video = (TempVideoModel) ad.getItem(position);
        // Any child view of a grid item opens the preview for that item's video.
        PreviewActivity.intentTo(this, video);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen, for example back from the preview, fetches the topic again
        // and rebinds it.
        loadTopic();
    }

    private void loadTopic() {
        showLoadingProgress();
        api.getTopicDetail(topicId)
                .enqueue(new HttpCallback<BaseDataResponse<TopicModel>>() {
                    @Override
                    public void onSuccess(BaseDataResponse<TopicModel> response) {
                        // A null response or payload keeps whatever was bound before, and only the
                        // progress is hidden.
                        if (response != null && response.resultMessage != null) {
                            topic = response.resultMessage;
                            bindTopic();
                        }
                    }

                    @Override
                    public boolean onFail(int errorCode, @Nullable BaseDataResponse<TopicModel> responseMessage, @Nullable Throwable error) {
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingProgress();
                    }
                });
    }

    private void bindTopic() {
        mPhoto.setImageUrl(topic.cover_img);
        // The same cover_img URL feeds both the large photo and the logo.
        BitmapUtils.loadImageInto(mLogo, topic.cover_img, 4);
        // setNewInstance replaces the adapter's list with topic.list, so each reload resets the
        // grid instead of appending to it.
        adapter.setNewInstance(topic.list);
        mTitle.setText(topic.title);
        // Both the toolbar title and the name field show the topic title.
        mName.setText(topic.title);
        // The count label puts video_num between a fixed prefix and suffix, so 12 templates gives
        // a label containing 12.
        mCount.setText("共" + topic.video_num + "个模版");
        mDesc.setText(topic.brief);
    }
}
