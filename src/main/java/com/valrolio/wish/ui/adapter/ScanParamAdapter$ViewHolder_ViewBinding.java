/*
 * Finds the name text and the RelativeLayout container of a ScanParamAdapter row by id, assigns
 * them to the holder, and clears them on unbind.
 */
package com.valrolio.wish.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrolio.wish.R;

public class ScanParamAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScanParamAdapter.ViewHolder target;

  @UiThread
  public ScanParamAdapter$ViewHolder_ViewBinding(ScanParamAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException naming the field.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanParamAdapter.ViewHolder target = this.target;
    // Only the first unbind call succeeds, because target is set to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mContent = null;
  }
}
