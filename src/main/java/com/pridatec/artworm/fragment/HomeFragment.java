/*
 * Drives the home screen: a swipe-to-refresh layout holding an auto-advancing banner pager with a
 * dot row, a flipping headline marquee, a four-column grid of eight fixed entry tiles, and
 * hot-course and hot-news lists. Each fetch puts its parameters in a map, wraps them with
 * CreateParamsUtil and hands the observable to RtRxOkHttp with a request code. Every reply returns
 * through httpResponse, which switches on that code to fill adapters, toggle the unread dot or
 * show dialogs. bannerInfos and headLines are cached so later refreshes skip those requests.
 * canScroll, written by the lifecycle callbacks, gates the banner's auto-advance, and mHandler's
 * pending work is dropped in onDestroyView before the views are unbound.
 */
package com.pridatec.artworm.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.hdhz.hezisdk.HzSDK;
import com.hdhz.hezisdk.bean.HzSDKBean;
import com.hdhz.hezisdk.enums.HzSDKEventType;
import com.hdhz.hezisdk.listener.HzSDKListener;
import com.hdhz.hezisdk.views.HzSDKTriggerView;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.SearchActivity;
import com.pridatec.artworm.activity.course.CourseListActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.mine.message.MessageTypeActivity;
import com.pridatec.artworm.activity.newsLine.NewLineListActivity;
import com.pridatec.artworm.adapter.BannerAdapter;
import com.pridatec.artworm.adapter.ComplexViewMF;
import com.pridatec.artworm.adapter.CourseHomeHotListAdapter;
import com.pridatec.artworm.adapter.CourseOnlineHomeAdapter;
import com.pridatec.artworm.adapter.HomeModelAdapter;
import com.pridatec.artworm.adapter.NewsLineListAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.AgreementInfo;
import com.pridatec.artworm.bean.BannerInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ClassCourseInfo;
import com.pridatec.artworm.bean.HeadLineInfo;
import com.pridatec.artworm.bean.HeadNewInfo;
import com.pridatec.artworm.bean.HomeModelInfo;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.dialog.AgreementDialogView;
import com.pridatec.artworm.dialog.SignInDialogView;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.AlphaAndScalePageTransformer;
import com.pridatec.artworm.utils.FixedSpeedScroller;
import com.pridatec.artworm.views.BannerViewPager;
import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.utils.currency.SPUtils;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    Unbinder unbinder;
    @BindView(R.id.iv_home_message) ImageView ivHomeMessage;
    @BindView(R.id.iv_logo) ImageView ivLogo;
    @BindView(R.id.iv_home_search) ImageView ivHomeSearch;

    @BindView(R.id.swip_refresh) NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.vp_banner) BannerViewPager vpBanner;
    @BindView(R.id.ll_dot) LinearLayout llDot;
    @BindView(R.id.marqueeView) MarqueeView marqueeView;
    @BindView(R.id.recycler_home_model) RecyclerView recycler_home_model;
    @BindView(R.id.ibt_home_sign_in) ImageButton ibt_home_sign_in;
    @BindView(R.id.tv_home_hot_news_more) TextView tvHomeHotNewsMore;
    @BindView(R.id.tv_home_hot_course_more) TextView tvHomeHotCourseMore;
    @BindView(R.id.recycler_home_hot_course) RecyclerView recyclerHomeHotCourse;
    @BindView(R.id.recycler_home_hot_news) RecyclerView recyclerHomeHotNews;


    ComplexViewMF marqueeFactory;
    BannerAdapter bannerAdapter;
    CourseOnlineHomeAdapter courseOnlineHomeAdapter;
    NewsLineListAdapter newsLineListAdapter;
    CourseHomeHotListAdapter courseHomeHotListAdapter;
    @BindView(R.id.iv_home_message_dot) ImageView ivHomeMessageDot;

    HomeModelAdapter homeModelAdapter;
    /**
     * Replaced with a new list by makeModelDate on every refresh and every resume.
     */
    List<HomeModelInfo> homeModelInfoList = new ArrayList<>();
    UserInfo userInfo;

    @Override
    public void initView() {
        // Inflated with no parent, so no container layout params are applied at this point.
        layoutView = View.inflate(getActivity(),R.layout.fragment_home,null);
        marqueeFactory = new ComplexViewMF(getActivity());
        // Adapters start with null data; the list replies fill them later through setNewData.
        courseOnlineHomeAdapter = new CourseOnlineHomeAdapter(null);

        newsLineListAdapter = new NewsLineListAdapter(null);
        courseHomeHotListAdapter = new CourseHomeHotListAdapter(null);

    }

    @Override
    public void setListener() {

        // Keeps three pages on each side of the current one alive, so the transformer's
        // neighbouring pages stay rendered while the banner moves.
        vpBanner.setOffscreenPageLimit(3);
        vpBanner.setPageMargin(10);
        vpBanner.setPageTransformer(true, new AlphaAndScalePageTransformer());
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redraws the dot row on each page change; setDotSelect reduces the position
                // modulo the banner count.
                setDotSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        recyclerHomeHotNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerHomeHotNews.setItemViewCacheSize(3);
        recyclerHomeHotNews.setAdapter(newsLineListAdapter);

        recyclerHomeHotCourse.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerHomeHotCourse.setItemViewCacheSize(3);
        recyclerHomeHotCourse.setAdapter(courseHomeHotListAdapter);


        // Installs the 800 ms scroller on vpBanner, so every later page change, manual or
        // automatic, uses it.
        setScroll();

        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);

        //头条
        marqueeFactory.setData(null);
        // The factory starts with no data; solveHeader fills it once headlines arrive.
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, Object o, int i) {
                // Every headline opens search with type 4, whichever item was tapped.
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("type", 4));
            }
        });
        marqueeView.startFlipping();

        ibt_home_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        // Passing this as the click listener routes these three views to onClick below.
        ivHomeSearch.setOnClickListener(this);

        ivHomeMessage.setOnClickListener(this);
        tvHomeHotNewsMore.setOnClickListener(this);
        tvHomeHotCourseMore.setOnClickListener(this);

    }

    @Override
    public void setOthers() {
        // Four columns, so the eight tiles from makeModelDate form two rows.
        recycler_home_model.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recycler_home_model.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Only a top gap of 10 dp separates the tiles; the other sides get none.
                outRect.top = dp(10);
                outRect.bottom = dp(0);
                outRect.left = dp(0);
                outRect.right = dp(0);
            }
        });

        // The cached user is read first so setEvent can run before the network user info arrives.
        userInfo = App.getInstance().dataBasic.getUserInfo();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);

        // The SDK login event is sent only for a cached user with a non-empty wx_openid; setEvent
        // then reads that user's mobile, id and group_id.
        if (null != userInfo && !TextUtils.isEmpty(userInfo.wx_openid)) setEvent();

        // The first load goes through the same path as pull-to-refresh.
        onRefresh();


    }

    @Override
    public void onRefresh() {

        getUserInfo();
        // Banner and headlines are requested only while their caches are null, so after one
        // successful reply a pull-to-refresh leaves them unchanged; the other requests run every
        // time.
        if (bannerInfos == null)
            getBanner();
        if (headLines == null)
            getNewHeader();
        getAgreement();
        getMessageStatus();

        makeModelDate();
        getHomeHotCourseList();
        getHomeHotNewsList();


    }

    @Override
    public void onClick(View v) {
        // BaseFragment gets the click first; the switch then dispatches on the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_home_message:
                // Without a token, tapping messages opens login instead.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    openActivity(getActivity(), MessageTypeActivity.class);
                }
                break;

            case R.id.iv_home_search:
                // The search type is the id of the last grid tile tapped (0 to 7), or 0 if none
                // was tapped; after tapping the fourth tile, for example, the type is 3.
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("type", homeModelInfo == null ? 0 : homeModelInfo.id));
                break;
            case R.id.tv_home_hot_news_more:
                openActivity(getActivity(), NewLineListActivity.class);
                break;
            case R.id.tv_home_hot_course_more:
                openActivity(getActivity(), CourseListActivity.class);
                break;
        }
    }

    /**
     * Paired index by index with modelIocon; makeModelDate indexes modelIocon with modelName's
     * indices, so the two arrays must keep the same length.
     */
    String[] modelName = new String[]{"看头条", "微课超市", "查院校", "书库", "发悬赏", "找真题", "逛商城", "文常吃鸡"};
    int[] modelIocon = new int[]{R.drawable.icon_home_model_new, R.drawable.icon_home_model_course, R.drawable.icon_home_model_school, R.drawable.icon_home_model_boke, R.drawable.icon_home_reward, R.drawable.icon_home_model_paper, R.drawable.icon_home_model_shop, R.drawable.icon_home_model_match};

    /**
     * Each call builds a new tile list and a new adapter. A tile's id equals its array index, and
     * the click listener only records the chosen tile in the homeModelInfo field, so the selection
     * survives the rebuild.
     */
    public void makeModelDate() {

        homeModelInfoList = new ArrayList<>();
        for (int i = 0; i < modelName.length; i++) {
            HomeModelInfo homeModelInfo = new HomeModelInfo();
            homeModelInfo.id = i;
            homeModelInfo.title = modelName[i];
            homeModelInfo.icon_url = modelIocon[i];
            homeModelInfoList.add(homeModelInfo);

        }
        homeModelAdapter = new HomeModelAdapter(homeModelInfoList);
        recycler_home_model.setAdapter(homeModelAdapter);
        homeModelAdapter.setOnModelClickListener(new HomeModelAdapter.OnModelClickListener() {
            @Override
            public void modelInfo(HomeModelInfo modelInfo) {
                homeModelInfo = modelInfo;
            }
        });

    }

    /**
     * Null until a tile is tapped; onClick falls back to search type 0 in that case.
     */
    HomeModelInfo homeModelInfo;//主页选中

    private void getUserInfo() {
        // Skipped without a token; otherwise request code 1 routes the reply to the user-info
        // branch of httpResponse.
        if (TextUtils.isEmpty(App.getInstance().getToken()))
            return;
        Map<String, Object> map = new HashMap();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<UserInfo>> userInfo = RtRxOkHttp.getApiService().getUserInfo(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(userInfo, this, 1);
    }

    /**
     * 获取广告
     */
    private void getBanner() {
        Map<String, Object> map = new HashMap();
        map.put("access_token", App.getInstance().getToken());
        map.put("label", 1);
        Observable<BaseModel<List<BannerInfo>>> courseBanner = RtRxOkHttp.getApiService().getCourseBanner(CreateParamsUtil.createRequestBody(map));
        // Request code 2; a successful reply is cached in bannerInfos and then drawn by
        // solveBanner.
        RtRxOkHttp.getInstance().createRtRx(courseBanner, this, 2);
    }

    /**
     * 获取头条
     */
    private void getNewHeader() {
        Map<String, Object> map = new HashMap();
        // Sends an empty parameter map; the reply arrives under code 3 and feeds the marquee.
        Observable<BaseModel<List<HeadLineInfo>>> headList = RtRxOkHttp.getApiService().getHeadList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(headList, this, 3);
    }

    /**
     * 消息未读状态
     */
    private void getMessageStatus() {
        // Logged-out users never see the unread dot; for a logged-in user, the code 4 reply
        // decides its visibility.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            ivHomeMessageDot.setVisibility(View.GONE);
        } else {
            Map<String, Object> map = new HashMap();
            map.put("access_token", App.getInstance().getToken());
            Observable<BaseModel<Integer>> messageStatus = RtRxOkHttp.getApiService().getMessageStatus(CreateParamsUtil.createRequestBody(map));
            RtRxOkHttp.getInstance().createRtRx(messageStatus, this, 4);

        }

    }

    /**
     * 获取在线微课列表
     */
    public void getOnlineCourseInfoList() {
        // httpResponse dismisses this loading indicator for every reply, whether it succeeded or
        // not.
        showLoading();
        Map<String, Object> map = new HashMap();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<OnlineCourseInfo>>> onlineCourseInfoList = RtRxOkHttp.getApiService("https://online.example/").getOnlineCourseInfoList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(onlineCourseInfoList, this, 10);
    }

    /**
     * 获取热点新闻
     */
    public void getHomeHotNewsList() {
        Map<String, Object> map = new HashMap();
        Observable<BaseModel<List<HeadLineInfo>>> homeHotNewsList = RtRxOkHttp.getApiService().getHomeHotNewsList(CreateParamsUtil.createRequestBody(map));
        // Request code 5 fills the hot-news list.
        RtRxOkHttp.getInstance().createRtRx(homeHotNewsList, this, 5);
    }

    /**
     * 获取热点课程
     */
    public void getHomeHotCourseList() {
        Map<String, Object> map = new HashMap();
        Observable<BaseModel<List<ClassCourseInfo>>> homeHotCourseList = RtRxOkHttp.getApiService().getHomeHotCourseList(CreateParamsUtil.createRequestBody(map));
        // Request code 6 fills the hot-course list after filtering through solveCourse.
        RtRxOkHttp.getInstance().createRtRx(homeHotCourseList, this, 6);
    }

    /**
     * 签到
     */
    public void signIn() {
        // Without a token the user only gets a toast; otherwise the code 7 reply shows the sign-in
        // dialog or the server message.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            toastMsg("登录后签到");
        } else {
            Map<String, Object> map = new HashMap();
            map.put("access_token", App.getInstance().getToken());
            Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().signIn(CreateParamsUtil.createRequestBody(map));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 7);
        }
    }

    /**
     * 解锁在线微课
     */
    public void unlockOnlineCourse(OnlineCourseInfo onlineCourseInfo) {

        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            toastMsg("登录后解锁课程");
        } else {
            Map<String, Object> map = new HashMap();
            map.put("access_token", App.getInstance().getToken());
            // Only the course id and a fixed type go with the token; the code 8 reply just toasts
            // the server message.
            map.put("id", onlineCourseInfo.id);
            map.put("type", 1);
            Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService("https://online.example/").unlockOnlineCourse(CreateParamsUtil.createRequestBody(map));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 8);

        }

    }


    /**
     * 获取协议
     */
    public void getAgreement() {
        boolean have_agreement = SPUtils.getBoolean(getContext(), "have_agreement", false);
        // A stored true flag means the agreement was already confirmed, so no request is made.
        if (have_agreement) return;
        HashMap map = new HashMap();
        Observable<BaseModel<List<AgreementInfo>>> agreement = RtRxOkHttp.getApiService().getAgreement(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(agreement, this, 9);
    }


    @Override
    public void httpResponse(Object Entity, boolean isOk, int RequestCode) {
        // Any reply, successful or not, stops the refresh spinner. The null check covers replies
        // that arrive after onDestroyView has unbound the views.
        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
        // When isOk is false no branch runs, and only the spinner and the loading indicator are
        // cleared.
        if (isOk) {
            switch (RequestCode) {
                case 1://用户信息获取
                    BaseModel<UserInfo> baseModel = (BaseModel<UserInfo>) Entity;
                    if (baseModel.code == 1) {
                        App.getInstance().dataBasic.setUserInfo(baseModel.data);
                        userInfo = App.getInstance().dataBasic.getUserInfo();
                        App.getInstance().dataBasic.setGroupId(baseModel.data.getGroup_id());
                        // Once the user info is stored, the hot-course list is requested again.
                        getHomeHotCourseList();
                    }
                    break;
                case 2://获取广告
                    BaseModel<List<BannerInfo>> baseModelListBanner = (BaseModel<List<BannerInfo>>) Entity;
                    if (baseModelListBanner.code == 1) {
                        // Filling this cache is what makes onRefresh skip the banner request from
                        // now on.
                        bannerInfos = baseModelListBanner.data;
                        solveBanner();
                    }
                    break;
                case 3:
                    BaseModel<List<HeadLineInfo>> baseModelHead = (BaseModel<List<HeadLineInfo>>) Entity;
                    if (baseModelHead.code == 1) {
                        headLines = baseModelHead.data;
                        solveHeader(headLines);
                    }
                    break;
                case 4://未读消息
                    BaseModel<Integer> baseModelMessageStatus = (BaseModel<Integer>) Entity;
                    if (baseModelMessageStatus != null && baseModelMessageStatus.code == 1) {
                        // Only a data value of exactly 1 shows the dot; any other value, a non-1
                        // code or a null reply hides it.
                        if (baseModelMessageStatus.data == 1) {
                            ivHomeMessageDot.setVisibility(View.VISIBLE);
                        } else
                            ivHomeMessageDot.setVisibility(View.GONE);
                    } else
                        ivHomeMessageDot.setVisibility(View.GONE);
                    break;
                case 5://热点新闻列表获取
                    BaseModel<List<HeadLineInfo>> baseModelHotNews = (BaseModel<List<HeadLineInfo>>) Entity;
                    if (baseModelHotNews.code != 1) break;
                    newsLineListAdapter.setNewData(baseModelHotNews.data);
                    // Load-more is turned off when the first page does not fill the list. Fewer
                    // than 1000 items marks the list as fully loaded, so 20 items end loading,
                    // while 1000 or more leave it open.
                    newsLineListAdapter.disableLoadMoreIfNotFullPage();
                    if (baseModelHotNews.data.size() < 1000) newsLineListAdapter.loadMoreEnd();

                    break;
                case 6:
                    BaseModel<List<ClassCourseInfo>> baseModelHome = (BaseModel<List<ClassCourseInfo>>) Entity;
                    if (baseModelHome.code != 1) break;
                    // solveCourse filters the same list in place, so the size check below counts
                    // the filtered courses. For example, 31 courses with 2 having fewer than two
                    // children leave 29, which is under 30 and ends loading.
                    courseHomeHotListAdapter.setNewData(solveCourse(baseModelHome.data));
                    courseHomeHotListAdapter.disableLoadMoreIfNotFullPage();
                    if (baseModelHome.data.size() < 30) courseHomeHotListAdapter.loadMoreEnd();
                    else courseHomeHotListAdapter.loadMoreComplete();
                    break;
                case 7://签到
                    BaseModel<String> baseModelSignIn = (BaseModel<String>) Entity;
                    if (baseModelSignIn.code == 1) {
                        new SignInDialogView(getContext()).show();
                    } else
                        toastMsg(baseModelSignIn.msg);
                    break;
                case 8://解锁课程
                    BaseModel<String> baseModelUnlock = (BaseModel<String>) Entity;
                    int code = baseModelUnlock.code;
                    toastMsg(baseModelUnlock.msg);
                    break;
                case 9://协议
                    BaseModel<List<AgreementInfo>> baseModelAgreement = (BaseModel<List<AgreementInfo>>) Entity;
                    if (baseModelAgreement.code == 1) {
                        // A dialog is shown for each agreement of type 1. Confirming stores the
                        // flag so getAgreement stops asking; cancelling stores false and exits the
                        // app.
                        for (AgreementInfo agreementInfo : baseModelAgreement.data) {
                            if (agreementInfo.getType() == 1) {
                                AgreementDialogView agreementDialogView = new AgreementDialogView(getActivity(), agreementInfo.getName(), agreementInfo.getUrl());
                                agreementDialogView.show();
                                agreementDialogView.setOnOptionClickListener(new AgreementDialogView.OnOptionClickListener() {
                                    @Override
                                    public void OnCancel() {
                                        SPUtils.saveBoolean(getContext(), "have_agreement", false);
                                        AppManager.getAppManager().AppExit(getContext());
                                    }

                                    @Override
                                    public void OnConfirm() {
                                        SPUtils.saveBoolean(getContext(), "have_agreement", true);
                                    }
                                });
                            }
                        }
                    }

                    break;

            }
        }
        // Runs for every request code and for failed replies alike.
        dismissLoading();
    }

    /**
     * Drops courses with fewer than two children, stepping i back after each removal so the
     * element shifted into that slot is not skipped. It then trims the last child from any
     * odd-sized child list so every count is even; child sizes [1, 5, 2] become [4, 2]. The list
     * is changed in place and returned.
     */
    private List<ClassCourseInfo> solveCourse(List<ClassCourseInfo> data) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).children.size() < 2) {
                data.remove(i);
                i--;
            }
        }
        for (ClassCourseInfo classCourseInfo : data) {
            if (classCourseInfo.children.size() % 2 != 0)
                classCourseInfo.children.remove(classCourseInfo.children.size() - 1);
        }
        return data;
    }

    /**
     * Both stay null until a successful reply, and onRefresh's null checks depend on that.
     */
    List<BannerInfo> bannerInfos;//广告
    List<HeadLineInfo> headLines;//头条

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables banner auto-advance, then reloads the tiles and both hot lists every time the
        // fragment resumes.
        canScroll = true;
        makeModelDate();
        getHomeHotCourseList();
        getHomeHotNewsList();
    }

    /**
     * marqueeView 开启
     */
    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only between onStart and onStop.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming shown again re-checks the unread-message status.
        if (!hidden) {
            getMessageStatus();
        }
    }

    /**
     * 设置轮播点
     */

    private void setDotSelect(int i) {
        // Rebuilds one dot per banner instead of updating in place. The selected dot is the page
        // index modulo the banner count, so 3 banners on page 301 select dot 1; margins are raw
        // pixels.
        llDot.removeAllViews();
        for (int j = 0; j < bannerInfos.size(); j++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(4, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            int i1 = i % bannerInfos.size();
            int code = i1 == j ? R.drawable.bg_dot_select : R.drawable.bg_dot_normal;
            imageView.setImageResource(code);
            llDot.addView(imageView);
        }
    }

    /**
     * banner 设值
     */
    private void solveBanner() {
        // Waits 200 ms before attaching the adapter. The first page is count times 100 (100 when
        // the list is null), so with 4 banners the pager opens at page 400, which maps to dot 0.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bannerAdapter = new BannerAdapter(bannerInfos, getActivity());
                vpBanner.setAdapter(bannerAdapter);
                if (bannerInfos == null)
                    vpBanner.setCurrentItem(100);
                else
                    vpBanner.setCurrentItem(bannerInfos.size() * 100);
                // Removing any pending tick before posting keeps a single auto-advance chain, even
                // when the banner is set up more than once.
                mHandler.removeCallbacks(runnableForViewPager);
                mHandler.postDelayed(runnableForViewPager, 5000);
            }
        }, 200);


    }
    //轮播控制
    private Handler mHandler = new Handler();

    /**
     * Same 5000 ms interval as the first tick posted in solveBanner.
     */
    private static final int TIME = 5000;

    /**
     * Gates only the page move; the runnable keeps rescheduling itself while this is false.
     * onPause, onResume and setUserVisibleHint all write it, so the latest call wins.
     */
    public Boolean canScroll = true;

    Runnable runnableForViewPager = new Runnable() {
        @Override
        public void run() {
            try {
                // Reposting first keeps the chain alive even when the page change throws, since
                // the catch only prints. The chain ends when onDestroyView clears mHandler.
                mHandler.postDelayed(this, TIME);
                if (canScroll)
                    vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void setScroll() {
        // If the mScroller field cannot be found or set, the exception is only printed and the
        // pager keeps its default scroll speed.
        try {
            // swap the ViewPager's private scroller for one with a fixed duration
            Field mField = Class.forName("android.support.v4.view.ViewPager").getDeclaredField("mScroller");
            FixedSpeedScroller mScroller = new FixedSpeedScroller(getActivity(), new LinearOutSlowInInterpolator());
            // Each page change animates over 800 ms, well inside the 5000 ms auto-advance
            // interval.
            mScroller.setmDuration(800);
            mField.setAccessible(true);
            mField.set(vpBanner, mScroller);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置头条
     */
    private void solveHeader(List<HeadLineInfo> headLines) {
        List<HeadNewInfo> headNewInfos = new ArrayList<>();
        // Packs headlines two per marquee item; with an odd count, news2 stays unset on the last
        // item, so 5 headlines give 3 items.
        for (int i = 0; i < headLines.size(); i += 2) {
            HeadNewInfo headNewInfo = new HeadNewInfo();
            headNewInfo.news1 = headLines.get(i).title;
            if (headLines.size() > i + 1) headNewInfo.news2 = headLines.get(i + 1).title;
            headNewInfos.add(headNewInfo);
        }
        marqueeFactory.setData(headNewInfos);
    }

    //saas 登录设置
    public void setEvent() {
        // Reports a login event to HzSDK. The mobile number serves as both user name and mobile,
        // and the user id and group id go as JSON in defined_tags.
        HzSDKBean hzSDKBean = new HzSDKBean();
        hzSDKBean.setEvent(HzSDKEventType.LOGIN.getType());
        hzSDKBean.setUserName(userInfo.mobile);
        hzSDKBean.setMobile(userInfo.mobile);
        HashMap<String, String> reserveParams = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            // The id is converted to a string before it is put into the JSON.
            object.put("UID", userInfo.id + "");
            object.put("JGID", userInfo.group_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reserveParams.put("defined_tags", object.toString());
        hzSDKBean.setReserveParams(reserveParams);
        hzSDKBean.setIconAutoPullOver(true);
        hzSDKBean.setHzSDKListener(new HzSDKListener() {
            @Override
            public void requestSuccess(String msg) {
            }

            @Override
            public void requestError(String msg) {
                Log.e(" trigger error msg==>", msg);
            }

            @Override
            public boolean onWebViewOpen(Context context, String link) {
                return true;
            }

            @Override
            public void onWebViewFinish() {
            }

            @Override
            public boolean dismissWithTrigger(boolean onWebDismiss, HzSDKTriggerView triggerView) {
                return true;
            }

            @Override
            public void onWebViewShareClick(Context context, String title, String content, String imgUrl, String url, String platform) {
                // Share taps inside the SDK web view go to showShare; the context is cast to
                // Activity, so it must be one.
                showShare((Activity) context, title, content, url, imgUrl);
            }

        });
        HzSDK.getInstance().trigger(getActivity(), hzSDKBean);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The auto-advance runnable keeps ticking while paused but no longer moves the page.
        canScroll = false;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Lets the host's visibility hint switch auto-advance off and on, independently of onPause
        // and onResume.
        canScroll = isVisibleToUser;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by BaseFragment's onCreateView; the bound fields are
        // usable from here until onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending banner ticks and the deferred banner setup are removed before unbinding, so none
        // of them runs against a view field after it is nulled.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }
}
