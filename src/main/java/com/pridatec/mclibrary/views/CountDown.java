package com.pridatec.mclibrary.views;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down from a number of seconds in steps of a given number of seconds, on the main
 * thread. Each step reports the seconds left (total, total-step, …, down to step); then onFinish.
 */
public class CountDown {
    public interface CountDownCallback {
        void ongoingCallback(long secondsLeft);

        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int totalSeconds;
    private final int stepSeconds;
    private final CountDownCallback callback;
    private long left;

    public CountDown(int totalSeconds, int stepSeconds, CountDownCallback callback) {
        this.totalSeconds = totalSeconds;
        this.stepSeconds = Math.max(1, stepSeconds);
        this.callback = callback;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                callback.onFinish();
                return;
            }
            callback.ongoingCallback(left);
            left -= stepSeconds;
            handler.postDelayed(this, stepSeconds * 1000L);
        }
    };

    /**
     * Starts (or restarts) the count; the first step is reported at once.
     */
    public void start() {
        handler.removeCallbacks(tick);
        left = totalSeconds;
        tick.run();
    }
}
