package com.pridatec.artworm.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that tells one tap from a double tap: a second tap within DOUBLE_TIME ms is a
 * double click, otherwise oneClick runs once that time has passed.
 */
public class OnClickModelListener implements View.OnTouchListener {
    private static final int DOUBLE_TIME = 300;
    private final OnClickCallBack mCallBack;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int clickCount = 0;

    public interface OnClickCallBack {
        void oneClick();

        void doubleClick();
    }

    public OnClickModelListener(OnClickCallBack callBack) {
        mCallBack = callBack;
    }

    private final Runnable judge = new Runnable() {
        @Override
        public void run() {
            if (clickCount == 1) {
                mCallBack.oneClick();
            }
            clickCount = 0;
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount++;
            if (clickCount == 1) {
                mHandler.postDelayed(judge, DOUBLE_TIME);
            } else if (clickCount == 2) {
                mHandler.removeCallbacks(judge);
                clickCount = 0;
                mCallBack.doubleClick();
            }
        }
        return true;
    }
}
