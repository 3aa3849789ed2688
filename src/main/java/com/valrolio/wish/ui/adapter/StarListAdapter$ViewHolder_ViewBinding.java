/*
 * Looks up the six views of a star row by id and stores them in the star list holder's fields.
 * unbind clears them all, and a second unbind throws.
 */
package com.valrolio.wish.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;

public class StarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind.
   */
  private StarListAdapter.ViewHolder target;

  @UiThread
  public StarListAdapter$ViewHolder_ViewBinding(StarListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field name and the id differ here: mLogo is filled from R.id.header. A layout change
    // must keep that id, or this lookup throws.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.header, "field 'mLogo'", WebImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.likeNum, "field 'mLikeNum'", TextView.class);
    target.mTags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'mTags'", LabelsView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    // This container is the same view the holder registers as its click target.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind finds null and throws instead of clearing
    // twice.
    this.target = null;

    target.mLogo = null;
    target.mName = null;
    target.mLikeNum = null;
    target.mTags = null;
    target.mDesc = null;
    target.content = null;
  }
}
