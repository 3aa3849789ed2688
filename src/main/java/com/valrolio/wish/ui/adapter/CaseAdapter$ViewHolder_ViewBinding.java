/*
 * Fills a CaseAdapter.ViewHolder's logo field from the item view and clears it again on unbind.
 * The lookup by id throws if the view is missing or is not a WebImageView. unbind forgets the
 * holder before clearing the field, so a second call throws.
 */
package com.valrolio.wish.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;

public class CaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CaseAdapter.ViewHolder holder;

  @UiThread
  public CaseAdapter$ViewHolder_ViewBinding(CaseAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", WebImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mLogo = null;
  }
}
