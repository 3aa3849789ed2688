/*
 * Adapts TempVideoModel items to rows from item_temp_video that show a cover, a title and a use
 * count. Each bind starts a cover load. When the final image arrives, the logo view is resized to
 * the image's width-to-height ratio, so covers of different shapes keep their proportions in the
 * list.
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

import java.math.BigDecimal;

public class HomeTempAdapter extends SimpleRecyclerAdapter<TempVideoModel, HomeTempAdapter.ViewHolder> {

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; the RecyclerView adds the row.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_temp_video, parent, false));
    }

    public class ViewHolder extends AbstractViewHolder<TempVideoModel> {

        @BindView(R.id.logo)
        WebImageView mLogo;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.desc)
        TextView mDesc;
        @BindView(R.id.useCount)
        TextView mUseCount;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four view fields through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
            addClickViewId(R.id.content);
        }


        @Override
        public void bind(final TempVideoModel data) {
            // Loads the cover center-cropped and listens only for the final image; the other
            // listener callbacks are left empty.
            mLogo.loadImage(data.cover_img, -1,
                    ScalingUtils.ScaleType.CENTER_CROP,
                    FrescoImageRequest.CacheChoice.NONE,
                    FrescoImageRequest.RequestLevel.NONE,
                    new ControllerListener() {
                        @Override
                        public void onRelease(String id) {

                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {

                        }

                        @Override
                        public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                            // Match the view's aspect ratio to the loaded image
                            com.facebook.imagepipeline.image.ImageInfo info = (com.facebook.imagepipeline.image.ImageInfo) imageInfo;
                            // Computes width divided by height to 3 decimals with HALF_DOWN before
                            // formatting. A 1080x1920 image gives 0.5625, which HALF_DOWN turns
                            // into 0.562 because the dropped digit is exactly 5; this is then
                            // formatted to two decimals and parsed back to a float.
                            BigDecimal width = new BigDecimal(info.getWidth());
                            BigDecimal height = new BigDecimal(info.getHeight());
                            mLogo.setAspectRatio(Float.parseFloat(DecimalUtils.formatTwoDecimals(width.divide(height, 3, BigDecimal.ROUND_HALF_DOWN))));
                            mLogo.invalidate();
                        }

                        @Override
                        public void onSubmit(String id, Object callerContext) {

                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {

                        }

                        // If the load fails, no ratio is set, so a recycled row keeps the ratio of
                        // the item it showed before.
                        @Override
                        public void onFailure(String id, Throwable throwable) {

                        }
                    },
                    null,
                    true);
            mTitle.setText(data.title);
            // Concatenation turns the count into text, so setText takes a CharSequence; an int
            // would instead be read as a string resource id.
            mUseCount.setText(data.used_num + "");
        }




    }

}
