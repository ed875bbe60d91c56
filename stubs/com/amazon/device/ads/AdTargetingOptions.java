// Stand-in for the Amazon Mobile Ads SDK, which no registry here serves (see README): no ad server,
// it answers from the app key and the network state.
package com.amazon.device.ads;

/**
 * Targeting options of an ad request.
 */
public class AdTargetingOptions {
    public AdTargetingOptions enableGeoLocation(boolean enable) {
        // No ad is chosen by place here, so there is nothing to target.
        return this;
    }
}
