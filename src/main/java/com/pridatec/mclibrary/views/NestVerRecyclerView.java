/*
 * A RecyclerView for use inside a vertically scrolling parent. It decides at dispatch time whether
 * the parent may take over the gesture. It claims the touch on down, gives it back on
 * mostly-horizontal moves, and also gives it back on upward finger moves once the list is idle at
 * its last item. The static bottom check needs a LinearLayoutManager.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NestVerRecyclerView extends RecyclerView {

    int lastX = -1;
    int lastY = -1;

    public NestVerRecyclerView(Context context) {
        super(context);
    }

    public NestVerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestVerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();

        int horizontalDistance = 0;
        int verticalDistance = 0;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Blocks parent interception from the start of the gesture so that the first moves
                // reach this list.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:

                //判断是水平滑动还是竖直滑动
                horizontalDistance = 0;
                verticalDistance = 0;
                horizontalDistance += Math.abs(x - lastX);
                verticalDistance += Math.abs(y - lastY);

                // Horizontal or equal steps are released to the parent, which then decides whether
                // to take them.
                if (horizontalDistance >= verticalDistance) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    //已经到了底部，要审美最佳效果的话要自行修改
                    if (y - lastY < 0 && isVisBottom(this)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                lastX = x;
                lastY = y;
                break;
            default:
                break;
        }
        // Runs after the disallow flag is set, so the parent sees the decision for this same
        // event.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Casts the layout manager, so any manager that is not a LinearLayoutManager fails with
     * ClassCastException. Returns true only when children are laid out, the last visible position
     * is the last adapter position and the list is not scrolling; for example with 20 items and
     * position 19 visible while idle it returns true.
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }
}
