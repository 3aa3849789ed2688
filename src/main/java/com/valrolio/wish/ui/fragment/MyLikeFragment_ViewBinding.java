/*
 * Binds MyLikeFragment's recycler view and refresh layout by id and type in the constructor.
 * unbind nulls both fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.valrolio.wish.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrolio.wish.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyLikeFragment_ViewBinding implements Unbinder {
  private MyLikeFragment target;

  @UiThread
  public MyLikeFragment_ViewBinding(MyLikeFragment target, View source) {
    this.target = target;

    // The lookup fails, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutPtr = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mLayoutPtr'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeFragment target = this.target;
    // A cleared target marks a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLayoutPtr = null;
  }
}
