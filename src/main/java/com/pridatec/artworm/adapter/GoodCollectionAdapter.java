/*
 * Lists collected goods in the recy_shop layout, with an optional selection mode. With canSelect
 * true, a tap adds the item to select or takes it out, and each row shows a selected or unselected
 * icon. Otherwise a tap opens GoodDetailsActivity with the item's pid. setCanSelect, selectAll and
 * addSelect each change the selection and rebind the whole list.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.shop.GoodDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.GoodInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodCollectionAdapter extends BaseQuickAdapter<GoodInfo, BaseViewHolder> {
    public Boolean canSelect = false;
    /**
     * Membership is tested with contains and remove, so it depends on how GoodInfo defines
     * equality.
     */
    public List<GoodInfo> select = new ArrayList<>();

    public GoodCollectionAdapter(@Nullable List<GoodInfo> data) {
        super(R.layout.recy_shop, data);
    }

    public List<GoodInfo> getSelect() {
        return select;
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodInfo item) {
        final ImageView iv_select = helper.getView(R.id.iv_select);
        iv_select.setVisibility(canSelect ? View.VISIBLE : View.GONE);
        // bg_94 marks a selected row and bg_93 an unselected one.
        iv_select.setImageResource(select.contains(item) ? R.drawable.bg_94 : R.drawable.bg_93);
        ImageView iv_cover = helper.getView(R.id.iv_good_cover);
        App.setImage(mContext, item.thumb, iv_cover);

        helper.setText(R.id.tv_good_title, item.title)
                .setText(R.id.tv_good_price, item.obj_price)
                .setText(R.id.tv_good_sales, "已售" + item.sales_volume + "份");
        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSelect) {
                    addSelect(item);
                } else {
                    mContext.startActivity(new Intent(mContext, GoodDetailsActivity.class)
                            .putExtra("id", item.pid));
                }
            }
        });
    }

    /**
     * Switching the mode on or off starts from an empty selection in a new list, so a list
     * returned earlier by getSelect stops being updated.
     */
    public void setCanSelect(Boolean canSelect) {
        this.canSelect = canSelect;
        select = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Clears the current list in place; with true it then adds every item in mData.
     */
    public void selectAll(Boolean isAll) {
        select.clear();
        if (isAll)
            select.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Toggles membership: a second tap on the same item removes it.
     */
    public void addSelect(GoodInfo good) {
        if (select == null)
            select = new ArrayList<>();
        if (select.contains(good)) {
            select.remove(good);
        } else {
            select.add(good);
        }
        notifyDataSetChanged();
    }
}
