/*
 * Connects EditUserInfoActivity to its layout for Butter Knife. The constructor finds each
 * required view in source and assigns the avatar, nickname and sex views to the activity's fields.
 * It also installs listeners that forward clicks to target.onClick and focus changes to
 * target.onFocusChange. The view references are kept so that unbind can detach every listener and
 * clear the fields, once.
 */
package com.valrolio.wish.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private EditUserInfoActivity target;

  private View headerView;

  private View starNameEditView;

  private View sexSelectView;

  private View backView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.header, "field 'mHeader' and method 'onClick'");
    target.mHeader = Utils.castView(view, R.id.header, "field 'mHeader'", WebImageView.class);
    headerView = view;
    // Butter Knife's DebouncingOnClickListener passes a click on through doClick and drops repeat
    // clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.starNameEdit, "field 'mStarNameEdit' and method 'onFocusChange'");
    target.mStarNameEdit = Utils.castView(view, R.id.starNameEdit, "field 'mStarNameEdit'", AppCompatEditText.class);
    starNameEditView = view;
    // Focus uses a plain listener, so every change, gain or loss, reaches onFocusChange.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexSelect, "field 'mSexSelect' and method 'onClick'");
    target.mSexSelect = Utils.castView(view, R.id.sexSelect, "field 'mSexSelect'", TextView.class);
    sexSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button has a click method but no field, so it is neither cast nor assigned.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    EditUserInfoActivity target = this.target;
    // A second unbind throws instead of detaching the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mStarNameEdit = null;
    target.mSexSelect = null;

    // Removing the listeners stops clicks and focus changes from reaching the activity after
    // unbind.
    headerView.setOnClickListener(null);
    headerView = null;
    starNameEditView.setOnFocusChangeListener(null);
    starNameEditView = null;
    sexSelectView.setOnClickListener(null);
    sexSelectView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
