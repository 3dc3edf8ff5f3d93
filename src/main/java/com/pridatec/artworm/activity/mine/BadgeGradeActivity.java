/*
 * Shows a learner's study level. When a login token exists it requests the badge grade details,
 * and on a reply with code 1 it builds six badge banner entries and fills the screen. The reply
 * stored in badgeGradeDetailsInfo and the banner list are shared state that setDate and the inner
 * pager adapter read, so setDate must run only after httpResponse has stored both. The same score
 * bands (0, 5, 20, 50, 130, 200) map the band start, the band end and the current score to a title
 * and badge image. Two progress bars show finished lessons and submitted homework as fractions.
 */
package com.pridatec.artworm.activity.mine;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BadgeGradeBannerInfo;
import com.pridatec.artworm.bean.BadgeGradeDetailsInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.PerfectProgressView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.CustomProgressBar;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.crosswall.lib.coverflow.CoverFlow;
import me.crosswall.lib.coverflow.core.PageItemClickListener;
import me.crosswall.lib.coverflow.core.PagerContainer;

/**
 * 徽章等级界面
 */
public class BadgeGradeActivity extends BaseActivity {
    /**
     * These view fields are set by BadgeGradeActivity$$ViewBinder by id and nulled when it
     * unbinds, so they are only usable between those two calls.
     */
    @BindView(R.id.iv_badge_grade_details_end)
    ImageView iv_badge_grade_details_end;
    @BindView(R.id.tv_badge_grade_details_title_end)
    TextView tv_badge_grade_details_title_end;
    @BindView(R.id.progress_badge_grade_details)
    PerfectProgressView progress_badge_grade_details;
    @BindView(R.id.iv_badge_grade_details_start)
    ImageView iv_badge_grade_details_start;
    @BindView(R.id.tv_badge_grade_details_title_start)
    TextView tv_badge_grade_details_title_start;

    /**
     * tv_1 and tv_2 show the numeric start and end of the current level band, filled in setDate.
     */
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;

    /**
     * Current title and badge, chosen in setDate from study_score rather than from study_level.
     */
    @BindView(R.id.tv_badge_grade_details_now)
    TextView tv_badge_grade_details_now;
    @BindView(R.id.iv_badge_grade_details_now)
    ImageView iv_badge_grade_details_now;

    /**
     * Lesson count text and bar; the bar's fraction is finish_num over column_num.
     */
    @BindView(R.id.tv_badge_grade_details_course)
    TextView tv_badge_grade_details_course;
    @BindView(R.id.cpb_badge_grade_details_course)
    CustomProgressBar cpb_badge_grade_details_course;

    /**
     * Homework count text and bar; the bar's fraction is upwork_num over work_num.
     */
    @BindView(R.id.tv_badge_grade_details_homework)
    TextView tv_badge_grade_details_homework;
    @BindView(R.id.cpb_badge_grade_details_homework)
    CustomProgressBar cpb_badge_grade_details_homework;

    /**
     * 徽章当前等级信息
     */
    BadgeGradeDetailsInfo badgeGradeDetailsInfo;

    /**
     * One entry per level, from 1 to 6 in order, built in httpResponse. The pager adapter reads it
     * by position, so index 0 is level 1.
     */
    List<BadgeGradeBannerInfo> badgeGradeBannerInfoList = new ArrayList<>();

    /**
     * 徽章彩色的集合
     */
    int[] bannerLightId = new int[]{R.drawable.qinmu1, R.drawable.heitie1
            , R.drawable.qingtong1, R.drawable.baiyin1
            , R.drawable.huangjin1, R.drawable.zuanshi1};
    /**
     * 徽章灰色的集合
     */
    int[] bannerDarkId = new int[]{R.drawable.qinmu1, R.drawable.heitie3
            , R.drawable.qingtong3, R.drawable.baiyin3
            , R.drawable.huangjin3, R.drawable.zuanshi3};
    /**
     * 徽章名字的集合
     */
    String[] bannerName = new String[]{"青木学员", "黑铁学员"
            , "青铜学者", "白银学者"
            , "黄金学霸", "钻石学霸"};

    @Override
    public void initView() {
        // Sets a white status bar with the light style before inflating the layout.
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_badge_grade);
    }

    @Override
    public void setOthers() {
        setTopBar("学习等级");
        // Without a token no request is made, and the login screen is opened on top. This screen
        // then keeps its empty views, because setDate never runs.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            getCourse();
        }

    }

    /**
     * 获取徽章详情信息
     */
    private void getCourse() {
        // The request form carries only the access token.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<BadgeGradeDetailsInfo>> observable
                = RtRxOkHttp.getApiService("https://online.example/")
                .getBadgeGradeDetails(CreateParamsUtil.createRequestBody(map));
        // Passes this activity with request code 1, and httpResponse handles the reply without
        // checking that code.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int what) {
        // The loading indicator is dismissed whatever the outcome, even on failure.
        dismissLoading();
        if (isSuccess) {
            BaseModel<BadgeGradeDetailsInfo> groupsBaseModel = (BaseModel<BadgeGradeDetailsInfo>) result;
            // The data is stored before the code check, so it is replaced even when the code is
            // not 1.
            badgeGradeDetailsInfo = groupsBaseModel.data;
            // Only code 1 builds the banners and fills the views; any other code leaves the screen
            // unchanged.
            if (groupsBaseModel.code == 1) {
                //添加徽章信息
                for (int i = 1; i < 7; i++) {
                    // The loop index i runs from 1 to 6 to line up with study_level. For example,
                    // study_level 3 gives levels 1–2 in colour and unselected, level 3 in colour
                    // and selected, and 4–6 grey. A study_level of 0 leaves all six grey, and 7 or
                    // more colours all six with none selected.
                    BadgeGradeBannerInfo badgeGradeBannerInfo = new BadgeGradeBannerInfo();
                    badgeGradeBannerInfo.badge_name = bannerName[i - 1];
                    //已达到的等级为彩色，当前等级标记选中，未达到的为灰色
                    if (i < badgeGradeDetailsInfo.study_level) {
                        badgeGradeBannerInfo.status = false;
                        badgeGradeBannerInfo.badge_url = bannerLightId[i - 1];
                    } else if (i == badgeGradeDetailsInfo.study_level) {
                        badgeGradeBannerInfo.status = true;
                        badgeGradeBannerInfo.badge_url = bannerLightId[i - 1];
                    } else {
                        badgeGradeBannerInfo.status = false;
                        badgeGradeBannerInfo.badge_url = bannerDarkId[i - 1];
                    }
                    // Entries are appended to the existing list and it is not cleared first.
                    badgeGradeBannerInfoList.add(badgeGradeBannerInfo);
                }
                // Called only after all six entries exist, because the adapter's page count and
                // pages come from this list.
                setDate();
            }
        }
    }

    @Override
    public void setListener() {
    }

    public void setDate() {
        // The pager is taken from the coverflow container in the layout instead of being bound by
        // id.
        PagerContainer mContainer = (PagerContainer) findViewById(R.id.pager_container);

        ViewPager pager = mContainer.getViewPager();

        /**
         * 设置viewpager的配置
         */
        PagerAdapter adapter = new MyPagerAdapter();
        pager.setAdapter(adapter);
        // Turning off child clipping lets neighbouring pages draw outside the pager bounds, so the
        // side badges stay visible.
        pager.setClipChildren(false);
        // Keeping as many offscreen pages as there are badges (six) means every page stays
        // instantiated while swiping.
        pager.setOffscreenPageLimit(badgeGradeBannerInfoList.size());
        /**
         * 添加监听item点击事件
         */
        mContainer.setPageItemClickListener(new PageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A click only shows the tapped page position in a short toast.
                Toast.makeText(BadgeGradeActivity.this, "position:" + position, Toast.LENGTH_SHORT).show();
            }
        });

        /**
         * 进行建造
         */

        new CoverFlow.Builder()
                .with(pager)
                .scale(0.3f)
                .pagerMargin(0f)
                .spaceSize(0f)
                .build();

        // The progress is measured from the band start. For example, level_start 50, level_end 130
        // and study_score 60 give progress 10 against a maximum of 80.
        progress_badge_grade_details.setProgress(badgeGradeDetailsInfo.study_score - badgeGradeDetailsInfo.level_start, badgeGradeDetailsInfo.study_score);
        progress_badge_grade_details.setMaxProgress(badgeGradeDetailsInfo.level_end - badgeGradeDetailsInfo.level_start);
        tv_1.setText(badgeGradeDetailsInfo.level_start + "");
        tv_2.setText(badgeGradeDetailsInfo.level_end + "");
        // Bands are half-open: [0,5), [5,20), [20,50), [50,130), [130,200) and 200 or more. For
        // example, level_start 20 picks the third band. A negative value matches no branch and
        // leaves the title and image as they were.
        if (badgeGradeDetailsInfo.level_start >= 0 && badgeGradeDetailsInfo.level_start < 5) {
            tv_badge_grade_details_title_start.setText("青木学员");
            iv_badge_grade_details_start.setImageResource(R.drawable.qinmu1);
        } else if (badgeGradeDetailsInfo.level_start >= 5 && badgeGradeDetailsInfo.level_start < 20) {
            tv_badge_grade_details_title_start.setText("黑铁学员");
            iv_badge_grade_details_start.setImageResource(R.drawable.heitie1);
        } else if (badgeGradeDetailsInfo.level_start >= 20 && badgeGradeDetailsInfo.level_start < 50) {
            tv_badge_grade_details_title_start.setText("青铜学者");
            iv_badge_grade_details_start.setImageResource(R.drawable.qingtong1);
        } else if (badgeGradeDetailsInfo.level_start >= 50 && badgeGradeDetailsInfo.level_start < 130) {
            tv_badge_grade_details_title_start.setText("白银学者");
            iv_badge_grade_details_start.setImageResource(R.drawable.baiyin1);
        } else if (badgeGradeDetailsInfo.level_start >= 130 && badgeGradeDetailsInfo.level_start < 200) {
            tv_badge_grade_details_title_start.setText("黄金学霸");
            iv_badge_grade_details_start.setImageResource(R.drawable.huangjin1);
        } else if (badgeGradeDetailsInfo.level_start >= 200) {
            tv_badge_grade_details_title_start.setText("钻石学霸");
            iv_badge_grade_details_start.setImageResource(R.drawable.zuanshi1);
        }
        // Starts empty, so an end value below 0 clears the end title while leaving its image
        // unchanged.
        String gradeName = "";
        if (badgeGradeDetailsInfo.level_end >= 0 && badgeGradeDetailsInfo.level_end < 5) {
            gradeName = "青木学员";
            iv_badge_grade_details_end.setImageResource(R.drawable.qinmu1);
        } else if (badgeGradeDetailsInfo.level_end >= 5 && badgeGradeDetailsInfo.level_end < 20) {
            gradeName = "黑铁学员";
            iv_badge_grade_details_end.setImageResource(R.drawable.heitie1);
        } else if (badgeGradeDetailsInfo.level_end >= 20 && badgeGradeDetailsInfo.level_end < 50) {
            gradeName = "青铜学者";
            iv_badge_grade_details_end.setImageResource(R.drawable.qingtong1);
        } else if (badgeGradeDetailsInfo.level_end >= 50 && badgeGradeDetailsInfo.level_end < 130) {
            gradeName = "白银学者";
            iv_badge_grade_details_end.setImageResource(R.drawable.baiyin1);
        } else if (badgeGradeDetailsInfo.level_end >= 130 && badgeGradeDetailsInfo.level_end < 200) {
            gradeName = "黄金学霸";
            iv_badge_grade_details_end.setImageResource(R.drawable.huangjin1);
        } else if (badgeGradeDetailsInfo.level_end >= 200) {
            gradeName = "钻石学霸";
            iv_badge_grade_details_end.setImageResource(R.drawable.zuanshi1);
        }
        tv_badge_grade_details_title_end.setText(gradeName);

        // The current badge uses the same bands applied to study_score. For example, a score of 60
        // falls in [50,130) and picks the fourth title.
        if (badgeGradeDetailsInfo.study_score >= 0 && badgeGradeDetailsInfo.study_score < 5) {
            iv_badge_grade_details_now.setImageResource(R.drawable.qingmu1);
            tv_badge_grade_details_now.setText("青木学员");
        } else if (badgeGradeDetailsInfo.study_score >= 5 && badgeGradeDetailsInfo.study_score < 20) {
            iv_badge_grade_details_now.setImageResource(R.drawable.heitie1);
            tv_badge_grade_details_now.setText("黑铁学员");
        } else if (badgeGradeDetailsInfo.study_score >= 20 && badgeGradeDetailsInfo.study_score < 50) {
            iv_badge_grade_details_now.setImageResource(R.drawable.qingtong1);
            tv_badge_grade_details_now.setText("青铜学者");
        } else if (badgeGradeDetailsInfo.study_score >= 50 && badgeGradeDetailsInfo.study_score < 130) {
            iv_badge_grade_details_now.setImageResource(R.drawable.baiyin1);
            tv_badge_grade_details_now.setText("白银学者");
        } else if (badgeGradeDetailsInfo.study_score >= 130 && badgeGradeDetailsInfo.study_score < 200) {
            iv_badge_grade_details_now.setImageResource(R.drawable.huangjin1);
            tv_badge_grade_details_now.setText("黄金学霸");
        } else if (badgeGradeDetailsInfo.study_score >= 200) {
            iv_badge_grade_details_now.setImageResource(R.drawable.zuanshi1);
            tv_badge_grade_details_now.setText("钻石学霸");
        }
        // The cast makes this a floating-point fraction, so 3 finished out of 12 gives 0.25
        // instead of the integer result 0.
        cpb_badge_grade_details_course.setPercent((double) badgeGradeDetailsInfo.finish_num / badgeGradeDetailsInfo.column_num);
        tv_badge_grade_details_course.setText("已学习" + badgeGradeDetailsInfo.finish_num + "节课");
        cpb_badge_grade_details_homework.setPercent((double) badgeGradeDetailsInfo.upwork_num / badgeGradeDetailsInfo.work_num);
        tv_badge_grade_details_homework.setText("已提交" + badgeGradeDetailsInfo.upwork_num + "份作业");
    }

    /**
     * 适配器
     */
    private class MyPagerAdapter extends PagerAdapter {

        /**
         * 填充viewpager的item
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added to the container by hand, which is what
            // PagerAdapter expects instantiateItem to do.
            View view = LayoutInflater.from(BadgeGradeActivity.this).inflate(R.layout.item_cover, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.image_cover);
            // badge_url holds a drawable resource id, either the colour or the grey image chosen
            // in httpResponse.
            imageView.setImageDrawable(
                    getResources().getDrawable(badgeGradeBannerInfoList.get(position).badge_url));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            TextView tv_badge_grade_name = (TextView) view.findViewById(R.id.tv_badge_details_grade_name);
            tv_badge_grade_name.setText(badgeGradeBannerInfoList.get(position).badge_name);//设置徽章名字
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, because the page's key object is
            // the view itself.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The count is read from the live list, so it is 0 until httpResponse has filled it.
            return badgeGradeBannerInfoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity comparison works because instantiateItem returns the page view as its key.
            return view == o;
        }
    }
}
