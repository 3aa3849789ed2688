/*
 * Finds the logo image view of a MadeCaseAdapter row by id and assigns it to the holder, then
 * clears it on unbind, which throws IllegalStateException if called a second time.
 */
package com.valrolio.wish.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;

public class MadeCaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MadeCaseAdapter.ViewHolder target;

  @UiThread
  public MadeCaseAdapter$ViewHolder_ViewBinding(MadeCaseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mLogo if the row layout lacks R.id.logo or that view is
    // not a WebImageView.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", WebImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MadeCaseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
  }
}
