/*
 * Looks up the logo, title, description and use-count views of a HomeTempAdapter.ViewHolder by id
 * and stores them in its fields. Any missing or wrongly typed view makes the lookup throw. unbind
 * forgets the holder before clearing the four fields, so calling it twice throws instead of
 * clearing again.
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

public class HomeTempAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeTempAdapter.ViewHolder holder;

  @UiThread
  public HomeTempAdapter$ViewHolder_ViewBinding(HomeTempAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", WebImageView.class);
    holder.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    holder.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    holder.mUseCount = Utils.findRequiredViewAsType(source, R.id.useCount, "field 'mUseCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTempAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mLogo = null;
    holder.mTitle = null;
    holder.mDesc = null;
    holder.mUseCount = null;
  }
}
