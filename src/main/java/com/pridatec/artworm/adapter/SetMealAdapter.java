/*
 * Shows recharge packages as a single-choice list, with the price in 元 and the coin amount in 虫币.
 * The position field holds the chosen adapter position and is shared by all methods: convert
 * highlights the row that matches it, a click stores it and redraws every row, clearSelect resets
 * it, and getRechargeInfo reads the package at it. The optional listener only learns that
 * something was picked and must call getRechargeInfo to see what.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.RechargeInfo;

import java.util.List;

public class SetMealAdapter extends BaseQuickAdapter<RechargeInfo, BaseViewHolder> {
    /**
     * -1 means nothing is chosen; getRechargeInfo returns null in that state.
     */
    int position = -1;
    OnSetMealSelectListener onSetMealSelectListener;

    public SetMealAdapter(@Nullable List<RechargeInfo> data) {
        super(R.layout.recy_setmeal, data);
    }

    public void setOnSetMealSelectListener(OnSetMealSelectListener onSetMealSelectListener) {
        this.onSetMealSelectListener = onSetMealSelectListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, RechargeInfo item) {
        LinearLayout ll_setmeal = helper.getView(R.id.ll_setmeal);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_t_number = helper.getView(R.id.tv_recharge_num);
        tv_price.setText(item.money + "元");
        tv_t_number.setText(item.gold + "虫币");

        // All three colours use the same test: the chosen row gets a colorCorse background with
        // white text, and the others get a grey background with black price and grey coin text.
        ll_setmeal.setBackgroundColor(mContext.getResources().getColor(position == helper.getAdapterPosition() ?
                R.color.colorCorse : R.color.gray_f7f7f7));
        tv_price.setTextColor(mContext.getResources().getColor(position == helper.getAdapterPosition() ?
                R.color.white : R.color.black));
        tv_t_number.setTextColor(mContext.getResources().getColor(position == helper.getAdapterPosition() ?
                R.color.white : R.color.gray_999999));

        ll_setmeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than bind time, so it reflects the
                // row's current place.
                position = helper.getAdapterPosition();
                // A full refresh is needed so the previously highlighted row also loses its
                // colours.
                notifyDataSetChanged();
                if (onSetMealSelectListener != null) {
                    onSetMealSelectListener.onSelect();
                }

            }
        });
    }

    public void clearSelect(){
        this.position = -1;
        notifyDataSetChanged();
    }

    public RechargeInfo getRechargeInfo() {
        // Callers must handle null when no package is chosen, e.g. right after clearSelect.
        if (position == -1) {
            return null;
        } else {
            return mData.get(position);
        }
    }

    public interface OnSetMealSelectListener {
        void onSelect();
    }
}
