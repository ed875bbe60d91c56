// Stand-in for the StartApp SDK, which no registry here serves (see README): no ad server, it
// answers from the network state, and shows an ad as a line in the log.
package com.startapp.android.publish;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Sets up the SDK with the app's ids.
 */
public final class StartAppSDK {
    private static String developerId;
    private static String appId;

    private StartAppSDK() {
    }

    public static void init(Context context, String developerId, String appId, boolean returnAds) {
        StartAppSDK.developerId = developerId;
        StartAppSDK.appId = appId;
    }

    /**
     * Whether a network is up, so that an ad can be had.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
