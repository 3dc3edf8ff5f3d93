/*
 * Draws page indicator dots in which each string item picks a filled or a hollow white circle.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OnlineBadgeIndicatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OnlineBadgeIndicatorAdapter(@Nullable List<String> data) {
        super(R.layout.recy_online_badge_indicator, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CircleImageView circleImageView = helper.getView(R.id.item_iv_online_badge_indicator);
        // Only the exact string "1" gets the filled dot, and every other value gets the hollow
        // one. For example, the list ["0","1","0"] fills the middle dot.
        if (item.equals("1")) {
            App.setImage(mContext, R.drawable.circle_solid_white_10, circleImageView);
        } else {
            App.setImage(mContext, R.drawable.circle_hollow_white_10, circleImageView);
        }
    }
}
