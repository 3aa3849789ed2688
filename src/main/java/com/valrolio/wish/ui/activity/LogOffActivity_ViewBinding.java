/*
 * Links LogOffActivity's layout to its fields and handlers in the constructor and undoes each link
 * in unbind; the three views are kept here only so their listeners can be removed later.
 */
package com.valrolio.wish.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrolio.wish.R;

/**
 * Binds back and confirm to LogOffActivity's fields and onClick, and the checkbox to checkChange.
 */
public class LogOffActivity_ViewBinding implements Unbinder {
  private LogOffActivity target;

  private View backView;

  private View confirmView;

  private View cbView;

  @UiThread
  public LogOffActivity_ViewBinding(final LogOffActivity target, View source) {
    this.target = target;

    View view;
    // The back view both fills the back field, cast to ImageView, and sends its clicks to
    // onClick(View); confirm does the same, so both clicks arrive at one method with their own
    // view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // so one quick double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox gets no field; only its view is kept, and the cast to CompoundButton fails if
    // the layout's cb view is not one.
    view = Utils.findRequiredView(source, R.id.cb, "method 'checkChange'");
    cbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p0 is the checkbox and p1 its new checked state.
        target.checkChange(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogOffActivity target = this.target;
    // Throws on a second unbind; the activity's fields are nulled before the three listeners are
    // removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mConfirm = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    ((CompoundButton) cbView).setOnCheckedChangeListener(null);
    cbView = null;
  }
}
