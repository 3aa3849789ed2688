/*
 * Adapts Retrofit service methods that return NetworkCall.Call<T> so results reach a
 * ResponseCallback instead of a plain retrofit2 Callback. get() builds one CallbackAdapter per
 * such method, and it wraps each retrofit2.Call in a CallbackCall. Enqueueing hands a
 * CallbackDelegate to Retrofit, which drops results once the given Lifecycle is DESTROYED and
 * otherwise runs handling on Retrofit's callback executor, or inline when there is none.
 * handleResponse turns HTTP status and IResponse body status into onSuccess or onFail, then
 * onFinish. An expired-login code logs the user out and posts NeedLoginEvent on the event bus.
 */
package com.valrolio.wish.net.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.valrolio.wish.R;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.base.App;
import com.valrolio.wish.common.http.call.adapter.LifecycleCall;
import com.valrolio.wish.core.net.callback.ResponseCallback;
import com.valrolio.wish.common.log.Logger;
import com.valrolio.wish.event.EventBusHelper;
import com.valrolio.wish.event.NeedLoginEvent;
import com.valrolio.wish.helper.ToastUtils;
import com.valrolio.wish.net.error.ApiException;
import com.valrolio.wish.base.http.model.IResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Retrofit asks this factory about each service method's return type; it claims only the nested
 * Call type.
 */
public class NetworkCall extends CallAdapter.Factory{
    @Override
    public CallAdapter<?, ?> get(@NonNull Type rawType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // Call here is the nested NetworkCall.Call, not retrofit2.Call, so returning null lets
        // Retrofit try the next registered factory for every other return type.
        if (CallAdapter.Factory.getRawType(rawType) != Call.class) {
            return null;
        }

        // A raw Call with no type argument leaves no response type to convert into, so the method
        // fails when Retrofit sets it up rather than when it is called.
        if (!(rawType instanceof ParameterizedType)) {
            throw new IllegalStateException("NihaoCall must have generic type (e.g., NihaoCall<ResponseBody>)");
        }

        // For Call<User> or Call<? extends User> this yields User, which Retrofit uses to pick the
        // body converter.
        Type responseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) rawType);
        // Whatever executor the Retrofit instance was built with; when it is null,
        // CallbackDelegate runs handling on the thread the underlying call reports on.
        Executor executor = retrofit.callbackExecutor();
        return new CallbackAdapter<>(responseType, executor);
    }

    /**
     * Marker return type that selects this adapter; it adds no members to LifecycleCall.
     */
    public interface Call<T> extends LifecycleCall<T> {

    }

    /**
     * Wraps one retrofit2.Call and the shared callback executor; a retrofit2.Call can be enqueued
     * only once, so repeats go through clone().
     */
    static class CallbackCall<T> implements Call<T> {
        private final retrofit2.Call<T> delegate;
        final Executor callbackExecutor;

        CallbackCall(retrofit2.Call<T> delegate, Executor callbackExecutor) {
            this.delegate = delegate;
            this.callbackExecutor = callbackExecutor;
        }

        @Override
        public Call<T> clone() {
            // The delegate is cloned so the copy can be enqueued even if this one already was; the
            // executor is shared.
            return new CallbackCall<>(delegate.clone(), callbackExecutor);
        }

        // -1 for I/O (network) failures, -2 for anything else
        private int classifyError(Throwable t) {
            return t instanceof IOException ? -1 : -2;
        }

        @Override
        public void enqueueWithLifecycle(@Nullable final ResponseCallback<T> responseCallback, Lifecycle lifecycler) {
            // With a null lifecycle the DESTROYED check is skipped and results are delivered
            // whatever the screen's state.
            delegate.enqueue(new CallbackDelegate(this, lifecycler, responseCallback));
        }

        @Override
        public void enqueue(@Nullable final ResponseCallback<T> responseCallback) {
            enqueueWithLifecycle(responseCallback,  null);
        }

        /**
         * Gives a non-null callback exactly one onSuccess or onFail and then onFinish, unless one
         * of those callbacks throws.
         */
        private void handleResponse(final Response<T> response, @Nullable final ResponseCallback<T> responseCallback) {
            try {
                if (response.isSuccessful()) {
                    final T body = response.body();
                    // A null body, or one that is not an IResponse, counts as success whenever the
                    // HTTP status is 2xx, so onSuccess may receive null.
                    if (body instanceof IResponse) {
                        if (((IResponse) body).isSucceeded()) {
                            if (responseCallback != null) {
                                responseCallback.onSuccess(body);
                            }
                        } else {
                            ApiException apiException = new ApiException(((IResponse) body).getErrorCode(), ((IResponse) body).getErrorMessage());
                            // For an expired login reported in the body, any current session is
                            // logged out and NeedLoginEvent is posted even if nobody was logged
                            // in.
                            if (apiException.isUserExpired()) {
                                if (UserManager.getInstance().isLoggedIn()) {
                                    UserManager.logout();
                                }

                                EventBusHelper.getInstance().post(new NeedLoginEvent());
                            }

                            if (responseCallback != null) {
                                // onFail returning true means the callback dealt with the error
                                // itself; false falls back to toasting the server's message.
                                if (!responseCallback.onFail(((IResponse) body).getErrorCode(), body, apiException)) {
                                    ToastUtils.showShort(((IResponse) body).getErrorMessage());
                                }
                            } else {
                                // Without a callback the server message is still toasted, so calls
                                // made with no callback still show their errors.
                                ToastUtils.showShort(((IResponse) body).getErrorMessage());
                            }
                        }
                    } else {
                        if (responseCallback != null) {
                            responseCallback.onSuccess(body);
                        }
                    }
                } else {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    // Unlike the body branch, logout and NeedLoginEvent happen here only for a
                    // logged-in user, while the expired toast shows either way.
                    if (apiException.isUserExpired()) {
                        if (UserManager.getInstance().isLoggedIn()) {
                            UserManager.logout();
                            EventBusHelper.getInstance().post(new NeedLoginEvent());
                        }

                        ToastUtils.showShort(R.string.your_user_info_was_expired);
                    }

                    if (responseCallback != null) {
                        // Retrofit leaves body() null for non-2xx responses, and onFail's return
                        // value is ignored here, so no server message is toasted.
                        responseCallback.onFail(response.code(), response.body(), new ApiException(response.code(), response.message()));
                    }
                }

                // Reached only if no callback threw; an exception from onSuccess or onFail is
                // caught below, and onFinish is then skipped.
                if (responseCallback != null) {
                    responseCallback.onFinish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Receives Retrofit's result on the network callback thread and decides whether the result
         * is dropped and on which thread it is handled.
         */
        class CallbackDelegate implements Callback<T> {
            final CallbackCall callbackCall;
            final Lifecycle lifecycle;
            final ResponseCallback callback;

            CallbackDelegate(CallbackCall callbackCall, final Lifecycle lifecycler, final ResponseCallback callback) {
                this.callbackCall = callbackCall;
                this.lifecycle = lifecycler;
                this.callback = callback;
            }

            @Override
            public void onResponse(@NonNull final retrofit2.Call<T> call, @NonNull final Response<T> response) {
                // The state is read once, before dispatch; the runnables do not check it again, so
                // a lifecycle destroyed between dispatch and run still gets callbacks.
                if (this.lifecycle != null && this.lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    Logger.error("Lifecycler state is Destroyed, so just return.");
                    return;
                }

                // Handling moves to the executor so callbacks and toasts run on its thread;
                // without one they run right here.
                if (callbackCall.callbackExecutor != null) {
                    callbackCall.callbackExecutor.execute(new SuccessRunnable(this, response));
                } else {
                    callbackCall.handleResponse(response, this.callback);
                }
            }

            @Override
            public void onFailure(@NonNull final retrofit2.Call<T> call, @NonNull final Throwable t) {
                if (this.lifecycle != null && this.lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    Logger.error("Lifecycler state is Destroyed, so just return.");
                    return;
                }

                if (callbackCall.callbackExecutor != null) {
                    callbackCall.callbackExecutor.execute(new FailureRunnable(this, t));
                } else {
                    // This inline path reports -1 or -2 to onFail but, unlike FailureRunnable,
                    // shows no network-error toast.
                    if (this.callback != null) {
                        try {
                            this.callback.onFail(callbackCall.classifyError(t), null, t);
                            this.callback.onFinish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            /**
             * Carries the response across the executor hop; run() does the same handling as the
             * inline branch of onResponse.
             */
            class SuccessRunnable implements Runnable {
                final CallbackDelegate callbackDelegate;
                final Response response;

                SuccessRunnable(CallbackDelegate callbackDelegate, final Response response) {
                    this.callbackDelegate = callbackDelegate;
                    this.response = response;
                }

                @Override
                public void run() {
                    callbackDelegate.callbackCall.handleResponse(this.response, callbackDelegate.callback);
                }
            }

            class FailureRunnable implements Runnable {
                final CallbackDelegate callbackDelegate;
                final Throwable throwable;

                FailureRunnable(CallbackDelegate callbackDelegate, final Throwable throwable) {
                    this.callbackDelegate = callbackDelegate;
                    this.throwable = throwable;
                }

                @Override
                public void run() {
                    // With no callback a failure is dropped entirely: no toast, no onFail and no
                    // onFinish.
                    if (callbackDelegate.callback != null) {
                        try {
                            // Only I/O failures toast: a timeout or lost connection is an
                            // IOException and gives -1, while any other Throwable gives -2 and
                            // reaches onFail silently.
                            if (callbackDelegate.callbackCall.classifyError(this.throwable) == -1) {
                                ToastUtils.showShort(App.getInstance().getString(R.string.hint_net_error));
                            }
                            callbackDelegate.callback.onFail(callbackDelegate.callbackCall.classifyError(this.throwable), null, this.throwable);
                            callbackDelegate.callback.onFinish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Built once per service method by get(); adapt wraps each new retrofit2.Call, so every
     * invocation gets its own CallbackCall.
     */
    private static final class CallbackAdapter<R> implements CallAdapter<R, Call<R>> {
        private final Type responseType;
        private final Executor callbackExecutor;

        CallbackAdapter(Type responseType, Executor callbackExecutor) {
            this.responseType = responseType;
            this.callbackExecutor = callbackExecutor;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Call<R> adapt(@NonNull retrofit2.Call<R> call) {
            return new CallbackCall<>(call, callbackExecutor);
        }
    }
}
