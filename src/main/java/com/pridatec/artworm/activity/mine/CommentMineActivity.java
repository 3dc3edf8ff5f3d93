/*
 * The user's comments sit in three pager tabs, and each BaseFragment has its onPageSelect called
 * when its tab becomes current, both on swipes and once after start. All fragments are created in
 * initView. The page listener and the delayed start call need viewList already filled, and
 * BaseActivity's order of initView, setListener, setOthers ensures that.
 */
package com.pridatec.artworm.activity.mine;

import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MyPagerAdapter;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.fragment.comment.CommentCourseFragment;
import com.pridatec.artworm.fragment.comment.CommentHeadLineFragment;
import com.pridatec.artworm.fragment.comment.CommentShopFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的评论: the user's comments on courses, headlines and goods, one tab each.
 */
public class CommentMineActivity extends BaseActivity {
    private ViewPager vpComment;
    private List<BaseFragment> viewList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_mine_tab);
        vpComment = findView(R.id.vp_mine_tab);
        viewList = new ArrayList<BaseFragment>(Arrays.asList(new CommentCourseFragment(), new CommentHeadLineFragment(),
                new CommentShopFragment()));
        vpComment.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), Arrays.asList("课程", "头条", "商城"), viewList));
        // A limit equal to the page count keeps all three fragments alive, so returning to a tab
        // does not rebuild it.
        vpComment.setOffscreenPageLimit(viewList.size());
        ((TabLayout) findView(R.id.tb_mine_tab)).setupWithViewPager(vpComment);
    }

    @Override
    public void setListener() {
        setTopBar("我的评论");
        vpComment.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires only on a change of page, not for the page shown at start, which setOthers
                // covers.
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
                viewList.get(vpComment.getCurrentItem()).onPageSelect();
            }
        }, 200);
    }
}
