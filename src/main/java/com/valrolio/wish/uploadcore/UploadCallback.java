/*
 * Declares the notifications a provider sends for one upload; UploadTask reads the progress value
 * as a fraction and scales it by 100.
 */
package com.valrolio.wish.uploadcore;

import androidx.annotation.Nullable;

public interface UploadCallback {

    /**
     * 结算一个进度的回调
     * */
    void onProgress(double process);

    /**
     * 请求错误回调
     */
    void onError(@Nullable Exception ex);

    /**
     * 请求成功回调
     */
    void onSuccess(String data);
}
