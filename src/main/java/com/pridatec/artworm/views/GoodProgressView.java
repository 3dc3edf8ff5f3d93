package com.pridatec.artworm.views;

import android.content.Context;
import android.util.AttributeSet;

import com.pridatec.mclibrary.views.CustomProgressBar;

/**
 * The app's name for mclibrary's progress bar: a rounded bar filled to a fraction (0..1) of its width.
 */
public class GoodProgressView extends CustomProgressBar {

    public GoodProgressView(Context context) {
        super(context);
    }

    public GoodProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
