/*
 * Shows a list of ProvinceBean categories with one always selected, marked by a visible icon and a
 * highlighted title colour. Tapping a title moves the selection, notifies the OnDataSelectCallBack
 * and redraws the list, and the owner reads the chosen item through getSelctClassify.
 */
package com.pridatec.artworm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.ProvinceBean;

import java.util.List;

/**
 * 分类列表
 */

public class PaperClassiifyAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {

    OnDataSelectCallBack onDataSelectCallBack;
    /**
     * Starts at 0, so the first item counts as selected before any tap.
     */
    private int position = 0;

    public PaperClassiifyAdapter(int layoutResId, @Nullable List<ProvinceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceBean item) {
        helper.setVisible(R.id.iv_icon, position == helper.getAdapterPosition());
        helper.setTextColor(R.id.tv_title, Color.parseColor(position == helper.getAdapterPosition() ? "#fcd936" : "#333333"));
        helper.setText(R.id.tv_title, item.province);
        helper.setOnClickListener(R.id.tv_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                position = helper.getAdapterPosition();
                // The callback runs after position is updated, so calling getSelctClassify from
                // inside it already returns the tapped item.
                if (onDataSelectCallBack != null)
                    onDataSelectCallBack.onDataChange();
                notifyDataSetChanged();
            }
        });
    }

    public void setOnDataSelectCallBack(OnDataSelectCallBack onDataSelectCallBack) {
        this.onDataSelectCallBack = onDataSelectCallBack;
    }

    public ProvinceBean getSelctClassify() {
        // Returns null when the data is null or empty, so callers must check the result before
        // using it.
        if (mData != null&&mData.size()>0) {
            return mData.get(position);
        } else {
            return null;
        }
    }

    public interface OnDataSelectCallBack {
        /**
         * 数据改变
         */
        void onDataChange();
    }
}
