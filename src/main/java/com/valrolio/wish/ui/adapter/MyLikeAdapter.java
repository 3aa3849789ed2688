/*
 * Lists TempVideoModel items as tiles showing a cover image and a use count. bind starts an image
 * load with a listener. Once the final image is set, the listener changes the tile's aspect ratio
 * to the image's width-to-height ratio, so each tile's height follows its picture. Only the
 * final-image callback acts; the other callbacks do nothing.
 */
package com.valrolio.wish.ui.adapter;

import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.fresco.FrescoImageRequest;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;
import com.valrolio.wish.base.ui.widget.recyclerview.AbstractViewHolder;
import com.valrolio.wish.base.ui.widget.recyclerview.SimpleRecyclerAdapter;
import com.valrolio.wish.helper.DecimalUtils;
import com.valrolio.wish.model.TempVideoModel;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;

import java.math.BigDecimal;

public class MyLikeAdapter extends SimpleRecyclerAdapter<TempVideoModel, MyLikeAdapter.ViewHolder> {

	@Override
	protected ViewHolder createHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_temp_video_my_like, parent, false));
	}

	public class ViewHolder extends AbstractViewHolder<TempVideoModel> {

		@BindView(R.id.logo)
		WebImageView mLogo;
		@BindView(R.id.playCount)
		TextView mPlayCount;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			addClickViewId(R.id.content);
		}

		@Override
		public void bind(final TempVideoModel videoModel) {
			mLogo.loadImage(videoModel.cover_img, -1, ScalingUtils.ScaleType.CENTER_CROP, FrescoImageRequest.CacheChoice.NONE, FrescoImageRequest.RequestLevel.NONE, new ControllerListener() {
				@Override
				public void onFinalImageSet(String id, @Nullable Object info, @Nullable Animatable animatable) {
					// Match the view's aspect ratio to the loaded image
					ImageInfo imageInfo = (ImageInfo) info;
					// Example: a 1080 by 1920 image gives 1080/1920 = 0.5625, which three-digit
					// HALF_DOWN rounding turns into 0.562. DecimalUtils.formatTwoDecimals then
					// formats that value and Float.parseFloat reads it back. A zero height makes
					// divide throw ArithmeticException.
					BigDecimal width = new BigDecimal(imageInfo.getWidth());
					BigDecimal height = new BigDecimal(imageInfo.getHeight());
					mLogo.setAspectRatio(Float.parseFloat(DecimalUtils.formatTwoDecimals(width.divide(height, 3, BigDecimal.ROUND_HALF_DOWN))));
					mLogo.invalidate();
				}

				@Override
				public void onRelease(String id) {

				}

				@Override
				public void onFailure(String id, Throwable throwable) {

				}

				@Override
				public void onIntermediateImageFailed(String id, Throwable throwable) {

				}

				@Override
				public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {

				}

				@Override
				public void onSubmit(String id, Object callerContext) {

				}
			}, null, true);
			// Appending "" makes the argument a String, so the CharSequence overload of setText is
			// called. An int passed directly would be read as a string resource id.
			mPlayCount.setText(videoModel.used_num + "");
		}
	}
}
