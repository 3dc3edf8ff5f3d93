/*
 * Lists the goods of an order read-only, reusing the cart row layout with the select box removed
 * and no click handlers, so the quantity shown from item.num cannot be changed here.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.GoodsBean;

import java.util.List;

public class ShopCarOrderAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public ShopCarOrderAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.recy_shopcar, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final GoodsBean item) {
        CheckBox cbGood = helper.getView(R.id.cb_good);
        // GONE, unlike INVISIBLE, also frees the box's space, so the row content shifts left.
        cbGood.setVisibility(View.GONE);
        ImageView ivGoodCover = helper.getView(R.id.iv_good_cover);
        App.setImage(mContext, item.thumb, ivGoodCover);
        helper.setText(R.id.tv_good_title, item.title);
        helper.setText(R.id.tv_good_price, item.p_price + "虫币");
        helper.setText(R.id.tv_num, "" + item.num);
    }
}
