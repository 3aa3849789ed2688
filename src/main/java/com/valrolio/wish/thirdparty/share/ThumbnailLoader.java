/*
 * Downloads an image from a URL into one fixed file, shrinks it and hands the decoded bitmap to a
 * callback. Every call reuses the same path, so any earlier file is deleted before the download
 * starts.
 */
package com.valrolio.wish.thirdparty.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.annotation.Nullable;

import com.valrolio.wish.base.download.DownloadHelper;
import com.valrolio.wish.base.download.callback.DownloadCallback;
import com.valrolio.wish.util.BitmapUtils;

import java.io.File;

public class ThumbnailLoader {

    /**
     * Passed as both the width and the height argument to BitmapUtils.compressImage.
     */
    private static int thumbnailSize = 120;

    public interface ThumbnailCallback {
        void onLoaded(Bitmap thumbnail);

        void onFailure();
    }

    public static void loadThumbnail(final Context context, final String imageUrl, final ThumbnailCallback callback) {
        File dir = new File(Environment.getExternalStorageDirectory(), "");
        if (!dir.exists()) {
            dir.mkdir();
        }

        // Deleting any leftover file first means the download writes into an empty target.
        final File image = new File(dir, "share_image");
        if (image.exists()) {
            image.delete();
        }
        DownloadHelper.getInstance().download(imageUrl, image.getPath(), new DownloadCallback() {
            @Override
            public boolean onFail(int errorCode, @Nullable File partialFile, @Nullable Throwable error) {
                callback.onFailure();
                return false;
            }

            @Override
            public void onSuccess(File file) {

                // onLoaded runs on every successful download, even when no bitmap results. It gets
                // null if the file is null or if compression or decoding throws, so callers must
                // check for null.
                Bitmap bitmap = null;
                if (file != null) {
                    try {
                        file = BitmapUtils.compressImage(context, file, thumbnailSize, thumbnailSize);
                        bitmap = BitmapFactory.decodeFile(file.getPath());
                    } catch (Exception ignored) {
                    }
                }

                callback.onLoaded(bitmap);
            }
        });
    }
}
