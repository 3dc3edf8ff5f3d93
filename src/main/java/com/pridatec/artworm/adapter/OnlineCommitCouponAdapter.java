/*
 * Shows coupons as a discount image chosen from the coupon amount and reports a tapped coupon to
 * an optional listener. Each amount string "1" to "9" maps to the drawable with the same digit.
 * The match is an exact string comparison, so values such as "10" or "1.0" match none.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.CardBagInfo;

import java.util.List;

/**
 * 提交作业
 */
public class OnlineCommitCouponAdapter extends BaseQuickAdapter<CardBagInfo, BaseViewHolder> {
    public OnlineCommitCouponAdapter(@Nullable List<CardBagInfo> data) {
        super(R.layout.item_list_online_commit_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CardBagInfo item) {
        // An amount other than the nine listed strings sets no image and leaves the view as it
        // was.
        if (item.amount.equals("1")) {
            holder.setImageResource(R.id.iv_online_commit_coupon,R.drawable.zhe1);
        } else if (item.amount.equals("2")) {
            holder.setImageResource(R.id.iv_online_commit_coupon,R.drawable.zhe2);
        } else if (item.amount.equals("3")) {
            holder.setImageResource(R.id.iv_online_commit_coupon,R.drawable.zhe3);
        } else if (item.amount.equals("4")) {
            holder.setImageResource(R.id.iv_online_commit_coupon,R.drawable.zhe4);
        } else if (item.amount.equals("5")) {
            holder.setImageResource(R.id.iv_online_commit_coupon,R.drawable.zhe5);
        } else if (item.amount.equals("6")) {
            holder.setImageResource(R.id.iv_online_commit_coupon,R.drawable.zhe6);
        } else if (item.amount.equals("7")) {
            holder.setImageResource(R.id.iv_online_commit_coupon,R.drawable.zhe7);
        } else if (item.amount.equals("8")) {
            holder.setImageResource(R.id.iv_online_commit_coupon,R.drawable.zhe8);
        }else if(item.amount.equals("9")){
            holder.setImageResource(R.id.iv_online_commit_coupon,R.drawable.zhe9);
        }

        // Only the image is clickable; the listener gets the bound coupon, and taps do nothing
        // until setOnlineCommitCouponListener has been called.
        holder.setOnClickListener(R.id.iv_online_commit_coupon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commitCouponListener!=null)
                    commitCouponListener.CouponInfo(item);
            }
        });

    }

    OnlineCommitCouponListener commitCouponListener;

    public void setOnlineCommitCouponListener(OnlineCommitCouponListener commitCouponListener) {
        this.commitCouponListener = commitCouponListener;
    }

    /**
     * Single callback receiving the tapped coupon.
     */
    public interface OnlineCommitCouponListener {
        void CouponInfo(CardBagInfo itemInfo);
    }

}
