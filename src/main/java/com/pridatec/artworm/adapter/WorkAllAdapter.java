/*
 * Lists homework items with the title, a radio button that shows whether the work was submitted,
 * and a view link. The link starts WorkDetailsActivity directly from the adapter's context and
 * passes the item's course id as the "kid" extra. No listener is involved, so the host cannot
 * intercept this navigation.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.onlineSchool.WorkDetailsActivity;
import com.pridatec.artworm.bean.WorkAllInfo;

import java.util.List;

public class WorkAllAdapter extends BaseQuickAdapter<WorkAllInfo,BaseViewHolder> {


    public WorkAllAdapter( @Nullable List<WorkAllInfo> data) {
        super(R.layout.item_list_work_all, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final WorkAllInfo item) {
        holder.setText(R.id.item_tv_work_all_title,item.name);
        RadioButton radioButton = holder.getView(R.id.item_rbt_work_all_work);
        // The label and the checked state both come from is_up: submitted work shows "作业已提交" with
        // the button checked, otherwise "作业未提交" unchecked.
        radioButton.setText(item.is_up?"作业已提交":"作业未提交");
        radioButton.setChecked(item.is_up);
        holder.setOnClickListener(R.id.item_tv_work_all_look, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course_id, not an id of the homework itself, is what goes into the "kid"
                // extra.
                mContext.startActivity(new Intent(mContext,WorkDetailsActivity.class)
                        .putExtra("kid",item.course_id));
            }
        });
    }

}
