/*
 * Lists collected headline articles with the same selection scheme as the goods collection, where
 * a row tap in selection mode adds the item to select or takes it out. Outside that mode, a tap
 * opens the article details with pid when a login token exists and opens the login screen when the
 * token is empty. Each change to the selection rebinds the whole list.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.newsLine.NewsLineDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.HeadLineInfo;
import com.pridatec.mclibrary.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class HeadLineCollectionAdapter extends BaseQuickAdapter<HeadLineInfo, BaseViewHolder> {
    public Boolean canSelect = false;
    /**
     * Membership is tested with contains and remove, so it follows HeadLineInfo's equality.
     */
    public List<HeadLineInfo> select = new ArrayList<>();

    public HeadLineCollectionAdapter(List<HeadLineInfo> data) {
        super(R.layout.recy_headline, data);
    }

    public List<HeadLineInfo> getSelect() {
        return select;
    }
    @Override
    protected void convert(BaseViewHolder helper, HeadLineInfo item) {
        final ImageView iv_select = helper.getView(R.id.iv_select);
        iv_select.setVisibility(canSelect ? View.VISIBLE : View.GONE);
        // bg_94 marks a selected row; this list uses bg_95 for unselected ones.
        iv_select.setImageResource(select.contains(item) ? R.drawable.bg_94 : R.drawable.bg_95);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_time, item.publish_time);
        // For example reading 120 shows as 120浏览.
        helper.setText(R.id.tv_view_num, item.reading + "浏览");
        RoundImageView iv_img = helper.getView(R.id.iv_img);
        App.setImage(mContext, item.thumb, iv_img);
        helper.getView(R.id.ll_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSelect) {
                    addSelect(item);
                } else {
                    // An empty token means no login, so the login screen opens instead of the
                    // details.
                    if (TextUtils.isEmpty(App.getInstance().getToken())) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        mContext.startActivity(new Intent(mContext, NewsLineDetailsActivity.class)
                                .putExtra("id", item.pid));
                    }
                }

            }
        });
    }

    /**
     * Starts from an empty selection in a new list, so a list returned earlier by getSelect is no
     * longer the one being changed.
     */
    public void setCanSelect(Boolean canSelect) {
        this.canSelect = canSelect;
        select = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Clears the current list in place; with true it adds every item from getData.
     */
    public void selectAll(Boolean isAll) {
        select.clear();
        if (isAll)
            select.addAll(getData());
        notifyDataSetChanged();
    }

    /**
     * Toggles membership: a second tap on the same item removes it.
     */
    public void addSelect(HeadLineInfo good) {
        if (select == null)
            select = new ArrayList<>();
        if (select.contains(good)) {
            select.remove(good);
        } else {
            select.add(good);
        }
        notifyDataSetChanged();
    }
}
