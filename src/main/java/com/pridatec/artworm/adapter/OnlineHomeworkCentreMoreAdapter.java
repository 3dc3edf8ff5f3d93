/*
 * Shows course cards from the same recy_online_homework_centre layout, with a screen-scaled cover,
 * a title and a syllabus. Tapping a card starts OnlineHomeworkDetailsActivity with that course's
 * jie_id. All sizing and binding happen again on every bind.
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
import com.pridatec.artworm.activity.onlineSchool.OnlineHomeworkDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.mclibrary.views.RoundImageView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.List;

public class OnlineHomeworkCentreMoreAdapter extends BaseQuickAdapter<OnlineCourseInfo, BaseViewHolder> {

    public OnlineHomeworkCentreMoreAdapter(@Nullable List<OnlineCourseInfo> data) {
        super(R.layout.recy_online_homework_centre, data);
    }

    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
    }

    OnCourseClickListener listener;

    @Override
    protected void convert(BaseViewHolder holder, final OnlineCourseInfo item) {
        LinearLayout linearLayout = holder.getView(R.id.lin_center_online_homework_course);
        RoundImageView imageViewCover = holder.getView(R.id.iv_center_online_homework_cover);

        // The cover takes a third of the screen width, and height is width / 16 * 10 with integer
        // division; e.g. a 720-pixel screen gives 240, then 15, so height 150.
        int imageViewCoverWidth = CommonUtil.getScreenWidth(mContext) / 3;
        int imageViewCoverHeight = imageViewCoverWidth / 16 * 10;

        // Setting fresh layout params fixes both cover dimensions each time, overriding sizes from
        // the layout file.
        imageViewCover.setLayoutParams(new RelativeLayout.LayoutParams(imageViewCoverWidth, imageViewCoverHeight));
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only jie_id is passed, under the key "jie_id"; the item is captured per bind so
                // each card opens its own course.
                mContext.startActivity(new Intent(mContext, OnlineHomeworkDetailsActivity.class)
                        .putExtra("jie_id", item.jie_id));
            }
        });

        App.setImage(mContext, item.course_cover, imageViewCover);
        holder.setText(R.id.tv_center_online_homework_name, item.course_title);
        holder.setText(R.id.tv_center_online_homework_syllabus, item.course_syllabus);
    }

    public interface OnCourseClickListener {
        void onDataSelect(CourseInfo courseInfo);
    }
}
