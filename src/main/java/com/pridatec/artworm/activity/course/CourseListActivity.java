/*
 * Shows one course-list page per major, in a tab strip above a ViewPager. initView must run before
 * setListener, because it creates the title list, the fragment list and the adapter that addPager
 * fills and the pager uses. setListener builds one CourseListFragment per major and passes the
 * major's id as the "cid" argument, then links the tabs, the pager and a page-selection callback
 * that calls onPageSelect on the matching fragment. setOthers resizes each tab to fit its text
 * and, after a short delay, makes sure the first page is told it was selected.
 */
package com.pridatec.artworm.activity.course;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MyPagerAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.MajorBean;
import com.pridatec.artworm.fragment.course.CourseListFragment;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CourseListActivity extends BaseActivity {
    @BindView(R.id.tb_course_list)
    TabLayout tbOrder;
    @BindView(R.id.vp_course_list)
    ViewPager vpOrder;
    MyPagerAdapter adapter;
    /**
     * Tab titles, kept at the same indices as viewList: addPager appends to both in one loop.
     */
    private List<String> titleList;
    private List<BaseFragment> viewList;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.color_course, true);
        setContentView(R.layout.activity_course_list);
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        adapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
    }

    @Override
    public void setListener() {
        addPager();
        // Fixed mode with fill gravity would give every tab an equal share of the width, but
        // reflex later sets each tab's width itself.
        tbOrder.setTabMode(TabLayout.MODE_FIXED);
        tbOrder.setTabGravity(TabLayout.GRAVITY_FILL);
        tbOrder.setupWithViewPager(vpOrder);
        vpOrder.setAdapter(adapter);

        vpOrder.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Uses the pager position directly as an index into viewList, so the pages must
                // stay in the same order as that list.
                viewList.get(position).onPageSelect();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void setOthers() {
        // reflex posts its work to the tab strip, so the resizing runs later on the UI thread
        // rather than now.
        reflex(tbOrder);
        setTopBar("微课超市");
        setTopBarBg(R.color.color_course);
        // ViewPager does not call onPageSelected for the page it shows first. After 100 ms, either
        // moving to page 0 fires the callback, or page 0 is notified directly. The isEmpty check
        // keeps get(0) from failing when there are no majors.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //初始化选择第一项
                if (vpOrder.getCurrentItem() != 0) {
                    vpOrder.setCurrentItem(0);
                } else if (!viewList.isEmpty()) {
                    viewList.get(0).onPageSelect();
                }
            }
        }, 100);
    }

    List<MajorBean> majors;

    private void addPager() {
        majors = new ArrayList<>();
        // Copies the shared major list without its first entry, so five majors give four tabs. If
        // the list is null, no pages are added.
        if (App.getInstance().dataBasic.majorBeans != null) {
            majors.addAll(App.getInstance().dataBasic.majorBeans);
            majors.remove(0);
        }

        for (int i = 0; i < majors.size(); i++) {
            titleList.add(majors.get(i).name);
            Bundle bundle = new Bundle();
            bundle.putInt("cid", majors.get(i).id);
            CourseListFragment frag = new CourseListFragment();
            frag.setArguments(bundle);
            viewList.add(frag);
        }
        // Called after both lists are filled, so the adapter sees all titles and fragments at
        // once.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {

    }

    /**
     * 将每个tab的宽度设为文字宽度，并设置左右间距
     */
    public void reflex(final TabLayout tabLayout) {
        // Runs as a posted task, after the tab views have been added to the strip.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // dp10 holds 8dp. It is used as the left and the right margin of every tab.
                    int dp10 = dp(8);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // A width of 0 means the text has not been laid out yet. measure(0, 0)
                        // asks for an unspecified size in both directions, which gives the text's
                        // natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab的margin
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Sets the tab's width to its text width plus 8dp on each side, so tabs of
                        // different text lengths get different widths.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
