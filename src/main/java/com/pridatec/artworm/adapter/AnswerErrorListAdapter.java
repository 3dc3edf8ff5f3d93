/*
 * Lists question rows and supports a selection mode. With canSelect off, tapping a row opens the
 * details screen with that row's position and the whole list. With it on, tapping toggles the
 * row's question in select and redraws the list. setCanSelect switches the mode and drops the
 * current selection, setSelectAll fills or empties it, and getSelect returns the live list itself.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.paper.PaperCulturalDetailsActivity;
import com.pridatec.artworm.bean.QuestionInfo;

import java.util.ArrayList;
import java.util.List;

public class AnswerErrorListAdapter extends BaseQuickAdapter<QuestionInfo, BaseViewHolder> {
    /**
     * canSelect must not be null, because convert and the click handler unbox it.
     */
    public Boolean canSelect = false;
    public boolean isChapter;
    public List<QuestionInfo> select;
    public List<QuestionInfo> toDetailList;

    public AnswerErrorListAdapter(@Nullable List<QuestionInfo> data, boolean isChapter) {
        super(R.layout.item_answer_error_list, data);
        this.isChapter = isChapter;
        select = new ArrayList<>();
        // toDetailList refers to the list passed in; it is not a copy.
        toDetailList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionInfo item) {
        // When content is null or empty, the problem title is shown instead.
        helper.setText(R.id.item_answer_error_list_content_tv, TextUtils.isEmpty(item.getContent()) ? item.getProblem_title() : item.getContent());
        ((ImageView) helper.getView(R.id.item_answer_error_list_select_img)).setVisibility(canSelect ? View.VISIBLE : View.GONE);
        // The icon follows membership in select, and contains compares items with equals.
        helper.setImageResource(R.id.item_answer_error_list_select_img, select.contains(item) ? R.drawable.item_icon_checked : R.drawable.item_icon_checked_);
        helper.setOnClickListener(R.id.item_answer_error_list_lin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSelect) {
                    addSelect(item);
                } else {
                    // The details screen receives the row's position and the full data list, so it
                    // can open at the tapped question.
                    PaperCulturalDetailsActivity.actionStart(mContext, isChapter, helper.getPosition(), getData());
                }
            }
        });
    }

    public void setCanSelect(Boolean canSelect) {
        this.canSelect = canSelect;
        // A new list replaces the old one, so a list fetched earlier through getSelect keeps its
        // old items.
        select = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setSelectAll(Boolean isSelected) {
        select.clear();
        // Selecting all copies every current item into select; passing false leaves the selection
        // empty.
        if (isSelected) select.addAll(mData);
        notifyDataSetChanged();
    }

    public List<QuestionInfo> getSelect() {
        return select;
    }

    /**
     * Toggles the item: a second tap on the same question removes it again, and a null select is
     * recreated first.
     */
    public void addSelect(QuestionInfo info) {
        if (select == null)
            select = new ArrayList<>();
        if (select.contains(info)) {
            select.remove(info);
        } else {
            select.add(info);
        }
        notifyDataSetChanged();
    }
}
