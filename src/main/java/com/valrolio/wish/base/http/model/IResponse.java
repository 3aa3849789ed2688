package com.valrolio.wish.base.http.model;

/**
 * A reply body that says itself whether the request succeeded.
 */
public interface IResponse {
    /**
     * The error code and message describe the reply when this is false.
     */
    boolean isSucceeded();

    int getErrorCode();

    String getErrorMessage();
}
