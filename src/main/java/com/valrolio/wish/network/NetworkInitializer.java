package com.valrolio.wish.network;

import com.valrolio.wish.base.App;
import com.valrolio.wish.core.net.client.ApiClient;

/**
 * Sets up the network client at start and again after login or logout.
 */
public class NetworkInitializer {

    public static void initNetwork(App app) {
        // Recreates ApiClient, so API objects made before this still use the old client.
        ApiClient.init(app);
    }
}
