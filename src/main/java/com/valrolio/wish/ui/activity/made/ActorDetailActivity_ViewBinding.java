/*
 * Connects ActorDetailActivity's nine annotated view fields to the views found in source. Clicks
 * on like, back, more, btnBaike and made all go to the activity's single onClick, which branches
 * on view id. Each clickable view is also kept in its own field so unbind can detach its listener.
 * unbind then nulls both the activity's fields and these references, and a second call throws.
 */
package com.valrolio.wish.ui.activity.made;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;

public class ActorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the binding was released.
   */
  private ActorDetailActivity target;

  private View likeView;

  private View backView;

  private View moreView;

  private View baikeView;

  private View madeView;

  @UiThread
  public ActorDetailActivity_ViewBinding(final ActorDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, naming the field in the message, so
    // layout mismatches surface at bind time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCases = Utils.findRequiredViewAsType(source, R.id.cases, "field 'mCases'", RecyclerView.class);
    target.mRecentCaseLay = Utils.findRequiredViewAsType(source, R.id.recentCaseLay, "field 'mRecentCaseLay'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mActType = Utils.findRequiredViewAsType(source, R.id.actType, "field 'mActType'", LabelsView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", WebImageView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    // The like view is both a field and a click source, so it is looked up once and then cast,
    // rather than found twice.
    view = Utils.findRequiredView(source, R.id.like, "field 'mLike' and method 'onClick'");
    target.mLike = Utils.castView(view, R.id.like, "field 'mLike'", ImageView.class);
    likeView = view;
    // Debouncing drops a repeated click while the first is still pending, so a fast double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBaike, "method 'onClick'");
    baikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.made, "method 'onClick'");
    madeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActorDetailActivity target = this.target;
    // Nulling this.target before the rest makes any later unbind throw instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCases = null;
    target.mRecentCaseLay = null;
    target.mName = null;
    target.mActType = null;
    target.mLogo = null;
    target.mDesc = null;
    target.mTime = null;
    target.mLike = null;

    // Detaching each listener removes the listener's reference to the activity from views that may
    // outlive it.
    likeView.setOnClickListener(null);
    likeView = null;
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    baikeView.setOnClickListener(null);
    baikeView = null;
    madeView.setOnClickListener(null);
    madeView = null;
  }
}
