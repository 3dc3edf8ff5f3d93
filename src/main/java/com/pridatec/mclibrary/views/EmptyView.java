/*
 * Builds its layout in code: a vertical, centred column that fills its parent, holding an image
 * above a grey 14sp caption. Picture, text and tap handler are set afterwards through the setters,
 * and a tap anywhere on the view goes to the listener.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "nothing here" view of a list: a picture over a line of text; a tap calls the listener
 * (e.g. to reload).
 */
public class EmptyView extends LinearLayout {
    public interface OnEmptyViewClickListener {
        void onEmptyViewClick(View view);
    }

    private final ImageView ivEmpty;
    private final TextView tvEmpty;

    public EmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 40dp converted to pixels for the current screen, e.g. 120px at density 3; used as top
        // and bottom padding.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        ivEmpty = new ImageView(context);
        addView(ivEmpty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvEmpty = new TextView(context);
        tvEmpty.setGravity(Gravity.CENTER);
        tvEmpty.setTextColor(Color.parseColor("#999999"));
        tvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A quarter of the padding (10dp) separates the caption from the picture.
        lp.topMargin = pad / 4;
        addView(tvEmpty, lp);
    }

    public void setEmptyPic(int resId) {
        ivEmpty.setImageResource(resId);
    }

    public void setEmptyText(String text) {
        tvEmpty.setText(text);
    }

    public void setListener(final OnEmptyViewClickListener listener) {
        // Null clears the click handler instead of wrapping a null listener.
        if (listener == null) {
            setOnClickListener(null);
            return;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is this EmptyView, the view that holds the click handler.
                listener.onEmptyViewClick(v);
            }
        });
    }
}
