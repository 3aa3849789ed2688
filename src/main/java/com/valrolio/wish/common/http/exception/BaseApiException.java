package com.valrolio.wish.common.http.exception;

/**
 * An error reported by the server, with its code and message.
 */
public class BaseApiException extends Exception {
    /**
     * The server's error code; the server's message is the exception message.
     */
    protected int code;

    public BaseApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
