/*
 * Fills a training-record row with the period written as start "至" end, the institution and the
 * description. Delete and edit taps are not handled here: addOnClickListener registers the two
 * views so that the host's item-child click listener receives them.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.TrainInfo;

import java.util.List;

public class TrainAdapter extends BaseQuickAdapter<TrainInfo,BaseViewHolder>{
    public TrainAdapter(int layoutResId, @Nullable List<TrainInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainInfo item) {

        helper.setText(R.id.tv_duration,item.starting_time+"至"+item.end_time)
                        .setText(R.id.tv_title,item.training_institution)
                        .setText(R.id.tv_desc,item.description);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_edit);


    }
}
