/*
 * Shows category options in which the tapped row, or the option whose objid was set from outside,
 * is drawn highlighted. Selection is kept as a row position plus an optional classifyId; a tap
 * clears the id. Both a tap and setSelectClassify report the chosen OptionInfo through
 * OnDataSelectCallBack and then redraw all rows.
 */
package com.pridatec.artworm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.OptionInfo;

import java.util.List;

public class SchoolClassiifyAdapter extends BaseQuickAdapter<OptionInfo, BaseViewHolder> {
    OnDataSelectCallBack onDataSelectCallBack;
    /**
     * Highlighted row index; it starts at 0, so the first row is highlighted before any choice is
     * made.
     */
    private int position = 0;
    private String classifyId = null;

    public SchoolClassiifyAdapter(int layoutResId, @Nullable List<OptionInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionInfo item) {
        // The icon follows only the position, while the title colour also marks a classifyId
        // match; setSelectClassify leaves position as it is, so both that row and the matched row
        // get the highlight colour.
        helper.setVisible(R.id.iv_icon, position == helper.getAdapterPosition());
        if (TextUtils.equals(item.objid, classifyId) ||
                position == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.tv_title, Color.parseColor("#fcd936"));
        } else {
            helper.setTextColor(R.id.tv_title, Color.parseColor("#333333"));
        }

        helper.setText(R.id.tv_title, item.name);
        helper.setOnClickListener(R.id.tv_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                classifyId = null;
                position = helper.getAdapterPosition();
                if (onDataSelectCallBack != null) {
                    onDataSelectCallBack.onDataChange(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnDataSelectCallBack(OnDataSelectCallBack onDataSelectCallBack) {
        this.onDataSelectCallBack = onDataSelectCallBack;
    }

    public interface OnDataSelectCallBack {
        void onDataChange(OptionInfo id);
    }

    /**
     * Checks every option: each one whose objid equals id sets classifyId and fires the callback,
     * so duplicates fire it more than once and no match leaves the selection unchanged.
     */
    public void setSelectClassify(String id) {
        for (OptionInfo info : mData) {
            if (TextUtils.equals(info.objid, id)) {
                classifyId = id;
                if (onDataSelectCallBack != null) {
                    onDataSelectCallBack.onDataChange(info);
                }
            }
        }
        notifyDataSetChanged();
    }
}
