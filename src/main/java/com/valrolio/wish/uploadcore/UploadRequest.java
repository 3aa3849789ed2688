/*
 * Carries the upload type a provider receives with each file.
 */
package com.valrolio.wish.uploadcore;

/**
 * 上传请求数据实体
 * */
public class UploadRequest {
    public UploadType type;

    public UploadRequest(UploadType type) {
        this.type = type;
    }
}
