// Stand-in for the Amazon Mobile Ads SDK, which no registry here serves (see README): no ad server,
// it answers from the app key and the network state.
package com.amazon.device.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner ad view.
 */
public class AdLayout extends View implements Ad {
    private DefaultAdListener listener;

    public AdLayout(Context context) {
        super(context);
    }

    public void setTimeout(int timeout) {
        // Loads are answered at once here, so none can time out.
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads a banner and tells the listener how it went. Returns whether the load was started.
     */
    public boolean loadAd(AdTargetingOptions options) {
        AdRegistration.answer(this, listener, AdRegistration.whyNotLoaded(getContext()));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
