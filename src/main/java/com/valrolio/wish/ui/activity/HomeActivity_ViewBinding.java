/*
 * Butter Knife binding that assigns HomeActivity's bottomBarGroup from the source view and clears
 * it on unbind. It installs no listeners, since HomeActivity sets its own checked-change listener.
 */
package com.valrolio.wish.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrolio.wish.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.bottomBarGroup = Utils.findRequiredViewAsType(source, R.id.bottomBarGroup, "field 'bottomBarGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBarGroup = null;

  }
}
