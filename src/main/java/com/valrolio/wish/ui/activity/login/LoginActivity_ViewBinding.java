/*
 * Binds LoginActivity's views and its click and text handlers under the ButterKnife Unbinder
 * contract. The constructor looks up each required view in source, writes it into the activity's
 * fields, and attaches listeners that forward to the activity's onClick and onTextChanged. The
 * view references kept here exist only so unbind can detach those same listeners later. The
 * constructor must run on the UI thread before the activity uses its bound fields, and unbind
 * works once; a second call throws.
 */
package com.valrolio.wish.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrolio.wish.R;
import com.valrolio.wish.ui.widget.VerifyButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first by unbind; null means the binding has already been
   * released.
   */
  private LoginActivity target;

  private View getCodeView;

  private View codeEditView;

  /**
   * Kept so unbind can remove this exact watcher instance; passing a new watcher to
   * removeTextChangedListener would leave this one attached.
   */
  private TextWatcher codeEditWatcher;

  private View secondGetCodeView;

  private View backView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an IllegalStateException naming the field when the id is
    // missing from source or the view has the wrong type, so a layout mismatch fails here instead
    // of later as a null field.
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'mPhoneEdit'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", VerifyButton.class);
    getCodeView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhoneEditLay = Utils.findRequiredViewAsType(source, R.id.phone_edit_lay, "field 'mPhoneEditLay'", LinearLayout.class);
    target.mCodeEditLay = Utils.findRequiredViewAsType(source, R.id.code_edit_lay, "field 'mCodeEditLay'", LinearLayout.class);
    target.mCode1 = Utils.findRequiredViewAsType(source, R.id.code1, "field 'mCode1'", TextView.class);
    target.mCode2 = Utils.findRequiredViewAsType(source, R.id.code2, "field 'mCode2'", TextView.class);
    target.mCode3 = Utils.findRequiredViewAsType(source, R.id.code3, "field 'mCode3'", TextView.class);
    target.mCode4 = Utils.findRequiredViewAsType(source, R.id.code4, "field 'mCode4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.codeEdit, "field 'mCodeEdit' and method 'onTextChanged'");
    target.mCodeEdit = Utils.castView(view, R.id.codeEdit, "field 'mCodeEdit'", AppCompatEditText.class);
    codeEditView = view;
    // Only afterTextChanged forwards to the activity, passing the whole Editable; the other two
    // callbacks are empty, so the activity sees the full text after every change rather than the
    // changed range.
    codeEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(codeEditWatcher);
    // A second view with the separate id getCode routes to the same onClick as get_code; it has no
    // field, so the activity can tell the two apart only by view id.
    view = Utils.findRequiredView(source, R.id.getCode, "method 'onClick'");
    secondGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    LoginActivity target = this.target;
    // Reading target into a local and nulling the field before anything else makes a second unbind
    // fail fast instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdit = null;
    target.mGetCode = null;
    target.mPhoneEditLay = null;
    target.mCodeEditLay = null;
    target.mCode1 = null;
    target.mCode2 = null;
    target.mCode3 = null;
    target.mCode4 = null;
    target.mCodeEdit = null;

    // Listeners are removed as well as fields nulled, so views that outlive this binding no longer
    // hold references back to the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    ((TextView) codeEditView).removeTextChangedListener(codeEditWatcher);
    codeEditWatcher = null;
    codeEditView = null;
    secondGetCodeView.setOnClickListener(null);
    secondGetCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
