/*
 * Shows a search screen with six tabbed result pages sharing one keyword box. The keyword is
 * pushed to the current page's fragment through onPageSelect when the keyboard's search action
 * fires and each time a page is selected. initView must run before setListener, which fills the
 * title and fragment lists that initView creates and that the adapter holds. setOthers then
 * resizes the tab indicators and moves to the page given by the type extra.
 */
package com.pridatec.artworm.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.artworm.R;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.fragment.book.BookListFragment;
import com.pridatec.artworm.fragment.newsLine.NewsLineListFragment;
import com.pridatec.artworm.fragment.newsLine.SearchCourseFragment;
import com.pridatec.artworm.fragment.newsLine.SearchPaperFragment;
import com.pridatec.artworm.fragment.newsLine.SearchSchoolFragment;
import com.pridatec.artworm.fragment.newsLine.SearchShopFragment;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {


    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tb_search)
    TabLayout tbSearch;
    @BindView(R.id.vp_search)
    ViewPager vpSearch;

    private List<String> titleList;
    private List<BaseFragment> viewList;
    MyPagerAdapter adapter;

    /**
     * Index of the page to open first, read from the type extra; 0, the first page, when absent.
     */
    private int type=0;
    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this,R.color.white,true);
        setContentView(R.layout.activity_search);
        type=getIntent().getIntExtra("type",0);
        titleList=new ArrayList<>();
        viewList=new ArrayList<>();
        adapter=new MyPagerAdapter(getSupportFragmentManager(),titleList,viewList);

    }

    @Override
    public void setListener() {
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed; returning false leaves other editor actions
                // to their default handling.
                if(i==EditorInfo.IME_ACTION_SEARCH){
                    startSearch();
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        addPager();
        vpSearch.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each page change re-runs the search on the newly selected page, so switching
                // tabs shows results for the current keyword.
                startSearch();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tbSearch.setTabMode(TabLayout.MODE_SCROLLABLE);//设置tab模式
        tbSearch.setupWithViewPager(vpSearch);
        vpSearch.setAdapter(adapter);
    }

    public void startSearch(){
        // Picks the fragment by the pager's current index, which lines up with viewList because
        // the adapter serves pages from that same list.
        viewList.get(vpSearch.getCurrentItem()).onPageSelect(Utils.getText(etKeyword));
    }

    @Override
    public void setOthers() {
        reflex(tbSearch);
        // ViewPager clamps an out-of-range type to the first or last page. Posted: the pages
        // exist only after the pager's first layout, and selecting one runs its search.
        vpSearch.post(new Runnable() {
            @Override
            public void run() {
                vpSearch.setCurrentItem(type);
            }
        });
    }

    /**
     * Titles and fragments are added in the same order because getPageTitle and getItem both index
     * by position; with six of each, valid positions are 0 to 5.
     */
    private void addPager(){
        titleList.add("课程");
        titleList.add("真题");
        titleList.add("院校");
        titleList.add("商城");
        titleList.add("头条");
        titleList.add("看书");

        viewList.add(new SearchCourseFragment());
        viewList.add(new SearchPaperFragment());
        viewList.add(new SearchSchoolFragment());
        viewList.add(new SearchShopFragment());
        viewList.add(new NewsLineListFragment());
        viewList.add(new BookListFragment());


        // The adapter holds these same list objects, so notifying it is enough for it to see the
        // six new pages.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int requestCode) {

    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // Closes the screen; reached through the debounced click listener set up by the view
        // binder.
        finish();
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> listfragment;
        private List<String> titles;

        public MyPagerAdapter(FragmentManager fm, List<String> titleViewPager, List<BaseFragment> listfragment) {
            super(fm);
            this.listfragment = listfragment;
            this.titles = titleViewPager;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance stored in the shared list at that position.
            return listfragment.get(position);
        }



        @Override
        public int getCount() {
            return listfragment.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
             return titles.get(position);
        }
    }

    /**
     * 反射查找控件
     *
     * @param tabLayout 要修改的TabLayout父控件
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The TabLayout's first child is taken as the strip holding one view per tab; its
                // children and sizes are only available after layout, hence the posted Runnable.
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp10 = dp(15);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        // mTextView is read by reflection from each tab view; if a tab class lacks
                        // it, NoSuchFieldException ends the loop and later tabs keep their default
                        // size.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the text has not been laid out yet; measure(0, 0)
                        // passes unspecified specs, so the measured width is the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为15dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab becomes exactly as wide as its text, and the value from dp(15)
                        // is used as the margin on both sides.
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
