/*
 * Lists options by name and reports the tapped row's OptionInfo through SchoolCallBack. It keeps
 * no selection of its own and hides the icon on every row.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.OptionInfo;

import java.util.List;

public class SchoolListAdapter extends BaseQuickAdapter<OptionInfo, BaseViewHolder> {
    SchoolCallBack callBack;

    public SchoolListAdapter(int layoutResId, @Nullable List<OptionInfo> data) {
        super(layoutResId, data);
    }

    public void setCallBack(SchoolCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SchoolCallBack {
        void select(OptionInfo bean);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionInfo item) {
        helper.setVisible(R.id.iv_icon, false);
        helper.setText(R.id.tv_title, item.name);
        helper.setOnClickListener(R.id.ll_city, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, taps are ignored.
                if (callBack != null) {
                    callBack.select(item);
                }
            }
        });
    }
}
