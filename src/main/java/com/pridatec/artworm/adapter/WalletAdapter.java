/*
 * Quick adapter for wallet detail rows: each WalletInfo fills one row layout with its title,
 * payment time and total fee.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.WalletInfo;

import java.util.List;

/**
 * 钱包明细
 */
public class WalletAdapter extends BaseQuickAdapter<WalletInfo, BaseViewHolder> {

    public WalletAdapter(@Nullable List<WalletInfo> data) {
        super(R.layout.recy_wallet_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletInfo item) {
        // All three values are set as given, with no formatting.
        helper.setText(R.id.tv_wallet_title,item.title)
                .setText(R.id.tv_wallet_time,item.pay_time)
                .setText(R.id.tv_wallet_price,item.total_fee);
    }
}
