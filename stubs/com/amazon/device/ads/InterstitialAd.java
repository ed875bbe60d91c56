// Stand-in for the Amazon Mobile Ads SDK, which no registry here serves (see README): no ad server,
// it answers from the app key and the network state.
package com.amazon.device.ads;

import android.content.Context;
import android.util.Log;

/**
 * A full-screen ad. It loads one ad, and shows it once.
 */
public class InterstitialAd implements Ad {
    private final Context context;
    private DefaultAdListener listener;
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        return loadAd(null);
    }

    /**
     * Loads the ad and tells the listener how it went. Returns false, doing nothing, once an ad
     * has loaded.
     */
    public boolean loadAd(AdTargetingOptions options) {
        if (loaded) {
            return false;
        }
        String whyNotLoaded = AdRegistration.whyNotLoaded(context);
        loaded = whyNotLoaded == null;
        AdRegistration.answer(this, listener, whyNotLoaded);
        return true;
    }

    /**
     * Shows the loaded ad, as a line in the log. Returns whether it was shown.
     */
    public boolean showAd() {
        if (!loaded || shown) {
            return false;
        }
        shown = true;
        Log.i(AdRegistration.TAG, "interstitial shown");
        return true;
    }
}
