/*
 * onTouchEvent maps the finger's y position to one of the 27 LETTERS entries and stores the index
 * in choose, which onDraw uses to colour that entry. The listener and dialog are told only when
 * the index changes. Lifting or cancelling the touch resets choose to -1 and hides the dialog. The
 * view returns true for every event, so a whole drag stays with it.
 */
package com.pridatec.artworm.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A-Z index bar. Touching or sliding over a letter reports it to the listener and shows
 * it in the text dialog, which is hidden again when the finger lifts.
 */
public class QuickLocationBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted.
     */
    private int choose = -1;
    private OnTouchLetterChangedListener mOnTouchLetterChangedListener;
    private TextView mTextDialog;

    public interface OnTouchLetterChangedListener {
        void touchLetterChanged(String s);
    }

    public QuickLocationBar(Context context) {
        super(context);
        init();
    }

    public QuickLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLitterChangedListener(OnTouchLetterChangedListener listener) {
        mOnTouchLetterChangedListener = listener;
    }

    public void setTextDialog(TextView textDialog) {
        mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each entry gets an equal band with its baseline at three quarters down the band; height
        // 540 gives 20 px bands, with A's baseline at 15.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y scaled to a band index: y 250 in a 540 px view gives 12.5, truncated to 12, which is
        // "M". An index outside 0..26 is ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.GONE);
                }
                invalidate();
                break;
            default:
                // Skipping an unchanged index stops repeated callbacks while the finger moves
                // within one letter's band.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (mOnTouchLetterChangedListener != null) {
                        mOnTouchLetterChangedListener.touchLetterChanged(LETTERS[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Taking ACTION_DOWN is what lets the later MOVE and UP events arrive here.
        return true;
    }
}
