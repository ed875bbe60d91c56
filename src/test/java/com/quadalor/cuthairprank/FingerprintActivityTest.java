/*
 * Robolectric tests of the fingerprint screen: how its ads fall back between Amazon and StartApp,
 * how often a press shows an interstitial, and what pressing and releasing the fingerprint frame
 * does to the vibrator, the music and the frame image. Ad results are read back by counting log
 * lines with OpeningActivityTest.logged. The Amazon app key is set through AdRegistration, which
 * keeps it in a static field. Before each test, registerTheSound makes the music playable and
 * records every MediaPlayer created, so a test reads the first one as the player its press
 * started.
 */
package com.quadalor.cuthairprank;

import static com.quadalor.cuthairprank.OpeningActivityTest.launch;
import static com.quadalor.cuthairprank.OpeningActivityTest.logged;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.amazon.device.ads.AdRegistration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FingerprintActivityTest {

    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void registerTheSound() {
        // ShadowMediaPlayer only prepares a data source it has media info for; this one is music1
        // as an android.resource URI, with a 300 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.quadalor.cuthairprank/"
                + R.raw.music1), new ShadowMediaPlayer.MediaInfo(300, 0));
        // Every player created from here on is appended in creation order, so index 0 is the first
        // one the activity makes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * Builds an event at (10, 10) with its down and event times both now and no meta state, and
     * hands it straight to the view, so the view's touch handling runs without a window hit test.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /**
     * Down then up is what the press-counting tests treat as one press.
     */
    private static void press(Activity activity) {
        View frame = activity.findViewById(R.id.fingerprint_frame_image_view);
        touch(frame, MotionEvent.ACTION_DOWN);
        touch(frame, MotionEvent.ACTION_UP);
    }

    /**
     * Reads which drawable resource the view's current image was created from, so frames compare
     * by resource id.
     */
    private static int shownFrame(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void withoutAnAppKeyStartAppReplacesTheAmazonBanner() throws Exception {
        // With no key, Amazon loads fail with "No app key registered", and the screen is expected
        // to show the StartApp banner.
        AdRegistration.setAppKey(null);
        Activity before = Robolectric.buildActivity(FingerprintActivity.class).setup().get();
        assertNotNull(before.findViewById(R.id.startapp_banner));

        // Launching the opening screen is expected to register the key, since afterwards the
        // Amazon banner loads and the StartApp banner is gone.
        launch();
        String tag = before.getString(R.string.amazon_success);
        String message = before.getString(R.string.amazon_success_message);
        // Counted before the second activity is built, so the last check sees exactly the one
        // success its banner logs.
        long loaded = logged(tag, message);
        Activity after = Robolectric.buildActivity(FingerprintActivity.class).setup().get();

        assertNull(after.findViewById(R.id.startapp_banner));
        assertEquals(loaded + 1, logged(tag, message));
    }

    @Test
    public void everyFifthPressShowsOneAmazonInterstitial() throws Exception {
        // The launch registers the key so that Amazon interstitials can load.
        launch();
        Activity activity = Robolectric.buildActivity(FingerprintActivity.class).setup().get();

        int presses = 0;
        // Presses until the first interstitial, at most five, so the test holds wherever the press
        // count starts; InterstitialAd shows each instance only once, so the second show also
        // needs a newly loaded ad.
        while (logged("AmazonAds", "interstitial shown") == 0 && presses < 5) {
            press(activity);
            presses++;
        }
        assertEquals(1, logged("AmazonAds", "interstitial shown"));
        // Four more presses show nothing and the fifth after the first ad shows the next: one ad
        // per five presses.
        for (int i = 0; i < 4; i++) {
            press(activity);
        }
        assertEquals(1, logged("AmazonAds", "interstitial shown"));
        press(activity);
        assertEquals(2, logged("AmazonAds", "interstitial shown"));
    }

    @Test
    public void withoutAnAppKeyTheFifthPressFallsBackToStartApp() {
        // Each Amazon load now fails, so the fifth press has to turn to StartApp instead.
        AdRegistration.setAppKey(null);
        Activity activity = Robolectric.buildActivity(FingerprintActivity.class).setup().get();

        for (int i = 0; i < 5; i++) {
            press(activity);
        }

        // The first failed load finds no StartApp ad to show and loads one; the second shows it.
        assertEquals(1, logged("StartApp", "interstitial shown"));
        assertEquals(0, logged("AmazonAds", "interstitial shown"));
    }

    @Test
    public void pressAndHoldVibratesPlaysAndAnimatesUntilReleased() {
        Activity activity = Robolectric.buildActivity(FingerprintActivity.class).setup().get();
        ImageView frame = activity.findViewById(R.id.fingerprint_frame_image_view);
        // The frame is laid out as a square 85% of the screen width; a 320 px wide screen gives
        // (int) 272.0 = 272.
        int side = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
        assertEquals(side, frame.getLayoutParams().width);
        assertEquals(side, frame.getLayoutParams().height);

        touch(frame, MotionEvent.ACTION_DOWN);

        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        // Pattern in ms: start at once, vibrate 100, pause 1000; repeat index 0 loops the whole
        // pattern until cancelled.
        assertArrayEquals(new long[]{0, 100, 1000}, vibrator.getPattern());
        assertEquals(0, vibrator.getRepeat());
        ShadowMediaPlayer player = shadowOf(players.get(0));
        assertEquals(R.raw.music1, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // The last expected frame is image_on again, so the animation wraps after image_on3 and
        // keeps going while held; the looper moves 35 ms between checks, one frame per step.
        int[] expected = {R.drawable.image_on, R.drawable.image_on1, R.drawable.image_on2,
                R.drawable.image_on3, R.drawable.image_on};
        for (int resource : expected) {
            assertEquals(resource, shownFrame(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(35));
        }

        touch(frame, MotionEvent.ACTION_UP);

        // END means the player was released, not just paused, and the frame image is back to its
        // resting picture.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertFalse(vibrator.isVibrating());
        assertEquals(R.drawable.image, shownFrame(frame));
        // Another 100 ms on the looper would run any frame still queued, so the same image
        // afterwards shows the animation was stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(R.drawable.image, shownFrame(frame));
    }

    @Test
    public void aCancelledPressStopsLikeARelease() {
        Activity activity = Robolectric.buildActivity(FingerprintActivity.class).setup().get();
        ImageView frame = activity.findViewById(R.id.fingerprint_frame_image_view);

        touch(frame, MotionEvent.ACTION_DOWN);
        touch(frame, MotionEvent.ACTION_CANCEL);

        assertFalse(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(R.drawable.image, shownFrame(frame));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(R.drawable.image, shownFrame(frame));
    }
}
