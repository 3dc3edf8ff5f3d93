/*
 * Hosts the study centre screen: a fixed, fill-width TabLayout linked to a ViewPager with two
 * pages, the course list and the homework list. initView creates the title list, the page list and
 * the adapter over them. setListener fills the lists through addPager and wires up the tabs, the
 * adapter and the page-change callback. setOthers styles the top bar and selects the page asked
 * for in the intent, so the three must run in that order. Each newly selected page is told through
 * onPageSelect.
 */
package com.pridatec.artworm.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MyPagerAdapter;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.fragment.studyCentre.CentreCourseFragment;
import com.pridatec.artworm.fragment.studyCentre.MyHomeworkFragment;
import com.pridatec.artworm.utils.LqfUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习中心
 */

public class StudyCentreActivity extends BaseActivity {

    @BindView(R.id.tb_study_centre)
    TabLayout tb_study_centre;
    @BindView(R.id.vp_study_centre)
    ViewPager vp_study_centre;

    /**
     * Index of the page to open, from the "currom" intent extra. It is 0 (the first page) when the
     * extra is absent, and 1 opens the homework page.
     */
    int currom = 0;

    private List<String> titleList;  // 页卡标题集合
    private List<BaseFragment> viewList; // 页卡视图集合
    MyPagerAdapter adapter;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.yellow_fcd936, true);
        setContentView(R.layout.activity_study_center);

        currom = getIntent().getIntExtra("currom",0);

        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        adapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
    }

    @Override
    public void setListener() {
        addPager();
        tb_study_centre.setTabMode(TabLayout.MODE_FIXED);
        tb_study_centre.setTabGravity(TabLayout.GRAVITY_FILL);
        tb_study_centre.setupWithViewPager(vp_study_centre);
        vp_study_centre.setAdapter(adapter);

        vp_study_centre.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tells the fragment that has just been selected; scrolling and scroll-state
                // changes are ignored.
                viewList.get(position).onPageSelect();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setOthers() {
        LqfUtils.reflex(this, tb_study_centre);
        setTopBar("学习中心");
        setTopBarBg(R.color.yellow_fcd936);

        // The selection is posted to the main thread with a 100 ms delay rather than made at once.
        // With currom 1, the pager moves to the homework page after that delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vp_study_centre.setCurrentItem(currom);
            }
        },100);
    }


    /** 添加视图页 */
    private void addPager() {
        // Titles and pages are added in matching order, so index 0 is the course page and index 1
        // the homework page, both for the tabs and for onPageSelected.
        titleList.add("我的课程");
        titleList.add("课后作业");

        // The course fragment gets an empty argument bundle, while the homework fragment gets no
        // arguments at all.
        Bundle bundle = new Bundle();
        CentreCourseFragment courseFragment = new CentreCourseFragment();
        courseFragment.setArguments(bundle);
        viewList.add(courseFragment);

        MyHomeworkFragment myHomeworkFragment = new MyHomeworkFragment();
        viewList.add(myHomeworkFragment);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from a started activity re-applies the page already shown; any other
        // result code changes nothing.
        if(resultCode == Activity.RESULT_OK) {
            vp_study_centre.setCurrentItem(vp_study_centre.getCurrentItem());
        }

    }
}
