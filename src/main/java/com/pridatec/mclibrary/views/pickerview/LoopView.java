/*
 * Draws the current item centred between two divider lines, with neighbours above and below taken
 * through indexAt, which wraps around in loop mode and otherwise returns -1 past the ends.
 * Dragging adds to a pixel offset; each time it passes half a row the current item moves one step
 * and the offset drops by a row. Releasing snaps the offset back to zero and tells the listener if
 * the item changed during that touch.
 */
package com.pridatec.mclibrary.views.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: five rows visible, the middle one is the current item. Dragging moves
 * the wheel a row at a time; by default it wraps around at the ends (setNotLoop stops it there).
 */
public class LoopView extends View {
    private static final int VISIBLE = 5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float itemHeight;
    private List<String> items = new ArrayList<>();
    private int currentItem;
    private boolean loop = true;
    private LoopListener listener;
    /**
     * Pixel shift of all rows from their rest position during a drag; positive moves them down.
     */
    private float offset;
    private float lastY;
    /**
     * Item at touch-down, compared on release to decide whether to call the listener.
     */
    private int downItem;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(15 * density);
        textPaint.setColor(0xFFAFAFAF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(17 * density);
        centerPaint.setColor(0xFF313131);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        itemHeight = 40 * density;
    }

    public void setArrayList(List<String> list) {
        items = list == null ? new ArrayList<String>() : list;
        // The old index is kept when it still fits the new list, otherwise it is pulled into
        // range; clamp gives 0 for an empty list.
        currentItem = clamp(currentItem);
        invalidate();
    }

    public void setCurrentItem(int item) {
        currentItem = clamp(item);
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    private int clamp(int item) {
        return Math.max(0, Math.min(item, items.size() - 1));
    }

    // Index of the row that is `step` rows away from the current one; -1 when there is none.
    private int indexAt(int step) {
        int size = items.size();
        if (size == 0) {
            return -1;
        }
        int index = currentItem + step;
        if (loop) {
            // Adding size before the second modulo makes negative indexes wrap, e.g. size 10,
            // current 0, step -1 gives 9.
            return ((index % size) + size) % size;
        }
        return index >= 0 && index < size ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows tall unless the parent fixes an exact height.
        int height = (int) (itemHeight * VISIBLE);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // Steps -3 to 3: one row beyond each visible edge, so rows sliding in during a drag are
        // already drawn.
        int half = VISIBLE / 2 + 1;
        for (int step = -half; step <= half; step++) {
            int index = indexAt(step);
            if (index < 0) {
                continue;
            }
            Paint paint = step == 0 ? centerPaint : textPaint;
            // Subtracting half of descent plus ascent moves the baseline so the text is vertically
            // centred on its row.
            float y = centerY + step * itemHeight + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(index), centerX, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downItem = currentItem;
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // A drag of half a row moves the wheel by one row: down shows earlier items.
                while (offset > itemHeight / 2 && indexAt(-1) >= 0) {
                    // E.g. with 80px rows, a 50px drag down moves to the previous item and leaves
                    // the offset at -30. In non-loop mode at an end the offset just grows until
                    // release.
                    currentItem = indexAt(-1);
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && indexAt(1) >= 0) {
                    currentItem = indexAt(1);
                    offset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the leftover offset snaps the wheel onto the current row; a cancelled
                // touch is reported like a release.
                offset = 0;
                invalidate();
                if (currentItem != downItem && listener != null) {
                    listener.onItemSelect(currentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
