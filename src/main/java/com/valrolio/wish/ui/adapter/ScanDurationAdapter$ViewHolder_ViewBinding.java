/*
 * Finds the name text and the RelativeLayout container of a ScanDurationAdapter row by id, assigns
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

public class ScanDurationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScanDurationAdapter.ViewHolder target;

  @UiThread
  public ScanDurationAdapter$ViewHolder_ViewBinding(ScanDurationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // R.id.content is the container whose background bind swaps to show which row is selected.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDurationAdapter.ViewHolder target = this.target;
    // unbind works once; a null target means the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mContent = null;
  }
}
