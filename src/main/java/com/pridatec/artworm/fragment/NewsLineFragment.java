/*
 * Shows a headline tab bar with one pager page per major from the app's shared major list, each
 * page a NewsLineListFragment given a "cid" argument. setListener fills titleList and viewList in
 * parallel, then links tab bar, pager and adapter; a page change calls onPageSelect on the
 * fragment at that index. setOthers adjusts tab spacing once the tab bar is laid out and triggers
 * the first page after a short delay. The search icon opens SearchActivity; the all icon opens
 * MajorSelectActivity, whose returned major moves the pager to the tab with the same name.
 */
package com.pridatec.artworm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.SearchActivity;
import com.pridatec.artworm.activity.mine.info.MajorSelectActivity;
import com.pridatec.artworm.adapter.MyPagerAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.MajorBean;
import com.pridatec.artworm.fragment.newsLine.NewsLineListFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NewsLineFragment extends BaseFragment {


    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tb_headline)
    TabLayout tbHeadLine;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.vp_headline)
    ViewPager vpHeadLine;
    /**
     * Holds the tab titles; index i matches the fragment at index i in viewList.
     */
    private List<String> titleList;
 
    private List<BaseFragment> viewList;

    MyPagerAdapter adapter;

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {

    }

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_top_line, null);
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        // Uses the activity's fragment manager, with both lists still empty until addPager fills
        // them.
        adapter = new MyPagerAdapter(getActivity().getSupportFragmentManager(), titleList, viewList);

    }

    @Override
    public void setListener() {
        // addPager runs first so the lists hold every page by the time the adapter is attached.
        addPager();
        tbHeadLine.setTabMode(TabLayout.MODE_SCROLLABLE);
        tbHeadLine.setupWithViewPager(vpHeadLine);
        vpHeadLine.setAdapter(adapter);
        vpHeadLine.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes viewList directly, which works because addPager keeps titles
                // and fragments at matching indexes.
                viewList.get(position).onPageSelect("");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void setOthers() {
        reflex(tbHeadLine);
        // onPageSelected does not fire for the page shown at start, so the first page's
        // onPageSelect is called here after 100 ms; the check skips it when no majors were loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(viewList!=null && !viewList.isEmpty())
                    viewList.get(0).onPageSelect("");
            }
        },100);
    }


    /**
     * 添加各专业的分页
     */
    private void addPager() {
        // With no major list loaded, no pages are added and the tab bar stays empty.
        if (App.getInstance().dataBasic.majorBeans != null) {
            for (MajorBean majorBean : App.getInstance().dataBasic.majorBeans) {
                titleList.add(majorBean.name);
                Bundle mBundle = new Bundle();
                // A major with type 2 gets no subject (-1, all headlines). Any other major gets its
                // id, read by NewsLineListFragment as "cid".
                mBundle.putInt("cid", majorBean.type == 2 ? -1 : majorBean.id);
                NewsLineListFragment presentFragment = new NewsLineListFragment();
                presentFragment.setArguments(mBundle);
                viewList.add(presentFragment);
            }
            // Tells the adapter that the lists it was built with have grown.
            adapter.notifyDataSetChanged();
        }
    }


    @OnClick({R.id.iv_search, R.id.iv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // The search screen is opened with type 4.
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("type", 4));
                break;
            case R.id.iv_all:
                // Request code 1000 is matched in onActivityResult; "selectMore" false asks for a
                // single major.
                startActivityForResult(new Intent(getActivity(),
                        MajorSelectActivity.class).putExtra("selectMore", false), 1000);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is matched by name, not id: for titles ["Art","Music","Design"] and a
        // returned "Music", the loop moves the pager to index 1; if two titles match, the later
        // one wins.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            MajorBean majorBean = (MajorBean) data.getSerializableExtra("select");
            for (int i = 0; i < titleList.size(); i++) {
                if (majorBean.name.equals(titleList.get(i))) {
                    vpHeadLine.setCurrentItem(i);
                }
            }
        }
    }

    //反射设置TabLayout title之间的间隔
    public void reflex(final TabLayout tabLayout) {
        // Posting defers the work until the tab bar has been laid out, so tab children and widths
        // are available.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp2 = dp(8);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        // setAccessible lets the private mTextView field be read; if a tab class
                        // lacks that field, the exception ends the loop and the remaining tabs
                        // keep their default layout.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // A text view not yet laid out reports width 0; measure(0, 0) passes
                            // unspecified specs so it measures to its natural text width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab becomes exactly its text width, with the dp(8) value as margin
                        // on both sides; a 60 px label gives a 60 px tab plus that margin left and
                        // right, replacing the padding cleared above.
                        params.width = width;
                        params.leftMargin = dp2;
                        params.rightMargin = dp2;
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
