// Stand-in for the StartApp SDK, which no registry here serves (see README): no ad server, it
// answers from the network state, and shows an ad as a line in the log.
package com.startapp.android.publish.banner;

import android.view.View;

/**
 * Hears how a banner's load went.
 */
public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
