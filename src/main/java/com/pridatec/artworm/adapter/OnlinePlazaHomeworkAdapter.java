/*
 * Binds a homework entry and opens WorkDetailsActivity for it when its view area is tapped.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.onlineSchool.WorkDetailsActivity;
import com.pridatec.artworm.bean.OnlineHomeworkInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OnlinePlazaHomeworkAdapter extends BaseQuickAdapter<OnlineHomeworkInfo, BaseViewHolder> {
    public OnlinePlazaHomeworkAdapter(@Nullable List<OnlineHomeworkInfo> data) {
        super(R.layout.recy_online_plaza_homework, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final OnlineHomeworkInfo item) {
        ImageView imageViewCover = holder.getView(R.id.item_iv_plaza_homework_cover);
        CircleImageView circleImageViewPhoto = holder.getView(R.id.item_civ_plaza_homework_photo);

        // The activity receives the homework's id under the key "kid"; the item is captured per
        // bind, so each row opens its own homework.
        holder.setOnClickListener(R.id.lin_online_plaza_work_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, WorkDetailsActivity.class)
                        .putExtra("kid", item.id));
            }
        });
    }
}
