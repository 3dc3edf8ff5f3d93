/*
 * Shows a two-page video list in tabs, plus four count labels filled from the user info cached in
 * App. initView creates the empty title and fragment lists and the adapter over them. setListener
 * fills the lists and attaches the pager, the tabs and the click handlers. setOthers sets the top
 * bar, narrows the tab indicator, notifies the first page and fills the counts. Titles and
 * fragments share positions, since the adapter and the page-change listener index them by page
 * number.
 */
package com.pridatec.artworm.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.artVideo.FansActivity;
import com.pridatec.artworm.activity.artVideo.FollowerActivity;
import com.pridatec.artworm.adapter.MyPagerAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.fragment.mine.MineArtVideoFragment;
import com.pridatec.artworm.fragment.mine.MinePraiseVideoFragment;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity {

    @BindView(R.id.tb_mine_video)
    TabLayout tbComment;
    @BindView(R.id.vp_mine_video_pager)
    ViewPager vpComment;
    @BindView(R.id.tv_mine_praise)
    TextView tvMinePraise;
    @BindView(R.id.tv_mine_attention)
    TextView tvMineAttention;
    @BindView(R.id.tv_mine_fans)
    TextView tvMineFans;
    @BindView(R.id.tv_mine_comment)
    TextView tvMineComment;

	MyPagerAdapter adapter;//碎片的适配器
	private List<BaseFragment> viewList;//碎片的列表
	private List<String> titleList;//标题列表

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.color_art, true);
        setContentView(R.layout.activity_video_list);
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        // Created over the still-empty lists; addPager fills them afterwards and calls
        // notifyDataSetChanged on this adapter.
        adapter = new MyPagerAdapter(getSupportFragmentManager(),titleList,viewList);
    }

    @Override
    public void setListener() {
        // Needs the lists and adapter from initView, and runs before the adapter is set so the
        // pager starts with both pages.
        addPager();
        tbComment.setTabMode(TabLayout.MODE_FIXED);
        tbComment.setupWithViewPager(vpComment);
        vpComment.setAdapter(adapter);
        vpComment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tells the fragment at the selected index that it is now shown; index 0 is the 艺视
                // page and 1 is 喜欢, in the order addPager added them.
                viewList.get(position).onPageSelect();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvMinePraise.setOnClickListener(this);
        tvMineAttention.setOnClickListener(this);
        tvMineFans.setOnClickListener(this);
        tvMineComment.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("艺视短视频");
        setTopBarBg(R.color.color_art);
        reflex(tbComment);
        // ViewPager does not call onPageSelected for the page shown first, so page 0 is notified
        // here, 200 ms later, on the thread that called setOthers.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewList.get(0).onPageSelect();
            }
        },200);
        // Fills the four count labels from cached user info; nothing is requested from the network
        // here.
        setDate();
    }

    /**
     * Titles and fragments are added in pairs so title i labels fragment i; adding one without the
     * other would misalign tabs and pages.
     */
    private void addPager(){
        titleList.add("艺视");
        titleList.add("喜欢");

        Bundle bundle = new Bundle();
        bundle.putInt("userid",-1);
        BaseFragment fragment = new MineArtVideoFragment();
        fragment.setArguments(bundle);
        viewList.add(fragment);

        Bundle b = new Bundle();
        b.putInt("userid",-1);
        BaseFragment frag = new MinePraiseVideoFragment();
        frag.setArguments(b);
        viewList.add(frag);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // BaseActivity gets the click first; the ids below then open their list screens, and any
        // other id does nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_mine_fans:
                openActivity(this, FansActivity.class);
                break;
            case R.id.tv_mine_attention:
                openActivity(this, FollowerActivity.class);
                break;
            case R.id.tv_mine_comment:
                openActivity(this, CommentMineActivity.class);
                break;
        }
    }

    @Override
    public void httpResponse(Object result, boolean isOk, int requestCode) {

    }

    /**
     * Shrinks each tab to its label width and spaces the tabs with margins, so the indicator
     * matches the text. The work is posted to the TabLayout so it runs after the tabs exist and
     * have been laid out.
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // dp10 holds dp(15), the margin on each side of every tab. At a density where
                    // dp(15) is 30px, an 84px label gives an 84px-wide tab with 30px on each side,
                    // 144px in all.
                    int dp10 = dp(15);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        // mTextView is a private field of the tab view class, so it must be made
                        // accessible before it is read; if the field is missing,
                        // NoSuchFieldException ends the loop and tabs already handled keep their
                        // new size.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Zero padding keeps the tab exactly as wide as its label once
                        // params.width is set below.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // Width is 0 when the label has not been laid out yet; measure(0, 0)
                        // passes UNSPECIFIED specs, so the label reports its natural text width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为15dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        // Setting the params back requests a new layout with the new width and
                        // margins.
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

    public void setDate() {
        UserInfo userInfo =App.getInstance().getDataBasic().userInfo;
        // With no cached user info the four labels are left unchanged.
        if(userInfo!=null){
            // Each label is a number and its suffix, e.g. a praise count of 12 shows "12 获赞".
            tvMinePraise.setText(userInfo.praise + " 获赞");
            tvMineAttention.setText(userInfo.followers + " 关注");
            tvMineFans.setText(userInfo.fans + " 粉丝");
            tvMineComment.setText(userInfo.comment + " 评论");
        }
    }
}
