/*
 * Draws a horizontal bar in two passes: first the full-size track, then a fill from the left edge
 * whose width is the stored fraction of the view width. setPercent clamps the value and asks for a
 * redraw.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat rounded progress bar: grey track, filled part in the accent colour.
 */
public class CustomProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private double percent;

    public CustomProgressBar(Context context) {
        super(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The filled fraction, from 0 to 1 (values outside are clamped).
     */
    public void setPercent(double percent) {
        this.percent = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius gives fully rounded ends.
        float radius = getHeight() / 2f;
        paint.setColor(0xFFE5E5E5);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(0xFF80D680);
        // Fill width is width times percent, e.g. 200px × 0.3 = 60px, drawn over the track with
        // the same radius.
        rect.set(0, 0, (float) (getWidth() * percent), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
