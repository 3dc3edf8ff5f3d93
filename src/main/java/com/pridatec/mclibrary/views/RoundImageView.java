/*
 * Clips the normal ImageView drawing to a path rebuilt on every draw from the current size: a
 * circle or a rounded rectangle. The corner radius starts at 5dp converted to pixels, and setType
 * replaces both the shape and the radius, given in pixels.
 */
package com.pridatec.mclibrary.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to a circle or to a rectangle with rounded corners (default radius 5dp).
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private boolean circle;
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 5 * getResources().getDisplayMetrics().density;
    }

    /**
     * circle: clip to a circle; otherwise round the corners with radius (px).
     */
    public void setType(boolean circle, int radius) {
        this.circle = circle;
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (circle) {
            // Centred circle whose diameter is the shorter side, e.g. a 100×60 view gives radius
            // 30.
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // Saving and restoring around the clip limits it to the image drawn by super.onDraw.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
