/*
 * The digits are stored as the EditText's own text. Keyboard input, addPassword, backPassword and
 * cleanPsd all end in onTextChanged, which fires inputFinished and redraws. init caps the text at
 * MAX_COUNT with a length filter and hides the cursor and background, because onDraw paints the
 * whole field itself. Of the listener's three methods, only inputFinished is called here.
 */
package com.pridatec.artworm.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit pay password field: a row of boxes with a dot for every digit entered. Digits come
 * from the keyboard or from addPassword; when the sixth is in, the listener's inputFinished gets
 * the password.
 */
@SuppressLint("AppCompatCustomView")
public class PayPsdInputView extends EditText {
    private static final int MAX_COUNT = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private onPasswordListener mListener;

    public interface onPasswordListener {
        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);

        void inputFinished(String inputPsd);
    }

    public PayPsdInputView(Context context) {
        super(context);
        init();
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter also limits append and setText, so a string longer than one character passed
        // to addPassword is cut to what still fits.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.parseColor("#DDDDDD"));
        dotPaint.setColor(Color.BLACK);
    }

    public void setComparePassword(onPasswordListener listener) {
        mListener = listener;
    }

    public void addPassword(String digit) {
        if (getPasswordString().length() < MAX_COUNT) {
            append(digit);
        }
    }

    public void backPassword() {
        String psd = getPasswordString();
        if (psd.length() > 0) {
            // Shortening the text gives lengthAfter < lengthBefore in onTextChanged, so deleting
            // never reports a finished password.
            setText(psd.substring(0, psd.length() - 1));
        }
    }

    public void cleanPsd() {
        setText("");
    }

    public String getPasswordString() {
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires only when the text grows to exactly six characters. Replacing six characters with
        // six others, or clearing the text, does not fire it. mListener stays null until
        // setComparePassword is called.
        if (text.length() == MAX_COUNT && lengthAfter > lengthBefore && mListener != null) {
            mListener.inputFinished(text.toString());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width 600 gives cells 100 px wide, with dividers at 100, 200, 300, 400 and 500.
        float cell = (float) getWidth() / MAX_COUNT;
        rect.set(1, 1, getWidth() - 1, getHeight() - 1);
        canvas.drawRoundRect(rect, 8, 8, borderPaint);
        for (int i = 1; i < MAX_COUNT; i++) {
            canvas.drawLine(cell * i, 0, cell * i, getHeight(), borderPaint);
        }
        int count = getPasswordString().length();
        // The dot radius is an eighth of the smaller of cell width and height; cell 100 and height
        // 80 give 10.
        float radius = Math.min(cell, getHeight()) / 8f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, dotPaint);
        }
    }
}
