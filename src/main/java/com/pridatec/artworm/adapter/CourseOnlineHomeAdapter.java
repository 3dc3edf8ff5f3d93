/*
 * Binds each OnlineCourseInfo into a home-screen course card. The card shows a highlighted key
 * count, the cover, the title, the teacher's photo and name, and a progress bar with a percent
 * label. A lock overlay is shown or hidden from the item's status. A tap on the card is passed to
 * the listener registered through setOnCourseClickListener, which receives the item itself, so the
 * caller decides where to go.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.artworm.views.GoodProgressView;
import com.pridatec.mclibrary.views.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CourseOnlineHomeAdapter extends BaseQuickAdapter<OnlineCourseInfo, BaseViewHolder> {
    /**
     * This may stay null; taps are then ignored, not failed.
     */
    public OnCourseClickListener onCourseClickListener;

    public void setOnCourseClickListener(OnCourseClickListener onCourseClickListener) {
        this.onCourseClickListener = onCourseClickListener;
    }

    public CourseOnlineHomeAdapter(@Nullable List<OnlineCourseInfo> data) {
        super(R.layout.recy_course_online_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OnlineCourseInfo item) {

        LinearLayout linearLayout = helper.getView(R.id.lin_home_online_course);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the adapter be used before, or without, a listener being
                // set.
                if (null != onCourseClickListener) {
                    onCourseClickListener.courseInfo(item);
                }
            }
        });


        // The key count is wrapped in a font tag so Html.fromHtml renders it in a highlight colour
        // between the two plain text parts.
        String key = "累计获得<font color='#FCC234'>  " + item.chapter_key + "  </font>把";
        helper.setText(R.id.tv_online_catalogue_chapter_lock, Html.fromHtml(key));
        RoundImageView cover = helper.getView(R.id.riv_course_online_cover);
        App.setImage(mContext, item.course_cover, cover);
        helper.setText(R.id.tv_course_online_title, item.course_title);
        CircleImageView photo = helper.getView(R.id.civ_course_online_teacher_photo);
        App.setImage(mContext, item.teacher_photo, photo);
        helper.setText(R.id.tv_course_online_teacher_name, item.teacher_name);
        GoodProgressView goodProgressView = helper.getView(R.id.gpv_course_online_progress);
        // The same value drives the bar and the label, and the label is a fraction times 100: 0.25
        // shows "25.0%", because float concatenation keeps one decimal.
        float f = item.course_progress;
        goodProgressView.setPercent(f);
        helper.setText(R.id.tv_course_online_progress, f * 100 + "%");
        // The lock layer is shown when curr_status is true and hidden otherwise.
        helper.setVisible(R.id.lin_course_online_lock, item.curr_status);
    }

    public interface OnCourseClickListener {
        void courseInfo(OnlineCourseInfo onlineCourseInfo);
    }
}
