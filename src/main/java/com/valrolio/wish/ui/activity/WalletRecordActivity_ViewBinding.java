/*
 * Binds the title, the record list and the refresh layout of WalletRecordActivity, and sends back
 * clicks to its no-argument onClick(); unbind nulls those fields and removes the listener. A
 * missing view makes the constructor throw with the field or method name.
 */
package com.valrolio.wish.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrolio.wish.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletRecordActivity_ViewBinding implements Unbinder {
  private WalletRecordActivity target;

  private View backButton;

  @UiThread
  public WalletRecordActivity_ViewBinding(final WalletRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutPtr = Utils.findRequiredViewAsType(source, R.id.layout_ptr, "field 'mLayoutPtr'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick takes no arguments, so the clicked view v is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRecordActivity target = this.target;
    // Unbinding twice throws; the target reference is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mLayoutPtr = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
