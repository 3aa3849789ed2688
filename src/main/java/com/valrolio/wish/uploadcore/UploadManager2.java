/*
 * Singleton front for uploads that forwards every call to whichever UploadProvider was set last.
 */
package com.valrolio.wish.uploadcore;

import com.valrolio.wish.base.net.RequestCall;

import java.io.File;

/**
 * 文件上传管理器
 */
public class UploadManager2 {
    private static UploadManager2 instance;
    private UploadProvider provider;

    private UploadManager2() {
    }

    public static UploadManager2 getInstance() {
        if (instance == null) {
            synchronized (UploadManager2.class) {
                if (instance == null) {
                    instance = new UploadManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the provider and calls its init each time, even when the same provider is set
     * again.
     */
    public void setProvider(UploadProvider provider) {
        this.provider = provider;
        provider.init();
    }

    public RequestCall upload(File file, UploadRequest request, UploadCallback callback) {
        // Requires setProvider first; with no provider this fails on the null field.
        return this.provider.upload(file, request, callback);
    }
}
