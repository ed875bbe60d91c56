package com.quadalor.cuthairprank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.quadalor.cuthairprank.utils.AnimationsContainer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.BannerListener;
import com.startapp.android.publish.banner.banner3d.Banner3D;

import java.io.IOException;
import java.util.Random;

/**
 * Screen with the fingerprint image the user holds down for the prank to begin.
 */
public class FingerprintActivity extends Activity {

    /**
     * The name of the resource folder and the maximum number of fingerprints.
     */
    public static final String IMAGES_SOURCE = "drawable";
    public static final int MAX_FINGERPRINTS = 1;

    /**
     * Frames shown while the fingerprint image is pressed.
     */
    public static final int[] ON_IMAGE_RESOURCES = new int[]{
            R.drawable.image_on,
            R.drawable.image_on1,
            R.drawable.image_on2,
            R.drawable.image_on3
    };

    /**
     * Frames shown while the fingerprint image is not pressed.
     */
    public static final int[] OFF_IMAGE_RESOURCES = new int[]{
            R.drawable.image
    };


    //This interval controls how long each frame of the animation will take.
    private static final int ANIMATION_INTERVAL = 35;
    private static final int ANIMATION_TIME_CHECK = 1;

    //A flag that simply tels us if the fingerprint is correctly matching.
    private boolean fingerprintDone;
    //This is an audio player
    private MediaPlayer mPlayer;

    private RelativeLayout fingerprintLayout;
    private RelativeLayout imagesFingerprintLayout;

    //Instance of animation container to control the animation frames.
    private AnimationsContainer onAnimationsContainer;
    private AnimationsContainer offAnimationsContainer;

    //Main boolean to control the last animation, and reset it when is not needed anymore.
    private boolean animationEnabled;

    //Object responsible for making the phone vibrate
    private Vibrator vibrator;

    //Amazon Banner holder.
    private AdLayout amazonBanner;
    //Amazon instance to load the interstitial ad.
    private InterstitialAd amazonInterstitial;
    //Counts the presses on the fingerprint; every fifth one loads an interstitial ad.
    private static int activationCount = 0;
    //More apps button
    private Button otherAppsTextView;
    private Button resultButton;

    //StartApp instance, also used as a fallback interstitial ad.
    private StartAppAd startAppAd = new StartAppAd(this);

    //Set when the user presses the fingerprint image.
    private boolean imageButtonLongPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or those lookups return
        // null.
        setContentView(R.layout.activity_fingerprint);

        //Locate components on this Activity.
        fingerprintLayout = findViewById(R.id.fingerprint_layout);
        imagesFingerprintLayout = findViewById(R.id.fingerprint_relative_layout);
        ImageView fingerprintFrameImageView = findViewById(R.id.fingerprint_frame_image_view);
        otherAppsTextView = findViewById(R.id.other_apps);
        final Typeface otherAppsFont = Typeface.createFromAsset(getAssets(), "fonts/more_apps.ttf");

        fingerprintDone = false;
        animationEnabled = true;

        //Load AdMob and Amazon Banners
        loadAdMobBannerAd();
        // Both banner loaders add views to fingerprintLayout, so they must run after it has been
        // looked up above.
        loadAmazonBannerAd();

        //Set-up the animations containers.
        onAnimationsContainer = new AnimationsContainer(fingerprintFrameImageView, true);
        offAnimationsContainer = new AnimationsContainer(fingerprintFrameImageView, false);

        //Add all images to the animation containers
        onAnimationsContainer.addAllFrames(ON_IMAGE_RESOURCES, ANIMATION_INTERVAL);
        // With four pressed frames at 35 ms each, one pass of the pressed animation takes 140 ms.
        // The idle set has a single frame.
        offAnimationsContainer.addAllFrames(OFF_IMAGE_RESOURCES, ANIMATION_INTERVAL);

        otherAppsTextView.setTypeface(otherAppsFont);
        otherAppsTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // If no installed app can handle this URI, startActivity throws
                // ActivityNotFoundException.
                intent.setData(Uri.parse(getString(R.string.market_uri)));
                startActivity(intent);
            }
        });

        /**
         * Measure the device screen so the fingerprint frame can be sized relative to it.
         */
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        /**
         * Set the size of the main fingerprint frame equals to the necessary to fit in the screen,
         * the idea here is that relative to the screen we can fit any resolution.
         */
        final int imagesWidthHeight = (int) (displayMetrics.widthPixels * 0.85);
        // The frame is 85% of the screen width, truncated to whole pixels: a 720 px wide screen
        // gives a 612 px frame.

        // Width and height get the same value, so the frame is always square whatever the screen's
        // aspect ratio.
        fingerprintFrameImageView.getLayoutParams().width = imagesWidthHeight;
        fingerprintFrameImageView.getLayoutParams().height = imagesWidthHeight;

        //Now lets add listeners to the large image.
        fingerprintFrameImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    // Each press starts vibration, sound and the pressed animation, and all three
                    // keep running until ACTION_UP or ACTION_CANCEL. The pattern {0, 100, 1000},
                    // repeated from index 0, gives 100 ms of vibration every 1100 ms.
                    case MotionEvent.ACTION_DOWN:
                        //Register this long press.
                        imageButtonLongPressed = true;
                        // Get instance of Vibrator from current Context
                        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                        // Start without a delay
                        // Each element then alternates between vibrate, sleep, vibrate, sleep...
                        long[] pattern = {
                                0, 100, 1000
                        };

                        // The '0' here means to repeat indefinitely
                        // '0' is actually the index at which the pattern keeps repeating from (the start)
                        //To repeat the pattern from any other point, you could increase the index, e.g. '1'
                        vibrator.vibrate(pattern, 0);

                        //Play the sound effect for every touch.
                        mPlayer = MediaPlayer.create(FingerprintActivity.this, R.raw.music1);
                        playAudio();

                        //Stop the idle animation on the first press.
                        if (animationEnabled) {
                            animationEnabled = false;
                            offAnimationsContainer.stop();
                        }

                        //Animate the various frames
                        onAnimationsContainer.start();

                        /**
                         * Count the presses on the fingerprint; every fifth one loads an interstitial ad.
                         */
                        activationCount++;

                        // Presses 5, 10, 15 and so on load an interstitial. The counter is static,
                        // so it keeps counting if the activity is recreated within the same
                        // process.
                        if (activationCount%5 == 0) loadAmazonInterstitialAd();

                        break;
                    // mPlayer and vibrator are assigned only in ACTION_DOWN, so this branch
                    // depends on a DOWN earlier in the same gesture. A gesture that the system
                    // cancels, as when the screen is left while pressed, stops the same way.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        //Stop and release audio source, and stop vibration
                        mPlayer.stop();
                        mPlayer.release();
                        vibrator.cancel();
                        //Stop animation anytime its triggered.
                        onAnimationsContainer.stop();

                        //Show the idle frames again
                        offAnimationsContainer.start();

                        // Reports a click for accessibility, because this listener consumes the
                        // touch events that would otherwise produce one.
                        if (action == MotionEvent.ACTION_UP) view.performClick();
                        break;
                }
                // Returning true claims the whole gesture. Returning false on ACTION_DOWN would
                // stop ACTION_UP from reaching this listener, so vibration, sound and animation
                // would never be stopped.
                return true;
            }
        });

    }

    /**
     * Generates random number between 1 and maxNumber
     *
     * @param maxNumber
     * @return
     */
    private int generateRandomNumber(int maxNumber) {
        return new Random().nextInt(maxNumber) + 1;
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // amazonBanner is assigned in onCreate, so it is set by the time the activity is
        // destroyed.
        amazonBanner.destroy();
    }

    /**
     * A failed prepare is only logged, and start is still called afterwards.
     */
    private void playAudio() {
        // Try to prepare the player, errors are only logged
        try {
            mPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Start playback
        mPlayer.start();

    }


    /** ADMOB METHODS BEGIN HERE **/

    /**
     * ADMOB Banner Ad Configuration
     */
    public void loadAdMobBannerAd() {
        AdView adMobBanner = new AdView(this);
        adMobBanner.setAdSize(AdSize.BANNER);
        adMobBanner.setAdUnitId(getResources().getString(R.string.admob_fingerprint_banner));
        // The BELOW rule in AdMobBannerListener refers to this id to place the more-apps button
        // under the banner.
        adMobBanner.setId(R.id.admob_banner);
        adMobBanner.setAdListener(new AdMobBannerListener());
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobBanner.loadAd(adRequest);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        fingerprintLayout.addView(adMobBanner, params);
    }

    /**
     * A method to return a string that identify the type of an AdMob error code.
     *
     * @param errorCode
     * @return String
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        // Any code other than the four listed constants maps to "unknown error".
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
        amazonBanner = new AdLayout(this);
        // This id is the anchor for the ABOVE rule in AmazonBannerListener.
        amazonBanner.setId(R.id.amazon_banner);
        // The timeout is in milliseconds: 20000 ms means the request gives up after 20 seconds.
        amazonBanner.setTimeout(20000);
        amazonBanner.setListener(new AmazonBannerListener());

        //Add the Ad Banner to the layout...and center it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        //Add the banner to the layout
        fingerprintLayout.addView(amazonBanner, params);

        //Load the Ad
        AdTargetingOptions adOptions = new AdTargetingOptions();
        adOptions.enableGeoLocation(true);
        amazonBanner.loadAd(adOptions);
    }

    /**
     * Start downloading the interstitial Ad
     */
    public void loadAmazonInterstitialAd() {
        // Each call creates a new InterstitialAd and listener and replaces the previous reference,
        // so showInterstitialAd acts on the most recent one.
        amazonInterstitial = new InterstitialAd(this);
        amazonInterstitial.setListener(new AmazonInterstitialAdListener());
        amazonInterstitial.loadAd();

        //Enable geolocation targeting for the ad.
        AdTargetingOptions adOptions = new AdTargetingOptions();
        adOptions.enableGeoLocation(true);
        amazonInterstitial.loadAd(adOptions);
    }

    /**
     * Shows the loaded interstitial ad.
     */
    private void showInterstitialAd(){
        // This is called only from AmazonInterstitialAdListener.onAdLoaded, so amazonInterstitial
        // is set and has an ad loaded when it runs.
        amazonInterstitial.showAd();
    }

    /** AMAZON METHODS END HERE **/

    /** StartApp Methods BEGIN HERE **/
    public void loadStartAppBannerAd() {
        Banner3D startappBanner = new Banner3D(this);
        startappBanner.setId(R.id.startapp_banner);
        startappBanner.setBannerListener(new StartAppBannerListener());
        //Add the startapp banner ad
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Takes the same bottom slot as the Amazon banner. This method is called only after that
        // banner fails to load.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        //Add the startapp banner to the layout
        fingerprintLayout.addView(startappBanner, params);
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
            // The button is moved only once the banner has loaded, so it is never positioned under
            // a banner that failed.
            params.addRule(RelativeLayout.BELOW, R.id.admob_banner);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.topMargin = (int) getResources().getDimension(R.dimen.fingerprint_margin_top);
            otherAppsTextView.setLayoutParams(params);
        }
    }

    /** LISTENERS FOR AMAZON ADS **/

    class AmazonBannerListener extends DefaultAdListener {

        @Override
        public void onAdLoaded(Ad ad, AdProperties adProperties) {
            Log.i(getResources().getString(R.string.amazon_success),
                getResources().getString(R.string.amazon_success_message));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, R.id.amazon_banner);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = (int) getResources().getDimension(R.dimen.button_margin_bottom);
            otherAppsTextView.setLayoutParams(params);
        }

        /**
         * If no ad comes from Amazon banner, we serve a StartApp banner instead.
         * @param ad
         * @param adError
         */
        @Override
        public void onAdFailedToLoad(Ad ad, AdError adError) {
            Log.e(getResources().getString(R.string.amazon_error),
                    adError.getMessage());
            // The fallback banner goes into the same fingerprintLayout, at the bottom where the
            // Amazon banner was meant to be.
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
     * LISTENER FOR AMAZON INTERSTITITALS
     */
    class AmazonInterstitialAdListener extends DefaultAdListener {

        @Override
        public void onAdLoaded(Ad ad, AdProperties adProperties) {
            // Show the interstitial when it is loaded.
            showInterstitialAd();
        }

        @Override
        public void onAdFailedToLoad(Ad ad, AdError adError) {
            // Fall back to a StartApp interstitial.
            startAppAd.showAd();
            startAppAd.loadAd();
        }

        @Override
        public void onAdExpanded(Ad ad) {

        }

        @Override
        public void onAdCollapsed(Ad ad) {

        }
    }

    /** LISTENERS FOR STARTAPP ADS **/

    /**
     * Listener for the StartApp fallback banner.
     */
     class StartAppBannerListener implements BannerListener {

        @Override
        public void onReceiveAd(View view) {
            //Log that the banner was received.
            Log.i(getResources().getString(R.string.startapp_success),
                getResources().getString(R.string.startapp_success_message));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, R.id.startapp_banner);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = (int) getResources().getDimension(R.dimen.button_margin_bottom);
            otherAppsTextView.setLayoutParams(params);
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
