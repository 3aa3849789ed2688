/*
 * Binds MyWishFragment's recycler view, refresh layout and flag text view by id and type, and
 * registers no click handlers. unbind nulls all three fields and drops the target. It may run
 * once, and a second call throws IllegalStateException.
 */
package com.valrolio.wish.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrolio.wish.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyWishFragment_ViewBinding implements Unbinder {
  private MyWishFragment target;

  @UiThread
  public MyWishFragment_ViewBinding(MyWishFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutPtr = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mLayoutPtr'", SmartRefreshLayout.class);
    // The flag view must exist in the layout as a TextView; updateFreshFlag sets its visibility
    // after each load.
    target.mFreshFlag = Utils.findRequiredViewAsType(source, R.id.freshFlag, "field 'mFreshFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWishFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLayoutPtr = null;
    target.mFreshFlag = null;
  }
}
