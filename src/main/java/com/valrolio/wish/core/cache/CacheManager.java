package com.valrolio.wish.core.cache;

import com.valrolio.wish.base.App;

import java.io.File;

/**
 * The app's cache directory; cleared when the user logs out.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * Deletes everything under the cache directory, keeping the directory itself.
     */
    public void clear() {
        // listFiles gives null if the directory is missing or unreadable; then nothing is deleted.
        File[] files = App.getContext().getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        // Children go first because File.delete fails on a non-empty directory. For a plain file,
        // listFiles is null.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // A file that cannot be deleted stays, and the rest are still tried.
        file.delete();
    }
}
