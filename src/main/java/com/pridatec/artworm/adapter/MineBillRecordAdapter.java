/*
 * Binds each wallet bill entry's title, payment time and total fee into a recy_wallet_details row.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.WalletInfo;

import java.util.List;

/**
 * 账单适配器
 */
public class MineBillRecordAdapter extends BaseQuickAdapter<WalletInfo, BaseViewHolder> {
    public MineBillRecordAdapter(@Nullable List<WalletInfo> data) {
        super(R.layout.recy_wallet_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletInfo item) {
        // All three fields are passed through as they are. BaseViewHolder setters return the
        // holder, so they can be chained.
        helper.setText(R.id.tv_wallet_title, item.title)
                .setText(R.id.tv_wallet_time, item.pay_time)
                .setText(R.id.tv_wallet_price, item.total_fee);

    }
}
