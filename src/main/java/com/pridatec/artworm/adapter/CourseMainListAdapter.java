/*
 * Binds each ClassCourseInfo category into a titled section that holds a two-column grid of its
 * child courses and a "更多" link to the more screen. The caller supplies the row layout, which must
 * contain the recy_course, tv_title and tv_home_course_more ids, or getView returns nothing
 * usable. Grid setup runs once per view, marked by its tag. Later binds reuse the inner
 * CourseAdapter and replace only its data and the link target.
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

public class CourseMainListAdapter extends BaseQuickAdapter<ClassCourseInfo, BaseViewHolder> {
    public CourseMainListAdapter(int layoutResId, @Nullable List<ClassCourseInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassCourseInfo item) {
        NoTouchRecyclerView recyclerView = helper.getView(R.id.recy_course);
        helper.setText(R.id.tv_title, item.name);
        TextView moreTv = helper.getView(R.id.tv_home_course_more);
        CourseAdapter courseAdapter;
        // A null tag means this view has never been set up; setting it at the end stops a rebind
        // from adding a second decoration.
        if (recyclerView.getTag() == null) {
            moreTv.setText("更多");
            moreTv.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            // The gaps are 10 dp and 14 dp, converted to pixels for the current screen density.
            recyclerView.addItemDecoration(new ItemDecortion(Utils.dp2Px(mContext, 10), Utils.dp2Px(mContext, 14)));
            // Nested scrolling is off, so the inner grid moves with the outer list instead of
            // scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            courseAdapter = new CourseAdapter(null);
            courseAdapter.openLoadAnimation();
            recyclerView.setAdapter(courseAdapter);
            recyclerView.setTag(courseAdapter);
        } else {
            courseAdapter = (CourseAdapter) recyclerView.getAdapter();
        }
        // The child list replaces the inner adapter's data on every bind, so a reused section
        // shows only the current category.
        courseAdapter.setNewData(item.children);
        // The click handler is rebuilt per bind so that the intent carries this item's id and
        // title.
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CourseMoreActivity.class).putExtra("id", item.id).putExtra("title", item.name));
            }
        });
    }

}
