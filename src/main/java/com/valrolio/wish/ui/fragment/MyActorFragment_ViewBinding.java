/*
 * Binds MyActorFragment's list and refresh layout from its view by id, and unbind sets both fields
 * back to null. A second unbind throws IllegalStateException.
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

public class MyActorFragment_ViewBinding implements Unbinder {
  private MyActorFragment target;

  @UiThread
  public MyActorFragment_ViewBinding(MyActorFragment target, View source) {
    this.target = target;

    // Both views must exist in the layout with these types, or the lookup throws an exception that
    // names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutPtr = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mLayoutPtr'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLayoutPtr = null;
  }
}
