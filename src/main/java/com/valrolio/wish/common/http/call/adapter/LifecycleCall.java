package com.valrolio.wish.common.http.call.adapter;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.valrolio.wish.core.net.callback.ResponseCallback;

/**
 * An asynchronous request whose result is dropped once the given lifecycle is destroyed.
 */
public interface LifecycleCall<T> extends Cloneable {
    void enqueue(@Nullable ResponseCallback<T> callback);

    /**
     * The same as enqueue, except the result is dropped once lifecycle is destroyed.
     */
    void enqueueWithLifecycle(@Nullable ResponseCallback<T> callback, Lifecycle lifecycle);

    /**
     * The covariant return type spares callers a cast from Object.
     */
    LifecycleCall<T> clone();
}
