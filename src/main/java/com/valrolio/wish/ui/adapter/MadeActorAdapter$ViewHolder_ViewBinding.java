/*
 * Looks up the five child views of a MadeActorAdapter row by id, stores them in the holder's
 * fields, and clears them again on unbind. The constructor has to run before the holder's bind
 * method reads those fields, and unbind can succeed only once.
 */
package com.valrolio.wish.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;

public class MadeActorAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private MadeActorAdapter.ViewHolder target;

  @UiThread
  public MadeActorAdapter$ViewHolder_ViewBinding(MadeActorAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // the row or the view is of another class, so a layout mismatch fails here instead of later in
    // bind.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", WebImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mActType = Utils.findRequiredViewAsType(source, R.id.actType, "field 'mActType'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MadeActorAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mName = null;
    target.mPrice = null;
    target.mDesc = null;
    target.mActType = null;
  }
}
