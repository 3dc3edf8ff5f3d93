/*
 * Shows shopping-cart rows with a select box, cover, title, unit price in 虫币 and quantity. The
 * minus, plus and checkbox taps change the bound ShopCarInfo object directly and rewrite only this
 * row's quantity text, with no adapter refresh. After each tap the optional listener is told to
 * recompute, so totals must be derived by the host from the data list.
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
import com.pridatec.artworm.bean.ShopCarInfo;

import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarInfo, BaseViewHolder> {
    OnPriceChangeListener onPriceChangeListener;

    public ShopCarAdapter(@Nullable List<ShopCarInfo> data) {
        super(R.layout.recy_shopcar, data);
    }

    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShopCarInfo item) {
        final CheckBox cbSelect = helper.getView(R.id.cb_good);
        // The row layout is shared with ShopCarOrderAdapter, which hides this box, so it is made
        // visible explicitly here.
        cbSelect.setVisibility(View.VISIBLE);
        // Restored from the item on every bind because recycled rows keep the previous item's
        // check state.
        cbSelect.setChecked(item.isSelect);
        ImageView ivGoodCover = helper.getView(R.id.iv_good_cover);
        App.setImage(mContext, item.goods.thumb, ivGoodCover);
        helper.setText(R.id.tv_good_title, item.goods.title);
        helper.setText(R.id.tv_good_price, item.goods.p_price + "虫币");
        helper.setText(R.id.tv_num, "" + item.total_num);

        // One listener serves all three views and branches on the id of the view that was tapped.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_minus:
                        // The quantity never goes below 1; tapping minus at 1 changes nothing, but
                        // the listener still fires.
                        if (item.total_num > 1) {
                            item.total_num--;
                            helper.setText(R.id.tv_num, "" + item.total_num);
                        }
                        break;
                    case R.id.tv_add:
                        // Plus has no upper limit.
                        item.total_num++;
                        helper.setText(R.id.tv_num, "" + item.total_num);
                        break;
                    case R.id.cb_good:
                        // The CheckBox has already toggled itself before onClick runs, so
                        // isChecked gives the new state.
                        item.isSelect = cbSelect.isChecked();
                        break;
                }
                // This runs after every tap, including a minus at 1 that changed nothing.
                if (onPriceChangeListener != null) {
                    onPriceChangeListener.onPriceChange();
                }
            }
        };
        helper.setOnClickListener(R.id.tv_minus, onClickListener);
        helper.setOnClickListener(R.id.tv_add, onClickListener);
        helper.setOnClickListener(R.id.cb_good, onClickListener);
    }

    public interface OnPriceChangeListener {
        void onPriceChange();
    }
}
