/*
 * Binds saved school rows with the same layout and tag colouring as the school list, plus an
 * optional multi-select mode. When canSelect is true, a tick image shows whether each item is in
 * select and tapping a row toggles it there. Otherwise tapping opens the school detail web page.
 * setCanSelect, selectAll and addSelect each change the selection and redraw every row.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.SchoolInfo;

import java.util.ArrayList;
import java.util.List;

public class SchoolCollectionAdapter extends BaseQuickAdapter<SchoolInfo, BaseViewHolder> {
    /**
     * Boxed Boolean that must stay non-null, since convert and the click handler unbox it.
     */
    public Boolean canSelect = false;
    /**
     * Items picked in select mode; membership is tested with List.contains, so it relies on
     * SchoolInfo equality, which is identity unless equals is overridden.
     */
    public List<SchoolInfo> select = new ArrayList<>();

    public SchoolCollectionAdapter(@Nullable List<SchoolInfo> data) {
        super(R.layout.recy_school, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolInfo item) {
        ImageView select = helper.getView(R.id.iv_select);
        select.setVisibility(canSelect ? View.VISIBLE : View.GONE);
        // bg_94 marks an item in the selection, bg_95 one that is not.
        select.setImageResource(this.select.contains(item) ? R.drawable.bg_94 : R.drawable.bg_95);

        ImageView view = helper.getView(R.id.iv_cover);
        App.setImage(mContext, item.logo, view);
        helper.setText(R.id.tv_title, item.name);
        // Unlike SchoolAdapter, provinces is read without a null check, so every item must have
        // one.
        helper.setText(R.id.tv_city, item.provinces.name);
        helper.setText(R.id.tv_rules, item.year_label.text);
        helper.setText(R.id.tv_score, item.sta.text);
        // Same colour rules as the school list: values outside the cases keep a recycled view's
        // earlier colours.
        switch (item.year_label.value) {
            case 0://灰色
                helper.setTextColor(R.id.tv_rules, Color.parseColor("#9b9b9b"));
                helper.setBackgroundColor(R.id.tv_rules, Color.parseColor("#f5f5f5"));
                break;
            case 1://红色
                helper.setTextColor(R.id.tv_rules, Color.parseColor("#ffffff"));
                helper.setBackgroundColor(R.id.tv_rules, Color.parseColor("#e8004c"));
                break;
            default:
                break;
        }
        switch (item.sta.value) {
            case 1://灰色
                helper.setTextColor(R.id.tv_score, Color.parseColor("#9b9b9b"));
                helper.setBackgroundColor(R.id.tv_score, Color.parseColor("#f5f5f5"));
                break;
            case 2://蓝色
                helper.setTextColor(R.id.tv_score, Color.parseColor("#ffffff"));
                helper.setBackgroundColor(R.id.tv_score, Color.parseColor("#2c81fe"));
                break;
            case 3://绿色
                helper.setTextColor(R.id.tv_score, Color.parseColor("#ffffff"));
                helper.setBackgroundColor(R.id.tv_score, Color.parseColor("#40d613"));
                break;
            default:
                break;
        }
        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canSelect) {
                    addSelect(item);
                } else {
                    // The detail page is addressed by item.pid, and the school name is passed as
                    // its title.
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", "http://app.school-site.example/index/college/detail?id=" + item.pid).putExtra("title", item.name));
                }
            }
        });
    }

    /**
     * Switching mode swaps in a new empty list, so a list obtained earlier from getSelect no
     * longer follows the selection.
     */
    public void setCanSelect(Boolean canSelect) {
        this.canSelect = canSelect;
        select = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes by the caller show up on the next redraw.
     */
    public List<SchoolInfo> getSelect() {
        return select;
    }

    /**
     * Clears first, then with true adds every item of mData, so selecting all twice never
     * duplicates entries.
     */
    public void selectAll(Boolean isSelect) {
        select.clear();
        if (isSelect) {
            select.addAll(mData);
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles membership, so a second tap on the same item removes it; the null guard covers the
     * public field having been set to null.
     */
    public void addSelect(SchoolInfo info) {
        if (select==null){
            select=new ArrayList<>();
        }
        if (select.contains(info)) {
            select.remove(info);
        } else {
            select.add(info);
        }
        notifyDataSetChanged();
    }
}
