/*
 * Binds each CourseInfo into a fixed-size cover tile for the course centre grid. For every row it
 * sizes the cover from the screen width and wires a click to the details screen. It then sets
 * badges for buyer count, price label, free, selection and new, and loads the image and title. An
 * id of 0 marks a row without a real course: it hides the count and price and takes no clicks.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.course.CourseDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.mclibrary.views.RoundImageView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.List;

public class CourseGeneralCentreAdapter extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {
    public CourseGeneralCentreAdapter(@Nullable List<CourseInfo> data) {
        super(R.layout.recy_course_general_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseInfo item) {
        LinearLayout linearLayout = helper.getView(R.id.lin_course_general_center);
        RoundImageView roundImageView = helper.getView(R.id.iv_centre_general_cover);
        // The cover is a third of the screen wide with a 16:10 ratio, using integer division: a
        // 1080 px screen gives 360 px wide, then 360 / 16 = 22, times 10 = 220 px high, not 225.
        int w = CommonUtil.getScreenWidth(mContext);
        int wi = w / 3;
        int he = (wi / 16) * 10;
        roundImageView.setLayoutParams(new RelativeLayout.LayoutParams(wi, he));
        // A zero id shows the row without a count or price and with no click target, since there
        // is no course to open.
        if (item.id != 0) {
            helper.setVisible(R.id.tv_centre_general_num, true);
            helper.setVisible(R.id.tv_centre_general_price, true);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id", item.id));
                }
            });
        } else {
            helper.setVisible(R.id.tv_centre_general_num, false);
            helper.setVisible(R.id.tv_centre_general_price, false);
            // The listener is cleared here because a recycled row may still hold a click handler
            // from an earlier item with a real id.
            linearLayout.setOnClickListener(null);
        }
        // The price label always gets the fixed text "已购买" whatever the item holds; it is only
        // seen when the id branch above made it visible.
        helper.setText(R.id.tv_centre_general_price, "已购买");
        if (item.is_pay == 1) {
            // The free badge needs both is_pay == 1 and a vip_gold of exactly "0" or "0.00"; a
            // value such as "0.0" or null does not match, so the badge stays hidden.
            if ("0".equals(item.vip_gold) || "0.00".equals(item.vip_gold)) {
                helper.setVisible(R.id.tv_centre_general_free, true);
            } else {
                helper.setVisible(R.id.tv_centre_general_free, false);
            }
        } else {
            helper.setVisible(R.id.tv_centre_general_free, false);
        }
        helper.setVisible(R.id.iv_centre_general_select, false);
        // A null create_time hides the new badge.
        if (item.create_time != null) {
            helper.setVisible(R.id.iv_centre_general_new, item.create_time.is_new == 1);
        } else {
            helper.setVisible(R.id.iv_centre_general_new, false);
        }
        App.setImage(mContext, item.thumb, roundImageView);
        helper.setText(R.id.tv_centre_general_title, item.title);
        // The buyer count is shown with the suffix "人", so a buy_num of 12 gives "12人".
        helper.setText(R.id.tv_centre_general_num, item.buy_num + "人");
    }
}
