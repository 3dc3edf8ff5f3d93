/*
 * Binds each ClassCourseInfo category into a titled block that holds a nested two-column grid of
 * its child courses. It also has a "更多" link that opens the more screen for that category. The
 * nested RecyclerView is set up once per view and marked through its tag. Later binds of a
 * recycled view reuse the same inner CourseAdapter and only swap its data. The category id and
 * name go into the link intent.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.course.CourseMoreActivity;
import com.pridatec.artworm.bean.ClassCourseInfo;
import com.pridatec.artworm.views.NoTouchRecyclerView;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.ItemDecortion;

import java.util.List;

public class CourseHomeHotListAdapter extends BaseQuickAdapter<ClassCourseInfo, BaseViewHolder> {
    public CourseHomeHotListAdapter(@Nullable List<ClassCourseInfo> data) {
        super(R.layout.recy_course_home_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassCourseInfo item) {
        NoTouchRecyclerView recycler = helper.getView(R.id.recycler_home_hot_item);
        helper.setText(R.id.tv_home_hot_title_item, item.name);
        TextView moreTv = helper.getView(R.id.tv_home_hot_more_item);
        CourseAdapter courseBaseAdapter;
        // The tag doubles as a one-time setup flag: without it, each rebind would add another item
        // decoration and stack the spacing.
        if (recycler.getTag() == null) {
            moreTv.setText("更多");
            moreTv.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
            recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
            // Both spacing values are converted from dp to pixels so the grid gaps keep their size
            // across screen densities.
            recycler.addItemDecoration(new ItemDecortion(Utils.dp2Px(mContext, 10), Utils.dp2Px(mContext, 15)));
            // Nested scrolling is turned off so the inner grid does not scroll on its own inside
            // the outer list.
            recycler.setNestedScrollingEnabled(false);
            recycler.setHasFixedSize(true);
            courseBaseAdapter = new CourseAdapter(null);
            courseBaseAdapter.openLoadAnimation();
            recycler.setAdapter(courseBaseAdapter);
            recycler.setTag(courseBaseAdapter);
        } else {
            // The inner adapter comes from getAdapter(), not the tag, though both hold the same
            // object set during the first bind.
            courseBaseAdapter = (CourseAdapter) recycler.getAdapter();
        }
        // setNewData replaces the inner list with this category's children, so a recycled block
        // never shows another category's courses.
        courseBaseAdapter.setNewData(item.children);
        // The listener is set again on each bind so that it captures the current item's id and
        // name rather than those of the row the view first held.
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CourseMoreActivity.class).putExtra("id", item.id).putExtra("title", item.name));
            }
        });
    }
}
