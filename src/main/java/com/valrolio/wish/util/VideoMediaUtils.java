package com.valrolio.wish.util;

import android.content.Context;

import java.io.File;

public class VideoMediaUtils {

    /**
     * The folder relPath under the app's external files directory (internal files directory when
     * there is no external storage), created if missing. The path ends with a separator so a file
     * name can be appended.
     */
    public static String getOrCreateDir(Context context, String relPath) {
        // This is null when external storage is unavailable, hence the fallback below.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        // relPath may hold several levels; mkdirs creates every missing one.
        File dir = new File(root, relPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
