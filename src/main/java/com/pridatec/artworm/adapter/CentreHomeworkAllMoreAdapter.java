/*
 * Binds rows of the homework centre's expanded course list: a cover scaled to a third of the
 * screen width at about 16:10, the course title, and a tap handler. Unlike the all-courses
 * adapter, the tap passes only the course id, under "id", to StudyCentreHomeworkListActivity. The
 * listener passed to setListener is stored in a field.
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
import com.pridatec.artworm.activity.mine.studyCenter.StudyCentreHomeworkListActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.mclibrary.views.RoundImageView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.List;

/**
 * 作业中心全部课程更多适配器
 */
public class CentreHomeworkAllMoreAdapter extends BaseQuickAdapter<OnlineCourseInfo, BaseViewHolder> {
    public CentreHomeworkAllMoreAdapter(@Nullable List<OnlineCourseInfo> data) {
        super(R.layout.recy_centre_homework_all_more, data);
    }

    OnCourseClickListener listener;

    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OnlineCourseInfo item) {
        LinearLayout all_course_lin = helper.getView(R.id.lin_centre_homework_all_more);
        RoundImageView rll_cover = helper.getView(R.id.iv_centre_homework_all_more_cover);
        // On a 720-pixel screen this gives width 240, then 240/16 = 15, and 15*10 = 150 high.
        // Dividing before multiplying drops any remainder.
        int wightd = CommonUtil.getScreenWidth(mContext)/3;
        int height = wightd/16*10;
        // Replaces the cover's layout params on every bind, which assumes a RelativeLayout parent.
        rll_cover.setLayoutParams(new RelativeLayout.LayoutParams(wightd,height));

        all_course_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only item.id travels in the Intent, so the receiving screen must load the course
                // from that id.
                mContext.startActivity(new Intent(mContext,StudyCentreHomeworkListActivity.class).putExtra("id",item.id));
            }
        });


        App.setImage(mContext,item.course_cover,rll_cover);
        helper.setText(R.id.tv_centre_homework_all_more_name,item.course_title);
    }

    /**
     * Callback type for a selected course, declared separately from the interface of the same name
     * in the all-courses adapter.
     */
    public interface OnCourseClickListener {
        public void onDataSelect(CourseInfo info);
    }

}
