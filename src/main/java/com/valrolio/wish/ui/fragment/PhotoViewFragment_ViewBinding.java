/*
 * Binds PhotoViewFragment's WebImageView and SubsamplingScaleImageView by id and type in the
 * constructor. unbind clears both fields and the target and may run once; a second call throws
 * IllegalStateException.
 */
package com.valrolio.wish.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class PhotoViewFragment_ViewBinding implements Unbinder {
  private PhotoViewFragment target;

  @UiThread
  public PhotoViewFragment_ViewBinding(PhotoViewFragment target, View source) {
    this.target = target;

    // Both views must be in item_photo_view with these types, or the lookup fails and names the
    // field.
    target.mWebImageView = Utils.findRequiredViewAsType(source, R.id.webImageView, "field 'mWebImageView'", WebImageView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewFragment target = this.target;
    // A null target marks a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebImageView = null;
    target.mImageView = null;
  }
}
