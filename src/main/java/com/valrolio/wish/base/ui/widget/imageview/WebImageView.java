/*
 * SimpleDraweeView subclass with shortcuts for loading an image by url. The full loadImage first
 * changes the view's drawee hierarchy (placeholder, scale type, circular rounding). It then
 * installs a new controller built from the url and the given options, passing the current
 * controller as the old one. The short loadImage supplies defaults: no scale type change, the main
 * cache, no rounding, no caller context and animations playing automatically.
 */
package com.valrolio.wish.base.ui.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.valrolio.wish.base.ui.widget.fresco.FrescoImageRequest;

/**
 * Fresco image view that loads pictures by url.
 */
public class WebImageView extends com.facebook.drawee.view.SimpleDraweeView {

    public WebImageView(Context context) {
        super(context);
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the image at url; null clears the view. */
    public void setImageUrl(String url) {
        setImageURI(url);
    }

    public void loadImage(String url, int placeholderRes, ControllerListener<? super ImageInfo> listener) {
        loadImage(url, placeholderRes, null, FrescoImageRequest.CacheChoice.NONE,
                FrescoImageRequest.RequestLevel.NONE, listener, null, true);
    }

    /**
     * Loads url. placeholderRes <= 0 and a null scaleType keep the view's current ones; listener
     * hears about the load (onFinalImageSet gets the ImageInfo).
     */
    public void loadImage(String url, int placeholderRes, ScalingUtils.ScaleType scaleType,
                          FrescoImageRequest.CacheChoice cacheChoice, FrescoImageRequest.RequestLevel level,
                          ControllerListener<? super ImageInfo> listener, Object callerContext,
                          boolean autoPlayAnimations) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        // Hierarchy changes stay on the view, so a placeholder or scale type set by one call
        // remains for later calls that pass 0 or null.
        if (placeholderRes > 0) {
            hierarchy.setPlaceholderImage(placeholderRes);
        }
        if (scaleType != null) {
            hierarchy.setActualImageScaleType(scaleType);
        }
        // cacheChoice NONE (the only choice) keeps Fresco's main disk cache.
        if (level == FrescoImageRequest.RequestLevel.CIRCLE) {
            hierarchy.setRoundingParams(RoundingParams.asCircle());
        }
        // The current controller is handed over as the old one, and setController replaces what is
        // shown, so the view displays the request of the most recent call.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequest.fromUri(url))
                .setControllerListener(listener)
                .setCallerContext(callerContext)
                .setAutoPlayAnimations(autoPlayAnimations)
                .setOldController(getController())
                .build();
        setController(controller);
    }
}
