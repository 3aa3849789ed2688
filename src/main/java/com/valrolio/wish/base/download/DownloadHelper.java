/*
 * Singleton that downloads a URL to a file path through one shared OkHttpClient. download builds
 * the request and enqueues it. On OkHttp's worker thread the response body is streamed into the
 * destination file in 8 KB chunks. The result goes to DownloadCallback: onSuccess with the file,
 * or onFail with the HTTP status or -1. clear cancels the queued and running calls of that client.
 */
package com.valrolio.wish.base.download;

import androidx.annotation.NonNull;

import com.valrolio.wish.base.download.callback.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files with OkHttp; the callback runs on OkHttp's background thread.
 */
public class DownloadHelper {
    private static final DownloadHelper instance = new DownloadHelper();

    private final OkHttpClient client = new OkHttpClient();

    private DownloadHelper() {
    }

    public static DownloadHelper getInstance() {
        return instance;
    }

    public void download(String url, final String destPath, final DownloadCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // A malformed URL makes the builder throw, so this failure is reported on the caller's
            // thread instead of OkHttp's worker thread.
            callback.onFail(-1, null, e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFail(-1, null, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body is closed here and reported with its status,
                // e.g. 404, and no file.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    callback.onFail(response.code(), null, null);
                    return;
                }
                File file = new File(destPath);
                // FileOutputStream creates or truncates destPath. If the parent directory is
                // missing, the open throws an IOException and the catch below handles it.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    response.close();
                    // The file is passed only if it exists on disk, and it may hold partial
                    // content.
                    callback.onFail(-1, file.exists() ? file : null, e);
                    return;
                }
                response.close();
                callback.onSuccess(file);
            }
        });
    }

    /**
     * Cancels the downloads in progress; their callbacks get onFail.
     */
    public void clear() {
        // A call cancelled while its body is streaming fails its read with an IOException, so it
        // reports -1 along with the partial file.
        client.dispatcher().cancelAll();
    }
}
