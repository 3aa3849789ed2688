/*
 * Shows one image whose URL comes from the "url" argument. The image first loads into a
 * WebImageView. When that load reports its final image, showImage hides the WebImageView, reveals
 * the SubsamplingScaleImageView and points it at the file the image loader cached for the same
 * URL. When the fragment has no arguments, nothing is loaded.
 */
package com.valrolio.wish.ui.fragment;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.fresco.FrescoImageRequest;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;

import java.io.File;

public class PhotoViewFragment extends BaseFragment {
    @BindView(R.id.webImageView)
    WebImageView mWebImageView;
    @BindView(R.id.imageView)
    SubsamplingScaleImageView mImageView;

    private File imageFile;
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_photo_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the views keep their layout state. url is stored in a field because
        // showImage reads it again after the load finishes.
        if (bundle != null) {
            url = bundle.getString("url");
            // Only this callback's onFinalImageSet leads to showImage; the other callbacks are
            // empty.
            mWebImageView.loadImage(url, 0, ScalingUtils.ScaleType.FIT_CENTER, FrescoImageRequest.CacheChoice.NONE, FrescoImageRequest.RequestLevel.CIRCLE, new ControllerListener() {
                @Override
                public void onRelease(String id) {

                }

                @Override
                public void onIntermediateImageSet(String id, @androidx.annotation.Nullable Object imageInfo) {
                }

                @Override
                public void onFinalImageSet(String id, @androidx.annotation.Nullable Object imageInfo, @androidx.annotation.Nullable Animatable anim) {
                    // Only the final image triggers the swap, so intermediate images and failures
                    // leave the WebImageView showing.
                    showImage();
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
        }
    }

    private void showImage() {
        // Visibility switches before the file lookup. If no cached file is found, both views end
        // up without an image shown.
        mWebImageView.setVisibility(View.GONE);
        mImageView.setVisibility(View.VISIBLE);
        // Looks up the loader's cached file for url, and the scale view gets an image only if that
        // file exists on disk.
        imageFile = FrescoImageRequest.getCachedFile(url);
        if (imageFile != null && imageFile.exists()) {
            mImageView.setImage(ImageSource.uri(imageFile.getPath()));
        }
    }

}
