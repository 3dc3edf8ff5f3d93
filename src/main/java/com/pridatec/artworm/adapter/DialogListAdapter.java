/*
 * Shows LinkageChooseInfo options in a dialog list, each with a check icon that appears only for
 * checked entries. onItemClickListener turns a tap into a single selection and redraws the whole
 * list.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.LinkageChooseInfo;

import java.util.List;

public class DialogListAdapter extends BaseQuickAdapter<LinkageChooseInfo, BaseViewHolder> {
    public DialogListAdapter(@Nullable List<LinkageChooseInfo> data) {
        super(R.layout.dialog_list_item_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkageChooseInfo item) {
        TextView textView = helper.getView(R.id.item_choose_tv);
        ImageView imageView = helper.getView(R.id.item_choose_iv);
        textView.setText(item.getName());
        // Both branches are needed: a recycled row must lose the icon when its new item is
        // unchecked.
        if (item.isChecked())
            imageView.setVisibility(View.VISIBLE);
        else
            imageView.setVisibility(View.GONE);

    }

    /**
     * item的点击监听
     */
    public void onItemClickListener(final int position) {
        // Exactly one item ends up checked, the one at position; a position outside the list
        // leaves every item unchecked.
        for (int i = 0; i < getData().size(); i++) {
            if (i == position)
                getData().get(i).setChecked(true);
            else getData().get(i).setChecked(false);
        }
        // The full refresh redraws every row, since both the newly checked item and the one that
        // lost its check must update.
        notifyDataSetChanged();
    }
}
