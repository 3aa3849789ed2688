/*
 * Looks up a HomeTopicAdapter.ViewHolder's logo and description views by id and stores them in its
 * fields, throwing if either is missing or of the wrong type. unbind forgets the holder before
 * clearing both fields, so a second call throws.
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

public class HomeTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeTopicAdapter.ViewHolder holder;

  @UiThread
  public HomeTopicAdapter$ViewHolder_ViewBinding(HomeTopicAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", WebImageView.class);
    holder.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopicAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mLogo = null;
    holder.mDesc = null;
  }
}
