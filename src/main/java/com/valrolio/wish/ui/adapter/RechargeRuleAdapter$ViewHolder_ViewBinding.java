/*
 * Connects a RechargeRuleAdapter.ViewHolder's title and price fields to their text views in a
 * given row, and clears them on unbind. Each lookup fails at once if its view is missing or is not
 * a TextView. unbind may run only once, since a second call throws IllegalStateException.
 */
package com.valrolio.wish.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrolio.wish.R;

public class RechargeRuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeRuleAdapter.ViewHolder target;

  @UiThread
  public RechargeRuleAdapter$ViewHolder_ViewBinding(RechargeRuleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRuleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPrice = null;
  }
}
