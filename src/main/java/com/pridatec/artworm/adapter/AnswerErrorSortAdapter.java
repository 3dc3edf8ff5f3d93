/*
 * Shows each category as a cover image. Tapping a cover opens the cultural error list screen,
 * passing the category's id as the "id" extra.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.cultural.CulturalErrorListActivity;
import com.pridatec.artworm.bean.AnswerErrorSortInfo;

import java.util.List;

public class AnswerErrorSortAdapter extends BaseQuickAdapter<AnswerErrorSortInfo, BaseViewHolder> {
    public AnswerErrorSortAdapter(@Nullable List<AnswerErrorSortInfo> data) {
        super(R.layout.item_answer_error_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnswerErrorSortInfo item) {
        ImageView view = helper.getView(R.id.iv_cultural_error);
        // coverId is used directly as a drawable resource id, so it must name an existing
        // drawable.
        view.setImageResource(item.coverId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh listener is set on every bind, so a recycled view always opens the item
                // it currently shows.
                mContext.startActivity(new Intent(mContext, CulturalErrorListActivity.class).putExtra("id", item.id));
            }
        });
    }
}
