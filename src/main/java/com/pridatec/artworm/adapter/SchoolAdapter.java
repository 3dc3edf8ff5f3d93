/*
 * Binds school rows with logo, name, an optional province, a year label and a status tag, each tag
 * coloured by its numeric value, and opens the school's detail web page when a row is tapped. The
 * selection tick in the recy_school layout is hidden on every bind.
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

import java.util.List;

public class SchoolAdapter extends BaseQuickAdapter<SchoolInfo, BaseViewHolder> {
    public SchoolAdapter(@Nullable List<SchoolInfo> data) {
        super(R.layout.recy_school, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolInfo item) {
        ( helper.getView(R.id.iv_select)).setVisibility(View.GONE);
        ImageView view = helper.getView(R.id.iv_cover);
        App.setImage(mContext, item.logo, view);
        helper.setText(R.id.tv_title, item.name);
        // The city view is hidden when provinces or its name is null, so a recycled row never
        // keeps an old city.
        if (item.provinces != null&&item.provinces.name!=null) {
            helper.setText(R.id.tv_city, item.provinces.name);
            helper.setVisible(R.id.tv_city,true);
        }else {
            helper.setVisible(R.id.tv_city,false);

        }
        // year_label and sta are read without a null check, so every item must carry both.
        helper.setText(R.id.tv_rules, item.year_label.text);
        helper.setText(R.id.tv_score, item.sta.text);
        // Values other than 0 and 1 set no colour, so a recycled view keeps the colours of the row
        // it showed before.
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
        // Status uses values 1 to 3; any other value leaves the previous colours in place.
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
                // The detail address is built from item.id with no title extra, whereas the
                // collection list uses item.pid and passes item.name as the title.
                mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", "http://app.school-site.example/index/college/detail?id=" + item.id).putExtra("whereCode",1030));
            }
        });
    }
}
