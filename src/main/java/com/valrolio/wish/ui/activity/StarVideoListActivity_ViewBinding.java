/*
 * Connects StarVideoListActivity's recycler view, refresh layout and title to the inflated layout
 * and sends back clicks to its onClick. Every lookup is required, so a layout lacking one of these
 * ids fails at bind time. unbind nulls the three fields and the back listener and throws if called
 * a second time.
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

public class StarVideoListActivity_ViewBinding implements Unbinder {
  private StarVideoListActivity target;

  private View backView;

  @UiThread
  public StarVideoListActivity_ViewBinding(final StarVideoListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutPtr = Utils.findRequiredViewAsType(source, R.id.layout_ptr, "field 'mLayoutPtr'", SmartRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap cannot call
    // onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StarVideoListActivity target = this.target;
    // The target is nulled on the first call, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLayoutPtr = null;
    target.mTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
