/*
 * Binds the user's purchased courses into recy_course rows. A row with a non-zero id shows its
 * buyer count and price and opens CourseDetailsActivity. A row with id 0 hides both and sends the
 * click to the registered OnCourseClickListener instead. Every row is labelled "已购买". The VIP-free
 * badge and the new badge come from is_pay, vip_gold and create_time.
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

public class MineCourseAdapter extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {

    OnCourseClickListener listener;

    public MineCourseAdapter(@Nullable List<CourseInfo> data) {
        super(R.layout.recy_course, data);
    }

    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseInfo item) {

        ConstraintLayout constraintLayout = helper.getView(R.id.ll_view);

        // An id of 0 marks a row that has no course detail page, so its click is handed to the
        // listener instead.
        if (item.id != 0) {
            helper.setVisible(R.id.tv_num, true);
            helper.setVisible(R.id.tv_price, true);

            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class)
                            .putExtra("id", item.id));
                }
            });
        } else {
            helper.setVisible(R.id.tv_num, false);
            helper.setVisible(R.id.tv_price, false);

            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If no listener is set, tapping an id-0 row does nothing.
                    if (listener != null) {
                        listener.onDataSelect(item);
                    }
                }
            });

        }

        // This text is set after the visibility switch, so id-0 rows still get it even though
        // tv_price is hidden.
        helper.setText(R.id.tv_price, "已购买");
        // The constant comes first in each equals call, so a null vip_gold just counts as not
        // free. The badge needs both is_pay == 1 and a zero price written as "0" or "0.00".
        if (item.is_pay == 1 && ("0".equals(item.vip_gold) || "0.00".equals(item.vip_gold))) {
            helper.setVisible(R.id.tv_vip_free, true);
        } else {
            helper.setVisible(R.id.tv_vip_free, false);
        }
        // The selection icon shared by the recy_course layout is always hidden in this list.
        helper.setVisible(R.id.iv_select,false);
        RoundImageView roundImageView = helper.getView(R.id.iv_cover);
        // When create_time is null, iv_new is hidden.
        if (item.create_time != null) {
            helper.setVisible(R.id.iv_new, item.create_time.is_new == 1);
        } else {
            helper.setVisible(R.id.iv_new, false);
        }
        App.setImage(mContext, item.thumb, roundImageView);
        helper.setText(R.id.tv_title, item.title);
        // For example, a buy_num of 12 is shown as "12人".
        helper.setText(R.id.tv_num, item.buy_num + "人");
    }

    public interface OnCourseClickListener {
        void onDataSelect(CourseInfo courseInfo);
    }
}
