/*
 * Binds each online badge's title and image. Tapping the image opens OnlineBadgeDetailsActivity
 * with the row's adapter position.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.onlineSchool.OnlineBadgeDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.OnlineBadgeDetailsInfo;

import java.util.List;

public class OnlineBadgeAdapter extends BaseQuickAdapter<OnlineBadgeDetailsInfo, BaseViewHolder> {
    public OnlineBadgeAdapter(@Nullable List<OnlineBadgeDetailsInfo> data) {
        super(R.layout.recy_online_badge, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OnlineBadgeDetailsInfo item) {
        ImageView img = helper.getView(R.id.item_iv_online_badge_image);
        helper.setText(R.id.item_tv_online_badge_title, item.title);
        App.setImage(mContext, item.image, img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read when the click happens, not captured at bind time, so
                // it reflects the row's current place. RecyclerView returns -1 (NO_POSITION) while
                // an update is pending.
                mContext.startActivity(new Intent(mContext, OnlineBadgeDetailsActivity.class)
                        .putExtra("pos", helper.getAdapterPosition()));
            }
        });
    }
}
