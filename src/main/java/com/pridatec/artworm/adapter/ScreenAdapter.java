/*
 * Shows major options as chips of which at most one is selected. A tap stores its position and
 * redraws, reSet clears the choice, and getSelectMajor returns the selected MajorBean or null.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.MajorBean;

import java.util.List;

public class ScreenAdapter extends BaseQuickAdapter<MajorBean, BaseViewHolder> {
    /**
     * -1 means nothing is selected.
     */
    int selectPosition = -1;

    public ScreenAdapter(@Nullable List<MajorBean> data) {
        super(R.layout.recy_screen, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MajorBean item) {
        TextView viewById = helper.getView(R.id.tv_title);
        // Each bind sets both text colour and background, so a recycled view never keeps the
        // selected look.
        if (helper.getAdapterPosition() == selectPosition) {
            viewById.setTextColor(mContext.getResources().getColor(R.color.white));
            viewById.setBackgroundResource(R.drawable.bg_screen_select);
        } else {
            viewById.setTextColor(mContext.getResources().getColor(R.color.black));
            viewById.setBackgroundResource(R.drawable.bg_screen_normal);
        }
        viewById.setText(item.name);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the selected chip again keeps it selected; only reSet clears the choice.
                selectPosition = helper.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    public void reSet() {
        selectPosition = -1;
        notifyDataSetChanged();
    }

    public MajorBean getSelectMajor() {
        if (selectPosition != -1) {
            // Reads mData by the stored index, so reSet should be called whenever the data is
            // replaced or shortened.
            return mData.get(selectPosition);
        }
        return null;
    }
}
