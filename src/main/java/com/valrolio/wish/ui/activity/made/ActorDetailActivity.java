/*
 * Shows one actor's profile: the activity reads an id from its launching intent, fetches the
 * actor's details, fills the header views and a horizontal list of recent cases, and lets a
 * logged-in user toggle a like. The fetched ActorDetailResponse is held in detail and shared by
 * fillData, toggleLike and the click handler, and each of them waits for loadActorDetail to store
 * it. Taps on like and made check login first and open LoginActivity otherwise. List items and the
 * more button open other screens keyed by the case or actor id.
 */
package com.valrolio.wish.ui.activity.made;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.donkingliang.labels.LabelsView;
import com.valrolio.wish.R;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.util.StatusBarUtils;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;
import com.valrolio.wish.helper.AppUtils;
import com.valrolio.wish.model.ActorModel;
import com.valrolio.wish.model.CaseModel;
import com.valrolio.wish.model.response.ActorDetailResponse;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.ui.activity.BaseActivity;
import com.valrolio.wish.ui.activity.login.LoginActivity;
import com.valrolio.wish.ui.activity.web.WebViewActivity;
import com.valrolio.wish.ui.adapter.MadeCaseAdapter;
import com.valrolio.wish.ui.widget.recycleview.SpaceItemDecoration;

public class ActorDetailActivity extends BaseActivity implements OnItemChildClickListener {

  /**
   * Intent extra key written by intentTo and read back in onCreate.
   */
  private static String EXTRA_ID = "id";

  @BindView(R.id.title)
  TextView mTitle;

  @BindView(R.id.cases)
  RecyclerView mCases;

  @BindView(R.id.recentCaseLay)
  LinearLayout mRecentCaseLay;
  @BindView(R.id.name)
  TextView mName;
  @BindView(R.id.actType)
  LabelsView mActType;
  @BindView(R.id.logo)
  WebImageView mLogo;
  @BindView(R.id.desc)
  TextView mDesc;
  @BindView(R.id.time)
  TextView mTime;
  @BindView(R.id.like)
  ImageView mLike;

  private MadeCaseAdapter caseAdapter;

  private String actorId;

  private ContentApi apiService;

  /**
   * Null until the detail request succeeds with a non-null resultMessage; toggleLike later updates
   * its actor_info.is_like in place.
   */
  private ActorDetailResponse detail;

  /**
   * Only a non-empty id keeps the opened activity running; onCreate finishes on a null or empty
   * extra.
   */
  public static void intentTo(Context context, String id) {
    Intent i = new Intent(context, ActorDetailActivity.class);
    i.putExtra(EXTRA_ID, id);
    context.startActivity(i);
  }

  /**
   * btnBaike and like read detail, which is set only after loadActorDetail returns a result with
   * resultMessage; until then, or without actor_info, they do nothing.
   */
  @OnClick({R.id.back, R.id.btnBaike, R.id.made, R.id.more,R.id.like})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        onBackPressed();
        break;
      case R.id.btnBaike:
        if (detail != null && detail.actor_info != null) {
          WebViewActivity.open(this, detail.actor_info.encyc_url, "");
        }
        break;
      case R.id.like:
        // Liking needs a session, so a logged-out tap only opens the login screen; the like is not
        // remembered for after login.
        if (UserManager.getInstance().isLoggedIn()) {
          toggleLike();
        } else {
          LoginActivity.intentTo(this);
        }
        break;
      case R.id.made:
        if (UserManager.getInstance().isLoggedIn()) {
          MadeActivity.intentTo(this, actorId);
        } else {
          LoginActivity.intentTo(this);
        }
        break;
      // Unlike like and made, listing more cases needs no login.
      case R.id.more:
        CaseListActivity.intentTo(this, actorId);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    useCustomStatusBar();
    setContentView(R.layout.activity_actor_detail);
    StatusBarUtils.setTranslucentStatusBar(this);
    ButterKnife.bind(this);
    apiService = ApiClient.getInstance().create(ContentApi.class);

    actorId = getIntent().getStringExtra(EXTRA_ID);
    // Returning right after finish means no adapter is built and no request is sent with an empty
    // id.
    if (TextUtils.isEmpty(actorId)) {
      finish();
      return;
    }

    // Recent cases scroll sideways, with a 10 dp gap that dpToPx converts to pixels for the item
    // decoration.
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
    mCases.setLayoutManager(layoutManager);
    mCases.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPx(10.0F)));
    caseAdapter = new MadeCaseAdapter();
    caseAdapter.setOnItemChildClickListener(this);
    mCases.setAdapter(caseAdapter);

    loadActorDetail();
  }

  private void loadActorDetail() {
    // The progress shown here is hidden in onFinish, so the early return in onSuccess does not
    // leave it on screen.
    showLoadingProgress();
    apiService.getActorDetail(actorId)
      .enqueueWithLifecycle(new HttpCallback<BaseDataResponse<ActorDetailResponse>>() {
        @Override
        public boolean onFail(int statusCode, @Nullable BaseDataResponse<ActorDetailResponse> result,
          @Nullable Throwable t) {
          return false;
        }

        @Override
        public void onSuccess(BaseDataResponse<ActorDetailResponse> result) {
          if (result == null || result.resultMessage == null) {
            return;
          }
          // detail must be stored before fillData runs, because fillData reads only this field.
          detail = result.resultMessage;
          fillData();
        }

        @Override
        public void onFinish() {
          super.onFinish();
          hideLoadingProgress();
        }
      }, getLifecycle());
  }

  private void fillData() {
    // Without actor_info nothing is filled, not even the case list, so the screen keeps its layout
    // defaults.
    if (detail.actor_info == null) {
      return;
    }

    mTitle.setText(detail.actor_info.stage_name);

    caseAdapter.setNewInstance(detail.recent_video);
    mName.setText(detail.actor_info.stage_name);
    mActType.setLabels(detail.actor_info.getTypes(), new LabelsView.LabelTextProvider() {
      @Override
      public CharSequence getLabelText(TextView label, int position, Object data) {
        String type = (String) data;
        // Label backgrounds alternate by position: 0 and 2 get bg_msg_tag_1, 1 and 3 get
        // bg_msg_tag_2. The cast assumes getTypes supplies strings.
        label.setBackgroundResource(position % 2 == 0 ? R.drawable.bg_msg_tag_1 : R.drawable.bg_msg_tag_2);
        return type;
      }
    });
    mLogo.setImageUrl(detail.actor_info.cover_img);
    mDesc.setText(detail.actor_info.introduce);
    // answer_time is shown with a fixed suffix appended to the number.
    mTime.setText(detail.actor_info.answer_time + "天");
    updateLikeIcon(detail.actor_info.is_like);
  }

  private void toggleLike() {
    // Guards against a tap before the detail load has finished, or after one that returned no
    // actor_info.
    if (detail == null || detail.actor_info == null) {
      return;
    }
    showLoadingProgress();
    // The flag sent follows the current state: "2" when is_like is true and "1" when it is false.
    apiService.saveLikeActor(actorId, detail.actor_info.is_like ? "2" : "1")
      .enqueueWithLifecycle(new HttpCallback<BaseDataResponse<ActorModel>>() {
        @Override
        public boolean onFail(int statusCode, @Nullable BaseDataResponse<ActorModel> result,
          @Nullable Throwable t) {
          return false;
        }

        @Override
        public void onSuccess(BaseDataResponse<ActorModel> result) {
          if (result == null || result.resultMessage == null) {
            return;
          }
          // The new state comes from the server's reply rather than a local flip, so the icon
          // matches what the server returned; on a null reply both stay unchanged. Example:
          // is_like true sends "2", and a reply with is_like false switches the icon to
          // icon_act_like.
          detail.actor_info.is_like = result.resultMessage.is_like;
          updateLikeIcon(detail.actor_info.is_like);
        }

        @Override
        public void onFinish() {
          super.onFinish();
          hideLoadingProgress();
        }
      }, getLifecycle());
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // The item at position is cast to CaseModel, and its id opens the video screen.
    CaseVideoActivity.intentTo(this, ((CaseModel) adapter.getItem(position)).id);
  }

  private void updateLikeIcon(boolean isLike) {
    // true shows the highlighted icon_act_like_h, false the plain icon_act_like.
    mLike.setImageResource(isLike ? R.drawable.icon_act_like_h : R.drawable.icon_act_like);
  }
}
