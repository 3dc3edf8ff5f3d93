/*
 * Binds homework rows in the homework centre: a cover at a third of the screen width and roughly
 * 16:10, the homework name, and a tap. The tap opens OnlineHomeworkDetailsActivity with the
 * homework id under "jie_id". It reuses the view ids of the expanded course list layout. The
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
import com.pridatec.artworm.activity.onlineSchool.OnlineHomeworkDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.artworm.bean.OnlineHomeworkInfo;
import com.pridatec.mclibrary.views.RoundImageView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.List;

/**
 * 作业中心作业列表适配
 */
public class CentreHomeworkListAdapter extends BaseQuickAdapter<OnlineHomeworkInfo, BaseViewHolder> {
    public CentreHomeworkListAdapter(@Nullable List<OnlineHomeworkInfo> data) {
        super(R.layout.recy_centre_homework_list, data);
    }

    OnCourseClickListener listener;

    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OnlineHomeworkInfo item) {
        // These ids carry the "all_more" names, so recy_centre_homework_list must define views
        // with these same ids.
        LinearLayout all_course_lin = helper.getView(R.id.lin_centre_homework_all_more);

        RoundImageView rll_cover = helper.getView(R.id.iv_centre_homework_all_more_cover);
        int wightd = CommonUtil.getScreenWidth(mContext)/3;
        // Integer math: a 1080-pixel screen gives width 360 and height 360/16*10 = 220.
        int height = wightd/16*10;
        rll_cover.setLayoutParams(new RelativeLayout.LayoutParams(wightd,height));

        all_course_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen receives item.id under the key "jie_id" rather than "id".
                mContext.startActivity(new Intent(mContext,OnlineHomeworkDetailsActivity.class).putExtra("jie_id",item.id));
            }
        });


        // The cover comes from homework_cover and the title from name, not the course fields used
        // by the other two homework adapters.
        App.setImage(mContext,item.homework_cover,rll_cover);
        helper.setText(R.id.tv_centre_homework_all_more_name,item.name);
    }

    /**
     * Callback type taking a CourseInfo, separate from the homework rows this adapter binds.
     */
    public interface OnCourseClickListener {
        public void onDataSelect(CourseInfo info);
    }

}
