/*
 * Resolves the folder for recorded media, preferring the app's external Media directory and
 * falling back to FileUtils.getAppDir when that is unavailable or cannot be created.
 */
package com.valrolio.wish.helper;

import android.content.Context;

import com.valrolio.wish.core.util.FileUtils;

import java.io.File;

/**
 * 音频 / 视频录音的文件夹获取类
 * */
public class MediaFiles {
    public static File getMediaDir(Context context) {
        File file = context.getExternalFilesDir("Media");
        // getExternalFilesDir returns null when shared storage is not available.
        if (file == null || (!file.exists() && !file.mkdir())) {
            file = FileUtils.getAppDir(context, "Media");
        }
        return file;
    }
    public static File getMediaFile(Context context, String fileName) {
        return new File(getMediaDir(context),  fileName);
    }
}
