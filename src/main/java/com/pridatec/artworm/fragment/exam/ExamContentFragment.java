/*
 * Lists exam entries for one guide id in a two-column grid, with pull-to-refresh and an
 * auto-scrolling banner added as the grid's header. onResume and pull-to-refresh both call
 * onRefresh, which sends a banner request tagged 1 and an exam-list request tagged 2. Both replies
 * come back through httpResponse, keyed by that tag. A non-empty banner reply schedules
 * solveBanner, which sets the banner adapter and starts runnableForViewPager, a task that reposts
 * itself on mHandler and advances the page every TIME ms while canScroll is true. Item clicks
 * check login, then match status, then route by classify and exam status to other screens.
 */
package com.pridatec.artworm.fragment.exam;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.activity.exam.ChooseSubjectActivity;
import com.pridatec.artworm.activity.exam.ExamJoinActivity;
import com.pridatec.artworm.activity.exam.ExamPayActivity;
import com.pridatec.artworm.activity.exam.ExamResultActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.match.MatchListActivity;
import com.pridatec.artworm.adapter.BannerAdapter;
import com.pridatec.artworm.adapter.ExamAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BannerInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ExamInfo;
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.AlphaAndScalePageTransformer;
import com.pridatec.artworm.utils.FixedSpeedScroller;
import com.pridatec.artworm.views.BannerViewPager;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamContentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private ExamAdapter examAdapter;

    @BindView(R.id.rlv_exam_content)
    RecyclerView rlvExamContent;

    @BindView(R.id.srl_exam_refresh)
    SwipeRefreshLayout srlExamRefresh;

    private BannerAdapter bannerAdapter;

    private View bannerView;

    private ConstraintLayout cBannerFather;

    private LinearLayout llBannerDot;

    private BannerViewPager bannerExam;

    /**
     * 考试信息
     */
    private ExamInfo examInfo;

    private List<BannerInfo> bannerInfoList;

    /**
     * Created with no Looper argument, so it posts to the thread that builds the fragment; both
     * banner tasks run through it.
     */
    private Handler mHandler = new Handler();

    /**
     * Auto-advance interval in milliseconds: 3000 means one page every 3 seconds.
     */
    private final static int TIME = 3000;

    /**
     * Boxed flag read by runnableForViewPager; onResume, onPause and setUserVisibleHint set it, so
     * the banner only advances while the fragment is shown.
     */
    private Boolean canScroll = true;

    /**
     * Default guide id used when the fragment has no arguments.
     */
    private int guideId = 1;

    /**
     * Stores guideId in the arguments Bundle, where initView reads it back.
     */
    public static ExamContentFragment getInstance(int guideId) {
        Bundle bundle = new Bundle();
        bundle.putInt("guideId", guideId);
        ExamContentFragment content = new ExamContentFragment();
        content.setArguments(bundle);
        return content;
    }

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.exam_fragment_content, null);
        if(getArguments() != null){
            guideId = getArguments().getInt("guideId");
        }
        // The banner is inflated apart from the grid and later attached as the adapter's header
        // view in setListener.
        bannerView = getLayoutInflater().inflate(R.layout.exam_fragment_banner, null, false);
        cBannerFather = ((ConstraintLayout) bannerView.findViewById(R.id.cl_banner_father));
        llBannerDot = ((LinearLayout) bannerView.findViewById(R.id.ll_banner_dot));
        bannerExam = ((BannerViewPager) bannerView.findViewById(R.id.banner_exam));
    }

    @Override
    public void setListener() {
        srlExamRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        srlExamRefresh.setOnRefreshListener(this);

        // Keeps up to 3 pages on each side alive and puts 10 px between pages for the
        // transformer's effect.
        bannerExam.setOffscreenPageLimit(3);
        bannerExam.setPageMargin(10);
        bannerExam.setPageTransformer(true, new AlphaAndScalePageTransformer());
        bannerExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every page change rebuilds the dot indicator for the new position.
                setDotSelect(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Starts empty; httpResponse case 2 replaces its data with setNewData.
        examAdapter = new ExamAdapter(new ArrayList<ExamInfo>());
        examAdapter.addHeaderView(bannerView);
        rlvExamContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rlvExamContent.setAdapter(examAdapter);

        srlExamRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        srlExamRefresh.setOnRefreshListener(this);

        examAdapter.openLoadAnimation();
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setEmptyPic(R.drawable.bg_nodata);
        emptyView.setEmptyText("暂无相关考级信息");
        examAdapter.setEmptyView(emptyView);

        examAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // With no token the click only prompts and opens the login screen; the exam is
                // never looked at.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    toastMsg("请先登录！");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // Kept in a field because checkExamStatus and its dialog callbacks read
                    // examInfo later.
                    examInfo = examAdapter.getData().get(position);
                    // Status 0 and 3 stop with a toast; any other value goes on to the classify
                    // switch.
                    if (examInfo.getMatch_status() == 0) {
                        toastMsg("活动未开始");
                        return;
                    } else if(examInfo.getMatch_status() == 3){
                        toastMsg("活动已结束");
                        return;
                    }
                    // Classify 3 opens the link in a web page, 2 checks exam status, 1 opens the
                    // match list, and other values do nothing.
                    switch (examInfo.getExamClassify()) {
                        case 3:
                            WebViewActivity.actionStart(getActivity(), examInfo.getLink(), examInfo.getTitle());
                            break;
                        case 2:
                            checkExamStatus(examInfo.getExamStatus());
                            break;
                        case 1:
                            //赛事
                            MatchListActivity.actionStart(getActivity(), 5000);
                            break;
                    }
                }
            }
        });

        setScroll();
    }

    @Override
    public void onRefresh() {
        srlExamRefresh.setRefreshing(true);
        // page is reset to 0 here and raised to 1 in getExamListInfo, yet the request always asks
        // for page 1 with up to 200 rows, so each refresh replaces the whole list.
        page = 0;
        getBanner();
        getExamListInfo();
    }

    private void getBanner() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Banner request filtered by label 6 and the guide id.
        params.put("label", 6);
        params.put("guide_id", guideId);
        Observable<BaseModel<List<BannerInfo>>> observable = RtRxOkHttp.getApiService().getCourseBanner(CreateParamsUtil.createRequestBody(params));
        // The last argument, 1, is the requestCode that httpResponse switches on; the exam list
        // uses 2.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    private void getExamListInfo() {
        showLoading();
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("xam_guide", guideId);
        params.put("page", 1);
        params.put("pagerows", 200);
        Observable<BaseModel<List<ExamInfo>>> observable = RtRxOkHttp.getApiService().getExamListInfo(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object result, boolean success, int requestCode) {
        // Every reply, success or failure, stops the spinner, provided the view is still bound.
        if (srlExamRefresh != null) {
            srlExamRefresh.setRefreshing(false);
            examAdapter.loadMoreComplete();
        }
        // Each refresh calls showLoading twice, once per request, and each reply dismisses it
        // once.
        dismissLoading();

        if (success) {
            switch (requestCode) {
                case 1:
                    BaseModel<List<BannerInfo>> model = (BaseModel<List<BannerInfo>>) result;
                    // Only code 1 counts as data; any other code leaves the previous banner
                    // untouched.
                    if (model.code == 1) {
                        bannerInfoList = model.data;
                        // An empty list hides the banner container; otherwise it is shown and the
                        // pager is rebuilt.
                        if(bannerInfoList.size() == 0){
                            cBannerFather.setVisibility(View.GONE);
                        } else {
                            cBannerFather.setVisibility(View.VISIBLE);
                            solveBanner();
                        }
                    }
                    break;
                case 2:
                    BaseModel<List<ExamInfo>> baseModel = (BaseModel<List<ExamInfo>>) result;
                    // A non-1 code keeps the current grid contents.
                    if (baseModel.code == 1) {
                        examAdapter.setNewData(baseModel.data);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Statuses 0, 7 and 8 open the web page, while 1, 3 and 6 open the result screen with
     * different flags. Any other status shows the confirm dialog, whose message comes from a
     * string resource only for 2, 4 and 5.
     */
    public void checkExamStatus(final int examStatus) {
        String content = "";

        switch (examStatus) {
            case 2:
                content = getString(R.string.exam_status_1);
                break;
            case 4:
                content = getString(R.string.exam_status_2);
                break;
            case 5:
                content = getString(R.string.exam_status_3);
                break;
            default:
                break;
        }

        final AlertDialog dialog = new AlertDialog(getActivity(), content, new AlertDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                // Confirm routes 2 to payment, 4 to joining and 5 to choosing a subject; other
                // statuses do nothing on confirm.
                switch (examStatus) {
                    case 2:
                        //支付页面
                        ExamPayActivity.actionStart(getActivity(), examInfo);
                        break;
                    case 4:
                        ExamJoinActivity.actionStart(getActivity(), examInfo);
                        break;
                    case 5:
                        ChooseSubjectActivity.actionStart(getActivity(), examInfo);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onClose() {
                // Closing the dialog opens the exam's web page instead.
                WebViewActivity.actionStart(getActivity(), examInfo, examInfo.getLink(), examInfo.getTitle());
            }
        });

        switch (examStatus) {
            case 0:
            case 7:
            case 8:
                WebViewActivity.actionStart(getActivity(), examInfo, examInfo.getLink(), examInfo.getTitle());
                break;
            case 1:
                ExamResultActivity.actionStart(getActivity(), examInfo, true ,false);
                break;
            case 3:
                ExamResultActivity.actionStart(getActivity(), examInfo, true , true);
                break;
            case 6:
                ExamResultActivity.actionStart(getActivity(), examInfo, false , false);
                break;
            default:
                // Not cancelable, so the dialog ends only through confirm or close.
                dialog.setCancelable(false);
                dialog.showDialog();
                break;
        }
    }

    //设置轮播图
    private void solveBanner() {
        // The adapter is set 200 ms later, on mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads bannerInfoList when the task runs, so a newer banner reply within the 200
                // ms is the one shown.
                bannerAdapter = new BannerAdapter(bannerInfoList, getActivity());
                bannerExam.setAdapter(bannerAdapter);
                if (bannerInfoList == null) {
                    bannerExam.setCurrentItem(100);
                } else {
                    // Starting at size × 100 keeps position % size at 0, so with 4 banners item
                    // 400 lights dot 0, and the pager can move back many pages.
                    bannerExam.setCurrentItem(bannerInfoList.size() * 100);
                }
                // Removing any pending advance first means a second banner reply restarts the
                // timer rather than running two chains at once.
                mHandler.removeCallbacks(runnableForViewPager);
                mHandler.postDelayed(runnableForViewPager, TIME);
            }
        }, 200);
    }

    //设置banner下方圆点指示器
    private void setDotSelect(int selectIndex) {
        // All dots are recreated on each call, one per banner.
        llBannerDot.removeAllViews();
        // With an empty list no dots are drawn and the modulo below is never reached.
        for (int i = 0; i < bannerInfoList.size(); i++) {
            ImageView view = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 0, 0);
            view.setLayoutParams(params);
            // Maps the pager position to a list index: with 3 banners, position 7 gives 7 % 3 = 1,
            // the second dot.
            if (selectIndex % bannerInfoList.size() == i) {
                view.setImageResource(R.drawable.bg_dot_select);
            } else {
                view.setImageResource(R.drawable.bg_dot_normal);
            }
            llBannerDot.addView(view);
        }
    }

    //通过反射替换ViewPager的Scroller，设置切换时长
    private void setScroll() {
        try {
            // Replaces the support ViewPager's private mScroller by reflection; any failure is
            // caught and printed, and the default scroller stays.
            Field field = Class.forName("android.support.v4.view.ViewPager").getDeclaredField("mScroller");
            FixedSpeedScroller scroller = new FixedSpeedScroller(getActivity(), new LinearOutSlowInInterpolator());
            // Each page switch then takes 800 ms with a LinearOutSlowIn curve.
            scroller.setmDuration(800);
            field.setAccessible(true);
            field.set(bannerExam, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        canScroll = true;
        // Every resume reloads both the banner and the list.
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        canScroll = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // As a page inside a pager, hiding the fragment pauses the banner without a lifecycle
        // change.
        canScroll = isVisibleToUser;
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending task, both the delayed solveBanner setup and the
        // auto-advance chain, before the views go away.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    Runnable runnableForViewPager = new Runnable() {
        @Override
        public void run() {
            try {
                // The repost comes first, so the chain continues while canScroll is false or after
                // an exception; only removing the callbacks stops it.
                mHandler.postDelayed(this, TIME);
                if (canScroll)
                    bannerExam.setCurrentItem(bannerExam.getCurrentItem() + 1, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
