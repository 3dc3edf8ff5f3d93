/*
 * Binds course entries into recy_course rows with the price, cover, title and sales count. Tapping
 * a row opens CourseDetailsActivity with the item's pid. Two helpers report whether a header is
 * attached and which adapter position holds the first data row.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.course.CourseDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.mclibrary.views.RoundImageView;

import java.util.List;

public class MineVideoAdapter extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {

    public MineVideoAdapter(@Nullable List<CourseInfo> data) {
        super(R.layout.recy_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseInfo item) {
        helper.setText(R.id.tv_price, item.obj_price);

        RoundImageView roundImageView = helper.getView(R.id.iv_cover);
        // When create_time is null, iv_new's visibility is left as the layout or an earlier bind
        // left it.
        if (item.create_time != null) {
            helper.setVisible(R.id.iv_new, item.create_time.is_new == 1);
        }
        App.setImage(mContext, item.thumb, roundImageView);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_num, item.sales_volume + "人");
        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details screen receives pid as its "id" extra, not the item's own id.
                mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id", item.pid));

            }
        });
    }

    public boolean isHasHeader() {
        return getHeaderLayout() != null;
    }

    /**
     * A header takes position 0, so the first data row is at 1 with a header and at 0 without one.
     * For example, with a header, position 0 returns false.
     */
    public boolean isFirstItem(int position) {
        if (getHeaderLayout() != null && position == 1) {
            return true;
        } else return getHeaderLayout() == null && position == 0;
    }
}
