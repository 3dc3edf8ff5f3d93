/*
 * Lets a pull-to-refresh layout hand mostly-horizontal drags on to its children. Interception
 * first goes through the parent class, so refresh tracking keeps working, and then each move event
 * compares the horizontal and vertical travel since the previous event. If the horizontal travel
 * is at least as large, the interception result is overridden with false.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NestHorizontalSwipe extends SwipeRefreshLayout {

    int lastX = -1;
    int lastY = -1;

    public NestHorizontalSwipe(Context context) {
        super(context);
    }

    public NestHorizontalSwipe(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        boolean intercepted = false;
        // Calling the parent first keeps its refresh gesture state up to date even when the result
        // is overridden below.
        intercepted = super.onInterceptTouchEvent(ev);
        int horizontalDistance = 0;
        int verticalDistance = 0;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getRawX();
                lastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //判断是水平滑动还是竖直滑动
                horizontalDistance = 0;
                verticalDistance = 0;
                // Distances use the raw screen coordinates from the last event, so each move is
                // judged on its own step and not on the whole gesture; for example a 12 px
                // horizontal and 5 px vertical step is left to the child.
                horizontalDistance += Math.abs(x - lastX);
                verticalDistance += Math.abs(y - lastY);

                // Ties count as horizontal, so a diagonal step of equal size is not intercepted.
                if (horizontalDistance >= verticalDistance) {
                    intercepted = false;
                }
                lastX = x;
                lastY = y;
                break;
            default:
                break;
        }
        return intercepted;
    }
}
