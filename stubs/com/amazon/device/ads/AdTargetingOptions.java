// Stand-in for the Amazon Mobile Ads SDK, which no registry here serves (see README): no ad server,
// it answers from the app key and the network state.
package com.amazon.device.ads;

/**
 * Targeting options of an ad request.
 */
public class AdTargetingOptions {
    private boolean geoLocationEnabled;

    public AdTargetingOptions enableGeoLocation(boolean enable) {
        geoLocationEnabled = enable;
        return this;
    }
}
