/*
 * Lists plain strings for a popup and highlights one row: the row whose adapter position equals
 * selectPosition gets a different title color and a visible icon, every other row is grey with the
 * icon hidden.
 */
package com.pridatec.artworm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;

import java.util.List;

public class PopupAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until a caller chooses otherwise.
     */
    private int selectPosition;

    public PopupAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the index; the caller must notify the adapter for the rows to redraw.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        //设置每个条目的颜色和是否可见的小圆点
        helper.setTextColor(R.id.tv_title,helper.getAdapterPosition()==selectPosition?
                Color.parseColor("#FCD936"):Color.parseColor("#666666"));
        helper.setVisible(R.id.iv_icon,helper.getAdapterPosition()==selectPosition);
        helper.setText(R.id.tv_title,item);
    }
}
