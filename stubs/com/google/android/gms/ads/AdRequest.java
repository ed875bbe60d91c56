// Stand-in for Google Mobile Ads, which no registry here serves (see README): no ad server, it
// answers from the request and the network state.
package com.google.android.gms.ads;

/**
 * A request for an ad, and the error codes of a failed one.
 */
public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
