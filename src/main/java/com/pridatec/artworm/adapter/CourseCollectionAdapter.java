/*
 * Shows collected courses in recy_course rows and adds an edit mode. In that mode, taps toggle
 * items into a selection list instead of opening CourseDetailsActivity with the item's pid.
 * setCanSelect enters or leaves the mode and starts a new empty selection, and selectAll fills or
 * empties it. Each change triggers a full refresh, so convert redraws the check icons from select.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.course.CourseDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.mclibrary.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CourseCollectionAdapter extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {
    public Boolean canSelect = false;
    public List<CourseInfo> select = new ArrayList<>();

    public CourseCollectionAdapter(@Nullable List<CourseInfo> data) {
        super(R.layout.recy_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseInfo item) {
        // Price text comes straight from the obj_price string, unlike CourseAdapter, which builds
        // it from is_pay and gold.
        helper.setText(R.id.tv_price, item.obj_price);
        helper.setVisible(R.id.iv_select, canSelect);
        helper.setImageResource(R.id.iv_select, select.contains(item) ? R.drawable.bg_94 : R.drawable.bg_93);

        RoundImageView ivCover = helper.getView(R.id.iv_cover);
        if (item.create_time != null) {
            helper.setVisible(R.id.iv_new, item.create_time.is_new == 1);
        }
        App.setImage(mContext, item.thumb, ivCover);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_num, item.sales_volume + "人");

        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSelect) {
                    addSelect(item);
                } else {
                    // Opens the details screen with item.pid rather than item.id.
                    mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id", item.pid));
                }
            }
        });
    }

    public void setCanSelect(Boolean canSelect) {
        this.canSelect = canSelect;
        // A new list replaces the old one, so a list obtained earlier from getSelect does not see
        // later changes.
        select = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void selectAll(Boolean b) {
        // Passing true selects every item in the data list, and false leaves nothing selected.
        select.clear();
        if (b) {
            select.addAll(mData);
        }
        notifyDataSetChanged();
    }

    public List<CourseInfo> getSelect() {
        return select;
    }

    public void addSelect(CourseInfo item) {
        // select is public and can be reassigned from outside, so a null value is replaced before
        // use.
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
}
