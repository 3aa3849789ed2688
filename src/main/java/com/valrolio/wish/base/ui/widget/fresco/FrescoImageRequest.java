package com.valrolio.wish.base.ui.widget.fresco;

import android.text.TextUtils;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;

/**
 * Options of WebImageView.loadImage and access to the files Fresco has cached on disk.
 */
public class FrescoImageRequest {

    /** Which disk cache the image goes to. NONE: Fresco's default (main) cache. */
    public enum CacheChoice {
        NONE
    }

    /** How the image is shaped. NONE: as loaded; CIRCLE: rounded to a circle. */
    public enum RequestLevel {
        NONE, CIRCLE
    }

    /**
     * The file Fresco's disk cache holds for url, or null if it holds none.
     */
    public static File getCachedFile(String url) {
        // Fresco's pipeline factory cannot be used before Fresco.initialize, so null is returned
        // then.
        if (TextUtils.isEmpty(url) || !Fresco.hasBeenInitialized()) {
            return null;
        }
        // This is the same key factory the pipeline uses, so a url loaded by WebImageView maps to
        // the same key. The caller context is null.
        CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url), null);
        ImagePipelineFactory factory = Fresco.getImagePipelineFactory();
        // Small images go to a separate disk cache, so both caches are tried.
        BinaryResource resource = factory.getMainFileCache().getResource(key);
        if (resource == null) {
            resource = factory.getSmallImageFileCache().getResource(key);
        }
        // Only a file-backed resource yields a File. Any other resource gives null.
        if (resource instanceof FileBinaryResource) {
            return ((FileBinaryResource) resource).getFile();
        }
        return null;
    }
}
