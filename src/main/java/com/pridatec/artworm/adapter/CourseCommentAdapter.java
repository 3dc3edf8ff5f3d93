/*
 * Binds each string into a comment row, but never reads the string itself; only the row's adapter
 * position decides whether the reply block is shown.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;

import java.util.List;

public class CourseCommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CourseCommentAdapter(@Nullable List<String> data) {
        super(R.layout.recy_course_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayout llReply = helper.getView(R.id.ll_reply);
        // Every third row, at positions 2, 5, 8 and so on, hides its reply block: position 5 gives
        // 5 % 3 = 2, so it is gone. The else branch must restore VISIBLE because a recycled view
        // keeps whatever visibility it last had.
        if (helper.getAdapterPosition() % 3 == 2) {
            llReply.setVisibility(View.GONE);
        } else {
            llReply.setVisibility(View.VISIBLE);
        }
    }
}
