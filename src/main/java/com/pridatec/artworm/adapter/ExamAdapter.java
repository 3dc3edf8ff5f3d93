/*
 * Binds each ExamInfo into a list row by loading its thumbnail into a rounded image view and
 * setting the exam title.
 */
package com.pridatec.artworm.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.ExamInfo;
import com.pridatec.mclibrary.views.RoundImageView;

import java.util.List;

public class ExamAdapter  extends BaseQuickAdapter<ExamInfo, BaseViewHolder> {

    public ExamAdapter(List<ExamInfo> data) {
        super(R.layout.exam_item_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamInfo item) {
        // The cast needs the layout's rid_item_exam_thumb view to be a RoundImageView.
        RoundImageView thumb = (RoundImageView) helper.getView(R.id.rid_item_exam_thumb);
        App.setImage(mContext, item.getThumb(), thumb);
        helper.setText(R.id.tv_item_exam_title,item.getTitle());
    }
}
