/*
 * Double-tap hearts: dispatchTouchEvent times each finger-down, and showHeart adds a HeartView
 * child at the touch point and runs one animator set on it. The set's end listener removes that
 * child again. Each heart lasts about 1.1 s: 150 ms to appear, a 250 ms pause, then 700 ms to
 * leave.
 */
package com.pridatec.artworm.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Layer over a video page: a double tap makes a red heart appear where the finger is, grow, rise
 * and fade away. Touches are only watched, never taken, so the page below still gets them.
 */
public class Love extends RelativeLayout {
    /**
     * Longest gap in ms between two finger-downs that still counts as a double tap.
     */
    private static final int DOUBLE_TIME = 300;
    private long lastDown = 0;

    public Love(Context context) {
        super(context);
    }

    public Love(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            if (now - lastDown < DOUBLE_TIME) {
                showHeart(ev.getX(), ev.getY());
                // Resetting to 0 makes a third quick tap start a new pair, so a triple tap gives
                // one heart, not two.
                lastDown = 0;
            } else {
                lastDown = now;
            }
        }
        // The result always comes from super, so the layer never consumes the event and its
        // children handle it as usual.
        return super.dispatchTouchEvent(ev);
    }

    private void showHeart(float x, float y) {
        // 80 dp in pixels; at density 3 the heart is 240 px square.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        final HeartView heart = new HeartView(getContext());
        LayoutParams lp = new LayoutParams(size, size);
        // These margins put the heart's bottom centre at the finger: x 500, y 800 and size 240
        // give left 380 and top 560.
        lp.leftMargin = (int) x - size / 2;
        lp.topMargin = (int) y - size;
        addView(heart, lp);
        // Random tilt between -25 and +25 degrees.
        heart.setRotation((float) (Math.random() * 50 - 25));

        AnimatorSet appear = new AnimatorSet();
        appear.playTogether(ObjectAnimator.ofFloat(heart, "scaleX", 2f, 0.9f),
                ObjectAnimator.ofFloat(heart, "scaleY", 2f, 0.9f),
                ObjectAnimator.ofFloat(heart, "alpha", 0f, 1f));
        appear.setDuration(150);
        AnimatorSet leave = new AnimatorSet();
        // Leaving, the heart rises two heart heights, grows from 0.9x to 1.8x and fades out.
        leave.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0f, -size * 2f),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.9f, 1.8f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.9f, 1.8f),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        leave.setDuration(700);
        leave.setStartDelay(250);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(appear, leave);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the child here keeps finished hearts from piling up in the layout.
                removeView(heart);
            }
        });
        all.start();
    }

    private static class HeartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartView(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#FF3B5C"));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            path.reset();
            // Two cubic curves run from the bottom tip at (w/2, 0.9h) up to the notch at (w/2,
            // 0.25h) and back down. Their control points lie outside the view to round the two
            // lobes.
            path.moveTo(w / 2, h * 0.9f);
            path.cubicTo(-w * 0.2f, h * 0.45f, w * 0.2f, -h * 0.1f, w / 2, h * 0.25f);
            path.cubicTo(w * 0.8f, -h * 0.1f, w * 1.2f, h * 0.45f, w / 2, h * 0.9f);
            canvas.drawPath(path, paint);
        }
    }
}
