/*
 * Lists the goods of one order with cover, name, price in 虫币 and quantity, and can show a comment
 * button for each good. OrderAdapter turns comments on through setShowComment. It receives taps on
 * tv_comment and ll_view through the library's item-child click listener, which addOnClickListener
 * registers here.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.OrderListInfo;

import java.util.List;

public class OrderGoodAdapter extends BaseQuickAdapter<OrderListInfo.GoodsBean, BaseViewHolder> {
    private Boolean showComment = false;

    public OrderGoodAdapter(@Nullable List<OrderListInfo.GoodsBean> data) {
        super(R.layout.recy_order_good, data);
    }

    public void setShowComment(Boolean showComment) {
        this.showComment = showComment;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListInfo.GoodsBean item) {
        TextView tvComment = helper.getView(R.id.tv_comment);
        // The button appears only when comments are enabled and the good's is_evaluate is 0;
        // otherwise it is hidden so that recycled rows do not keep it.
        if(showComment&&item.is_evaluate==0){
            tvComment.setVisibility(View.VISIBLE);
        }else {
            tvComment.setVisibility(View.GONE);
        }
        ImageView ivCover = helper.getView(R.id.iv_good_cover);
        App.setImage(mContext, item.goods_thumb, ivCover);
        helper.setText(R.id.tv_good_title, item.goods_name);
        helper.setText(R.id.tv_price, item.goods_price + "虫币");
        helper.setText(R.id.tv_num, "x" + item.total_num);
        helper.addOnClickListener(R.id.tv_comment);
        helper.addOnClickListener(R.id.ll_view);
    }
}
