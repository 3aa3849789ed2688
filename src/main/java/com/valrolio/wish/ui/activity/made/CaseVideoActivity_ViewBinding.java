/*
 * Connects CaseVideoActivity's mVideo field to the R.id.video view of a given root, and clears the
 * field again on unbind. The lookup fails at once if the view is missing or of another type.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.valrolio.wish.ui.activity.made;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrolio.wish.R;
import com.valrolio.wish.ui.widget.media.SampleCoverVideo;

/**
 * Binds CaseVideoActivity's player.
 */
public class CaseVideoActivity_ViewBinding implements Unbinder {
  private CaseVideoActivity target;

  @UiThread
  public CaseVideoActivity_ViewBinding(CaseVideoActivity target, View source) {
    this.target = target;

    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", SampleCoverVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideo = null;
  }
}
