/*
 * Runs a three-page swipe guide on first launch, or goes straight to MainActivity when the stored
 * isFirstLogin flag is false. setListener builds the GuideFragment pages, each given an image
 * resource and the last also a canOpen flag. It wraps them in a FragmentPagerAdapter and redraws
 * the dot row in llBottom on each page change. setOthers highlights the first dot, so it relies on
 * setListener having already filled fragments.
 */
package com.pridatec.artworm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.fragment.GuideFragment;
import com.pridatec.mclibrary.utils.currency.SPUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    MyPagerAdapter pagerAdapter;
    List<GuideFragment> fragments;

    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_guide);
        // isFirstLogin defaults to true when it was never saved, so a fresh install sees the
        // guide. Once it is saved as false, the user goes to MainActivity instead.
        Boolean isFirstLogin = Boolean.valueOf(SPUtils.getBoolean(this, "isFirstLogin", true));
        if (!isFirstLogin) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }

    @Override
    public void setListener() {
        setData();
        // setData must run first, because both the adapter and setDotSelect read fragments.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setDotSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpGuide.setAdapter(pagerAdapter);
    }

    @Override
    public void setOthers() {
        setDotSelect(0);
    }

    /**
     * Rebuilds the dot row with one ImageView per page, each with a 4 dp left margin; the dot
     * whose index matches the selected page gets the select drawable.
     */
    private void setDotSelect(int position) {
        // Clearing first stops dots from piling up on every page change.
        llBottom.removeAllViews();
        for (int i = 0; i < fragments.size(); i++) {
            ImageView view = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(Utils.dp2Px(this, 4), 0, 0, 0);
            view.setLayoutParams(lp);
            // With three pages, position 1 gives 1 % 3 = 1, so only the second dot is highlighted.
            if (position % fragments.size() == i) {
                view.setImageResource(R.drawable.dot_guide_select);
            } else {
                view.setImageResource(R.drawable.dot_guide_default);
            }
            llBottom.addView(view);
        }
    }

    private void setData() {
        fragments = new ArrayList<>();
        GuideFragment guideFragment1 = new GuideFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("imgRes", R.drawable.g1);
        guideFragment1.setArguments(bundle1);
        fragments.add(guideFragment1);
        GuideFragment guideFragment2 = new GuideFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("imgRes", R.drawable.g2);
        guideFragment2.setArguments(bundle2);
        fragments.add(guideFragment2);
        GuideFragment guideFragment3 = new GuideFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("imgRes", R.drawable.g3);
        // Only the last page gets canOpen set to true.
        bundle3.putBoolean("canOpen",true);
        guideFragment3.setArguments(bundle3);
        fragments.add(guideFragment3);
    }

    @Override
    public void httpResponse(Object result, boolean success, int requestSerial) {

    }

    /**
     * Serves pages from the given list by index, and the page count is the size of that list.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<GuideFragment> mfragmentList;

        //构造初始化数据
        public MyPagerAdapter(FragmentManager fm, List<GuideFragment> mfragmentList) {  //在构造数据中展示你需要的fragment集合
            super(fm);
            this.mfragmentList = mfragmentList;
        }

        @Override
        public BaseFragment getItem(int arg0) {
            return mfragmentList.get(arg0);
        }

        @Override
        public int getCount() {
            return mfragmentList.size();
        }

    }

}
