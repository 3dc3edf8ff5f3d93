/*
 * Shows coupon cards from a list of CardBagInfo: only items whose status equals the adapter's
 * status field are drawn, and the rest stay in the list as hidden rows. Tapping a visible card
 * toggles it in the select list, then returns its number and name to the host activity as a result
 * and closes that activity. The select list is shared state: addSelect changes it, and convert
 * reads it to pick each card's state image.
 */
package com.pridatec.artworm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.CardBagInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponAdapter extends BaseQuickAdapter<CardBagInfo, BaseViewHolder> {

    /**
     * Compared against each item's status in convert; items that don't match keep their adapter
     * position but their card is hidden.
     */
    private int status = 0;//0代表可使用
    private Activity mActivity;
    private List<CardBagInfo> select = new ArrayList<>();

    public SelectCouponAdapter(Activity activity, @Nullable List<CardBagInfo> data) {
        super(R.layout.recy_select_coupon, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CardBagInfo item) {
        if (item.status == status) {
            helper.setVisible(R.id.card_coupon, true);
            helper.setText(R.id.card_coupon_money, "" + item.amount);
            // Selected cards get bg_94 and the rest get bg_93; contains relies on CardBagInfo's
            // equals, which is identity unless that class overrides it.
            helper.setImageResource(R.id.card_coupon_state, select.contains(item) ? R.drawable.bg_94 : R.drawable.bg_93);
            helper.setBackgroundRes(R.id.card_coupon_left, R.drawable.card_coupon_usable_left);
            helper.setBackgroundRes(R.id.card_coupon_right, R.drawable.card_coupon_usable_right);
            helper.setText(R.id.card_coupon_title, item.name);
            helper.setText(R.id.card_coupon_validity, "有效期至: " + item.cycle);
            helper.setOnClickListener(R.id.card_coupon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addSelect(item);

                    Intent intent = new Intent();
                    intent.putExtra("number",item.number);
                    intent.putExtra("name",item.name);
                    // -1 is Activity.RESULT_OK; the caller reads the coupon from the "number" and
                    // "name" extras.
                    mActivity.setResult(-1, intent);
                    mActivity.finish();
                }
            });
        } else {
            helper.setVisible(R.id.card_coupon, false);
        }
    }

    /**
     * Adds the item if absent and removes it if present, so a second call with the same item
     * undoes the first. The full refresh redraws every card's state image.
     */
    public void addSelect(CardBagInfo item) {
        if (select == null) {
            select = new ArrayList<>();
        }
        if (select.contains(item)) {
            select.remove(item);
        } else {
            select.add(item);
        }
        notifyDataSetChanged();
    }


    /**
     * Hands back the live list, so changes a caller makes show up at the next bind.
     */
    public List<CardBagInfo> getSelect() {
        return select;
    }
}
