// Stand-in for Google Mobile Ads, which no registry here serves (see README): no ad server, it
// answers from the request and the network state.
package com.google.android.gms.ads;

/**
 * Hears how a banner's load went; each callback does nothing until overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
