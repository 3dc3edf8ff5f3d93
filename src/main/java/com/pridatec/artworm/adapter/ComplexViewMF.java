/*
 * Supplies the view for each HeadNewInfo entry of a marquee built on MarqueeFactory. It inflates a
 * two-line layout and fills the lines from news1 and news2. The second line is hidden when news2
 * is null or empty, so a single-headline entry takes one line.
 */
package com.pridatec.artworm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.HeadNewInfo;

public class ComplexViewMF extends MarqueeFactory<LinearLayout, HeadNewInfo> {
    private LayoutInflater inflater;

    public ComplexViewMF(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public LinearLayout generateMarqueeItemView(HeadNewInfo data) {
        // Inflated with a null parent, so no parent layout params are applied at inflation.
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.home_course_line, null);
        TextView mTextView1 = mView.findViewById(R.id.tv_line_1);
        mTextView1.setText(data.news1);

        TextView mTextView2 = mView.findViewById(R.id.tv_line_2);
        mTextView2.setText(data.news2);
        if (TextUtils.isEmpty(data.news2)) {
            mTextView2.setVisibility(View.GONE);
        } else {
            mTextView2.setVisibility(View.VISIBLE);
        }

        return mView;
    }
}
