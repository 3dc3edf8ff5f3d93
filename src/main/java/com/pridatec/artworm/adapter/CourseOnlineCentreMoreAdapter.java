/*
 * Binds each OnlineCourseInfo into a row of the "more" list for online courses. It loads the
 * cover, title and syllabus, and a tap on the row opens the online details screen with the full
 * item passed under "onlineCourseInfo". Unlike the centre tile, it does not resize the cover, so
 * the row layout alone sets the cover size.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.onlineSchool.OnlineDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.mclibrary.views.RoundImageView;

import java.util.List;

public class CourseOnlineCentreMoreAdapter extends BaseQuickAdapter<OnlineCourseInfo, BaseViewHolder> {
    public CourseOnlineCentreMoreAdapter(@Nullable List<OnlineCourseInfo> data) {
        super(R.layout.recy_course_online_centre_more, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OnlineCourseInfo item) {
        LinearLayout linearLayout = helper.getView(R.id.lin_center_online_more_course);
        RoundImageView roundImageView = helper.getView(R.id.iv_center_online_more_cover);
        // A new listener is attached on each bind so that a recycled row opens the item it now
        // shows, not the one it held before.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key must match what the details screen reads; the item travels whole, so no
                // extra lookup by id is needed.
                mContext.startActivity(new Intent(mContext, OnlineDetailsActivity.class).putExtra("onlineCourseInfo", item));
            }
        });
        App.setImage(mContext, item.course_cover, roundImageView);
        helper.setText(R.id.tv_center_online_more_name, item.course_title);
        helper.setText(R.id.tv_center_online_more_syllabus, item.course_syllabus);
    }

    public interface OnCourseClickListener {
        void onDataSelect(CourseInfo courseInfo);
    }
}
