// Stand-in for the Amazon Mobile Ads SDK, which no registry here serves (see README): no ad server,
// it answers from the app key and the network state.
package com.amazon.device.ads;

/**
 * An ad that a listener hears about: a banner or an interstitial.
 */
public interface Ad {
}
