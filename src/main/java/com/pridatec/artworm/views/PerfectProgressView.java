/*
 * The two setters only store values and invalidate; onDraw works out the layout from them on every
 * pass. The track is the view width minus the score text and an 8 px gap, so a longer score
 * shortens the bar. The score is drawn just past the end of the fill, so it moves as progress
 * changes.
 */
package com.pridatec.artworm.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Level progress bar: filled to progress / maxProgress, with the absolute score written at the
 * end of the filled part.
 */
public class PerfectProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int maxProgress = 100;
    private int progress = 0;
    private int score = 0;
    private int bgColor = Color.parseColor("#EEEEEE");
    private int progressColor = Color.parseColor("#FCD936");
    private int textColor = Color.parseColor("#333333");

    public PerfectProgressView(Context context) {
        super(context);
        init();
    }

    public PerfectProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 10 sp converted to pixels for the score text.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * @param progress progress inside the current level
     * @param score    the score shown as text
     */
    public void setProgress(int progress, int score) {
        this.progress = progress;
        this.score = score;
        invalidate();
    }

    private float getPercent() {
        // A max of zero or less would divide by zero, so the bar is either full (progress > 0) or
        // empty.
        if (maxProgress <= 0) {
            return progress > 0 ? 1f : 0f;
        }
        // Clamped to 0..1: 150 of 100 draws full and -5 of 100 draws empty.
        return Math.max(0f, Math.min(1f, (float) progress / maxProgress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = String.valueOf(score);
        float textWidth = mPaint.measureText(text);
        // The bar is half the view height and centred; height 40 puts the bar from y 10 to 30 with
        // ends of radius 10.
        float barHeight = getHeight() / 2f;
        float top = (getHeight() - barHeight) / 2f;
        float radius = barHeight / 2f;
        float barWidth = getWidth() - textWidth - 8;
        mRect.set(0, top, barWidth, top + barHeight);
        mPaint.setColor(bgColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float fill = barWidth * getPercent();
        if (fill > 0) {
            // Widening a small fill to at least barHeight keeps its rounded ends whole: a 3 px
            // fill on a 20 px bar draws as a 20 px circle.
            mRect.set(0, top, Math.max(barHeight, fill), top + barHeight);
            mPaint.setColor(progressColor);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        mPaint.setColor(textColor);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Subtracting the mean of ascent and descent centres the text vertically. At full fill the
        // text ends 4 px before the right edge.
        canvas.drawText(text, fill + 4, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, mPaint);
    }
}
