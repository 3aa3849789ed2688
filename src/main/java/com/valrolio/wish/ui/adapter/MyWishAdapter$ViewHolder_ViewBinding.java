/*
 * Finds two image views and two text views of a MyWishAdapter row by id, assigns them to the
 * holder's fields, and clears all four on unbind.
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

public class MyWishAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyWishAdapter.ViewHolder target;

  @UiThread
  public MyWishAdapter$ViewHolder_ViewBinding(MyWishAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", WebImageView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", WebImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // The view with id R.id.loading is stored in mLoadingFlag. The quoted name in the error
    // message follows the field, not the id.
    target.mLoadingFlag = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWishAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mCover = null;
    target.mName = null;
    target.mLoadingFlag = null;
  }
}
