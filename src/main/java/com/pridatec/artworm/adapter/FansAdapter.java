/*
 * Binds follower rows, loading the avatar with Glide and putting the username in the name text;
 * the follow button gets a click listener.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.UserInfo;

import java.util.List;

public class FansAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    public FansAdapter(@Nullable List<UserInfo> data) {
        super(R.layout.recy_mine_fans, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        ImageView civ = helper.getView(R.id.civ_fans_photo);
        // frame(5L) applies only when the source is a video, picking the frame at 5 microseconds;
        // bg_error shows if loading fails.
        Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(5L)
                        .centerCrop()
                        .error(R.drawable.bg_error))
                .load(item.avatar)
                .into(civ);
        // Concatenating with an empty string makes a null username show as the text null.
        helper.setText(R.id.tv_fans_name, "" + item.username);
        Button bt_fans_attention = helper.getView(R.id.bt_fans_attention);
        bt_fans_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
