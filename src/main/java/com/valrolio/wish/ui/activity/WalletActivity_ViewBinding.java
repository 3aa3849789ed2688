/*
 * Binds a WalletActivity to its layout. mBalance is filled from the source view, and the back,
 * recharge record, buy record and recharge views each get a debounced listener that calls the
 * activity's onClick with the tapped view. unbind clears mBalance, removes those four listeners
 * and throws if it is called again.
 */
package com.valrolio.wish.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrolio.wish.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards is what makes a repeat call throw.
   */
  private WalletActivity target;

  /**
   * This field and the three below are kept only so that unbind can detach their listeners.
   */
  private View backButton;

  private View rechargeRecordButton;

  private View buyRecordButton;

  private View rechargeButton;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no TextView with this id.
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backButton = view;
    // Clicks that arrive before the main thread has handled an earlier one are ignored, so a quick
    // double tap opens a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeRecord, "method 'onClick'");
    rechargeRecordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyRecord, "method 'onClick'");
    buyRecordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onClick'");
    rechargeButton = view;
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
    WalletActivity target = this.target;
    // The check comes before any field is cleared, so a repeated call fails without touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBalance = null;

    backButton.setOnClickListener(null);
    backButton = null;
    rechargeRecordButton.setOnClickListener(null);
    rechargeRecordButton = null;
    buyRecordButton.setOnClickListener(null);
    buyRecordButton = null;
    rechargeButton.setOnClickListener(null);
    rechargeButton = null;
  }
}
