/*
 * Replaces the duration of every scroll with mDuration by overriding both startScroll overloads,
 * so a page change takes the same time whatever its distance. mDuration defaults to 1000 ms and
 * can be changed with setmDuration; the new value applies only to scrolls started afterwards.
 */
package com.pridatec.artworm.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller put into ViewPager.mScroller by reflection so every page change takes mDuration ms.
 */
public class FixedSpeedScroller extends Scroller {
    private int mDuration = 1000;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration passed in by the caller is ignored.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
