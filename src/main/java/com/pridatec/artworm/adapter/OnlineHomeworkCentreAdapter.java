/*
 * Shows course cards with a cover sized from the screen width, a title and a syllabus. Tapping a
 * card opens OnlineHomeworkDetailsActivity and passes the course's jie_id. The cover size is
 * recomputed on every bind.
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

public class OnlineHomeworkCentreAdapter extends BaseQuickAdapter<OnlineCourseInfo, BaseViewHolder> {

    public OnlineHomeworkCentreAdapter(@Nullable List<OnlineCourseInfo> data) {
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

        // Width is a third of the screen, and height is width / 16 * 10 in integer steps; e.g. a
        // 1080-pixel screen gives width 360, 360 / 16 = 22, so height 220.
        int imageViewCoverWidth = CommonUtil.getScreenWidth(mContext) / 3;
        int imageViewCoverHeight = imageViewCoverWidth / 16 * 10;

        // New layout params set both dimensions on each bind, replacing whatever size the layout
        // file gave the cover.
        imageViewCover.setLayoutParams(new RelativeLayout.LayoutParams(imageViewCoverWidth, imageViewCoverHeight));
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives only the course's jie_id, under the key "jie_id".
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
