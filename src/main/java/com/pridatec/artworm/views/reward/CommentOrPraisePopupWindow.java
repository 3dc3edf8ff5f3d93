/*
 * The content is built in code: a rounded dark LinearLayout holding three equal-width TextViews,
 * each using this window as its click listener. The caller sets the listener and row position
 * through the chained setters before calling showPopupWindow. onClick closes the window first,
 * then finds the tapped view by identity and passes on the stored position. With no listener, a
 * tap only closes the bar.
 */
package com.pridatec.artworm.views.reward;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Dark bar that opens to the left of a reply's button with three actions: 打赏 (reward), 赞
 * (praise) and 评论 (comment). A tap reports the action for the current row and closes the bar.
 */
public class CommentOrPraisePopupWindow extends PopupWindow implements View.OnClickListener {
    private final TextView rewardView;
    private final TextView praiseView;
    private final TextView commentView;
    private OnPraiseOrCommentClickListener mListener;
    /**
     * Stays 0 unless setCurrentPosition is called, and is kept until the next call.
     */
    private int mCurrentPosition;

    public CommentOrPraisePopupWindow(Activity context, int width) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#4C4C4C"));
        bg.setCornerRadius(4 * density);
        root.setBackground(bg);
        rewardView = item(root, "打赏", density);
        praiseView = item(root, "赞", density);
        commentView = item(root, "评论", density);
        setContentView(root);
        // A width of 0 or less falls back to WRAP_CONTENT; showPopupWindow then measures the
        // content to get the width.
        setWidth(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight((int) (40 * density));
        // Focusable plus outside-touchable lets a touch outside the bar dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private TextView item(LinearLayout root, String text, float density) {
        TextView tv = new TextView(root.getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(this);
        // Zero width with weight 1 splits the bar into three equal parts.
        root.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    public CommentOrPraisePopupWindow setOnPraiseOrCommentClickListener(OnPraiseOrCommentClickListener listener) {
        mListener = listener;
        return this;
    }

    public CommentOrPraisePopupWindow setCurrentPosition(int position) {
        mCurrentPosition = position;
        return this;
    }

    /** Shows the bar left of anchor, vertically centred on it. */
    public void showPopupWindow(View anchor) {
        // Measuring before showing gives a measured width to use when the window width is
        // WRAP_CONTENT.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = getWidth() > 0 ? getWidth() : getContentView().getMeasuredWidth();
        // showAsDropDown puts the window's top at the anchor's bottom, so lifting it by half of
        // both heights centres it on the anchor. Anchor 60 and bar 120 give -90, so the bar's
        // centre lands 30 px below the anchor's top, which is the anchor's centre.
        int yOff = -(anchor.getHeight() + getHeight()) / 2;
        // An x offset of -width puts the bar's right edge at the anchor's left edge.
        showAsDropDown(anchor, -width, yOff);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener == null) {
            return;
        }
        if (v == rewardView) {
            mListener.onRewardClick(mCurrentPosition);
        } else if (v == praiseView) {
            mListener.onPraiseClick(mCurrentPosition);
        } else if (v == commentView) {
            mListener.onCommentClick(mCurrentPosition);
        }
    }
}
