/*
 * Binds course rows in the homework centre's all-courses list: a cover sized from the screen
 * width, the course title, and a tap that opens StudyCentreHomeworkListActivity. That screen
 * receives the whole OnlineCourseInfo as an extra. The listener passed to setListener is stored in
 * a field.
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
 * 作业中心全部课程适配器
 */
public class CentreHomeworkAllAdapter extends BaseQuickAdapter<OnlineCourseInfo, BaseViewHolder> {
    public CentreHomeworkAllAdapter(@Nullable List<OnlineCourseInfo> data) {
        super(R.layout.recy_centre_homework_all, data);
    }
    OnCourseClickListener listener;
    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
    }
    @Override
    protected void convert(BaseViewHolder helper, final OnlineCourseInfo item) {
        LinearLayout all_course_lin = helper.getView(R.id.lin_centre_homework_all);
        RoundImageView rll_cover = helper.getView(R.id.iv_centre_homework_all_cover);
        // The width is one third of the screen, and the height follows a 16:10 ratio in integer
        // math. A 1080-pixel screen gives width 360, then 360/16 = 22, and 22*10 = 220 rather than
        // 225, because the division truncates first.
        int wightd = CommonUtil.getScreenWidth(mContext)/3;
        int height = wightd/16*10;
        // RelativeLayout.LayoutParams assume the cover's parent in the row layout is a
        // RelativeLayout.
        rll_cover.setLayoutParams(new RelativeLayout.LayoutParams(wightd,height));

        all_course_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole item is passed, so OnlineCourseInfo must match a Serializable or
                // Parcelable putExtra overload.
                mContext.startActivity(new Intent(mContext,StudyCentreHomeworkListActivity.class).putExtra("onlineCourseInfo",item));
            }
        });


        App.setImage(mContext,item.course_cover,rll_cover);
        helper.setText(R.id.tv_centre_homework_all_name,item.course_title);
    }

    /**
     * Callback type for a selected course; it takes a CourseInfo, not the OnlineCourseInfo rows
     * this adapter binds.
     */
    public interface OnCourseClickListener {
        public void onDataSelect(CourseInfo info);
    }

}
