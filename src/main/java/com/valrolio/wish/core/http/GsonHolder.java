package com.valrolio.wish.core.http;

import com.google.gson.Gson;

/**
 * The one Gson shared by the network layer and local storage.
 */
public class GsonHolder {
    /**
     * Gson instances are thread-safe, so this one can serve requests and storage on any thread.
     */
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
