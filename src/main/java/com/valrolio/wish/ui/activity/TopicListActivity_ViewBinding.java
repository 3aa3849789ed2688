/*
 * Binds a TopicListActivity to its layout. The constructor fills mRecyclerView and mLayoutPtr from
 * the source view and sends debounced taps on the back view to onClick, and unbind clears those
 * fields and that listener, only once.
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

public class TopicListActivity_ViewBinding implements Unbinder {
  private TopicListActivity target;

  private View backButton;

  @UiThread
  public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type, so a layout without these views
    // fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutPtr = Utils.findRequiredViewAsType(source, R.id.layout_ptr, "field 'mLayoutPtr'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backButton = view;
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
    TopicListActivity target = this.target;
    // Stops a second unbind from running after the fields have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLayoutPtr = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
