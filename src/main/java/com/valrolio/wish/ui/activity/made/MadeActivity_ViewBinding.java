/*
 * Connects MadeActivity's label view and three text fields to their views in a given root, and
 * routes clicks on R.id.back and R.id.submit to the activity's onClick. Each lookup fails at once
 * if its view is missing or of another type. The two clickable views are kept in fields so that
 * unbind can remove their listeners. unbind also clears the activity's fields, and a second call
 * throws IllegalStateException.
 */
package com.valrolio.wish.ui.activity.made;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.valrolio.wish.R;

/**
 * Binds MadeActivity's form and routes the back and submit clicks to its onClick.
 */
public class MadeActivity_ViewBinding implements Unbinder {
  private MadeActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public MadeActivity_ViewBinding(final MadeActivity target, View source) {
    this.target = target;

    View view;
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", LabelsView.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'mNameEdit'", AppCompatEditText.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'mPhoneEdit'", AppCompatEditText.class);
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'mContentEdit'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched,
    // then hands the view to the activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MadeActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.mNameEdit = null;
    target.mPhoneEdit = null;
    target.mContentEdit = null;

    // Listeners are detached from the views they were set on before those references are dropped.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
