/*
 * Drives TimerTextView's countdown with Robolectric's main-looper clock. seconds(n) advances that
 * looper by n seconds and runs whatever the view has posted, so the text, the ticks and the end
 * callback can be checked without real waiting. Times are given in whole seconds and shown as
 * HH:MM:SS.
 */
package com.pridatec.mclibrary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimerTextViewTest {
    private TimerTextView timer;
    private final List<String> ticks = new ArrayList<>();
    private int ends;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        timer = new TimerTextView(activity, null);
        // Attached to a window so its posted ticks run on the main looper.
        activity.setContentView(timer);
        timer.setListener(new TimerTextView.OnTimeEndListener() {
            @Override
            public void onTimeEnd() {
                ends++;
            }

            @Override
            public void onTimeChange(String time) {
                ticks.add(time);
            }
        });
    }

    private void seconds(int n) {
        ShadowLooper.idleMainLooper(n, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void countsDownEverySecondFromTheGivenTime() {
        // 3661 s is 1 h + 1 min + 1 s, so the first text is 01:01:01. Two looper seconds later it
        // reads 01:00:59.
        timer.setTimes(3661);
        timer.beginRun();
        assertEquals("01:01:01", timer.getText().toString());
        seconds(2);
        assertEquals("01:00:59", timer.getText().toString());
        assertTrue(timer.isRun());

        // Setting the same time again does not stop the running count.
        timer.setTimes(3661);
        assertTrue(timer.isRun());

        // After stopRun the text stays at 01:00:59 while the looper keeps advancing.
        timer.stopRun();
        seconds(3);
        assertEquals("01:00:59", timer.getText().toString());
    }

    @Test
    public void reachingZeroEndsOnceAndRestartBeginsAgain() {
        // Starting from 2, the listener gets 00:00:02, 00:00:01 and 00:00:00, then one onTimeEnd.
        // The spare looper seconds show that it neither keeps ticking nor ends a second time.
        timer.setTimes(2);
        timer.beginRun();
        seconds(5);
        assertEquals("[00:00:02, 00:00:01, 00:00:00]", ticks.toString());
        assertEquals(1, ends);
        assertFalse(timer.isRun());

        // restart goes back to the last set time, 2 s, and runs again.
        timer.restart();
        assertEquals("00:00:02", timer.getText().toString());
        assertTrue(timer.isRun());
    }
}
