// Stand-in for the StartApp SDK, which no registry here serves (see README): no ad server, it
// answers from the network state, and shows an ad as a line in the log.
package com.startapp.android.publish.banner.banner3d;

import android.content.Context;
import android.view.View;

import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.BannerListener;

/**
 * A banner ad view; it loads once it is attached to a window.
 */
public class Banner3D extends View {
    private BannerListener bannerListener;

    public Banner3D(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (StartAppSDK.isOnline(getContext())) {
            bannerListener.onReceiveAd(this);
        } else {
            bannerListener.onFailedToReceiveAd(this);
        }
    }
}
