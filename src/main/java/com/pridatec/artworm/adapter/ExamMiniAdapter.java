/*
 * Binds each ExamInfo into a row of the user's own exams, showing the level icon, title, level
 * name and join time. A status icon is picked from the exam status code, and several codes share
 * one icon.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.ExamInfo;

import java.util.List;

public class ExamMiniAdapter extends BaseQuickAdapter<ExamInfo, BaseViewHolder> {
    public ExamMiniAdapter(@Nullable List<ExamInfo> data) {
        super(R.layout.exam_item_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamInfo item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_mine_exam_level);
        ImageView statusView= (ImageView) helper.getView(R.id.iv_mine_exam_status);
        App.setImage(mContext,item.getLevelIcon(),imageView);
        helper.setText(R.id.tv_mine_exam_title, item.getTitle());
        helper.setText(R.id.tv_mine_exam_level, item.getLevelName());
        helper.setText(R.id.tv_mine_exam_time, item.getJoinTime());
        // Status codes map to icons by group: 0, 4 and 5 use the awaiting-upload icon, 3 and 8 the
        // fail icon, and each of 1, 2, 6 and 7 has its own.
        switch (item.getExamStatus()) {
            case 0:
            case 4:
            case 5:
                statusView.setImageResource(R.drawable.exam_icon_awaiting_upload);
                break;
            case 1:
                statusView.setImageResource(R.drawable.exam_icon_check);
                break;
            case 2:
                statusView.setImageResource(R.drawable.exam_icon_awaiting_pay);
                break;
            case 6:
                statusView.setImageResource(R.drawable.exam_icon_comment);
                break;
            case 7:
                statusView.setImageResource(R.drawable.exam_icon_comment_voer);
                break;
            case 3:
            case 8:
                statusView.setImageResource(R.drawable.exam_icon_exam_fail);
                break;
            // Other codes set no image, so the status view keeps whatever it last showed.
            default:
                break;
        }
    }
}
