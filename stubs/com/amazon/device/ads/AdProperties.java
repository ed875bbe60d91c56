// Stand-in for the Amazon Mobile Ads SDK, which no registry here serves (see README): no ad server,
// it answers from the app key and the network state.
package com.amazon.device.ads;

/**
 * What a loaded ad is; the app reads none of it.
 */
public class AdProperties {
}
