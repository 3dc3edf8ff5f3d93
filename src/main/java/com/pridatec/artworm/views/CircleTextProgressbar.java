/*
 * A TextView that draws a ring behind its text and counts it down with a Runnable that posts
 * itself again. reStart sets progress to 100 and posts the task. Each run lowers progress by one,
 * redraws, reports to the listener and posts itself again until progress reaches 0, so a full
 * countdown is 100 steps of timeMillis/100. Detaching from the window removes the pending post and
 * stops the chain.
 */
package com.pridatec.artworm.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Round countdown: text in the middle, a ring that runs from full (100) to empty (0) over
 * timeMillis. Each step is reported to the listener with the "what" it was registered with.
 */
@SuppressLint("AppCompatCustomView")
public class CircleTextProgressbar extends TextView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private int progressColor = Color.BLUE;
    private int trackColor = Color.parseColor("#E6E6E6");
    private int progressLineWidth = 8;
    /**
     * Split into 100 steps, so 3000 gives 30 ms per step. Any value under 100 gives a delay of 0.
     */
    private long timeMillis = 3000;
    /**
     * Starts at 100, so the ring is drawn full before reStart is ever called.
     */
    private int progress = 100;
    private int listenerWhat = 0;
    private OnCountdownProgressListener mCountdownProgressListener;

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }

    private final Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            // Removes any other pending post of this task, so only one chain keeps running.
            removeCallbacks(this);
            progress--;
            // Clamped so a run that arrives after progress has reached 0 still reports 0 and never
            // goes negative.
            if (progress < 0) {
                progress = 0;
            }
            invalidate();
            if (mCountdownProgressListener != null) {
                mCountdownProgressListener.onProgress(listenerWhat, progress);
            }
            // The chain stops at 0, and the listener has just received 0 as its final value.
            if (progress > 0) {
                postDelayed(this, timeMillis / 100);
            }
        }
    };

    public CircleTextProgressbar(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setProgressColor(String color) {
        progressColor = Color.parseColor(color);
        invalidate();
    }

    public void setProgressLineWidth(int width) {
        progressLineWidth = width;
        invalidate();
    }

    public void setTimeMillis(long timeMillis) {
        // The new time applies from the next post onward; a countdown already running keeps going
        // at the new pace.
        this.timeMillis = timeMillis;
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        listenerWhat = what;
        mCountdownProgressListener = listener;
    }

    /** Fills the ring again and starts counting down. */
    public void reStart() {
        // Cancelling first keeps two chains from running at once, which would count down twice as
        // fast.
        removeCallbacks(progressChangeTask);
        progress = 100;
        invalidate();
        postDelayed(progressChangeTask, timeMillis / 100);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressChangeTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring fits the largest square centred in the view.
        int size = Math.min(getWidth(), getHeight());
        float half = progressLineWidth / 2f;
        // Inset by half the stroke so the stroke stays inside the square. For a 100x80 view with
        // width 8: size is 80 and the rect spans 14 to 86 across and 4 to 76 down.
        float left = (getWidth() - size) / 2f + half;
        float top = (getHeight() - size) / 2f + half;
        mArcRect.set(left, top, left + size - progressLineWidth, top + size - progressLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(progressLineWidth);
        mPaint.setColor(trackColor);
        canvas.drawArc(mArcRect, 0, 360, false, mPaint);
        mPaint.setColor(progressColor);
        // Starts at the top (-90 degrees) and sweeps clockwise in proportion to progress, for
        // example 25 gives 90 degrees.
        canvas.drawArc(mArcRect, -90, 360f * progress / 100, false, mPaint);
        // The text is drawn last, so it sits over the ring.
        super.onDraw(canvas);
    }
}
