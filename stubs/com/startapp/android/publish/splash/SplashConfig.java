// Stand-in for the StartApp SDK, which no registry here serves (see README): no ad server, it
// answers from the network state, and shows an ad as a line in the log.
package com.startapp.android.publish.splash;

/**
 * What the splash screen shows.
 */
public class SplashConfig {
    public enum Theme { OCEAN }

    public enum Orientation { PORTRAIT }

    private String appName;
    private int logo;

    public SplashConfig setTheme(Theme theme) {
        // The splash is a line in the log here: it has no theme to draw.
        return this;
    }

    public SplashConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public SplashConfig setLogo(int logo) {
        this.logo = logo;
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        // The splash is a line in the log here: it has no screen to turn.
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public int getLogo() {
        return logo;
    }
}
