/*
 * Binds each OnlineCourseInfo into a cover tile for the online course centre. The cover is sized
 * from the screen width, the cover image, title and syllabus are filled in, and a tap opens the
 * online details screen with the whole item as an extra. The stored listener and its interface are
 * not called from the binding code.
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
import com.pridatec.artworm.activity.onlineSchool.OnlineDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.mclibrary.views.RoundImageView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.List;

public class CourseOnlineCentreAdapter extends BaseQuickAdapter<OnlineCourseInfo, BaseViewHolder> {
    public CourseOnlineCentreAdapter(@Nullable List<OnlineCourseInfo> data) {
        super(R.layout.recy_course_online_centre, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OnlineCourseInfo item) {
        LinearLayout linearLayout = helper.getView(R.id.lin_center_online_course);
        RoundImageView roundImageView = helper.getView(R.id.iv_center_online_cover);
        // The cover is a third of the screen wide at a 16:10 ratio; integer division means a 720
        // px screen gives 240 px wide and (240 / 16) * 10 = 150 px high.
        int w = CommonUtil.getScreenWidth(mContext);
        int wi = w / 3;
        int he = (wi / 16) * 10;
        // RelativeLayout params are used, so the cover's parent in the row layout must be a
        // RelativeLayout for these params to apply as intended.
        roundImageView.setLayoutParams(new RelativeLayout.LayoutParams(wi, he));
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole item is put into the intent, so OnlineCourseInfo must be Serializable
                // or Parcelable for putExtra to accept it. The details screen reads it back under
                // the key "onlineCourseInfo".
                mContext.startActivity(new Intent(mContext, OnlineDetailsActivity.class).putExtra("onlineCourseInfo", item));
            }
        });
        App.setImage(mContext, item.course_cover, roundImageView);
        helper.setText(R.id.tv_center_online_name, item.course_title);
        helper.setText(R.id.tv_center_online_syllabus, item.course_syllabus);
    }

    OnCourseClickListener listener;

    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
    }

    public interface OnCourseClickListener {
        void onDataSelect(CourseInfo courseInfo);
    }
}
