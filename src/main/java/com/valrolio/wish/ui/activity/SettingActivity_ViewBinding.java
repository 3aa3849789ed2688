/*
 * Attaches one debouncing click listener to each settings row, each forwarding to
 * SettingActivity.onClick(View), and removes them all in unbind.
 */
package com.valrolio.wish.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrolio.wish.R;

/**
 * Routes the setting rows' clicks to SettingActivity.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Holds the found views in the order of ids, so unbind can clear each listener.
   */
  private View[] clickViews;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // These are the same ids as the @OnClick list in SettingActivity; a row missing from the
    // layout makes the constructor throw.
    int[] ids = {R.id.back, R.id.wallet, R.id.feedback, R.id.logOff, R.id.logout};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
