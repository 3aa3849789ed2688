/*
 * Looks up each of the slide row's ten views by id in the inflated row, checks it against the
 * declared widget type and stores it in the matching field of the view holder. unbind later sets
 * those same fields to null. The constructor runs on the UI thread once the row view exists.
 * unbind may be called only once for each binding.
 */
package com.valrolio.wish.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrolio.wish.R;
import com.valrolio.wish.ui.widget.media.SampleCoverVideo;

public class SlideTempAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which is how a second unbind call is
   * caught.
   */
  private SlideTempAdapter.ViewHolder target;

  @UiThread
  public SlideTempAdapter$ViewHolder_ViewBinding(SlideTempAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type. The quoted string names the field in that error message, so the item layout must keep
    // all ten ids.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", SampleCoverVideo.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'mNameEdit'", AppCompatEditText.class);
    target.mFreeLay = Utils.findRequiredViewAsType(source, R.id.freeLay, "field 'mFreeLay'", LinearLayout.class);
    target.mBuyLay = Utils.findRequiredViewAsType(source, R.id.buyLay, "field 'mBuyLay'", LinearLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mLike'", ImageView.class);
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.likeNum, "field 'mLikeNum'", TextView.class);
    target.mShareNum = Utils.findRequiredViewAsType(source, R.id.shareNum, "field 'mShareNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideTempAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind hits the
    // exception above instead of repeating the work.
    this.target = null;

    target.mVideo = null;
    target.mHint = null;
    target.mNameEdit = null;
    target.mFreeLay = null;
    target.mBuyLay = null;
    target.mPrice = null;
    target.mContent = null;
    target.mLike = null;
    target.mLikeNum = null;
    target.mShareNum = null;
  }
}
