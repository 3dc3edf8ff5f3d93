/*
 * Shows the user's card bag as two tabs, membership cards and coupons, each a fragment in a pager
 * linked to a tab bar with custom title views. initView creates the shared title, icon and
 * fragment lists and the adapter that reads them. setListener fills those lists through addPager
 * before the tabs are configured, because the tab loop indexes them by position. Tab selection
 * toggles the title's selected state and moves the pager, and each page change calls the
 * fragment's onPageSelect. The first fragment gets that call from a delayed post instead.
 */
package com.pridatec.artworm.activity.mine.card;

import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.fragment.card.CardCouponFragment;
import com.pridatec.artworm.fragment.card.CardVipFragment;
import com.pridatec.artworm.views.CustomViewPager;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：我的卡包
 */

public class CardBagActivity extends BaseActivity {
  @BindView(R.id.tb_card_bag)
  TabLayout tbCardBag;
  @BindView(R.id.vp_collection)
  CustomViewPager vpCollection;
  private List<String> titleList;
  private List<Integer> titleImgList;
  private List<BaseFragment> viewList;
  /**
   * Holds the same list objects as the activity, so items added by addPager appear through
   * getCount and getItem.
   */
  MyPagerAdapter adapter;


  @Override
  public void httpResponse(Object result, boolean success, int requestType) {

  }


  @Override
  public void initView() {
    StatusbarUtil.setBgColorLight(this, R.color.white, true);
    setContentView(R.layout.activity_card_bag);
    titleList = new ArrayList<>();
    titleImgList=new ArrayList<>();
    viewList=new ArrayList<>();
    adapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
  }

  @Override
  public void setListener() {
// Must run before the adapter is set, so the adapter already has two pages and the loop below can
// index titleList and titleImgList.
addPager();
    tbCardBag.setTabMode(TabLayout.MODE_FIXED);
    tbCardBag.setupWithViewPager(vpCollection);
    vpCollection.setAdapter(adapter);
    // Tab i, title i and icon i must line up; any tab beyond the list sizes would throw when its
    // title is read.
    for (int i = 0; i < adapter.getCount(); i++) {
      TabLayout.Tab tabAt = tbCardBag.getTabAt(i);
        /*为每个titla设置布局*/
      tabAt.setCustomView(R.layout.item_card_bag_title);
      /*默认第一个选中*/
      if (i == 0) {
        tabAt.getCustomView().findViewById(R.id.item_card_title).setSelected(true);
      }
        /*设置标题内容*/
      ((TextView) tabAt.getCustomView().findViewById(R.id.item_card_title)).setText(titleList.get(i));
      ((ImageView) tabAt.getCustomView().findViewById(R.id.item_card_img)).setImageResource(titleImgList.get(i));
    }
    // The custom title's selected flag is set and cleared by hand here, continuing the flag set on
    // tab 0 above.
    tbCardBag.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.item_card_title).setSelected(true);
        vpCollection.setCurrentItem(tab.getPosition());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
          tab.getCustomView().findViewById(R.id.item_card_title).setSelected(false);
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    vpCollection.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {

        // The page index maps straight into viewList, whose order matches the tabs.
        viewList.get(position).onPageSelect();
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

  }

  @Override
  public void setOthers() {
   setTopBar("我的卡包");
    reflex(tbCardBag);
    // After 200 ms, the first fragment is told it is shown, because the pager reports no selection
    // for the page it opens on.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        viewList.get(0).onPageSelect();
      }
    },200);
  }
  private void addPager(){
    titleList.add("会员卡");
    titleList.add("优惠券");
    titleImgList.add(R.drawable.card_vip);
    titleImgList.add(R.drawable.card_coupon);
    viewList.add(new CardVipFragment());
    viewList.add(new CardCouponFragment());
    // The adapter shares these lists, so this notification makes it pick up the two new pages.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
  }
  public class MyPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> listfragment;
    private List<String> titles;

    public MyPagerAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> listfragment) {
      super(fm);
      this.listfragment = listfragment;
      this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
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
   * 利用反射设置TextView的长度
   * @param tabLayout
   */
  public void reflex(final TabLayout tabLayout){
    // Posted so the tabs are laid out and each text view has a real width when the loop reads it.
    tabLayout.post(new Runnable() {
      @Override
      public void run() {
        try {

          //拿到tabLayout的slidingTabIndicator属性
          LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
          // Converted once and used as both the left and right margin of every tab.
          int dp15=dp(15);

          for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);

            //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
            Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
            mTextViewField.setAccessible(true);

            TextView mTextView = (TextView) mTextViewField.get(tabView);

            tabView.setPadding(0, 0, 0, 0);

            int width = mTextView.getWidth();
            // A width of 0 means the text view has not been laid out yet. measure(0, 0) uses
            // unspecified specs, which gives its natural width.
            if (width == 0) {
              mTextView.measure(0, 0);
              width = mTextView.getMeasuredWidth();
            }

            //设置tab左右间距为15dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            // For example, text 120 px wide at 3x density gives a tab 120 px wide with a 45 px
            // margin on each side.
            params.width = width;
            params.leftMargin = dp15;
            params.rightMargin =dp15;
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

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    switch (keyCode) {
      // Back on key release finishes the activity, and the event is still passed on to super
      // afterwards.
      case KeyEvent.KEYCODE_BACK:
        this.finish();
        break;
    }
    return super.onKeyUp(keyCode, event);
  }
}
