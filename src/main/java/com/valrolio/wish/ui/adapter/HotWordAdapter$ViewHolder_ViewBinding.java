/*
 * Looks up a HotWordAdapter.ViewHolder's name text and its content RelativeLayout by id and stores
 * them in its fields, throwing if either is missing or of the wrong type. unbind forgets the
 * holder before clearing both fields, so a second call throws.
 */
package com.valrolio.wish.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrolio.wish.R;

public class HotWordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotWordAdapter.ViewHolder holder;

  @UiThread
  public HotWordAdapter$ViewHolder_ViewBinding(HotWordAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    holder.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotWordAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mName = null;
    holder.mContent = null;
  }
}
