/*
 * Collected items sit in four pager tabs, each a fragment that also implements
 * CollectionManageCallBack, through which the activity switches manage mode and asks for
 * select-all and delete. Manage mode has no flag of its own: the visibility of llManage is the
 * state. setManage changes it, and every tab change turns it off. current() resolves the fragment
 * behind the selected tab, and lastPage remembers the tab being left.
 */
package com.pridatec.artworm.activity.mine;

import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MyPagerAdapter;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.callback.CollectionManageCallBack;
import com.pridatec.artworm.fragment.collection.CollectionCourseFragment;
import com.pridatec.artworm.fragment.collection.CollectionHeadLineFragment;
import com.pridatec.artworm.fragment.collection.CollectionSchoolFragment;
import com.pridatec.artworm.fragment.collection.CollectionShopFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的收藏: one tab per kind (course, headline, school, good). "管理" shows select-all and delete
 * for the current tab.
 */
public class CollectionMineActivity extends BaseActivity {
    private ViewPager vpCollection;
    private View llManage;
    private CheckBox cbSelectAll;
    /**
     * Order matches the tab titles in initView; every entry must implement
     * CollectionManageCallBack or the casts in current() and onPageSelected throw.
     */
    private List<BaseFragment> viewList;
    /**
     * Index of the tab shown before the latest page change; starts at 0, the pager's first item.
     */
    private int lastPage;

    @Override
    public void initView() {
        setContentView(R.layout.activity_mine_tab);
        vpCollection = findView(R.id.vp_mine_tab);
        llManage = findView(R.id.ll_mine_tab_manage);
        cbSelectAll = findView(R.id.cb_select_all);
        viewList = new ArrayList<BaseFragment>(Arrays.asList(new CollectionCourseFragment(), new CollectionHeadLineFragment(),
                new CollectionSchoolFragment(), new CollectionShopFragment()));
        vpCollection.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), Arrays.asList("课程", "头条", "学校", "商城"), viewList));
        // A limit equal to the page count keeps all four fragments alive, so their lists and
        // selections survive tab switches.
        vpCollection.setOffscreenPageLimit(viewList.size());
        ((TabLayout) findView(R.id.tb_mine_tab)).setupWithViewPager(vpCollection);
    }

    @Override
    public void setListener() {
        setTopBar("", "我的收藏", "管理");
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                setManage(llManage.getVisibility() != View.VISIBLE);
            }
        });
        vpCollection.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // By now getCurrentItem already returns the new position, so the page being left
                // is reached through lastPage, not current().
                if (llManage.getVisibility() == View.VISIBLE) {
                    ((CollectionManageCallBack) viewList.get(lastPage)).changeManageStatus(false);
                }
                lastPage = position;
                // Runs whether or not managing was on, so the new tab always starts with the bar
                // hidden and the label 管理.
                setManage(false);
                viewList.get(position).onPageSelect();
            }
        });
        cbSelectAll.setOnClickListener(this);
        findView(R.id.btn_mine_tab_delete).setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        // The pager selects no page on its own at start, so the first one is told once it exists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewList.get(vpCollection.getCurrentItem()).onPageSelect();
            }
        }, 200);
    }

    private CollectionManageCallBack current() {
        return (CollectionManageCallBack) viewList.get(vpCollection.getCurrentItem());
    }

    private void setManage(boolean manage) {
        // Unchecked so each manage session, and each tab switch, starts with nothing selected.
        cbSelectAll.setChecked(false);
        llManage.setVisibility(manage ? View.VISIBLE : View.GONE);
        setTopBar("", "我的收藏", manage ? "取消" : "管理");
        current().changeManageStatus(manage);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cb_select_all:
                // A CheckBox toggles before its click listener runs, so this reads the new state.
                current().selectAll(cbSelectAll.isChecked());
                break;
            case R.id.btn_mine_tab_delete:
                current().removeCollection();
                setManage(false);
                break;
        }
    }
}
