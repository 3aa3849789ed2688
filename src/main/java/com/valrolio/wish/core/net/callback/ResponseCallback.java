package com.valrolio.wish.core.net.callback;

import androidx.annotation.Nullable;

/**
 * Result of a request made through NetworkCall.Call.
 */
public interface ResponseCallback<T> {
    /**
     * Gets the parsed body; the callers in this code still guard against a null response or a null
     * resultMessage.
     */
    void onSuccess(T response);

    /**
     * @param code  the server's error code, the HTTP status, -1 for a network failure or -2 for
     *              anything else
     * @return true if the failure was handled; false lets NetworkCall show the server message
     */
    boolean onFail(int code, @Nullable T data, @Nullable Throwable throwable);

    /**
     * Called last, after onSuccess or onFail.
     */
    void onFinish();
}
