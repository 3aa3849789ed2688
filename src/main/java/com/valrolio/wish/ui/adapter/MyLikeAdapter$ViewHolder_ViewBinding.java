/*
 * Finds the cover image and play-count text of a MyLikeAdapter row by id, assigns them to the
 * holder, and clears them on unbind.
 */
package com.valrolio.wish.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;

public class MyLikeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyLikeAdapter.ViewHolder target;

  @UiThread
  public MyLikeAdapter$ViewHolder_ViewBinding(MyLikeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", WebImageView.class);
    // A missing id or a view of the wrong class throws IllegalStateException with the quoted field
    // name.
    target.mPlayCount = Utils.findRequiredViewAsType(source, R.id.playCount, "field 'mPlayCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mLogo = null;
    target.mPlayCount = null;
  }
}
