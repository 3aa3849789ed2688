package com.valrolio.wish.ui.widget.media;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;

/**
 * Video player whose cover, shown until playback starts, is an image loaded by url.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private WebImageView mCoverImage;

    public SampleCoverVideo(Context context) {
        super(context);
        initCover(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCover(context);
    }

    /**
     * Center crop fills the cover area and cuts the edges instead of leaving bars.
     */
    private void initCover(Context context) {
        mCoverImage = new WebImageView(context);
        mCoverImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        setThumbImageView(mCoverImage);
    }

    /**
     * @param defRes shown while the cover loads, or -1 for nothing
     */
    public void loadCoverImage(String url, int defRes) {
        // Any id of zero or less, -1 included, leaves the current placeholder unchanged.
        if (defRes > 0) {
            mCoverImage.getHierarchy().setPlaceholderImage(defRes);
        }
        mCoverImage.setImageUrl(url);
    }
}
