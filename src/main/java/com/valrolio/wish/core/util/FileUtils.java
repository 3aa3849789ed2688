package com.valrolio.wish.core.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtils {

    /**
     * A folder of that name in the app's internal files directory, created if missing.
     */
    public static File getAppDir(Context context, String dirName) {
        // Under getFilesDir, so the folder is private to the app and removed with it on uninstall.
        File dir = new File(context.getFilesDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A content uri for the file from the app's FileProvider (authority
     * "&lt;package&gt;.fileprovider", paths in res/xml/file_paths.xml). The folder name is not
     * needed to build the uri.
     */
    public static Uri getFileUri(Context context, File file, String cacheDirName) {
        // Throws IllegalArgumentException if the file lies outside the paths the provider
        // declares.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
