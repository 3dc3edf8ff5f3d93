/*
 * Shows a single-choice list of strings. Tapping a row's ll_city container selects that row, and
 * the tick icon is visible only on the row whose adapter position equals select. The whole list is
 * then redrawn so that the previous tick disappears.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;

import java.util.List;

/**
 * 选项列表
 */

public class OptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no position, so nothing is ticked until the first tap; getSelect returns this
     * value unchanged.
     */
    private int select = -1;

    public OptionAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setVisible(R.id.iv_icon, select == helper.getAdapterPosition());
        helper.setText(R.id.tv_title, item);
        helper.setOnClickListener(R.id.ll_city, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select = helper.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    public Integer getSelect() {
        return select;
    }
}
