package com.quadalor.cuthairprank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.DefaultAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.BannerListener;
import com.startapp.android.publish.banner.banner3d.Banner3D;
import com.startapp.android.publish.splash.SplashConfig;

/**
 * Start screen: it shows the StartApp splash, sets up the ad SDKs and banners, and opens
 * FingerprintActivity from the start button.
 */
public class OpeningActivity extends Activity {

    private RelativeLayout openingLayout;
    private StartAppAd startAppAd = new StartAppAd(this);
    private AdLayout amazonBanner;
    private Button startButton;
    private Button otherAppsTextView;
    private ImageView ivOpen;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Show the StartApp splash screen.
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.OCEAN)
                        .setAppName(getString(R.string.app_name))
                        .setLogo(R.drawable.logo)
                        .setOrientation(SplashConfig.Orientation.PORTRAIT)
        );


        // The splash is requested before this call, so it appears ahead of this layout. The
        // findViewById calls below need this layout in place.
        setContentView(R.layout.activity_opening);

        /**
         * Locate the interface components of this Activity.
         */
        openingLayout = findViewById(R.id.opening_layout);
        startButton = findViewById(R.id.start_button);
        otherAppsTextView = findViewById(R.id.other_apps_text_view);
        ivOpen = findViewById(R.id.image_view_opening);
        final Typeface otherAppsFont = Typeface.createFromAsset(getAssets(), "fonts/more_apps.ttf");

        // Configure the StartAppSDK
        StartAppSDK.init(this, getResources().getString(R.string.developer_id),
                getResources().getString(R.string.app_id),false);


        //Add all the Ads.
        loadAdMobBannerAd();
        loadAmazonBannerAd();

        otherAppsTextView.setTypeface(otherAppsFont);
        otherAppsTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.market_uri)));
                startActivity(intent);
            }
        });


        /**
         * Measure the device screen so the opening image can be sized relative to it.
         */
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The opening image is 60% of the screen width, truncated to whole pixels: a 720 px wide
        // screen gives 432 px.
        final int imagesWidthHeight = (int) (displayMetrics.widthPixels * 0.6);

        // Width and height get the same value, so the image is always square.
        ivOpen.getLayoutParams().width = imagesWidthHeight;
        ivOpen.getLayoutParams().height = imagesWidthHeight;
        /**
         * Open the fingerprint screen when the start button is pressed.
         */
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fingerprint screen is started on top of this one, so Back returns here.
                Intent i = new Intent(OpeningActivity.this, FingerprintActivity.class);
                startActivity(i);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    /** StartApp Hook **/
    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    /**
     * StartApp Hooks, to show their on exit activity ads.
     */
    @Override
    public void onBackPressed() {
        // StartApp receives the back event before the default handling finishes the activity.
        // Reversing the two calls would finish the activity before StartApp sees the event.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // amazonBanner is assigned in onCreate via loadAmazonBannerAd, so it is set here.
        amazonBanner.destroy();
    }

    /** ADMOB METHODS BEGIN HERE **/

    /**
     * ADMOB Banner Ad Configuration
     */
    public void loadAdMobBannerAd() {
        AdView adMobBanner = new AdView(this);
        adMobBanner.setAdSize(AdSize.BANNER);
        // This screen uses its own ad unit, separate from the fingerprint screen's banner.
        adMobBanner.setAdUnitId(getResources().getString(R.string.admob_opening_banner));
        adMobBanner.setId(R.id.admob_banner);
        adMobBanner.setAdListener(new AdMobBannerListener());
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobBanner.loadAd(adRequest);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        openingLayout.addView(adMobBanner, params);
    }

    /**
     * A method to return a string that identify the type of an AdMob error code.
     *
     * @param errorCode
     * @return String
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "no fill";
                break;
            default:
                errorReason = "unknown error";
                break;
        }
        return errorReason;
    }

    /** ADMOB METHODS END HERE **/

    /** AMAZON METHODS BEGIN HERE **/

    /**
     * AMAZON Banner Ad Configuration
     */
    public void loadAmazonBannerAd() {
        // Logging and testing are disabled.
        AdRegistration.enableLogging(false);
        // Registration and the app key are set before the AdLayout is created and loaded.
        // FingerprintActivity's Amazon banner does not set the key itself, so it relies on this
        // having run here first.
        AdRegistration.enableTesting(false);

        //Register the Amazon app key.
        AdRegistration.setAppKey(getResources().getString(R.string.app_key));

        // Create the ad view, then fetch the banner ad.
        amazonBanner = new AdLayout(this);
        amazonBanner.setId(R.id.amazon_banner);
        // The timeout is in milliseconds: 20 seconds before the banner request gives up.
        amazonBanner.setTimeout(20000);
        amazonBanner.setListener(new AmazonBannerListener());

        //Add the Ad Banner to the layout...and center it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        //Add the banner to the layout
        openingLayout.addView(amazonBanner, params);

        //Load the Ad
        AdTargetingOptions adOptions = new AdTargetingOptions();
        adOptions.enableGeoLocation(true);
        amazonBanner.loadAd(adOptions);
    }



    /** AMAZON METHODS END HERE **/

    /** StartApp Methods BEGIN HERE **/
    public void loadStartAppBannerAd() {
        Banner3D startappBanner = new Banner3D(this);
        // This id is the anchor for the ABOVE rule in StartAppBannerListener.
        startappBanner.setId(R.id.startapp_banner);

        startappBanner.setBannerListener(new StartAppBannerListener());

        //Add the startapp banner ad
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Takes the same bottom slot as the Amazon banner, which this banner replaces only after
        // that one fails to load.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        //Add the startapp banner to the layout
        openingLayout.addView(startappBanner, params);
    }

    /** StartApp Methods END HERE **/

    /** LISTENERS FOR ADMOB **/

    class AdMobBannerListener extends AdListener {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            //When the ad banner fail to load, log an error so we can
            //catch a timeout or an error like a bad connection.
            Log.e(getResources().getString(R.string.admob_error), getErrorReason(errorCode));
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.i(getResources().getString(R.string.admob_success),
                    getResources().getString(R.string.admob_success_message));

            /**
             * Place the more apps button below the AdMob banner.
             */
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The more-apps button is placed under the banner only after it loads. Until then it
            // keeps its layout position.
            params.addRule(RelativeLayout.BELOW, R.id.admob_banner);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.topMargin = (int) getResources().getDimension(R.dimen.other_apps_margin_top);
            otherAppsTextView.setLayoutParams(params);
        }
    }

    /** LISTENERS FOR AMAZON ADS **/

    class AmazonBannerListener extends DefaultAdListener {
        @Override
        public void onAdLoaded(Ad ad, AdProperties adProperties) {
            Log.i(getResources().getString(R.string.amazon_success),
                    getResources().getString(R.string.amazon_success_message));

            /**
             * Move the start button above the Amazon banner.
             */
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Anchoring to the banner's id keeps the start button from being covered by the ad at
            // the bottom of the screen.
            params.addRule(RelativeLayout.ABOVE, R.id.amazon_banner);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = (int) getResources().getDimension(R.dimen.button_margin_bottom);
            startButton.setLayoutParams(params);
        }

        /**
         * If no ad comes from Amazon banner, we serve a StartApp banner instead.
         *
         * @param ad
         * @param adError
         */
        @Override
        public void onAdFailedToLoad(Ad ad, AdError adError) {
            Log.e(getResources().getString(R.string.amazon_error),
                    adError.getMessage());
            // The fallback is added only on failure, so at most one of the two banners fills the
            // bottom slot from this path.
            loadStartAppBannerAd();
        }

        @Override
        public void onAdExpanded(Ad ad) {

        }

        @Override
        public void onAdCollapsed(Ad ad) {

        }
    }

    /**
     * Listener for the StartApp fallback banner.
     */
    class StartAppBannerListener implements BannerListener {

        @Override
        public void onReceiveAd(View view) {
            //Log that the banner was received and move the start button above it.
            Log.i(getResources().getString(R.string.startapp_success),
                    getResources().getString(R.string.startapp_success_message));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Same placement as for the Amazon banner, anchored to the StartApp banner's id
            // instead.
            params.addRule(RelativeLayout.ABOVE, R.id.startapp_banner);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = (int) getResources().getDimension(R.dimen.button_margin_bottom);
            startButton.setLayoutParams(params);
        }

        @Override
        public void onFailedToReceiveAd(View view) {
            Log.e(getResources().getString(R.string.startapp_error),
                    view.toString());
        }

        @Override
        public void onClick(View view) {

        }
    }
}
