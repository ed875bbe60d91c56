/*
 * Robolectric tests of the launcher's opening screen, with the static helpers that
 * FingerprintActivityTest also uses. launch starts whatever activity the manifest marks as
 * MAIN/LAUNCHER, goOffline removes the active network so ad loads fail, rule reads a
 * RelativeLayout placement, and logged counts matching log lines, which is how the tests see ads
 * load, fail or show. The tests cover the screen's sizes and font, its navigation to the
 * fingerprint screen and the market, the exit ad on back, and where banners and buttons sit online
 * and offline.
 */
package com.quadalor.cuthairprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OpeningActivityTest {

    /** How many times the message was logged under the tag. */
    static long logged(String tag, String message) {
        // Matches the whole message exactly, and repeats count: two identical lines give 2.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> message.equals(item.msg)).count();
    }

    static void goOffline() {
        // Call it before building an activity: the ad classes check the active network when they
        // load, and null network info counts as offline.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    static int rule(View view, int verb) {
        // The cast needs the view to sit in a RelativeLayout. getRule gives the anchor view id for
        // verbs such as BELOW, RelativeLayout.TRUE for parent alignments, and 0 when the rule is
        // unset.
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRule(verb);
    }

    /** Starts the activity that the manifest names for MAIN/LAUNCHER, as the launcher would. */
    static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the launcher intent from the manifest, so the test follows a change of launcher
        // activity; with no MAIN/LAUNCHER entry the intent is null and the next line throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start and resume and makes it visible, as a
        // real launch would.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void launchOpensTheOpeningScreen() throws Exception {
        Activity activity = launch();

        Button otherApps = activity.findViewById(R.id.other_apps_text_view);
        assertTrue(activity.findViewById(R.id.start_button).isShown());
        assertTrue(otherApps.isShown());
        // A Button built in code has the default typeface, so a different one means a custom font
        // was set.
        assertNotEquals(new Button(activity).getTypeface(), otherApps.getTypeface());
        // The opening image is a square 60% of the screen width, e.g. 480 px wide gives 288 px.
        int side = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.6);
        View image = activity.findViewById(R.id.image_view_opening);
        assertEquals(side, image.getLayoutParams().width);
        assertEquals(side, image.getLayoutParams().height);
    }

    @Test
    public void startButtonOpensTheFingerprintScreenOnTop() throws Exception {
        Activity activity = launch();

        activity.findViewById(R.id.start_button).performClick();

        // getNextStartedActivity takes the intent off the shadow's queue of started activities.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FingerprintActivity.class.getName(), next.getComponent().getClassName());
        // The opening screen is not finished, so the fingerprint screen opens on top of it.
        assertFalse(activity.isFinishing());
        Activity fingerprint = Robolectric.buildActivity(FingerprintActivity.class, next).setup().get();
        assertTrue(fingerprint.findViewById(R.id.fingerprint_frame_image_view).isShown());
    }

    @Test
    public void moreAppsOpensTheMarketOnBothScreens() throws Exception {
        Activity opening = launch();
        Activity fingerprint = Robolectric.buildActivity(FingerprintActivity.class).setup().get();

        opening.findViewById(R.id.other_apps_text_view).performClick();
        fingerprint.findViewById(R.id.other_apps).performClick();

        // Each shadow keeps its own queue, so each activity yields the market intent of its own
        // click.
        for (Activity activity : new Activity[]{opening, fingerprint}) {
            Intent market = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals(activity.getString(R.string.market_uri), market.getDataString());
        }
    }

    @Test
    public void backShowsTheExitAdThenFinishes() throws Exception {
        Activity activity = launch();

        // StartAppAd logs the exit ad only while the activity is not finishing, so one line here
        // means the ad came before finish().
        activity.onBackPressed();

        assertEquals(1, logged("StartApp", "exit ad shown"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlineTheBannersLoadAndTheButtonsMoveAside() throws Exception {
        Activity activity = launch();

        View adMob = activity.findViewById(R.id.admob_banner);
        View amazon = activity.findViewById(R.id.amazon_banner);
        // Online, the AdMob banner takes the top with the other-apps button below it, and the
        // Amazon banner takes the bottom with the start button above it.
        assertEquals(RelativeLayout.TRUE, rule(adMob, RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(R.id.admob_banner, rule(activity.findViewById(R.id.other_apps_text_view), RelativeLayout.BELOW));
        assertEquals(RelativeLayout.TRUE, rule(amazon, RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(R.id.amazon_banner, rule(activity.findViewById(R.id.start_button), RelativeLayout.ABOVE));
        assertEquals(null, activity.findViewById(R.id.startapp_banner));
        // The splash line carries the app name and logo resource id, checking that both reached
        // the splash config.
        assertEquals(1, logged("StartApp", "splash shown: " + activity.getString(R.string.app_name)
                + ", logo " + R.drawable.logo));
    }

    @Test
    public void offlineTheAdMobFailureIsLoggedAndStartAppReplacesAmazon() throws Exception {
        // Going offline first makes every banner load made during launch fail.
        goOffline();

        Activity activity = launch();

        // AdView fails with ERROR_CODE_NETWORK_ERROR when offline; the activity is expected to log
        // it as "network Error" under its AdMob error tag, and the Amazon failure message under
        // its own tag.
        assertEquals(1, logged(activity.getString(R.string.admob_error), "network Error"));
        assertEquals(1, logged(activity.getString(R.string.amazon_error), "Network not available"));
        assertNotNull(activity.findViewById(R.id.startapp_banner));
        // 0 means no BELOW rule: with AdMob failed, the other-apps button is not placed under its
        // banner.
        assertEquals(0, rule(activity.findViewById(R.id.other_apps_text_view), RelativeLayout.BELOW));
    }
}
