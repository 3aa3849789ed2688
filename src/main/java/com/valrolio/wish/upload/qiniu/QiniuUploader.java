/*
 * Uploads files to Qiniu storage through the host named by the app's server_url string, using an
 * upload token cached both in a field and in preferences. init must run first: it builds the
 * upload manager, loads the cached token and starts a background fetch of a fresh one. Each upload
 * builds a random storage key from the request type and sends the file with the current token.
 * Progress, the stored key or an error go to the callback and to the returned RequestCall. An
 * invalid-token reply clears the cache and fetches a new token but fails the current upload.
 */
package com.valrolio.wish.upload.qiniu;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.valrolio.wish.R;
import com.valrolio.wish.base.App;
import com.valrolio.wish.common.log.Logger;
import com.valrolio.wish.core.http.GsonHolder;
import com.valrolio.wish.base.net.RequestCall;
import com.valrolio.wish.core.net.callback.ResponseCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.common.net.event.Event;
import com.valrolio.wish.common.net.event.EventType;
import com.valrolio.wish.net.security.Md5;
import com.valrolio.wish.net.model.BaseObject;
import com.valrolio.wish.net.response.QiniuTokenResult;
import com.valrolio.wish.prefs.PrefsStore;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.uploadcore.UploadCallback;
import com.valrolio.wish.uploadcore.UploadProvider;
import com.valrolio.wish.uploadcore.UploadRequest;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.UUID;

import org.json.JSONObject;

public class QiniuUploader implements UploadProvider {
    /**
     * Null until init runs, so every upload depends on init having been called.
     */
    private UploadManager uploadManager;
    /**
     * Holds the placeholder until init loads the cached value and becomes null after
     * clearCachedToken. Only a null value makes upload wait for a fresh token.
     */
    private String token = "invalidToken";

    @Override
    public void init() {
        // Uploads go to the same server as the API (server_url)
        Uri server = Uri.parse(App.getContext().getString(R.string.server_url));
        // The zone is fixed to the server's authority, and HTTPS is used only when server_url has
        // that scheme. Uploads are split into chunks of 262144 bytes.
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{server.getAuthority()}))
                .useHttps("https".equals(server.getScheme()))
                .connectTimeout(90) // 超时时间
                .chunkSize(256 * 1024) // 设置chunkSize，单位B
                .build();
        uploadManager = new UploadManager(config);

        GsonHolder.getGson().toJson(new ReturnBody());

        token = PrefsStore.getString("PREF_PUBLIC_TOKEN_KEY");
        // The cached token is usable at once while a fresh one is fetched without a callback; when
        // it arrives it overwrites both the field and the stored preference.
        fetchToken(null);
    }

    @Override
    public RequestCall upload(final File file, final UploadRequest request, final UploadCallback callback) {
        // Without a token, the RequestCall is returned at once and the upload starts only after
        // the token fetch succeeds. A failed fetch only marks the call failed and does not notify
        // the UploadCallback.
        if (token == null) {
            final RequestCall requestCall = new RequestCall();
            fetchToken(new ResponseCallback<QiniuTokenResult>() {
                @Override
                public void onSuccess(QiniuTokenResult response) {
                    upload(file, request, callback, requestCall);
                }

                @Override
                public boolean onFail(int code, @Nullable QiniuTokenResult data, @Nullable Throwable ex) {
                    requestCall.markFailed((Exception) ex);
                    return false;
                }

                @Override
                public void onFinish() {

                }
            });
            return requestCall;
        } else {
            RequestCall requestCall = new RequestCall();
            upload(file, request, callback, requestCall);
            return requestCall;
        }
    }

    private RequestCall upload(final File file, final UploadRequest request, final UploadCallback callback, final RequestCall requestCall) {

        UploadOptions uploadOptions = new UploadOptions(null, null,
                false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                if (callback != null) {
                    callback.onProgress(percent);
                }
            }
        }, null);

        // Stays null when there is no request or when its type matches none of the five cases.
        String key = null;

        if (request != null) {
            // Hashing a random UUID, the current time and the file name gives each upload its own
            // key, so the same avatar uploaded twice lands at two different user/avatar paths.
            String gnMD5Key = new Md5().hash(UUID.randomUUID().toString() + System.currentTimeMillis() + file.getName());
            switch (request.type) {
                case audio:
                    key = "media/audio/" + gnMD5Key + ".amr";
                    break;
                case avatar:
                    key = "user/avatar/" + gnMD5Key + ".jpg";
                    break;
                case cover:
                    key = "user/cover/" + gnMD5Key + ".jpg";
                    break;
                case image:
                    key = "media/image/" + gnMD5Key + ".jpg";
                    break;
                case video:
                    key = "media/video/" + gnMD5Key + ".mp4";
                    break;
            }
        }

        // Reads the token field at call time, so a token fetched after this point is not used for
        // this upload.
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // An expired token fails this upload with a QINIUTOKEN event. The file is not sent
                // again, so a new upload is needed once the fresh token arrives.
                if (retryIfTokenExpired(info, file, callback)) {
                    if (callback != null) {
                        callback.onError(null);
                    }

                    requestCall.markFailed(new Event(EventType.QINIUTOKEN));
                    return;
                } else if (info.isOK()) {
                    if (callback != null) {
                        try {
                            QiniuReturnResult result = GsonHolder.getGson().fromJson(response.toString(), QiniuReturnResult.class);
                            callback.onSuccess(result.getKey());
                            Logger.debug("upload file complete!" + "response: " + response.toString());
                            requestCall.markSucceeded();
                        } catch (JsonSyntaxException ex) {
                            ex.printStackTrace();
                            Logger.error("parse QiniuReturnResult fail");
                            callback.onError(ex);
                            requestCall.markFailed(ex);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(null);

                        // Any other failure is reported with the same QINIUTOKEN event as an
                        // expired token.
                        requestCall.markFailed(new Event(EventType.QINIUTOKEN));
                    }
                }
            }
        }, uploadOptions);

        return requestCall;
    }

    private void fetchToken(final ResponseCallback<QiniuTokenResult> callback) {
        ApiClient.getInstance().create(ContentApi.class).getQiniuToken().enqueue(new ResponseCallback<QiniuTokenResult>() {
            @Override
            public void onSuccess(QiniuTokenResult response) {
                // The token is stored in the field and in preferences before the optional callback
                // runs, so an upload resumed from that callback uses the new value.
                token = response.data.QiniuToken;
                PrefsStore.saveString("PREF_PUBLIC_TOKEN_KEY", response.data.QiniuToken);

                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public boolean onFail(int code, @Nullable QiniuTokenResult data, @Nullable Throwable ex) {
                if (callback != null) {
                    callback.onFail(code, data, ex);
                }
                return false;
            }
        });
    }

    private boolean retryIfTokenExpired(ResponseInfo response, File file, UploadCallback callback) {
        // 令牌失效时清除缓存并重新获取
        if (response.statusCode == ResponseInfo.InvalidToken) {
            // Only the status code decides the result; a match also clears the cache and starts a
            // refetch as side effects.
            clearCachedToken();
            fetchToken(null);
            return true;
        } else {
            return false;
        }
    }

    private void clearCachedToken() {
        // A null field makes the next upload wait for a fetch. The preferences are blanked rather
        // than removed, and the cached domain is cleared too.
        token = null;
        PrefsStore.saveString("PREF_PUBLIC_TOKEN_KEY", "");
        PrefsStore.saveString("PREF_PUBLIC_DOMAIN_KEY", "");
    }

    /**
     * Each field holds a ${...} placeholder under the same name that QiniuReturnResult reads, so a
     * body shaped like this template, once filled in, parses into that class.
     */
    public static class ReturnBody implements BaseObject {
        private String bucket = "${bucket}";
        private String av_duration = "${avinfo.format.duration}";
        private String img_width = "${imageInfo.width}";
        private String key = "${key}";
        private String img_height = "${imageInfo.height}";
        private String v_width = "${avinfo.video.width}";
        private String v_height = "${avinfo.video.height}";

        @Override
        public String toString() {
            return "ReturnBody{" +
                    "bucket='" + bucket + '\'' +
                    ", av_duration='" + av_duration + '\'' +
                    ", img_width='" + img_width + '\'' +
                    ", key='" + key + '\'' +
                    ", img_height='" + img_height + '\'' +
                    ", v_width='" + v_width + '\'' +
                    ", v_height='" + v_height + '\'' +
                    '}';
        }
    }
}
