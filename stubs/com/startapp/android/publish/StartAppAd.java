// Stand-in for the StartApp SDK, which no registry here serves (see README): no ad server, it
// answers from the network state, and shows an ad as a line in the log.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.splash.SplashConfig;

/**
 * Interstitial, splash and exit ads of an activity.
 */
public class StartAppAd {
    static final String TAG = "StartApp";

    private final Context context;
    private boolean loaded;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        Log.i(TAG, "splash shown: " + config.getAppName() + ", logo " + config.getLogo());
    }

    /**
     * Loads an interstitial, when a network is up.
     */
    public void loadAd() {
        if (StartAppSDK.isOnline(context)) {
            loaded = true;
        }
    }

    /**
     * Shows the loaded interstitial, if any. Returns whether it did.
     */
    public boolean showAd() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Log.i(TAG, "interstitial shown");
        return true;
    }

    public void onResume() {
        // Nothing runs in the background here, so there is nothing to resume.
    }

    public void onPause() {
        // Nothing runs in the background here, so there is nothing to pause.
    }

    /**
     * Shows the exit ad, which needs an activity that is not finishing yet.
     */
    public void onBackPressed() {
        if (!((Activity) context).isFinishing()) {
            Log.i(TAG, "exit ad shown");
        }
    }
}
