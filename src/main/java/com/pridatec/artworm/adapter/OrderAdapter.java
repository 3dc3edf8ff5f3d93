/*
 * Renders each order as a card whose action buttons depend on its numeric status code, with the
 * order's goods shown in a nested non-touch RecyclerView driven by an OrderGoodAdapter. Taps on
 * the card or its goods open the order details or the comment screen directly, while the five
 * action buttons are forwarded to the CallBack set by the owner. The nested adapter is created
 * once per card view, cached in that RecyclerView's tag, and refilled with the current order's
 * goods on every bind.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.mine.order.OrderCommentActivity;
import com.pridatec.artworm.activity.mine.order.OrderDetailsActivity;
import com.pridatec.artworm.bean.OrderListInfo;
import com.pridatec.artworm.views.NoTouchRecyclerView;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderListInfo, BaseViewHolder> {
    /**
     * Receives the action buttons' taps; if it is left unset, those buttons do nothing when
     * tapped.
     */
    CallBack callBack;

    public OrderAdapter(List<OrderListInfo> data) {
        super(R.layout.recy_order, data);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListInfo item) {
        TextView tvNotification = helper.getView(R.id.tv_notification);
        TextView tvDelete = helper.getView(R.id.tv_delete);
        TextView tvReceipt = helper.getView(R.id.tv_receipt);
        TextView tvCancel = helper.getView(R.id.tv_cancel);
        TextView tvPay = helper.getView(R.id.tv_pay);
        NoTouchRecyclerView recyGood = helper.getView(R.id.recy_good);
        //状态
        int status = item.order_status.value;
        // Each button is tied to one status value: 20 shows notification, 40 shows delete, 30
        // shows receipt, and 10 shows both cancel and pay. Any other value, such as 35, hides all
        // five, so a recycled card never keeps buttons from the order it showed before.
        tvNotification.setVisibility(status == 20 ? View.VISIBLE : View.GONE);
        tvDelete.setVisibility(status == 40 ? View.VISIBLE : View.GONE);
        tvReceipt.setVisibility(status == 30 ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(status == 10 ? View.VISIBLE : View.GONE);
        tvPay.setVisibility(status == 10 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_status, item.order_status.text);
        helper.setTextColor(R.id.tv_status, Color.parseColor("#fffd5823"));
        // Example: 3 goods with a total of 120 give 共3件商品 合计：120虫币.
        helper.setText(R.id.tv_total, "共" + item.total_goods_num + "件商品 合计：" + item.total_price + "虫币");
        OrderGoodAdapter orderGoodAdapter;
        // A null tag means this card view has never been bound, so the layout manager and child
        // adapter are attached once; later binds reuse the cached adapter instead of building a
        // new one.
        if (recyGood.getTag() == null) {
            recyGood.setLayoutManager(new LinearLayoutManager(mContext));
            orderGoodAdapter = new OrderGoodAdapter(item.goods);
            recyGood.setAdapter(orderGoodAdapter);
            recyGood.setTag(orderGoodAdapter);
        } else {
            orderGoodAdapter = (OrderGoodAdapter) recyGood.getTag();
        }
        orderGoodAdapter.setNewData(item.goods);
        // Only status 35 lets goods rows show their comment button; setShowComment also redraws
        // the child list.
        orderGoodAdapter.setShowComment(status == 35);
        // The listener is replaced on every bind so that the item it captures is the order now
        // shown, not the one the recycled card held before.
        orderGoodAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_view:
                        mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class).
                                putExtra("order_no", item.order_no));
                        break;
                    case R.id.tv_comment:
                        // position is the index within the child adapter and picks the tapped good
                        // from item.goods, which was just set as that adapter's data.
                        mContext.startActivity(new Intent(mContext, OrderCommentActivity.class).
                                putExtra("good", item.goods.get(position)).
                                putExtra("order_no", item.order_no));
                        break;
                    default:
                        break;
                }
            }
        });
        // One listener serves the card body and all five buttons, choosing the action by the
        // tapped view's id; it also captures the current item and is rebuilt on each bind.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_view:
                        mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class).
                                putExtra("order_no", item.order_no));
                        break;
                    case R.id.tv_notification:
                        if (callBack != null) {
                            callBack.noticeOrder(item);
                        }
                        break;
                    case R.id.tv_delete:
                        if (callBack != null) {
                            callBack.deleteOrder(item);
                        }
                        break;
                    case R.id.tv_receipt:
                        if (callBack != null) {
                            callBack.receipeOrder(item);
                        }
                        break;
                    case R.id.tv_cancel:
                        if (callBack != null) {
                            callBack.cancelOrder(item);
                        }
                        break;
                    case R.id.tv_pay:
                        if (callBack != null) {
                            callBack.payOrder(item);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        helper.setOnClickListener(R.id.ll_view, onClickListener);
        tvNotification.setOnClickListener(onClickListener);
        tvDelete.setOnClickListener(onClickListener);
        tvReceipt.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
        tvPay.setOnClickListener(onClickListener);
    }

    /**
     * Implemented by the owning screen; each method receives the order whose button was tapped.
     */
    public interface CallBack {
        void noticeOrder(OrderListInfo item);

        void deleteOrder(OrderListInfo item);

        void receipeOrder(OrderListInfo item);

        void cancelOrder(OrderListInfo item);

        void payOrder(OrderListInfo item);
    }
}
