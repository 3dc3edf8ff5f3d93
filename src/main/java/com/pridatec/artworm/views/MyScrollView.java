/*
 * Passes each onScrollChanged on to the single registered ScrollChangedListener, after
 * ScrollView's own handling. A new listener replaces the old one, and null stops the reports. The
 * arguments are the new and old horizontal and vertical scroll offsets.
 */
package com.pridatec.artworm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to a listener.
 */
public class MyScrollView extends ScrollView {
    private ScrollChangedListener listener;

    public interface ScrollChangedListener {
        void onScrollChangedListener(int l, int t, int oldl, int oldt);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangeListener(ScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChangedListener(l, t, oldl, oldt);
        }
    }
}
