/*
 * Binds ShareActivity's hint and its two action buttons, and sends clicks on back, gallery and
 * WeChat to onClick(View); unbind clears the fields and the listeners. The gallery and WeChat
 * views are both fields and click targets. Each is found once, cast to TextView for the field, and
 * reused for the listener.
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

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View backView;

  private View openGalleryView;

  private View openWechatView;

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    // The description names both the field and the method, so the exception for a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.openGallery, "field 'mOpenGallery' and method 'onClick'");
    // castView checks that the view already found is a TextView, and fails with the field name if
    // it is not.
    target.mOpenGallery = Utils.castView(view, R.id.openGallery, "field 'mOpenGallery'", TextView.class);
    openGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.openWechat, "field 'mOpenWechat' and method 'onClick'");
    target.mOpenWechat = Utils.castView(view, R.id.openWechat, "field 'mOpenWechat'", TextView.class);
    openWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back has no field; it is looked up only to attach the listener, and its reference is kept
    // for unbind.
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
    ShareActivity target = this.target;
    // Unbinding twice throws; the target's three fields are then nulled so the activity drops its
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHint = null;
    target.mOpenGallery = null;
    target.mOpenWechat = null;

    openGalleryView.setOnClickListener(null);
    openGalleryView = null;
    openWechatView.setOnClickListener(null);
    openWechatView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
