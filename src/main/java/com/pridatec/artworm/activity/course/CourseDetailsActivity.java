/*
 * Shows one course, picked by the integer "id" extra, with a video player, a four-tab pager and
 * buttons for buying, commenting, liking, collecting and sharing. Every server call goes through
 * RtRxOkHttp with a numeric tag, and all answers return to httpResponse, which switches on that
 * tag. The course-info answer (tag 1) fills the views and then requests the catalogue (tag 5), and
 * only once both are loaded does addPager build the tabs. Login events, a free unlock and a result
 * for request code 1012 rerun the course-info request, and EventBus delivers CataItem events to
 * playVideo.
 */
package com.pridatec.artworm.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.mine.MemberActivity;
import com.pridatec.artworm.adapter.MyPagerAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CataInfo;
import com.pridatec.artworm.bean.CataItem;
import com.pridatec.artworm.bean.ContentInfo;
import com.pridatec.artworm.bean.CourseDescInfo;
import com.pridatec.artworm.bean.OrderCreateInfo;
import com.pridatec.artworm.dialog.InputDialog;
import com.pridatec.artworm.event.CommentEvent;
import com.pridatec.artworm.event.UserLoginEvent;
import com.pridatec.artworm.fragment.course.CourseCataFragment;
import com.pridatec.artworm.fragment.course.CourseCommentFragment;
import com.pridatec.artworm.fragment.course.CourseDescFragment;
import com.pridatec.artworm.fragment.course.CourseTeacherFragment;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.vp_course)
    ViewPager vpCourse;
    @BindView(R.id.cb_collection)
    CheckBox cbCollection;
    @BindView(R.id.cb_praise)
    CheckBox cbPraise;
    @BindView(R.id.tb_course)
    TabLayout tbCourse;
    @BindView(R.id.customvideoplayer)
    CustomVideoPlayer videoplayer;
    @BindView(R.id.btn_buy)
    StateButton btnBuy;
    @BindView(R.id.btn_buy_vip)
    StateButton btnBuyVip;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * titleList and viewList are handed to the adapter by reference, so addPager fills them in
     * place and then calls notifyDataSetChanged; a non-empty viewList marks the pages as built.
     */
    private List<String> titleList;
    private List<BaseFragment> viewList;
    MyPagerAdapter adapter;

    /**
     * Course id from the launching intent, or -1 when the extra is absent; it is sent as kcid or
     * pid in the requests and passed to the comment tab.
     */
    private int id;

    /**
     * Set by each successful tag-1 answer and null until then; createOrder, playVideo, sharing and
     * getDesc expect it to be set.
     */
    private CourseDescInfo courseDescInfo;
    /**
     * Flat catalogue built by solve from the tag-5 answer; matching items get isTry and isPlay
     * flags before the list goes to the catalogue tab.
     */
    List<CataItem> cataList;
    InputDialog dialog;

    /**
     * Created in code rather than taken from the layout, and reused as the player's thumbnail on
     * every reload.
     */
    ImageView ivCover;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this,R.color.white,true);
        setContentView(R.layout.activity_course_details);

        // Registered here and unregistered in onDestroy; both subscriber methods depend on this
        // registration to receive events.
        EventBus.getDefault().register(this);

        id = getIntent().getIntExtra("id", -1);

        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        adapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);

        dialog = new InputDialog(this);

        ivCover = new ImageView(this);
        ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void setListener() {
        tbCourse.setTabMode(TabLayout.MODE_FIXED);
        // The tabs take their titles from the adapter, which stays empty until addPager runs.
        tbCourse.setupWithViewPager(vpCourse);

        vpCourse.setAdapter(adapter);
        // A limit of 4 covers more than the three neighbours any of the four pages has, so every
        // page stays alive once it is created.
        vpCourse.setOffscreenPageLimit(4);

        dialog.setInputListener(new InputDialog.InputListener() {
            @Override
            public void send(String msg) {
                comment(msg);
            }
        });

        // Called before any URL is set; the tag-5 branch calls prepare again after it picks a URL.
        videoplayer.prepare();

        tvShare.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        cbPraise.setOnClickListener(this);
        cbCollection.setOnClickListener(this);
        btnBuyVip.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("课程详情");
        // Also rerun on each UserLoginEvent, which reloads the course info. The tab widths are set
        // by addPager, once the tabs exist.
        getCourseInfo();
    }

    /**
     * 获取基础信息
     */
    private void getCourseInfo() {
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("kcid", id);


        Observable<BaseModel<CourseDescInfo>> ob = RtRxOkHttp.getApiService().getCourseDesc(CreateParamsUtil.createRequestBody(params));
        // The answer comes back in httpResponse under tag 1.
        RtRxOkHttp.getInstance().createRtRx(ob, this, 1);
    }

    /**
     * 发送评论
     *
     * @param msg
     */
    private void comment(String msg) {
        // An empty message only shows a toast; no loading indicator is shown and no request is
        // sent.
        if (TextUtils.isEmpty(msg)) {
            toastMsg("请填写评论");
            return;
        }

        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("pid", id);
        params.put("type", 3);
        params.put("content", msg);

        Observable<BaseModel> ob = RtRxOkHttp.getApiService().sendComment(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(ob, this, 2);
    }

    /**
     * 点赞/取消
     */
    private void operaPraise() {
        // The CheckBox has already flipped its own state by the time onClick calls this, so
        // without a token the box is flipped back before login opens, and the shown state still
        // matches the server.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            cbPraise.setChecked(!cbPraise.isChecked());
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("pid", id);
        params.put("type", 3);

        // No loading indicator is shown here; the tag-3 answer reads the box's current state to
        // decide which toast to show.
        Observable<BaseModel> ob = RtRxOkHttp.getApiService().operaPraise(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(ob, this, 3);
    }

    /**
     * 收藏/取消
     */
    private void operaCollection() {
        // Follows the same rule as operaPraise: without a token, the box's own toggle is undone
        // before login opens.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            cbCollection.setChecked(!cbCollection.isChecked());
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("pid", id);
        params.put("type", 3);

        Observable<BaseModel> ob = RtRxOkHttp.getApiService().operaCollection(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(ob, this, 4);
    }

    /**
     * 获取目录
     */
    private void getCourseCata() {
        // Sends only kcid, with no token. Only the tag-1 branch calls this, so courseDescInfo is
        // already set when the tag-5 answer uses it.
        Map<String, Object> params = new HashMap<>();
        params.put("kcid", id);
        Observable<BaseModel<List<CataInfo>>> ob = RtRxOkHttp.getApiService().getCourseCata(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(ob, this, 5);
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // Uses courseDescInfo.id as goods_id, so the course must already be loaded; it is reached
        // through the buy buttons or through playVideo's delayed click, after a login check.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("type", 1);
        params.put("goods_id", courseDescInfo.id);

        Observable<BaseModel<OrderCreateInfo>> ob = RtRxOkHttp.getApiService().orderCreate(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(ob, this, 6);
    }

    @Override
    public void httpResponse(Object body, boolean isSuccess, int requestTag) {
        // Hides the loading indicator for every tag, including tags 3 and 5, whose requests never
        // showed it.
        dismissLoading();

        if (isSuccess) {
            switch (requestTag) {

                case 1:
                    BaseModel<CourseDescInfo> base = (BaseModel<CourseDescInfo>) body;
                    // Only code 1 counts; any other code leaves the views as they were and shows
                    // no toast.
                    if (base.code == 1) {
                        courseDescInfo = base.data;

                        //设置数据
                        putDataToView();

                        //获取目录
                        getCourseCata();
                        findView(R.id.rl_view).setVisibility(View.VISIBLE);

                    }

                    break;
                case 2:
                    BaseModel b = (BaseModel) body;
                    if (b.code == 1) {
                        toastMsg("评论成功");
                        EventBus.getDefault().post(new CommentEvent());
                    } else {
                        toastMsg(b.msg);
                    }

                    break;

                case 3:
                    b = (BaseModel) body;
                    if (b.code == 1) {
                        // The box already shows the new state, so isChecked tells whether this was
                        // a like or an unlike; only a like is reported through userOperation, and
                        // that answer is ignored.
                        toastMsg(cbPraise.isChecked() ? "点赞成功" : "取消点赞成功");
                        if (cbPraise.isChecked()) {
                            userOperation(this, 6, 8, 8, "", new HttpRxListener() {
                                @Override
                                public void httpResponse(Object body, boolean isSuccess, int requestTag) {

                                }
                            });
                        }
                    } else {
                        toastMsg(b.msg);
                        // When the server refuses the change, the box is flipped back to its state
                        // before the click.
                        cbPraise.setChecked(!cbPraise.isChecked());
                    }

                    break;
                case 4:
                    b = (BaseModel) body;
                    if (b.code == 1) {
                        toastMsg(cbCollection.isChecked() ? "收藏成功" : "取消收藏成功");
                        if (cbCollection.isChecked()) {
                            userOperation(this, 6, 7, 7, "", new HttpRxListener() {
                                @Override
                                public void httpResponse(Object body, boolean isSuccess, int requestTag) {

                                }
                            });
                        }
                    } else {
                        toastMsg(b.msg);
                        cbCollection.setChecked(!cbCollection.isChecked());
                    }

                    break;
                case 5:
                    BaseModel<List<CataInfo>> baseList = (BaseModel<List<CataInfo>>) body;
                    if (baseList.code == 1) {
                        // solve flattens the chapters; the flags below are set on this list before
                        // addPager hands it to the catalogue tab.
                        cataList = solve(baseList.data);


                        if (cataList.size() > 0) {
                            //是否试听
                            if (courseDescInfo.is_look == 1) {
                                for (int i = 0; i < cataList.size(); i++) {
                                    if (courseDescInfo.videos.equals(cataList.get(i).url)) {
                                        cataList.get(i).isTry = true;
                                        cataList.get(i).isPlay = true;
                                        videoplayer.setViedoUrl(cataList.get(i).url);
                                    }
                                }

                            }
                            else {
                                // Otherwise only the first item's flags are reset.
                                cataList.get(0).isTry = false;
                                cataList.get(0).isPlay = false;
                            }


                            //是否购买
                            if (courseDescInfo.is_buy == 1) {
                                for (int i = 0; i < cataList.size(); i++) {
                                    if (courseDescInfo.videos.equals(cataList.get(i).url)) {
                                        cataList.get(i).isPlay = true;
                                        videoplayer.setViedoUrl(cataList.get(i).url);
                                    }
                                }
                            }

                            videoplayer.prepare();
                        } else {
                            videoplayer.prepare();
                        }


                        // addPager does nothing after its first success, so a reload refreshes the
                        // buttons and player but not the contents of the tabs.
                        addPager();
                    }
                    break;
                case 6:
                    b = (BaseModel) body;
                    if (b.code == 1) {
                        // Any attr other than 0 opens CourseBuyActivity and passes it the whole
                        // course object.
                        OrderCreateInfo info = (OrderCreateInfo) b.data;

                        //0零元直接解锁
                        if (info.attr == 0) {
                            toastMsg("解锁成功");
                            // This activity also receives the posted UserLoginEvent in
                            // shouldRefresh, which calls setOthers and so getCourseInfo, in
                            // addition to the direct call below.
                            EventBus.getDefault().post(new UserLoginEvent());
                            getCourseInfo();

                            userOperation(this, 5, 10, id, "", new HttpRxListener() {
                                @Override
                                public void httpResponse(Object body, boolean isSuccess, int requestTag) {

                                }
                            });
                        } else {


                            startActivity(new Intent(this, CourseBuyActivity.class).putExtra("course", courseDescInfo));
                        }

                    } else {
                        toastMsg(b.msg);
                    }
                    break;
            }
        } else {
            // A failed request leaves the like or collection box showing the clicked state, so
            // that box is turned back; the other tags need no undo.
            if (requestTag == 3) {
                cbPraise.setChecked(!cbPraise.isChecked());
            }

            if (requestTag == 4) {
                cbCollection.setChecked(!cbCollection.isChecked());
            }
        }

    }

    private void addPager() {
        // The guards stop the pages from being added twice, and they wait until both the course
        // info and the catalogue have been loaded.
        if (viewList.size() > 0) {
            return;
        }

        if (courseDescInfo == null || cataList == null) {
            return;
        }

        // Titles are added in the same order as the fragments below, so tab i labels page i.
        titleList.add("课程介绍");
        titleList.add("师资介绍");
        titleList.add("目录");
        titleList.add("评价");

        CourseDescFragment courseDescFragment = new CourseDescFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("details", courseDescInfo);
        courseDescFragment.setArguments(bundle1);

        viewList.add(courseDescFragment);

        CourseTeacherFragment fragment2 = new CourseTeacherFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("details", courseDescInfo);
        fragment2.setArguments(bundle2);

        viewList.add(fragment2);

        CourseCataFragment fragment3 = new CourseCataFragment();
        Bundle bundle3 = new Bundle();
        // solve returns an ArrayList, so the cast to Serializable holds.
        bundle3.putSerializable("cata", (Serializable) cataList);
        fragment3.setArguments(bundle3);

        viewList.add(fragment3);

        CourseCommentFragment fragment4 = new CourseCommentFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("id", id);
        fragment4.setArguments(bundle4);
        viewList.add(fragment4);

        // The pager, and through it the tab layout, picks up the four pages here; reflex then
        // resizes the new tabs.
        adapter.notifyDataSetChanged();
        reflex(tbCourse);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_comment:
                //弹出评论框
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }

                dialog.showDialog();
                break;
            case R.id.cb_praise:
                //点赞
                operaPraise();
                break;
            case R.id.cb_collection:
                //收藏
                operaCollection();
                break;
            case R.id.btn_buy:
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }

                createOrder();
                break;
            case R.id.btn_buy_vip:
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }

                // A vipStatus of "1" goes straight to createOrder; any other value opens the
                // membership screen instead.
                if (App.getInstance().getDataBasic().vipStatus.equals("1")) {
                    createOrder();
                } else {
                    startActivity(new Intent(this, MemberActivity.class));
                }
                break;
            case R.id.tv_share:
                // checkLogin is given request code 1012, and onActivityResult reloads the course
                // when that code comes back.
                if (!checkLogin(this, 1012)) {
                    return;
                }

                // getDesc builds the share text from the course content.
                showShare(this, courseDescInfo.share, courseDescInfo.title, courseDescInfo.thumb, getDesc(courseDescInfo.content));

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void playVideo(CataItem cataItem) {
        if (cataItem != null) {
            // Plays the item when it is marked as a try or the course is bought; otherwise the
            // player is cleared and the buy flow starts.
            if (cataItem.isTry || courseDescInfo.is_buy == 1) {
                videoplayer.setViedoUrl(cataItem.url);
                videoplayer.prepare();
                videoplayer.player();
            } else {
                videoplayer.setViedoUrl(null);
                videoplayer.prepare();

                // After 300 ms, callOnClick runs the btn_buy branch of onClick, so the login check
                // and createOrder apply as if the user had tapped buy.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnBuy.callOnClick();
                    }
                }, 300);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1012 is the code that checkLogin was given for sharing; every other result is handed to
        // UMShareAPI.
        if (requestCode == 1012) {
            getCourseInfo();
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 获取描述
     *
     * @param content
     * @return
     */
    private String getDesc(List<ContentInfo> content) {
        // Joins the values of type-1 entries and returns as soon as the text passes 20 characters;
        // for example, entries of 12 and 10 characters give 22 and return after the second. If the
        // total never passes 20, including for an empty list, the course title is returned instead
        // of the shorter text.
        String desc = "";

        for (ContentInfo info : content) {
            if (info.type == 1) {
                desc += info.value;
            }

            if (desc.length() > 20) {
                return desc;
            }
        }

        return courseDescInfo.title;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void shouldRefresh(UserLoginEvent event) {
        // Reruns setOthers, which sets the top bar again and reloads the course info under tag 1.
        setOthers();
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it cannot go back, the press is consumed and the activity
        // stays open.
        if (!videoplayer.canGoBack()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (videoplayer != null) {
            videoplayer.onPause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoplayer != null) {
            videoplayer.onDestroy();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoplayer != null) {
            videoplayer.onResume();
        }
    }

    /**
     * Posted so that it runs after the tab layout has laid out its tabs. Child 0 is taken as the
     * strip that holds one view per tab. For each tab, the private mTextView is read by
     * reflection, the padding is dropped, and the width is set to the text width with dp(15)
     * margins on each side. A missing field or denied access is only printed, and the tabs keep
     * their default size.
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp10 = dp(15);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性 tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        if (width == 0) {
                            // A width of 0 means the text has not been laid out yet; measure(0, 0)
                            // passes two unspecified specs, which gives the text's natural width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab宽度和左右间距，间距用margin而不是padding
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // With margins instead of padding, the spacing sits outside the tab, so
                        // the indicator under it stays as wide as the text.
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

    // 解析目录
    private List<CataItem> solve(List<CataInfo> base) {
        // Flattens the chapters into one list with an item per child lesson; only a chapter's
        // first lesson carries the chapter title, and the rest get null. For example, chapter A
        // with a1 and a2, plus chapter B with b1, gives (A,a1), (null,a2), (B,b1); a chapter with
        // no lessons adds nothing.
        List<CataItem> list = new ArrayList<>();

        for (CataInfo info : base) {
            for (int i = 0; i < info.children.size(); i++) {
                CataInfo.ChildrenBean bean = info.children.get(i);
                if (i == 0) {
                    CataItem item = new CataItem(info.id, bean.id, info.title, bean.title, bean.file_path);
                    list.add(item);
                } else {
                    CataItem item = new CataItem(info.id, bean.id, null, bean.title, bean.file_path);
                    list.add(item);
                }
            }
        }

        return list;
    }

    /**
     * 设置具体数据
     */
    private void putDataToView() {
        //是否默认全屏
        GSYVideoType.setShowType(4);
        // The buttons follow three cases. A bought course hides both buy buttons and shows comment
        // and collection. A paid course that is not bought shows one buy button and hides comment.
        // A free course shows the free-study button and collection and hides comment.
        videoplayer.setVisibility(View.VISIBLE);

        //是否购买
        if (courseDescInfo.is_buy == 1) {
            btnBuy.setVisibility(View.GONE);
            btnBuyVip.setVisibility(View.GONE);

            tvComment.setVisibility(View.VISIBLE);
            cbCollection.setVisibility(View.VISIBLE);

        } else {
            if (courseDescInfo.is_pay == 1) {
                //付费  0若等于0则是会员免费模式
                if (courseDescInfo.vip_gold.equals("0.00")) {
                    if (App.getInstance().getDataBasic().vipStatus.equals("1")) {
                        btnBuyVip.setText("会员免费看");
                        btnBuyVip.setVisibility(View.VISIBLE);

                        btnBuy.setVisibility(View.GONE);
                    } else {
                        btnBuyVip.setVisibility(View.GONE);

                        btnBuy.setText("立即购买");
                        btnBuy.setVisibility(View.VISIBLE);
                    }
                } else {
                    btnBuyVip.setVisibility(View.GONE);

                    btnBuy.setText("立即购买");
                    btnBuy.setVisibility(View.VISIBLE);
                }

            } else {
                btnBuy.setText("免费学习");
                btnBuy.setVisibility(View.VISIBLE);

                cbCollection.setVisibility(View.VISIBLE);
            }
            tvComment.setVisibility(View.GONE);
        }

        // The check states come straight from the server flags, so each reload overrides any local
        // toggle.
        cbCollection.setChecked(courseDescInfo.cang == 1);
        cbPraise.setChecked(courseDescInfo.zan == 1);

        //添加提示图片
        App.setImage(CourseDetailsActivity.this, courseDescInfo.thumb, ivCover);
        videoplayer.setThumbImageView(ivCover);

        // Each start of playback is reported through userOperation, and its answer is ignored, as
        // is the answer to the report below.
        videoplayer.setOnStartPlay(new CustomVideoPlayer.onStartPlay() {
            @Override
            public void videoPlay() {
                userOperation(CourseDetailsActivity.this, 5, 11, id, "", new HttpRxListener() {
                    @Override
                    public void httpResponse(Object body, boolean isSuccess, int requestTag) {

                    }
                });
            }
        });

        //观看课程的轨迹
        userOperation(CourseDetailsActivity.this, 5, 9, id, "", new HttpRxListener() {
            @Override
            public void httpResponse(Object body, boolean isSuccess, int requestTag) {

            }
        });
    }
}
