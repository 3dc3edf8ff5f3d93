/*
 * Binds VIP card rows: the card name, a background image cycled from three drawables by row
 * position, and a tap that opens CardDetailsActivity with type 0 plus the card's description and
 * number.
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
 * VIP 适配器
 */

public class CardBagVipAdapter extends BaseQuickAdapter<CardBagInfo,BaseViewHolder> {

    /**
     * Filled with three drawable ids in the constructor, so the modulo in convert never divides by
     * zero.
     */
    public List<Integer> cardBgList ;

    @Override
    public int getItemCount() {
        // Only delegates to the base class count.
        return super.getItemCount();
    }

    public CardBagVipAdapter(@Nullable List<CardBagInfo> data) {
        super(R.layout.recy_card_vip,data);
        cardBgList = new ArrayList<>();
        cardBgList.add(R.drawable.card_vip1);
        cardBgList.add(R.drawable.card_vip2);
        cardBgList.add(R.drawable.card_vip3);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CardBagInfo item) {
        helper.setText(R.id.card_vip_title,item.name);
        // The background follows the row position, so rebinding keeps the same card image.
        int idx = helper.getLayoutPosition() % cardBgList.size();
        // For example, row 4 gives 4 % 3 = 1 and uses the second drawable.
        helper.setImageResource(R.id.card_vip_img,cardBgList.get(idx));
        helper.setOnClickListener(R.id.card_vip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 marks a VIP card; the coupon adapter sends 1 to the same screen.
                mContext.startActivity(new Intent(mContext,CardDetailsActivity.class).putExtra("type",0)
                        .putExtra("description",item.description).putExtra("number",item.number));
            }
        });
    }
}
