/*
 * Binds and clears BannerImageView's mImageView. The constructor finds the view with id img inside
 * source as a WebImageView, failing if it is absent, and unbind sets the field back to null.
 */
package com.valrolio.wish.ui.widget.banner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;

public class BannerImageView_ViewBinding implements Unbinder {
    private BannerImageView target;

    @UiThread
    public BannerImageView_ViewBinding(BannerImageView target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImageView'", WebImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerImageView target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
    }
}
