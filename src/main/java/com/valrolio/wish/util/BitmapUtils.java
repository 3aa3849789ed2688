/*
 * Shows images in views and shrinks image files. loadImageInto rounds a WebImageView's corners and
 * loads a url into it. compressImage first reads only the file's bounds, then picks a power-of-two
 * sample size to cut decoding memory, and decodes. If the result is still too large it scales the
 * rest of the way down, then writes a JPEG at quality 85 to the cache directory and frees the
 * bitmap.
 */
package com.valrolio.wish.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.drawee.generic.RoundingParams;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * Shows url in the view with its corners rounded by cornerRadiusDp.
     */
    public static void loadImageInto(WebImageView view, String url, int cornerRadiusDp) {
        // Rounding is set on the view's hierarchy, so it also applies to images loaded into this
        // view later.
        view.getHierarchy().setRoundingParams(
                RoundingParams.fromCornersRadius(DisplayUtils.dip2px(view.getContext(), cornerRadiusDp)));
        view.setImageUrl(url);
    }

    /**
     * Scales the image down to fit in width x height and writes it as a JPEG to a new file in the
     * cache directory.
     */
    public static File compressImage(Context context, File file, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // Bounds-only decoding leaves the sizes at zero or below for a file that cannot be read as
        // an image, and that case becomes an IOException.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + file);
        }
        int sampleSize = 1;
        // Doubles the sample size while the next halving still covers the box. For example,
        // 3000x2000 into 1000x1000 stops at 2, because 3000/4 is 750, which is below 1000.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        // Capped at 1, so images already inside the box are not enlarged. In the 3000x2000 case
        // the decoded 1500x1000 bitmap scales by 0.667 to 1000x667.
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        if (scale < 1f) {
            // Each side is kept at least one pixel after rounding.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can hand back the same bitmap, and recycling it then would free
            // the bitmap still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // Named after the input file, so compressing a file with the same name again overwrites
        // the previous output.
        File out = new File(context.getCacheDir(), "compressed_" + file.getName() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
