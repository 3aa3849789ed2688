/*
 * Connects PreviewActivity's layout in the constructor and undoes it in unbind; the back and use
 * views are kept only so their click listeners can be removed.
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
import com.valrolio.wish.ui.widget.media.SampleCoverVideo;

/**
 * Binds the player and title of PreviewActivity and routes the back and use clicks to its
 * onClick(View).
 */
public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  private View backView;

  private View useView;

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // Both fields are required: a missing id or a view of another type throws here, before the
    // rest of onCreate uses them.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", SampleCoverVideo.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Debounced listeners drop a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.use, "method 'onClick'");
    useView = view;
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
    PreviewActivity target = this.target;
    // A repeated unbind throws; target is cleared first, then the activity's fields and the
    // listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideo = null;
    target.mTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    useView.setOnClickListener(null);
    useView = null;
  }
}
