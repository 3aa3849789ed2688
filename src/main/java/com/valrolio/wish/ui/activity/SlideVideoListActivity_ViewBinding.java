/*
 * Connects SlideVideoListActivity's fields and back button to the inflated layout. The constructor
 * looks up the recycler view and refresh layout, which must exist in the layout, and sends back
 * clicks to onClick. unbind clears the fields and the listener, and works only once.
 */
package com.valrolio.wish.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrolio.wish.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SlideVideoListActivity_ViewBinding implements Unbinder {
  private SlideVideoListActivity target;

  private View backView;

  @UiThread
  public SlideVideoListActivity_ViewBinding(final SlideVideoListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutPtr = Utils.findRequiredViewAsType(source, R.id.layout_ptr, "field 'mLayoutPtr'", SmartRefreshLayout.class);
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
    SlideVideoListActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLayoutPtr = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
