/*
 * Checks AnimationsContainer's timing with two frames 10 ms apart, once repeating and once playing
 * through, by stepping the main looper its Handler posts to.
 */
package com.quadalor.cuthairprank.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.quadalor.cuthairprank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnimationsContainerTest {

    private static final int ON = R.drawable.image_on;
    private static final int ON1 = R.drawable.image_on1;

    /** The frames shown 0, 10 and 20 ms after start, then 10 ms after a stop at 20 ms. */
    private static int[] play(boolean repeat) {
        // A new view and container per call, so the two runs share no frames or index.
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        AnimationsContainer container = new AnimationsContainer(view, repeat);
        container.addAllFrames(new int[]{ON, ON1}, 10);
        int[] shown = new int[4];
        container.start();
        for (int i = 0; i < shown.length; i++) {
            shown[i] = shadowOf(view.getDrawable()).getCreatedFromResId();
            if (i == 2) {
                container.stop();
            }
            // idleFor runs main-looper tasks due within the next 10 ms, exactly one frame step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return shown;
    }

    @Test
    public void repeatingFramesStartOverUntilStoppedAndOnceStaysOnTheLast() {
        // Repeating: ON at 0, ON1 at 10, ON again at 20; the stop at 20 keeps ON at 30. Once:
        // nothing is posted after ON1 at 10, so ON1 stays.
        assertArrayEquals(new int[]{ON, ON1, ON, ON}, play(true));
        assertArrayEquals(new int[]{ON, ON1, ON1, ON1}, play(false));
    }
}
