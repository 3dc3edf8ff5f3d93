/*
 * Shows one online course: a cover image that gives way to a video player, the learner's level and
 * experience panel, and catalogue and homework pages under a tab bar. initView reads the course
 * from the intent and starts the details request, and setOthers then builds the top bar, pages and
 * listeners. Every network reply returns through httpResponse, keyed by request codes 1 to 5, and
 * some codes chain into the next request. The catalogue page reports the chosen lesson through a
 * static listener that decides whether to play it. Playback past 85% reports the lesson as
 * watched.
 */
package com.pridatec.artworm.activity.onlineSchool;

import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.mine.BadgeGradeActivity;
import com.pridatec.artworm.activity.mine.MemberActivity;
import com.pridatec.artworm.adapter.MyPagerAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OnlineCatalogueCourseInfo;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.artworm.bean.OnlineDetailsInfo;
import com.pridatec.artworm.bean.OpenVipInfo;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.dialog.DialogOnlineBuyNotesView;
import com.pridatec.artworm.dialog.DialogOpenVipView;
import com.pridatec.artworm.dialog.OnlineChapterDialog;
import com.pridatec.artworm.dialog.OnlineCourseDialog;
import com.pridatec.artworm.dialog.OnlineRewardDialog;
import com.pridatec.artworm.event.UserLoginEvent;
import com.pridatec.artworm.fragment.onlineSchool.OnlineCatalogueFragment;
import com.pridatec.artworm.fragment.onlineSchool.OnlineHomeworkRequireFragment;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.ImgDownloads;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.artworm.utils.LqfUtils;
import com.pridatec.artworm.views.PerfectProgressView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the player's callback so the player can hide or show the top bar, report progress and
 * ask to quit.
 */
public class OnlineDetailsActivity extends BaseActivity implements SuperPlayerView.PlayerViewCallback {
    @BindView(R.id.public_bar_rel)
    RelativeLayout publicBarRel;
    @BindView(R.id.iv_online_course_cover)
    ImageView ivOnlineCourseCover;
    @BindView(R.id.player_online_details_course)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.tv_online_details_strategy)
    TextView tv_online_details_strategy;

    @BindView(R.id.vp_online_course_details)
    ViewPager vpOnlineCourseDetails;
    @BindView(R.id.tb_online_course_details)
    TabLayout tbOnlineCourseDetails;

    @BindView(R.id.iv_online_mine_photo)
    ImageView iv_online_mine_photo;
    @BindView(R.id.iv_online_vip_level)
    ImageView iv_online_vip_level;
    @BindView(R.id.tv_online_grade_name)
    TextView tv_online_grade_name;
    @BindView(R.id.tv_online_grade_number)
    TextView tv_online_grade_number;

    @BindView(R.id.iv_online_grade_badge_start)
    ImageView iv_online_grade_badge_start;
    @BindView(R.id.tv_online_grade_title_start)
    TextView tv_online_grade_title_start;
    @BindView(R.id.tv_online_grade_title_end)
    TextView tv_online_grade_title_end;
    @BindView(R.id.iv_online_grade_badge_end)
    ImageView iv_online_grade_badge_end;
    @BindView(R.id.progress_online_details_grade)
    PerfectProgressView progress_online_details_grade;
    @BindView(R.id.tv_online_online_grade_notes1)
    TextView tv_online_online_grade_notes1;
    @BindView(R.id.tv_online_online_grade_notes2)
    TextView tv_online_online_grade_notes2;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_1)
    TextView tv_1;
    /**
     * Tab titles and their fragments, matched index for index. Both lists are rebuilt from scratch
     * each time addViewPager runs.
     */
    private List<String> titleList;
    private List<BaseFragment> viewList;
    @BindView(R.id.scrollablelayout)
    ScrollableLayout scrollablelayout;
    @BindView(R.id.lin_online_details_badge)
    LinearLayout lin_online_details_badge;

    private FragmentManager fragmentManager;
    /**
     * Request code for the membership screen. onActivityResult reacts to result code 6010 rather
     * than checking this value.
     */
    final int OnlineDetailsActivityCode = 1100;
    /**
     * Snapshot of the logged-in user, taken in initView. Only its key count is shown, in userDate.
     */
    UserInfo userInfo;
    OnlineCourseInfo onlineCourseInfo;
    OnlineDetailsInfo onlineDetailsInfo;
    /**
     * Lesson last chosen in the catalogue. It is set only by the catalogue callback and read by
     * resultCourseId.
     */
    OnlineCatalogueCourseInfo onlineCatalogueCourseInfo;
    MyPagerAdapter myPagerAdapter;
    OnlineHomeworkRequireFragment onlineHomeworkRequireFragment;
    /**
     * Static, so one listener is shared by every instance and outlives any single activity. It
     * receives the course id after a watched lesson is recorded, and also when the VIP reply
     * arrives.
     */
    public static OnCourseStatusChangeListener onCourseStatusChangeListener;
    /**
     * Allows one watched-lesson report per chosen lesson. playProgress sets it to false after
     * reporting, and the catalogue callback sets it back to true.
     */
    public boolean haveResultCourseID = true;
    /**
     * Status of the chosen lesson as sent by the catalogue. Only 200 plays and only 200 lets
     * progress be reported. It stays 0 until a lesson is chosen.
     */
    public int courseStatus = 0;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.yellow_fcd936, true);
        setContentView(R.layout.activity_online_details);
        // Registered here and unregistered in onDestroy, so shouldRefresh receives login events
        // only while this activity is alive.
        EventBus.getDefault().register(this);
        userInfo = App.getInstance().getDataBasic().userInfo;
        // getOnlineDetails and setOthers both read fields of this object without a null check.
        onlineCourseInfo = (OnlineCourseInfo) getIntent().getSerializableExtra("onlineCourseInfo");
        // The request is skipped when there is no token, so the level panel stays unfilled for a
        // logged-out user.
        getOnlineDetails();
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public static void setOnCourseStatusChangeListener(OnCourseStatusChangeListener onCourseStatusChangeListener) {
        OnlineDetailsActivity.onCourseStatusChangeListener = onCourseStatusChangeListener;
    }

    @Override
    public void setListener() {
        mSuperPlayerView.setPlayerViewCallback(this);
        // The strategy text is handled by this activity's onClick, which opens login or the badge
        // screen depending on the token.
        tv_online_details_strategy.setOnClickListener(this);
    }

    @Override
    public void setOthers() {

        // The title comes from the intent's course. The right button opens the VIP dialog in its
        // customer-service form.
        setTopBar("", onlineCourseInfo.course_title, "客服");
        setTopBarBg(R.color.yellow_fcd936);
        setTopColor(R.color.black_333333);
        setTopLeftDraw(R.drawable.bg_goback_selector);
        setTopRightDrawL(R.drawable.icon_kefu_online);
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                // Marks the coming VIP dialog as a customer-service one, so case 5 of httpResponse
                // replaces its notes text.
                isKefu = true;
                getOpenVipInfo();
            }
        });
        setDate();

        addViewPager();
        // Registers the catalogue callback; without it, choosing a lesson would not reach this
        // screen.
        playCourse();

        initOnClickScroll();
    }


    /**
     * Starts with the cover visible and the player hidden. playOnlineCourse reverses this once a
     * lesson is allowed to play.
     */
    private void setDate() {
        ivOnlineCourseCover.setVisibility(View.VISIBLE);

        // INVISIBLE keeps the player's space in the layout, unlike GONE, which is used for the
        // cover while playing.
        mSuperPlayerView.setVisibility(View.INVISIBLE);
        App.setImage(this, onlineCourseInfo.course_cover, ivOnlineCourseCover);

    }

    private void getOnlineDetails() {
        if(TextUtils.isEmpty(App.getInstance().getToken()))
            return;
        Map map = new HashMap<>();
        map.put("id", onlineCourseInfo.id);
        map.put("access_token", App.getInstance().getToken());

        // The reply arrives in httpResponse with request code 1, where a body code of 1 fills the
        // level panel.
        Observable<BaseModel<OnlineDetailsInfo>> rx = RtRxOkHttp.getApiService("https://online.example/").getOnlineDetails(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(rx, this, 1);
    }

    /**
     * Request code 2. Its reply triggers getOnlineLogin, whose reply (code 3) reloads the details,
     * so the three requests run in that order.
     */
    private void openOnlineSchool() {
        if(TextUtils.isEmpty(App.getInstance().getToken()))
            return;
        Map map = new HashMap<>();
        map.put("mobile", App.getInstance().getDataBasic().userInfo.mobile);
        map.put("access_token", App.getInstance().getToken());

        Observable<BaseModel<String>> rx = RtRxOkHttp.getApiService("https://online.example/").openOnlineSchoolIntention(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(rx, this, 2);
    }

    private void getOnlineLogin() {
        Map map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("mobile", App.getInstance().getDataBasic().userInfo.mobile);

        // Request code 3, sent without the token check the other two requests make.
        Observable<BaseModel> rx = RtRxOkHttp.getApiService("https://online.example/").getOnlineLogin(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(rx, this, 3);
    }

    /**
     * 播放完成获取课程ID
     */
    public void resultCourseId() {
        // Needs a lesson chosen in the catalogue. playProgress calls this only when courseStatus
        // is 200, which is set together with onlineCatalogueCourseInfo, so the field is filled by
        // then.
        Map map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("id", onlineCatalogueCourseInfo.id);
        map.put("chapter_work", onlineCatalogueCourseInfo.chapter_work);

        Observable<BaseModel<String>> rx = RtRxOkHttp.getApiService("https://online.example/").resultCourseId(CreateParamsUtil.createRequestBody(map));
        // Request code 4. On success the course-status listener is notified.
        RtRxOkHttp.getInstance().createRtRx(rx, this, 4);
    }


    public void getOpenVipInfo() {
        Map map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        // Uses the default API service rather than the one named by the other requests. Request
        // code 5 opens the VIP dialog.
        Observable<BaseModel<OpenVipInfo>> rx = RtRxOkHttp.getApiService().getOpenVipInfo(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(rx, this, 5);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        // Failed requests fall through with no message or retry.
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    BaseModel<OnlineDetailsInfo> baseModel1 = (BaseModel<OnlineDetailsInfo>) response;
                    // Only a body code of 1 is accepted; anything else leaves the panel as it was.
                    if (baseModel1.code == 1) {
                        onlineDetailsInfo = baseModel1.data;
                        userDate();
                    }
                    break;
                case 2:
                    // Codes 2 and 3 ignore the reply body and move on whatever it says.
                    BaseModel<String> baseModel = (BaseModel<String>) response;
                    getOnlineLogin();
                    break;
                case 3:
                    BaseModel baseModel3 = (BaseModel) response;
                    getOnlineDetails();
                    break;
                case 4:
                    BaseModel baseModel2 = (BaseModel) response;
                    // 播放完课程后，课程Id会传给目录去改变课程状态
                    if (baseModel2.code == 1) {
                        if (onCourseStatusChangeListener != null) {
                            onCourseStatusChangeListener.playClassId(onlineCourseInfo.id);
                        }
                    }
                    break;
                case 5:
                    BaseModel<OpenVipInfo> baseModel4 = (BaseModel<OpenVipInfo>) response;
                    OpenVipInfo openVipInfo = baseModel4.data;
                    // isKefu is true after the top-bar button and false after the membership
                    // result. The same dialog therefore shows either fixed support text or the
                    // server's notes.
                    if (isKefu) {
                        openVipInfo.notes = "哈喽，小艺虫！使用过程中遇到任何问题，添加班班微信，第一时间回复您！";
                    }
                    DialogOpenVipView dialogOpenVipView = new DialogOpenVipView(this, openVipInfo);
                    dialogOpenVipView.setOpenVipResultListener(new DialogOpenVipView.OpenVipResultListener() {
                        @Override
                        public void saveWxQ(String wxUrl) {
                            toastMsg("群微信保存中...");
                            // messageHandler receives the download result and shows a toast: what
                            // 1 for success, 0 for failure.
                            ImgDownloads.downloadImg(OnlineDetailsActivity.this, wxUrl, "国媒网校微信群", messageHandler);
                        }

                        @Override
                        public void copeWx(String wxNumber) {
                            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the number as plain text so it can be pasted elsewhere.
                            clip.setPrimaryClip(ClipData.newPlainText("teacher_wx", wxNumber));
                            toastMsg("微信号复制成功！");
                        }
                    });
                    dialogOpenVipView.show();
                    // The listener is also notified with the course id when VIP info arrives,
                    // whether or not a lesson was watched.
                    if (onCourseStatusChangeListener != null) {
                        onCourseStatusChangeListener.playClassId(onlineCourseInfo.id);
                    }
                    break;
            }
        }
    }

    // 用户获取到信息后赋值
    public void userDate() {
        App.setImage(this, onlineDetailsInfo.user.avatar, iv_online_mine_photo);
        // Integral picks one of five level images: below 60, 60 to 139, 140 to 299, 300 to 599,
        // and 600 and up. Example: 150 falls in the third band. A negative integral matches no
        // branch and leaves the image unchanged.
        if (onlineDetailsInfo.user.integral >= 0 && onlineDetailsInfo.user.integral < 60) {
            App.setImage(this, R.drawable.ic_user_level1, iv_online_vip_level);
        } else if (onlineDetailsInfo.user.integral >= 60 && onlineDetailsInfo.user.integral < 140) {
            App.setImage(this, R.drawable.ic_user_level2, iv_online_vip_level);
        } else if (onlineDetailsInfo.user.integral >= 140 && onlineDetailsInfo.user.integral < 300) {
            App.setImage(this, R.drawable.ic_user_level3, iv_online_vip_level);
        } else if (onlineDetailsInfo.user.integral >= 300 && onlineDetailsInfo.user.integral < 600) {
            App.setImage(this, R.drawable.ic_user_leve4, iv_online_vip_level);
        } else if (onlineDetailsInfo.user.integral >= 600) {
            App.setImage(this, R.drawable.ic_user_level5, iv_online_vip_level);
        }

        // The bar shows progress within the current level. Example: level_start 20, level_end 50
        // and study_score 35 give progress 15 out of a maximum of 30.
        progress_online_details_grade.setProgress(onlineDetailsInfo.user.study_score - onlineDetailsInfo.user.level_start, onlineDetailsInfo.user.study_score);
        progress_online_details_grade.setMaxProgress(onlineDetailsInfo.user.level_end - onlineDetailsInfo.user.level_start);

        // tv_1 and tv_2 label the bar's two ends with the raw boundary scores.
        tv_1.setText(onlineDetailsInfo.user.level_start + "");
        tv_2.setText(onlineDetailsInfo.user.level_end + "");

        tv_online_grade_number.setText("经验值：" + onlineDetailsInfo.user.study_score);
        // Study score picks the title using the same bands as the badges below: 0 to 4, 5 to 19,
        // 20 to 49, 50 to 129, 130 to 199, and 200 and up. A negative score sets no title.
        if (onlineDetailsInfo.user.study_score >= 0 && onlineDetailsInfo.user.study_score < 5) {
            tv_online_grade_name.setText("当前等级：青木学员");
        } else if (onlineDetailsInfo.user.study_score >= 5 && onlineDetailsInfo.user.study_score < 20) {
            tv_online_grade_name.setText("当前等级：黑铁学员");
        } else if (onlineDetailsInfo.user.study_score >= 20 && onlineDetailsInfo.user.study_score < 50) {
            tv_online_grade_name.setText("当前等级：青铜学者");
        } else if (onlineDetailsInfo.user.study_score >= 50 && onlineDetailsInfo.user.study_score < 130) {
            tv_online_grade_name.setText("当前等级：白银学者");
        } else if (onlineDetailsInfo.user.study_score >= 130 && onlineDetailsInfo.user.study_score < 200) {
            tv_online_grade_name.setText("当前等级：黄金学霸");
        } else if (onlineDetailsInfo.user.study_score >= 200) {
            tv_online_grade_name.setText("当前等级：钻石学霸");
        }

        // The start badge and title come from level_start through the same bands, so a level
        // starting at 20 shows the third title and badge.
        if (onlineDetailsInfo.user.level_start >= 0 && onlineDetailsInfo.user.level_start < 5) {
            tv_online_grade_title_start.setText("青木学员");
            iv_online_grade_badge_start.setImageResource(R.drawable.qinmu1);
        } else if (onlineDetailsInfo.user.level_start >= 5 && onlineDetailsInfo.user.level_start < 20) {
            tv_online_grade_title_start.setText("黑铁学员");
            iv_online_grade_badge_start.setImageResource(R.drawable.heitie1);
        } else if (onlineDetailsInfo.user.level_start >= 20 && onlineDetailsInfo.user.level_start < 50) {
            tv_online_grade_title_start.setText("青铜学者");
            iv_online_grade_badge_start.setImageResource(R.drawable.qingtong1);
        } else if (onlineDetailsInfo.user.level_start >= 50 && onlineDetailsInfo.user.level_start < 130) {
            tv_online_grade_title_start.setText("白银学者");
            iv_online_grade_badge_start.setImageResource(R.drawable.baiyin1);
        } else if (onlineDetailsInfo.user.level_start >= 130 && onlineDetailsInfo.user.level_start < 200) {
            tv_online_grade_title_start.setText("黄金学霸");
            iv_online_grade_badge_start.setImageResource(R.drawable.huangjin1);
        } else if (onlineDetailsInfo.user.level_start >= 200) {
            tv_online_grade_title_start.setText("钻石学霸");
            iv_online_grade_badge_start.setImageResource(R.drawable.zuanshi1);
        }

        // temp holds the end title so the upgrade note below can reuse it. It stays empty when
        // level_end is negative.
        String temp = "";
        if (onlineDetailsInfo.user.level_end >= 0 && onlineDetailsInfo.user.level_end < 5) {
            temp = "青木学员";
            iv_online_grade_badge_end.setImageResource(R.drawable.qinmu1);
        } else if (onlineDetailsInfo.user.level_end >= 5 && onlineDetailsInfo.user.level_end < 20) {
            temp = "黑铁学员";
            iv_online_grade_badge_end.setImageResource(R.drawable.heitie1);
        } else if (onlineDetailsInfo.user.level_end >= 20 && onlineDetailsInfo.user.level_end < 50) {
            temp = "青铜学者";
            iv_online_grade_badge_end.setImageResource(R.drawable.qingtong1);
        } else if (onlineDetailsInfo.user.level_end >= 50 && onlineDetailsInfo.user.level_end < 130) {
            temp = "白银学者";
            iv_online_grade_badge_end.setImageResource(R.drawable.baiyin1);
        } else if (onlineDetailsInfo.user.level_end >= 130 && onlineDetailsInfo.user.level_end < 200) {
            temp = "黄金学霸";
            iv_online_grade_badge_end.setImageResource(R.drawable.huangjin1);
        } else if (onlineDetailsInfo.user.level_end >= 200) {
            temp = "钻石学霸";
            iv_online_grade_badge_end.setImageResource(R.drawable.zuanshi1);
        }
        tv_online_grade_title_end.setText(temp);

        // Lessons still needed is the score gap to the next level. Example: level_end 50 and
        // study_score 35 give a note asking for 15 more lessons to reach the end title.
        int temp22 = (onlineDetailsInfo.user.level_end - onlineDetailsInfo.user.study_score);
        tv_online_online_grade_notes1.setText("再观看" + (temp22) + "集课程升级至" + temp);
        // Reads the key count from the user snapshot taken in initView, not from the reply just
        // received.
        tv_online_online_grade_notes2.setText("您当前获得的钥匙总数为" + userInfo.getKey_number() + "把");
    }

    private void addViewPager() {
        // Both lists are recreated on each call, so a repeat call from shouldRefresh builds a
        // fresh adapter rather than adding more tabs.
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();

        // With no course, the pages are left empty after a message.
        if (onlineCourseInfo == null) {
            toastMsg("数据获取失败");
            return;
        }
        titleList.add("目录");
        titleList.add("本节作业");

        // The catalogue page gets the whole course and reports lesson choices back through the
        // listener set in playCourse.
        OnlineCatalogueFragment onlineCatalogueFragment = new OnlineCatalogueFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("onlineCourseInfo", onlineCourseInfo);
        onlineCatalogueFragment.setArguments(bundle);

        viewList.add(onlineCatalogueFragment);

        onlineHomeworkRequireFragment = new OnlineHomeworkRequireFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("kid", -1);
        onlineHomeworkRequireFragment.setArguments(bundle1);
        viewList.add(onlineHomeworkRequireFragment);
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
        tbOnlineCourseDetails.setTabMode(TabLayout.MODE_FIXED);
        tbOnlineCourseDetails.setTabGravity(TabLayout.GRAVITY_FILL);
        tbOnlineCourseDetails.setupWithViewPager(vpOnlineCourseDetails);
        vpOnlineCourseDetails.setAdapter(myPagerAdapter);
        // A limit equal to the page count keeps both fragments alive when switching tabs.
        vpOnlineCourseDetails.setOffscreenPageLimit(viewList.size());
        LqfUtils.reflex(this, tbOnlineCourseDetails);
    }

    public void playCourse() {


        // The listener is static on the fragment, so it is set here and cleared in onDestroy. Left
        // set, it would keep this finished activity reachable.
        OnlineCatalogueFragment.setOnCheckCatalogueToDetailsListener(new OnlineCatalogueFragment.OnCheckCatalogueToDetailsListener() {
            @Override
            public void playCourseInfo(OnlineCatalogueCourseInfo onlineCatalogueCourseInfo, int courseStatus) {
                // A newly chosen lesson may be reported again once it is watched.
                haveResultCourseID = true;
                LogUtil.LogI("详情页获取到的播放状态", courseStatus + "---播放链接：" + onlineCatalogueCourseInfo.course_url);
                OnlineDetailsActivity.this.onlineCatalogueCourseInfo = onlineCatalogueCourseInfo;
                OnlineDetailsActivity.this.courseStatus = courseStatus;

                // Status decides the action. 0 offers membership; 1 to 3 stop any playback and
                // explain why with a toast; 200 plays. Any other value only updates the fields.
                if (courseStatus == 0) {    //  学习状态不为已开通
                    showOpenOnlineDialog();
                } else if (courseStatus == 1) {
                    destroyPlayer();
                    toastMsg("此课程暂不支持试看，请联系客服！");
                } else if (OnlineDetailsActivity.this.courseStatus == 2) {
                    destroyPlayer();
                    toastMsg("请先完成本章前面所有课程的学习！");
                } else if (OnlineDetailsActivity.this.courseStatus == 3) {
                    destroyPlayer();
                    toastMsg("请先完成前面章节的学习！");
                } else if (OnlineDetailsActivity.this.courseStatus == 200) {
                    playOnlineCourse(onlineCatalogueCourseInfo.course_title, onlineCatalogueCourseInfo.course_url);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share:
                if (!checkLogin(this, 1012))
                    return;

                break;
            case R.id.tv_online_details_strategy:
                if (TextUtils.isEmpty(App.getInstance().getToken())) {//未登录
                    Intent intent=new Intent(this,LoginActivity.class);
                    startActivity(intent);
                } else {//已登录
                    Intent intent = new Intent(this, BadgeGradeActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    public void playOnlineCourse(String title, String videoURL) {

        // Plays by URL with appid 0 and no placeholder image. The cover is hidden only after
        // playback is requested.
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = title;
        model.videoURL = videoURL;
        model.placeholderImage = "";
        model.appid = 0; // 腾讯云点播 AppID
        mSuperPlayerView.playWithMode(model);

        ivOnlineCourseCover.setVisibility(View.GONE);
        mSuperPlayerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideViews() {
        // Called by the player to hide the top bar; showViews brings it back.
        publicBarRel.setVisibility(View.GONE);
    }

    @Override
    public void showViews() {
        publicBarRel.setVisibility(View.VISIBLE);
    }

    /**
     * Mode 3 always resets the player and closes. Mode 1 with play state 1 sends the user to the
     * home screen and leaves this activity and its player as they are; otherwise it resets and
     * closes. Other modes do nothing.
     */
    @Override
    public void onQuit(int playMode) {
        //重置player
        if (playMode == 3) {
            mSuperPlayerView.resetPlayer();
            finish();
        } else if (playMode == 1) {
            if (mSuperPlayerView.getPlayState() == 1) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            } else {
                mSuperPlayerView.resetPlayer();
                finish();
            }
        }
    }

    @Override
    public void playProgress(long currentProgress, long totalProgress) {
        // Reports the lesson as watched once 85% has played. Example: with a total of 600, the
        // report fires at the first callback with current at or above 510. haveResultCourseID then
        // turns false, so later callbacks skip it.
        if (currentProgress >= (totalProgress * 0.85) && courseStatus == 200 && haveResultCourseID) {
            resultCourseId();
            haveResultCourseID = !haveResultCourseID;
        }
    }

    /**
     * Confirming opens the membership screen for a result. When that screen returns 6010,
     * onActivityResult refreshes the VIP info.
     */
    public void showOpenOnlineDialog() {
        DialogOnlineBuyNotesView dialogOnlineBuyNotesView = new DialogOnlineBuyNotesView(this, new DialogOnlineBuyNotesView.OnRewardReplyListener() {
            @Override
            public void onSure() {
                Intent intent = new Intent(OnlineDetailsActivity.this, MemberActivity.class);
                startActivityForResult(intent, OnlineDetailsActivityCode);
            }
        });
        dialogOnlineBuyNotesView.show();
    }

    public void showDialogChapter() {
        OnlineChapterDialog rewardDialog = new OnlineChapterDialog(this, new OnlineChapterDialog.OnRewardReplyListener() {
            @Override
            public void onSure() {
            }
        });
        rewardDialog.show();
    }

    public void showDialogCourse() {
        OnlineCourseDialog rewardDialog = new OnlineCourseDialog(this, new OnlineCourseDialog.OnRewardReplyListener() {
            @Override
            public void onSure() {
            }
        });
        rewardDialog.show();
    }

    public void showDialogReward() {
        OnlineRewardDialog rewardDialog = new OnlineRewardDialog(this, new OnlineRewardDialog.OnRewardReplyListener() {
            @Override
            public void onSure() {
            }
        });
        rewardDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 6010 is handled here regardless of request code; every other result goes to
        // UMShareAPI.
        if (resultCode == 6010) {
            isKefu = false;
            getOpenVipInfo();
        } else {
            // 友盟分享回调
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Set by the top-bar click and by onActivityResult, and read only when the VIP reply arrives,
     * so its value at that moment decides the dialog text.
     */
    private boolean isKefu = false;

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void shouldRefresh(UserLoginEvent event) {
        // A login event rebuilds the top bar, pages and listeners but does not re-request the
        // course details.
        setOthers();
    }

    /**
     * Implemented by whoever registers through setOnCourseStatusChangeListener; it receives the
     * course id.
     */
    public interface OnCourseStatusChangeListener {
        void playClassId(int id);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the cover again and releases the player, skipping the reset in mode 3. The null check
     * lets it run from onDestroy even if the player field was never bound.
     */
    public void destroyPlayer() {
        ivOnlineCourseCover.setVisibility(View.VISIBLE);
        if (mSuperPlayerView != null) {

            mSuperPlayerView.setVisibility(View.INVISIBLE);
            mSuperPlayerView.release();
            if (mSuperPlayerView.getPlayMode() != 3) {
                mSuperPlayerView.resetPlayer();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what initView and playCourse registered: the player, the event subscription and
        // the catalogue listener.
        destroyPlayer();
        EventBus.getDefault().unregister(this);
        OnlineCatalogueFragment.setOnCheckCatalogueToDetailsListener(null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mSuperPlayerView != null) {
            // Resumes only in play state 1. If the player is in mode 3, it also asks it to switch
            // to mode 1.
            if (mSuperPlayerView.getPlayState() == 1) {
                Log.i("BaseActivity", "onResume state :" + mSuperPlayerView.getPlayState());
                mSuperPlayerView.onResume();

                if (mSuperPlayerView.getPlayMode() == 3) {
                    mSuperPlayerView.requestPlayMode(1);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSuperPlayerView != null) {
            // In mode 3 the player is not paused here; in other modes it pauses with the activity.
            if (mSuperPlayerView.getPlayMode() != 3) {
                mSuperPlayerView.onPause();
            }
        }
    }

    /**
     * Receives image-save results from ImgDownloads. what 0 shows a failure toast and 1 a success
     * toast; other values are ignored.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    toastMsg("保存失败，请重试！");
                    break;
                case 1:
                    toastMsg("保存成功！");
                    break;
            }
        }
    };

    private void initOnClickScroll() {
        // Moves the tab bar down as the layout scrolls. The top margin is the scrolled fraction
        // times the first value LqfUtils.getViewHW returns for the badge row. Example: currentY
        // 200, maxY 400 and a value of 120 give a 60px margin. The float cast stops the fraction
        // truncating to 0 before the end.
        scrollablelayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                /*上浮距离*/
                float px = (float) currentY / maxY * LqfUtils.getViewHW(lin_online_details_badge)[0];
                // New params on each call: full width, 40dp tall, with only the top margin
                // changing.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(40));
                layoutParams.setMargins(0, (int) px, 0, 0);
                tbOnlineCourseDetails.setLayoutParams(layoutParams);
            }
        });
    }
}
