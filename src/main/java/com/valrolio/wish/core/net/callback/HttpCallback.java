package com.valrolio.wish.core.net.callback;

/**
 * ResponseCallback whose onFinish does nothing unless overridden.
 */
public abstract class HttpCallback<T> implements ResponseCallback<T> {

    public HttpCallback() {
    }

    /**
     * Left empty so a subclass only overrides onFinish when it has cleanup to do.
     */
    @Override
    public void onFinish() {
    }
}
