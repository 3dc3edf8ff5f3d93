/*
 * Binds shop item rows from GoodInfo with cover, title, price and units sold, and opens
 * GoodDetailsActivity with the item id on tap. It uses the recy_shop layout that
 * GoodCollectionAdapter also uses, and hides that layout's selection marker on every bind.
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

import java.util.List;

public class GoodAdapter extends BaseQuickAdapter<GoodInfo, BaseViewHolder> {

    public GoodAdapter(@Nullable List<GoodInfo> data) {
        super(R.layout.recy_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodInfo item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        // This list has no selection mode, so the layout's selection icon stays hidden.
        iv_select.setVisibility(View.GONE);
        ImageView iv_cover = helper.getView(R.id.iv_good_cover);
        App.setImage(mContext, item.thumb, iv_cover);
        // For example p_price 20 shows as 20虫币 and sell_num 3 as 已售3份.
        helper.setText(R.id.tv_good_title, item.title)
                .setText(R.id.tv_good_price, item.p_price + "虫币")
                .setText(R.id.tv_good_sales, "已售" + item.sell_num + "份");
        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Details are keyed by item.id here, while the collection list passes pid.
                mContext.startActivity(new Intent(mContext, GoodDetailsActivity.class)
                        .putExtra("id", item.id));
            }
        });
    }
}
