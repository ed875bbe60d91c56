package com.quadalor.cuthairprank.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows drawable frames one after another on an ImageView, each for a fixed interval, on the UI
 * thread. The frames either repeat until stop() or play once and stay on the last one.
 */
public class AnimationsContainer {

    private final ImageView imageView;
    //Whether the frames start over after the last one.
    private final boolean repeat;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Integer> frames = new ArrayList<>();
    //How long each frame is shown, in milliseconds.
    private int interval;
    //The frame that the next step shows.
    private int index;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            imageView.setImageResource(frames.get(index));
            index++;
            if (index == frames.size()) {
                if (!repeat) {
                    // Played once: stay on the last frame.
                    return;
                }
                index = 0;
            }
            handler.postDelayed(this, interval);
        }
    };

    public AnimationsContainer(ImageView imageView, boolean repeat) {
        this.imageView = imageView;
        this.repeat = repeat;
    }

    /**
     * Adds the drawable resources to the frames, each to be shown for the interval in milliseconds.
     */
    public void addAllFrames(int[] frames, int interval) {
        for (int frame : frames) {
            this.frames.add(frame);
        }
        this.interval = interval;
    }

    /**
     * Starts the animation from its first frame.
     */
    public void start() {
        handler.removeCallbacks(nextFrame);
        index = 0;
        nextFrame.run();
    }

    /**
     * Halts the animation at the frame shown; does nothing when it is not running.
     */
    public void stop() {
        handler.removeCallbacks(nextFrame);
    }
}
