/*
 * One fragment class serves every order tab, each given its status code through the "status"
 * argument, so STATUS and the title list must stay the same length and order. The starting tab
 * comes from the intent and is clamped into range. Each fragment's onPageSelect is called when it
 * becomes current.
 */
package com.pridatec.artworm.activity.mine.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MyPagerAdapter;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.fragment.order.OrderFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单: one tab per order status (0 all, 10 unpaid, 20 to ship, 30 shipped, 35 to review);
 * the extra "currom" is the tab to open on.
 */
public class OrderMineActivity extends BaseActivity {
    /**
     * Index i is the status for tab i: index 2, status 20, pairs with 待发货.
     */
    private static final int[] STATUS = {0, 10, 20, 30, 35};
    private ViewPager vpOrder;
    private List<BaseFragment> viewList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_mine_tab);
        vpOrder = findView(R.id.vp_mine_tab);
        viewList = new ArrayList<>();
        for (int status : STATUS) {
            Bundle bundle = new Bundle();
            bundle.putInt("status", status);
            OrderFragment fragment = new OrderFragment();
            fragment.setArguments(bundle);
            viewList.add(fragment);
        }
        vpOrder.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), Arrays.asList("全部", "待付款", "待发货", "待收货", "待评价"), viewList));
        vpOrder.setOffscreenPageLimit(viewList.size());
        TabLayout tabLayout = findView(R.id.tb_mine_tab);
        // Five titles scroll sideways instead of being squeezed to fit.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(vpOrder);
        // Clamped to 0..4: currom 7 opens 待评价, -1 opens 全部, no extra gives 0. This runs before
        // setListener adds the page listener, so no onPageSelect fires here; the delayed call in
        // setOthers reads getCurrentItem and reaches this tab.
        vpOrder.setCurrentItem(Math.max(0, Math.min(getIntent().getIntExtra("currom", 0), viewList.size() - 1)));
    }

    @Override
    public void setListener() {
        setTopBar("我的订单");
        vpOrder.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewList.get(position).onPageSelect();
            }
        });
    }

    @Override
    public void setOthers() {
        // The pager selects no page on its own at start, so the first one is told once it exists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewList.get(vpOrder.getCurrentItem()).onPageSelect();
            }
        }, 200);
    }
}
