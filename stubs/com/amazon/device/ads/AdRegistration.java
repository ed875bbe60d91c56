// Stand-in for the Amazon Mobile Ads SDK, which no registry here serves (see README): no ad server,
// it answers from the app key and the network state.
package com.amazon.device.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registers the app with the ad service; its key stays registered for the whole process.
 */
public final class AdRegistration {
    static final String TAG = "AmazonAds";

    private static String appKey;

    private AdRegistration() {
    }

    public static void enableLogging(boolean enable) {
        // The stand-in writes no debug log to switch.
    }

    public static void enableTesting(boolean enable) {
        // The stand-in serves no test ads to switch to.
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    /**
     * Why an ad can't load now: no app key registered, or no network; null when it can.
     */
    static String whyNotLoaded(Context context) {
        if (appKey == null || appKey.isEmpty()) {
            return "No app key registered";
        }
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return "Network not available";
        }
        return null;
    }

    /**
     * Tells the listener that the ad loaded, or that it failed for the reason given.
     */
    static void answer(Ad ad, DefaultAdListener listener, String whyNotLoaded) {
        if (whyNotLoaded != null) {
            listener.onAdFailedToLoad(ad, new AdError(whyNotLoaded));
        } else {
            listener.onAdLoaded(ad, new AdProperties());
        }
    }
}
