/*
 * Lists template videos as image cards, each row showing a cover image and a title, with the
 * content container as the click target. bind loads the cover through the Fresco-based image view.
 * Once the final image arrives, bind sets the view's aspect ratio to the image's width over
 * height, so each card takes the shape of its cover.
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

public class StarVideoAdapter extends SimpleRecyclerAdapter<TempVideoModel,StarVideoAdapter.ViewHolder> {
    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_star_video,parent,false));
    }
    /**
     * mDesc is bound but never set in bind, so it keeps whatever the layout or an earlier
     * item left in it.
     */
    public class ViewHolder extends AbstractViewHolder<TempVideoModel> {
        @BindView(R.id.logo)
        WebImageView mLogo;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.desc)
        TextView mDesc;
        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
            addClickViewId(R.id.content);
        }

        @Override
        public void bind(TempVideoModel item) {
            // Loads the cover with center crop and no cache choice or request level. Only
            // onFinalImageSet does any work; the other listener callbacks are left empty.
            mLogo.loadImage(item.cover_img,  -1, ScalingUtils.ScaleType.CENTER_CROP, FrescoImageRequest.CacheChoice.NONE, FrescoImageRequest.RequestLevel.NONE, new ControllerListener() {
                @Override
                public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable anim) {
                    // imageInfo arrives as Object and is cast to Fresco's ImageInfo to read the
                    // decoded size.
                    ImageInfo imgInfo = (ImageInfo) imageInfo;
                    int width = imgInfo.getWidth();
                    int height = imgInfo.getHeight();
                    // Example: a 720 by 1280 image divides to 0.5625, which rounds half-down at
                    // three places to 0.562. That value goes through formatTwoDecimals as text and
                    // is parsed back into a float.
                    BigDecimal bdW = new BigDecimal(width);
                    BigDecimal bdH = new BigDecimal(height);
                    // match the view's aspect ratio to the loaded image
                    float aspectRatio = Float.parseFloat(DecimalUtils.formatTwoDecimals(bdW.divide(bdH, 3, BigDecimal.ROUND_HALF_DOWN)));
                    // The ratio is set per image, so a recycled card takes the new cover's shape
                    // once it loads. invalidate then redraws the card.
                    mLogo.setAspectRatio(aspectRatio);
                    mLogo.invalidate();
                }

                @Override
                public void onRelease(String id) {

                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {

                }

                @Override
                public void onSubmit(String id, Object callerContext) {

                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {

                }
            }, null, true);
            // The title is set at once, while the aspect ratio changes only later, when the image
            // callback fires.
            mTitle.setText(item.title);
        }
    }
}
