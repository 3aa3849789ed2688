package com.valrolio.wish.base.download.callback;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * Result of DownloadHelper.download, called on a background thread.
 */
public abstract class DownloadCallback {

    /**
     * Called once the whole body is in file and the streams are closed.
     */
    public abstract void onSuccess(File file);

    /**
     * @param errorCode   the HTTP status, or -1 when the request or the write failed
     * @param partialFile what was written before the failure, if anything
     */
    public abstract boolean onFail(int errorCode, @Nullable File partialFile, @Nullable Throwable error);
}
