/*
 * Binds coupon rows in the card bag: amount, name, validity date, and a look chosen from the
 * coupon's status. Tapping the coupon opens CardDetailsActivity with type 1, along with the
 * coupon's description and number. The public status field and the select list are exposed to
 * callers; convert reads neither.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.mine.card.CardDetailsActivity;
import com.pridatec.artworm.bean.CardBagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券 适配器
 */

public class CardBagCouponAdapter extends BaseQuickAdapter<CardBagInfo,BaseViewHolder> {
    /**
     * 使用标记
     */
    public int status = 0;
    /**
     * 已选购列表
     */
    public List<CardBagInfo> select = new ArrayList<>();
    public CardBagCouponAdapter(@Nullable List<CardBagInfo> data) {
        super(R.layout.recy_card_coupon,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,final CardBagInfo item) {
        // Concatenating with "" hands setText a String, whatever type amount has.
        helper.setText(R.id.card_coupon_money,""+item.amount);
        // Statuses 0, 1 and 2 each swap both halves' backgrounds and the state icon together. Any
        // other value changes none of them, so a recycled view keeps its previous look.
        switch (item.status){
            case 0:
                helper.setBackgroundRes(R.id.card_coupon_left,R.drawable.card_coupon_usable_left);
                helper.setBackgroundRes(R.id.card_coupon_right,R.drawable.card_coupon_usable_right);
                helper.setImageResource(R.id.card_coupon_state,R.drawable.card_coupon_usable);
                break;
            case 1:
                helper.setBackgroundRes(R.id.card_coupon_left,R.drawable.card_coupon_used_left);
                helper.setBackgroundRes(R.id.card_coupon_right,R.drawable.card_coupon_used_right);
                helper.setImageResource(R.id.card_coupon_state,R.drawable.card_coupon_used);
                break;
            case 2:
                helper.setBackgroundRes(R.id.card_coupon_left,R.drawable.card_coupon_overdue_left);
                helper.setBackgroundRes(R.id.card_coupon_right,R.drawable.card_coupon_overdue_right);
                helper.setImageResource(R.id.card_coupon_state,R.drawable.card_coupon_overdue);
                break;
        }
        helper.setText(R.id.card_coupon_title,item.name);
        helper.setText(R.id.card_coupon_validity,"有效期至: "+item.cycle);
        helper.setOnClickListener(R.id.card_coupon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 marks a coupon; the VIP adapter sends 0 to the same screen.
                mContext.startActivity(new Intent(mContext,CardDetailsActivity.class).putExtra("type",1)
                        .putExtra("description",item.description).putExtra("number",item.number));
            }
        });
    }

    /**
     * 已选购列表
     */
    public List<CardBagInfo> getSelect(){
        // Returns the live list itself, so callers' changes are seen by this adapter.
        return select;
    }
}
