/*
 * Renders the courses of one chapter with committed and learnt icons and a highlighted title for
 * the playing course, and turns a title tap into a warning status for the play callback. The click
 * handler reads the current user from App and counts learnt courses in this list. It picks
 * warnStatus from is_try, chapter_work, VIP membership, course_status, the chapter position and
 * whether course_url is empty. It then moves the single is_play flag to the tapped row, redraws,
 * and calls CoursePlayListener with the course, the chapter position and the status.
 */
package com.pridatec.artworm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.OnlineCatalogueCourseInfo;
import com.pridatec.artworm.bean.UserInfo;

import java.util.List;

public class OnlineCatalogueCourseAdapter extends BaseQuickAdapter<OnlineCatalogueCourseInfo, BaseViewHolder> {

    public void setCoursePlayListener(CoursePlayListener coursePlayListener) {
        this.coursePlayListener = coursePlayListener;
    }

    /**
     * Taps are ignored entirely, with no status or selection change, until this listener is set.
     */
    CoursePlayListener coursePlayListener;

    /**
     * 播放提示状态，传给 CoursePlayListener
     */
    int warnStatus = 0;

    /**
     * The parent chapter's adapter position at creation time; it is sent back unchanged in play
     * and, for non-VIP users outside chapter_work, any value other than 0 gives status 0.
     */
    int fatherPos;

    public OnlineCatalogueCourseAdapter(@Nullable List<OnlineCatalogueCourseInfo> data, int fatherPos) {
        super(R.layout.recy_online_catalogue_course, data);
        this.fatherPos = fatherPos;
    }


    @Override
    protected void convert(BaseViewHolder helper, final OnlineCatalogueCourseInfo item) {
        ImageView ivLock = helper.getView(R.id.iv_online_catalogue_course_lock);
        // The committed icon is set only for committed courses; other rows are cleared, as the
        // layout gives the view no image.
        if (item.is_commit)
            ivLock.setImageResource(R.drawable.icon_online_committed);
        else
            ivLock.setImageDrawable(null);

        ImageView ivLearnt = helper.getView(R.id.iv_online_catalogue_learnt);
        // Learnt courses get the icon with the trailing underscore, others the plain one.
        if (item.is_learnt) {
            ivLearnt.setImageResource(R.drawable.icon_online_catalogue_learnt_);
        } else
            ivLearnt.setImageResource(R.drawable.icon_online_catalogue_learnt);

        TextView tvCourse = helper.getView(R.id.tv_online_catalogue_course);
        tvCourse.setText(item.course_title);
        // The playing course is drawn in #FCD936 and all others in #666666.
        tvCourse.setTextColor(Color.parseColor(item.is_play ? "#FCD936" : "#666666"));

        tvCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userInfo = App.getInstance().getDataBasic().getUserInfo();
                if (coursePlayListener != null) {
                    // learnedNum counts is_learnt across the whole chapter and is used only in the
                    // VIP chapter_work check.
                    int learnedNum = countLearnt();
                    // A trial course with a non-empty URL gets 200 whatever the user; on this path
                    // the inner empty-URL test cannot pass.
                    if (item.is_try && !item.course_url.equals("")) {
                        if (item.course_url.equals(""))
                            warnStatus = 1;
                        else
                            warnStatus = 200;
                    } else {
                        // With chapter_work set, a VIP user gets a URL-based status only for a
                        // course whose course_status is false once all but at most one course are
                        // learnt, e.g. 4 of 5; otherwise 2. A non-VIP user gets 0, since
                        // chapter_work is true on this path.
                        if (item.chapter_work) {
                            if (userInfo != null) {
                                if (userInfo.getIs_vip() == 1) {
                                    if (!item.course_status && learnedNum >= mData.size() - 1) {
                                        // An empty course_url gives 1 and any other URL gives 200;
                                        // the same rule repeats in each branch below.
                                        if (item.course_url.equals(""))
                                            warnStatus = 1;
                                        else
                                            warnStatus = 200;
                                    } else
                                        warnStatus = 2;
                                } else {
                                    if (item.course_status || item.chapter_work) {
                                        warnStatus = 0;
                                    } else {
                                        if (item.course_url.equals(""))
                                            warnStatus = 1;
                                        else
                                            warnStatus = 200;
                                    }
                                }
                            }
                        } else {
                            // Without chapter_work, a VIP user gets a URL-based status only when
                            // course_status is false; otherwise, or with a null user, warnStatus
                            // keeps the value an earlier tap left. A non-VIP user gets 0 if
                            // course_status is true or the chapter is not the first, else the
                            // URL-based status.
                            if (userInfo != null) {
                                if (userInfo.getIs_vip() == 1) {
                                    if (!item.course_status) {
                                        if (item.course_url.equals(""))
                                            warnStatus = 1;
                                        else
                                            warnStatus = 200;
                                    }
                                } else {
                                    if (item.course_status || fatherPos != 0) {
                                        warnStatus = 0;
                                    } else {
                                        if (item.course_url.equals(""))
                                            warnStatus = 1;
                                        else
                                            warnStatus = 200;
                                    }
                                }
                            }
                        }
                    }

                    // The flags are updated and redrawn before the callback, so the tapped course
                    // is already marked playing when the parent handles play.
                    solveSelect(helper.getAdapterPosition());
                    notifyDataSetChanged();
                    coursePlayListener.play(item, fatherPos, warnStatus);
                }
            }
        });
    }

    /**
     * Marks only the row at position as is_play and clears the rest; a position outside the list
     * clears every row.
     */
    private void solveSelect(int position) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).is_play = i == position;
        }
    }

    /**
     * Returns how many courses in this chapter are learnt, 0 for an empty list.
     */
    private int countLearnt() {
        int count = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).is_learnt)
                count++;
        }
        return count;
    }

    /**
     * Refreshed from App on each title tap; when null, the non-trial branches leave warnStatus
     * unchanged.
     */
    UserInfo userInfo;

    /**
     * Receives the tapped course, the parent chapter position and the status chosen in the click
     * handler.
     */
    public interface CoursePlayListener {
        void play(OnlineCatalogueCourseInfo itemInfo, int fatherPos, int warnStatus);
    }

}
