/*
 * Renders each homework inside its own nested list and adds a sort label that toggles between two
 * texts on tap. Each row wraps its single OnlineHomeworkInfo in a one-item list for
 * OnlinePlazaHomeworkAdapter, which handles display and navigation.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.OnlineHomeworkInfo;

import java.util.Collections;
import java.util.List;

public class OnlinePlazaAdapter extends BaseQuickAdapter<OnlineHomeworkInfo, BaseViewHolder> {
    public OnlinePlazaAdapter(@Nullable List<OnlineHomeworkInfo> data) {
        super(R.layout.recy_online_plaza, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OnlineHomeworkInfo onlineHomeworkInfo) {
        /**排序切换*/
        final TextView tvTitle = holder.getView(R.id.item_tv_plaza_rank);
        /**作品*/
        OnlinePlazaHomeworkAdapter onlinePlazaHomeworkAdapter = new OnlinePlazaHomeworkAdapter(Collections.singletonList(onlineHomeworkInfo));
        RecyclerView recyclerViewHomework = holder.getView(R.id.item_recycler_plaza);
        recyclerViewHomework.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewHomework.setAdapter(onlinePlazaHomeworkAdapter);

        // Every bind resets the label to tag "2" and 综合排序, so a toggled label returns to this
        // state when the row is rebound.
        tvTitle.setTag("2");
        tvTitle.setText("综合排序");
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag "1" switches back to 综合排序 with tag "2", and any other tag switches to 不排序
                // with tag "1"; the tap changes only the label.
                if (tvTitle.getTag().equals("1")) {
                    tvTitle.setText("综合排序");
                    tvTitle.setTag("2");
                } else {
                    tvTitle.setText("不排序");
                    tvTitle.setTag("1");
                }
            }
        });
    }
}
