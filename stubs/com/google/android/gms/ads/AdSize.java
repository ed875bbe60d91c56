// Stand-in for Google Mobile Ads, which no registry here serves (see README): no ad server, it
// answers from the request and the network state.
package com.google.android.gms.ads;

/**
 * The size of a banner.
 */
public class AdSize {
    /** The standard 320x50 dp banner. */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
