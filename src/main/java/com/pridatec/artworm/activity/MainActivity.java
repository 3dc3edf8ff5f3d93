/*
 * Runs the app's tabbed main screen along with its startup, scan and session handling. Startup
 * begins in setOthers: an optional status request may switch the app into review mode, and then
 * the major list is fetched. A successful major-list answer reveals the tab bar, opens tab 0,
 * schedules a version check and sends token-less users to login. Each request method here passes
 * this activity and an integer request code to RtRxOkHttp, and httpResponse dispatches on that
 * code. Tabs are fragments created lazily in one container and swapped by hide/show in a single
 * transaction, and EventBus events can switch tabs, refresh the user or force a logout.
 */
package com.pridatec.artworm.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.book.AudioPlayActivity;
import com.pridatec.artworm.activity.book.VideoPlayActivity;
import com.pridatec.artworm.activity.cultural.CulturalMainActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.school.SchoolListActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BannerInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.BookQRInfo;
import com.pridatec.artworm.bean.MajorBean;
import com.pridatec.artworm.bean.QRInfo;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.bean.VersionBean;
import com.pridatec.artworm.bean.VersionInfo;
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.artworm.dialog.DialogEventView;
import com.pridatec.artworm.event.MainHandoverEvent;
import com.pridatec.artworm.event.OtherLoginEvent;
import com.pridatec.artworm.event.UserInfoChangeEvent;
import com.pridatec.artworm.fragment.BookFragment;
import com.pridatec.artworm.fragment.ExamFragment;
import com.pridatec.artworm.fragment.HomeFragment;
import com.pridatec.artworm.fragment.MineFragment;
import com.pridatec.artworm.fragment.channel.ChannelFragment;
import com.pridatec.artworm.http.Constant;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.artworm.utils.QrCodeUtils;
import com.pridatec.artworm.videocommon.widget.ShortVideoDialog;
import com.pridatec.artworm.views.PopupMenuView;
import com.pridatec.mclibrary.activity.VersionUpdateActivity;
import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.dialog.UpdateDialog;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.RuntimePermissionsManager;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_look_book)
    TextView tvLookBook;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.fl_home_container)
    FrameLayout flHomeContainer;
    @BindView(R.id.rel_main_more)
    RelativeLayout relMainMore;
    @BindView(R.id.lin_main_more)
    LinearLayout linMainMore;
    private ShortVideoDialog mShortVideoDialog;
    /**
     * Time in ms of the last accepted publish tap; showSelect ignores taps within 1000 ms of it.
     */
    private long mLastClickPubTS = 0;
    private AlertDialog logoutDialog;
    /**
     * Raw text of the last scan, kept so the server lookup answer (code 9) can report it back.
     */
    private String QRCodeStr = "";
    /**
     * Time in ms of the first back press; starting at 0 puts the very first press outside the 2000
     * ms window.
     */
    private long firstTime = 0;
    /**
     * One slot per tab index 0–4 (home, exam, book, mine, channel). A null slot means that
     * fragment has not been added yet. The array must be allocated by setListener before any tab
     * switch or mainHandover runs.
     */
    private BaseFragment[] fragments;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, false);
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive
        // nothing without this.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void setListener() {
        // Five slots match the five cases of setTabSelection and set the upper bound of the range
        // check in mainHandover.
        fragments = new BaseFragment[5];
    }

    @Override
    public void setOthers() {

        RuntimePermissionsManager runtimePermissionsManager = new RuntimePermissionsManager(this);
        runtimePermissionsManager.requestPermissions();
        // When Constant.isMi is set, the status request (code 3) runs first, and its answer calls
        // getMajorBean on both success and failure. Otherwise the majors are fetched directly.
        if (Constant.isMi) {
            getStatus();
        } else {
            getMajorBean();
        }
        // Runs alongside the startup chain; its answer (code 6) may show a single event dialog.
        getMainBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the stored user every time the screen returns; getUserInfo itself skips the
        // request when no token is held.
        getUserInfo();
    }

    @OnClick({R.id.tv_home, R.id.tv_look_book, R.id.tv_top, R.id.tv_mine, R.id.lin_main_more})
    public void onViewClicked(View view) {

        // The status-bar flag is false for the home and mine tabs and true for the exam and book
        // tabs, set before the switch.
        switch (view.getId()) {
            case R.id.tv_home:
                StatusbarUtil.setFontBlack(this, false);
                setTabSelection(0);
                break;
            case R.id.tv_look_book:
                StatusbarUtil.setFontBlack(this, true);
                setTabSelection(1);
                break;
            case R.id.tv_top:
                StatusbarUtil.setFontBlack(this, true);
                setTabSelection(2);
                break;
            case R.id.tv_mine:
                StatusbarUtil.setFontBlack(this, false);
                setTabSelection(3);
                break;
            case R.id.lin_main_more:
                // Opens the scanner with request code 1000, which onActivityResult matches to
                // handle the scanned text.
                CaptureActivity.actionStart(this, "扫一扫", 1000);
                break;
            default:
                break;
        }

    }

    /**
     * Builds one transaction that hides every existing tab fragment and re-enables every tab
     * button. It then disables the chosen tab's button and either adds its fragment on first use
     * or shows the kept instance. Example: a first call with 2 hides fragment 0 and adds a new
     * BookFragment under tag "top"; a later call with 2 only shows it. An index outside 0–4
     * commits nothing.
     */
    public void setTabSelection(int index) {
        try {
            // 开启一个Fragment事务
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            hideFragment(transaction);
            switch (index) {
                case 0:// 首页
                    if (tvHome != null) {
                        tvHome.setEnabled(false);
                    }
                    if (fragments[0] == null) {
                        fragments[0] = new HomeFragment();
                        // commitAllowingStateLoss lets the switch go through even after the
                        // activity's state has been saved, where commit would throw; the change
                        // may then be lost if the activity is restored.
                        transaction.add(R.id.fl_home_container, fragments[0], "home3").commitAllowingStateLoss();
                    } else {
                        transaction.show(fragments[0]).commitAllowingStateLoss();
                    }
                    break;
                case 1:
                    if (tvLookBook != null) {
                        tvLookBook.setEnabled(false);
                    }
                    if (fragments[1] == null) {
                        fragments[1] = new ExamFragment();
                        transaction.add(R.id.fl_home_container, fragments[1], "video").commitAllowingStateLoss();
                    } else {
                        transaction.show(fragments[1]).commitAllowingStateLoss();
                    }
                    break;
                case 2:
                    if (tvTop != null) {
                        tvTop.setEnabled(false);
                    }
                    if (fragments[2] == null) {
                        fragments[2] = new BookFragment();
                        transaction.add(R.id.fl_home_container, fragments[2], "top").commitAllowingStateLoss();
                    } else {
                        transaction.show(fragments[2]).commitAllowingStateLoss();
                    }
                    break;
                case 3:
                    if (tvMine != null) {
                        tvMine.setEnabled(false);
                    }
                    if (fragments[3] == null) {
                        fragments[3] = new MineFragment();
                        transaction.add(R.id.fl_home_container, fragments[3], "mine").commitAllowingStateLoss();
                    } else {
                        transaction.show(fragments[3]).commitAllowingStateLoss();
                    }
                    break;
                // The channel fragment has no button of its own, so the book button (tvTop) is the
                // one disabled while it shows.
                case 4://频道
                    if (tvTop != null) {
                        tvTop.setEnabled(false);
                    }
                    if (fragments[4] == null) {
                        fragments[4] = new ChannelFragment();
                        transaction.add(R.id.fl_home_container, fragments[4], "channel").commitAllowingStateLoss();
                    } else {
                        transaction.show(fragments[4]).commitAllowingStateLoss();
                    }
                    break;
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so callers never see a tab switch fail.
            e.printStackTrace();
        }

    }

    /**
     * Hides all five slots but re-enables only the four buttons. The caller then disables the
     * button for the new tab, so for indexes 0–4 exactly one button ends up disabled.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (fragments[0] != null) {
            transaction.hide(fragments[0]);
        }
        if (fragments[1] != null) {
            transaction.hide(fragments[1]);
        }
        if (fragments[2] != null) {
            transaction.hide(fragments[2]);
        }
        if (fragments[3] != null) {
            transaction.hide(fragments[3]);
        }
        if (fragments[4] != null) {
            transaction.hide(fragments[4]);
        }
        if (tvHome != null) {
            tvHome.setEnabled(true);
        }
        if (tvLookBook != null) {
            tvLookBook.setEnabled(true);
        }
        if (tvTop != null) {
            tvTop.setEnabled(true);
        }
        if (tvMine != null) {
            tvMine.setEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void mainHandover(MainHandoverEvent mainHandoverEvent) {
        if (mainHandoverEvent != null) {
            // Only positions 1 to fragments.length − 1 (1–4) act, and 0 or out-of-range values are
            // ignored. The status-bar flag is set to false for every accepted position and then to
            // true for position 1.
            if (mainHandoverEvent.getPos() > 0 && mainHandoverEvent.getPos() < fragments.length) {
                StatusbarUtil.setFontBlack(this, false);
                if (mainHandoverEvent.getPos() == 1) {
                    StatusbarUtil.setFontBlack(this, true);

                }
                setTabSelection(mainHandoverEvent.getPos());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void userChange(UserInfoChangeEvent musicStateEvent) {
        getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void otherLogin(OtherLoginEvent musicStateEvent) {
        // Code "0" logs out and shows a prompt that offers the login screen. Any other code,
        // including null, logs out silently and returns to the home tab.
        if ("0".equals(musicStateEvent.code)) {
            showOtherLogin();
        } else {
            otherLogin();
        }
    }

    private void otherLogin() {
        App.getInstance().setOutLogin();
        AppManager.getAppManager().finishOtherActivity(this);
        setTabSelection(0);

    }

    private void showOtherLogin() {
        App.getInstance().setOutLogin();
        AppManager.getAppManager().finishOtherActivity(this);
        // Built once and reused; the isShowing check keeps repeated logout events from showing it
        // twice.
        if (logoutDialog == null) {
            logoutDialog = new AlertDialog(this, "请先登录", new AlertDialog.PromptClickSureListener() {
                @Override
                public void onSure() {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));

                }

                @Override
                public void onClose() {
                }
            });
            logoutDialog.setCancelable(false);
        }
        if (!logoutDialog.isShowing()) {
            logoutDialog.show();
        }

    }

    private void getMajorBean() {
        // The loading indicator is cleared by httpResponse, which dismisses it first for every
        // request code.
        showLoading();
        Map map = new HashMap<>();
        Observable<BaseModel<List<MajorBean>>> call = RtRxOkHttp.getApiService().getMajorList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(call, this, 1);
    }

    public void verifiVersion() {
        // Sends the version request 2000 ms after the majors load, with the token, the push
        // registration id and model_status 1. The answer arrives as code 2.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap<>();
                map.put("access_token", App.getInstance().getToken());
                map.put("jpush_code", JPushInterface.getRegistrationID(MainActivity.this));
                map.put("model_status", 1);
                Observable<BaseModel<VersionInfo>> call = RtRxOkHttp.getApiService().getVersion(CreateParamsUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(call, MainActivity.this, 2);
            }
        }, 2000);

    }


    private void getStatus() {
        Map map = new HashMap<>();
        Observable<VersionBean> call = RtRxOkHttp.getApiService().getStatus(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(call, this, 3);
    }

    private void getUserInfo() {
        // No token means no logged-in user, so no request is made and the stored user stays as it
        // is.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            return;
        }
        Map map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<UserInfo>> call = RtRxOkHttp.getApiService().getUserInfo(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(call, this, 4);

    }

    /**
     * Same banner endpoint as getMainBanner, but with label 4 and request code 5.
     */
    private void getBanner() {
        Map map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("label", 4);
        Observable<BaseModel<List<BannerInfo>>> call = RtRxOkHttp.getApiService().getCourseBanner(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(call, this, 5);
    }

    /**
     * Label 5 selects the banners whose answer (code 6) can open the event dialog.
     */
    private void getMainBanner() {
        Map map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("label", 5);
        Observable<BaseModel<List<BannerInfo>>> call = RtRxOkHttp.getApiService().getCourseBanner(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(call, this, 6);
    }

    /**
     * Needs both a token and a stored user, because the stored user's mobile number is sent; if
     * either is missing it returns without a request. It uses a different service base and request
     * code 7.
     */
    private void openOnlineSchool() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            return;
        }
        if (App.getInstance().getDataBasic().getUserInfo() == null) {
            return;
        }
        Map map = new HashMap<>();
        map.put("mobile", App.getInstance().getDataBasic().userInfo.mobile);
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<String>> call = RtRxOkHttp.getApiService("https://online-school.example/").openOnlineSchoolIntention(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(call, this, 7);
    }

    /**
     * Same guards and body fields as openOnlineSchool, on the same service base; the answer is
     * tagged with code 8.
     */
    private void getOnlineLogin() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            return;
        }
        if (App.getInstance().getDataBasic().userInfo == null) {
            return;
        }

        Map map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("mobile", App.getInstance().getDataBasic().userInfo.mobile);
        Observable<BaseModel> call = RtRxOkHttp.getApiService("https://online-school.example/").getOnlineLogin(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(call, this, 8);
    }

    /**
     * Server-side lookup for scans that the local parser did not recognise; it shows loading and
     * its answer arrives as code 9.
     */
    private void distingCode(String codeStr) {
        showLoading();
        Map map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("qrcode", codeStr);
        Observable<BaseModel<BookQRInfo>> call = RtRxOkHttp.getApiService().getQRCodeInfo(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(call, this, 9);
    }

    /**
     * Activates membership with the scanned id; its answer (code 10) is shown only as a toast of
     * the server message.
     */
    private void activateVip(String codeStr) {
        Map map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("qrcode", codeStr);
        Observable<BaseModel<QRInfo>> call = RtRxOkHttp.getApiService().activateVip(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(call, this, 10);
    }

    @Override
    public void httpResponse(Object result, boolean isSuc, int responseCode) {
        dismissLoading();
        if (isSuc) {
            switch (responseCode) {
                case 1:
                    BaseModel<List<MajorBean>> listBaseModel1 = (BaseModel<List<MajorBean>>) result;
                    if (listBaseModel1 != null && listBaseModel1.code == 1) {
                        // In review mode at most the first four majors are kept. Example: 6
                        // returned means entries 0–3 are stored; 4 or fewer are stored as
                        // returned.
                        if (listBaseModel1.data.size() > 4 && App.getInstance().isExamine) {
                            List<MajorBean> list = new ArrayList<>();
                            for (int i = 0; i < 4; i++) {
                                list.add(listBaseModel1.data.get(i));
                            }
                            App.getInstance().getDataBasic().majorBeans = list;
                        } else {
                            App.getInstance().getDataBasic().majorBeans = listBaseModel1.data;
                        }
                        // This success is what reveals the tab bar and opens the first tab. A
                        // token-less user is sent to login with request code 10001, and that
                        // result triggers getUserInfo in onActivityResult.
                        findView(R.id.ll_tab).setVisibility(View.VISIBLE);
                        setTabSelection(0);
                        verifiVersion();
                        if (TextUtils.isEmpty(App.getInstance().getToken())) {
                            startActivityForResult(new Intent(this, LoginActivity.class), 10001);
                        }
                    } else {
                        showRequestAgain();
                    }

                    break;
                case 2:
                    BaseModel<VersionInfo> baseModel = (BaseModel<VersionInfo>) result;
                    if (baseModel != null && baseModel.code == 1) {
                        final VersionInfo versionInfo = baseModel.data;
                        // An update is offered only when the server's build number exceeds the
                        // installed version code, for example 12 against 11; an equal or lower
                        // number shows nothing.
                        if (versionInfo.android_number > Utils.getVersionCode(this)) {
                            showUpdate(versionInfo);
                        }
                    }
                    break;
                case 3:
                    VersionBean versionBean = (VersionBean) result;
                    if (versionBean.code == 1) {
                        // Review mode is set when android_open is anything other than 1 and the
                        // server's version name equals the installed one. The majors are requested
                        // either way.
                        if (versionBean.android_open != 1 && versionBean.vv.equals(Utils.getVersionName(this))) {//审核
                            App.getInstance().setExamine(true);
                        }
                    }
                    getMajorBean();
                    break;
                case 4:
                    BaseModel<UserInfo> baseModel1 = (BaseModel<UserInfo>) result;
                    if (baseModel1.code == 1) {
                        App.getInstance().getDataBasic().setUserInfo(baseModel1.data);
                    }
                    break;
                case 5:
                    if (isSuc) {
                        BaseModel<List<BannerInfo>> listBaseModel = (BaseModel<List<BannerInfo>>) result;
                        if (listBaseModel.code == 1) {
                            List<BannerInfo> data = listBaseModel.data;
                            relMainMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    }
                    break;
                case 6:
                    if (isSuc) {
                        BaseModel<List<BannerInfo>> listBaseModel = (BaseModel<List<BannerInfo>>) result;
                        if (listBaseModel.code == 1) {
                            List<BannerInfo> data = listBaseModel.data;
                            // The event dialog appears only when exactly one banner is returned;
                            // none or several show nothing.
                            if (data != null && data.size() == 1) {
                                EventDialog(data.get(0).image, data.get(0).link, data.get(0).name);
                            }
                        }
                    }
                    break;
                case 7:
                    BaseModel<String> baseModel2 = (BaseModel<String>) result;
                    break;
                case 9:
                    BaseModel<BookQRInfo> baseModel4 = (BaseModel<BookQRInfo>) result;
                    if (baseModel4.code == 1) {
                        BookQRInfo qrInfo = baseModel4.data;
                        // Reports the scan with the resolved id and the raw scanned text; the
                        // answer to that report is ignored.
                        userOperation(this, 4, 11, qrInfo.id, QRCodeStr, new HttpRxListener() {
                            @Override
                            public void httpResponse(Object result, boolean isSuc, int responseCode) {

                            }
                        });
                        // Routing takes the first match. Id 38 opens the cultural channel;
                        // otherwise the URL is checked for video extensions, then for .png/.jpg
                        // for the image viewer, and anything else goes to the audio player. The
                        // checks use contains and are case-sensitive except for .mp4/.MP4, so
                        // "clip.AVI" ends up in the audio player.
                        if (qrInfo.id == 38) {
                            //启动文化频道
                            startActivity(new Intent(this, CulturalMainActivity.class));
                        } else if (qrInfo.url.contains(".mp4") || qrInfo.url.contains(".MP4") || qrInfo.url.contains(".avi") || qrInfo.url.contains(".mov") || qrInfo.url.contains(".wmv")) {
                            startActivity(new Intent(this, VideoPlayActivity.class).putExtra("url", qrInfo.url));
                        } else if (qrInfo.url.contains(".png") || qrInfo.url.contains(".jpg")) {
                            List<String> list = new ArrayList<>();
                            list.add(qrInfo.url);
                            // linMainMore is the view handed to openImages as the shared-element
                            // source for the viewer's transition.
                            openImages(0, list, list, linMainMore);

                        } else {
                            startActivity(new Intent(this, AudioPlayActivity.class).putExtra("title", "朗诵学习").putExtra("url", qrInfo.url).putExtra("img", qrInfo.thumb));

                        }
                    } else {
                        // A failed lookup shows the server's message and opens nothing.
                        toastMsg(baseModel4.msg);
                    }
                    break;
                case 10:
                    BaseModel<QRInfo> baseModel5 = (BaseModel<QRInfo>) result;
                    toastMsg(baseModel5.msg);
                    break;
            }

        } else if (responseCode == 1) {
            showRequestAgain();
        } else if (responseCode == 3) {
            getMajorBean();
        }
    }


    private void showSelect() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivityForResult(new Intent(this, LoginActivity.class), 10001);
        } else {
            mShortVideoDialog = new ShortVideoDialog();
            // Accepts at most one tap per 1000 ms; a tap within that window of the last accepted
            // one does nothing.
            if (System.currentTimeMillis() - mLastClickPubTS > 1000) {
                mLastClickPubTS = System.currentTimeMillis();
                if (mShortVideoDialog.isAdded()) {
                    mShortVideoDialog.dismiss();
                } else {
                    mShortVideoDialog.show(getFragmentManager(), "");
                }
            }
        }
    }


    public void openImages(int position, List<String> thumurl,
                           List<String> url, View v) {
        // The lists are copied into ArrayLists because the Intent list extras take ArrayList. On
        // Lollipop and later, v animates into the viewer under the shared name "IMG_TRANSITION";
        // earlier versions get a plain fade.
        Intent intent = new Intent(this, com.pridatec.artworm.activity.BigImgActivity.class);
        intent.putExtra("TRANSITION", true);
        List<String> thumUrlList = new ArrayList<>();
        thumUrlList.addAll(thumurl);
        List<String> urlList = new ArrayList<>();
        urlList.addAll(url);
        intent.putExtra("thumurl", (ArrayList<String>) thumUrlList);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("list", (ArrayList<String>) urlList);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.startActivity(
                    this,
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                            new Pair<View, String>(v, "IMG_TRANSITION"))
                            .toBundle());
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }

    }

    private void showUpdate(final VersionInfo versionInfo) {
        // Confirming opens the updater screen with the APK path; the title prefixes the server's
        // version name.
        UpdateDialog updateDialog = new UpdateDialog(this, "更新至" + versionInfo.android_name, versionInfo.android_content, new UpdateDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                Intent intent = new Intent(MainActivity.this, VersionUpdateActivity.class);
                intent.putExtra("url", versionInfo.android_apk_path);
                intent.putExtra("type", "apk");
                intent.putExtra("msg", "版本更新中请稍后");
                startActivity(intent);
            }
        });
        // android_force equal to 1 passes true to setOnlyInfo; any other value passes false.
        if (versionInfo.android_force == 1) {
            updateDialog.setOnlyInfo(true);
        } else {
            updateDialog.setOnlyInfo(false);
        }
        updateDialog.show();


    }

    public void EventDialog(String imgUrl, final String url, final String titile) {
        DialogEventView dialogEventView = new DialogEventView(this, imgUrl, new DialogEventView.PromptClickSureListener() {
            @Override
            public void onSure() {
                // Confirming opens the banner's link in the web view, with the banner name as its
                // title.
                startActivity(new Intent(MainActivity.this, WebViewActivity.class).putExtra("title", titile).putExtra("url", url));

            }
        });
        dialogEventView.show();


    }

    /**
     * Retrying runs getMajorBean again, and a second failure brings this dialog back. Closing
     * finishes the activity, because the tab bar is revealed only by a successful majors answer.
     */
    private void showRequestAgain() {
        AlertDialog alertDialog = new AlertDialog(this, "当前网络不稳定，请重试", new AlertDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                getMajorBean();
            }

            @Override
            public void onClose() {
                finish();
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan (request 1000) is handled here. Every other result, including the
        // login started with 10001, refreshes the user info.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null) {
                QRCodeStr = data.getStringExtra("codedContent");
                LogUtil.LogI("扫码结果", QRCodeStr);
                // Locally parsed codes are routed by type: 1 opens a web page, 2 the school list,
                // 3 a toast pointing to the book's page, and 4 membership activation. Other types
                // do nothing, and text the parser returns null for goes to the server via
                // distingCode.
                QRInfo qrInfo = QrCodeUtils.getQrCode(QRCodeStr);
                if (qrInfo != null) {
                    if (qrInfo.getType() == 1) {
                        startActivity(new Intent(this, WebViewActivity.class).putExtra("url", qrInfo.getUrl()).putExtra("whereCode", 1030));
                    } else if (qrInfo.getType() == 2) {
                        startActivity(new Intent(this, SchoolListActivity.class).putExtra("classifyId", qrInfo.getId()));
                    } else if (qrInfo.getType() == 3) {
                        toastMsg("扫码失败，请到书籍详情页进行扫码激活~");
                    } else if (qrInfo.getType() == 4) {
                        activateVip(qrInfo.getId());
                    }
                } else {
                    distingCode(QRCodeStr);
                }


            } else {
                toastMsg("二维码识别失败");
            }
        } else {
            getUserInfo();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the popup menu shows, the back press goes to it and the exit timer is left
            // untouched.
            if (PopupMenuView.getInstance()._isShowing()) {
                PopupMenuView.getInstance()._rlClickAction();
                return true;
            }
            long secondTime = System.currentTimeMillis();
            // Exit needs two presses within 2000 ms. Example: presses at 10 000 and 11 500 ms
            // differ by 1 500, so the second press reports the exit, and the process ends once
            // that report answers, whatever its result. A press 2 500 ms after the first only
            // shows the prompt again and restarts the window.
            if (secondTime - firstTime > 2000) {
                toastMsg("再按一次退出程序");
                firstTime = secondTime;
                return true;
            } else {
                userOperation(this, 6, 5, 5, "", new HttpRxListener() {
                    @Override
                    public void httpResponse(Object result, boolean isSuc, int responseCode) {
                        System.exit(0);
                    }
                });
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
