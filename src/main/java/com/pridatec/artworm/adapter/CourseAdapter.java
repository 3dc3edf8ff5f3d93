/*
 * Binds CourseInfo items into rows with cover, title, buyer count, a price label and badges. A
 * course whose id is 0 is a special entry: its count and price views are hidden, and a tap goes to
 * OnCourseClickListener instead of opening CourseDetailsActivity. When isMine is true, every row
 * shows one fixed price label.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.course.CourseDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.mclibrary.views.RoundImageView;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {
    /**
     * Public, and set by the second constructor. With the one-argument constructor it stays false.
     */
    public Boolean isMine = false;
    OnCourseClickListener listener;

    public CourseAdapter(@Nullable List<CourseInfo> data) {
        super(R.layout.recy_course, data);
    }

    public CourseAdapter(@Nullable List<CourseInfo> data, Boolean isMine) {
        super(R.layout.recy_course, data);
        this.isMine = isMine;
    }

    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseInfo item) {
        ConstraintLayout llView = helper.getView(R.id.ll_view);
        if (item.id == 0) {
            helper.setVisible(R.id.tv_num, false);
            helper.setVisible(R.id.tv_price, false);
            // A new listener is set on every bind because row views are recycled between id-0
            // items and normal items.
            llView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDataSelect(item);
                    }
                }
            });
        } else {
            helper.setVisible(R.id.tv_num, true);
            helper.setVisible(R.id.tv_price, true);
            llView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id", item.id));
                }
            });
        }

        // When isMine is true, the price text ignores is_pay and gold.
        if (isMine) {
            helper.setText(R.id.tv_price, "已购买");
        } else {
            if (item.is_pay != 1) {
                helper.setText(R.id.tv_price, "免费");
            } else {
                helper.setText(R.id.tv_price, item.gold + "虫币");

            }
        }

        // The VIP badge needs a paid course and a vip_gold string of exactly "0" or "0.00". Any
        // other value, such as "0.0" or null, hides it.
        if (item.is_pay == 1 && ("0".equals(item.vip_gold) || "0.00".equals(item.vip_gold))) {
            helper.setVisible(R.id.tv_vip_free, true);
        } else {
            helper.setVisible(R.id.tv_vip_free, false);
        }

        // This list always hides the selection mark in the shared row layout.
        helper.setVisible(R.id.iv_select, false);

        RoundImageView ivCover = helper.getView(R.id.iv_cover);
        // Without create_time, the new badge is hidden.
        if (item.create_time != null) {
            helper.setVisible(R.id.iv_new, item.create_time.is_new == 1 ? true : false);
        } else {
            helper.setVisible(R.id.iv_new, false);
        }
        App.setImage(mContext, item.thumb, ivCover);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_num, item.buy_num + "人");

    }

    public interface OnCourseClickListener {
        void onDataSelect(CourseInfo info);
    }
}
