/*
 * UploadManager2 calls init when a provider is set, then routes each upload here and gets back a
 * call for the caller to execute.
 */
package com.valrolio.wish.uploadcore;

import com.valrolio.wish.base.net.RequestCall;

import java.io.File;

public interface UploadProvider {
    /**
     * 上传文件
     */
    RequestCall upload(File file, UploadRequest request, UploadCallback callback);

    /**
     * 初始化上传对象
     * */
    void init();
}
