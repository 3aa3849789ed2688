package com.valrolio.wish.core.net.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valrolio.wish.R;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.base.App;
import com.valrolio.wish.core.http.GsonHolder;
import com.valrolio.wish.net.callback.NetworkCall;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API interfaces. The base URL is the string resource server_url; each request
 * carries the logged-in user's token in the "token" header. Callbacks run on the main thread.
 */
public class ApiClient {
    /**
     * volatile so the double-checked read in getInstance sees a fully built client.
     */
    private static volatile ApiClient instance;

    private final Retrofit retrofit;

    private ApiClient(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.getGson()))
                .addCallAdapterFactory(new NetworkCall())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * Replaces the shared client; called by NetworkInitializer.
     */
    public static void init(Context context) {
        // API objects created before this keep the previous Retrofit, with its client and base
        // URL.
        instance = new ApiClient(context);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    // Uses the application context when init has not run yet.
                    instance = new ApiClient(App.getContext());
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The token is read for every request, so a login or logout applies to the next request.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            UserManager userManager = UserManager.getInstance();
            String token = userManager.getToken();
            // No header is sent when logged out or when the token is empty.
            if (userManager.isLoggedIn() && !TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("token", token).build();
            }
            return chain.proceed(request);
        }
    }
}
