/*
 * Binds the chosen-level items of a linkage picker. Each row shows the item's name and displays
 * its check mark only while isChecked is true. The adapter only binds data and keeps no selection
 * state of its own.
 */
package com.pridatec.artworm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.LinkageChooseInfo;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class LinkageChooseRecordAdapter extends BaseQuickAdapter<LinkageChooseInfo, BaseViewHolder> {
    public LinkageChooseRecordAdapter(@Nullable List<LinkageChooseInfo> data) {
        super(R.layout.dialog_linkage_item_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, LinkageChooseInfo provinceChooseInfo) {
        TextView tv_item_address_choice = viewHolder.getView(R.id.tv_item_address_choice);
        ImageView iv_item_choice_status = viewHolder.getView(R.id.iv_item_choice_status);
        tv_item_address_choice.setText(provinceChooseInfo.getName());
        // Both visibility states are set, so a recycled row that was checked before is cleared
        // when it binds an unchecked item.
        if (provinceChooseInfo.isChecked()) {
            iv_item_choice_status.setVisibility(View.VISIBLE);
        } else {
            iv_item_choice_status.setVisibility(View.GONE);
        }
    }
}
