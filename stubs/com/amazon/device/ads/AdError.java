// Stand-in for the Amazon Mobile Ads SDK, which no registry here serves (see README): no ad server,
// it answers from the app key and the network state.
package com.amazon.device.ads;

/**
 * Why an ad failed to load.
 */
public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
