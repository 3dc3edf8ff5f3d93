/*
 * Shows a pull-to-refresh list of online course chapters, lets the user unlock locked chapters
 * with keys, and opens a customer-service dialog from the top bar. Three requests go out through
 * RtRxOkHttp with request codes 1 (course list), 2 (service and VIP info) and 3 (unlock), and
 * every answer comes back to httpResponse, which switches on that code. setListener uses the views
 * and userInfo set in initView, and setOthers starts the first load, so the three must run in that
 * order. A successful unlock reloads the whole list.
 */
package com.pridatec.artworm.activity.onlineSchool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.CourseOnlineHomeAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.artworm.bean.OpenVipInfo;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.dialog.DialogOpenVipView;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.ImgDownloads;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线课堂
 */
public class OnlineSchoolActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recycler_online_school)
    RecyclerView recyclerOnlineSchool;
    @BindView(R.id.refresh_online_school)
    SwipeRefreshLayout refreshOnlineSchool;

    CourseOnlineHomeAdapter courseOnlineHomeAdapter;

    /**
     * Read only in initView; null means no logged-in user, which the chapter click handler checks
     * before comparing keys.
     */
    UserInfo userInfo;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.color_online, true);
        setContentView(R.layout.activity_online_school);
        userInfo = App.getInstance().dataBasic.getUserInfo();
    }

    @Override
    public void setListener() {
        refreshOnlineSchool.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        refreshOnlineSchool.setOnRefreshListener(this);
        recyclerOnlineSchool.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; items arrive in httpResponse case 1, which also attaches the
        // adapter to the list.
        courseOnlineHomeAdapter = new CourseOnlineHomeAdapter(null);
        courseOnlineHomeAdapter.setOnCourseClickListener(new CourseOnlineHomeAdapter.OnCourseClickListener() {
            @Override
            public void courseInfo(OnlineCourseInfo info) {
                // A locked chapter needs a user and enough keys: with key_number 3 and chapter_key
                // 5 the toast asks for 2 more keys, while with key_number 5 the unlock request is
                // sent.
                if (info.curr_status) {//未解锁
                    if (null == userInfo) {
                        toastMsg("请先登录！");
                        return;
                    }
                    if (userInfo.key_number >= info.chapter_key) {//可以解锁
                        unlockOnlineCourse(info);
                    } else {//不够解锁
                        int need = info.chapter_key - userInfo.key_number;
                        toastMsg("您还需积累" + need + "把钥匙才能解锁");
                    }
                } else {//已解锁
                    // Unlocked chapters open the detail screen with the whole course object as the
                    // "onlineCourseInfo" extra.
                    startActivity(new Intent(OnlineSchoolActivity.this, OnlineDetailsActivity.class)
                            .putExtra("onlineCourseInfo", info));
                }
            }
        });
    }

    @Override
    public void setOthers() {
        setTopBar("", "系统课", "客服");
        setTopBarBg(R.color.yellow_fcd936);
        setTopColor(R.color.black_333333);
        setTopLeftDraw(R.drawable.bg_goback_selector);
        setTopRightDrawL(R.drawable.icon_kefu_online);
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                getOpenVipInfo();
            }
        });
        // Loads the first page through the same path a pull-down uses, after the top bar is set
        // up.
        onRefresh();
    }

    @Override
    public void onRefresh() {//刷新
        getOnlineCourseInfoList();
    }

    public void getOnlineCourseInfoList() {
        // The loading indicator shown here is dismissed at the end of httpResponse, on success or
        // failure.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<OnlineCourseInfo>>> observable = RtRxOkHttp.getApiService("https://api.school.example/").getOnlineCourseInfoList(CreateParamsUtil.createRequestBody(params));
        // Request code 1 routes the answer to the list branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    public void getOpenVipInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // Uses the default API base instead of the explicit one passed for the course requests;
        // code 2 routes the answer to the dialog branch.
        Observable<BaseModel<OpenVipInfo>> observable = RtRxOkHttp.getApiService().getOpenVipInfo(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    public void unlockOnlineCourse(OnlineCourseInfo courseInfo) {
        // The token is checked again here because the caller only checked userInfo, which comes
        // from a different source.
        if(TextUtils.isEmpty(App.getInstance().getToken())){
            toastMsg("登录后解锁课程");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("id", courseInfo.id);
        params.put("type", 1);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService("https://api.school.example/")
                .unlockOnlineCourse(CreateParamsUtil.createRequestBody(params));
        // Code 3 routes the result to the unlock branch, which reloads the list on success.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    @Override
    public void httpResponse(Object data, boolean success, int what) {
        // Stops the refresh spinner for every response, including failures and answers to the
        // dialog and unlock requests.
        if (refreshOnlineSchool != null)
            refreshOnlineSchool.setRefreshing(false);
        if (success) {
            BaseModel model;
            switch (what) {
                case 1:
                    model = (BaseModel) data;
                    // Replaces all items, and setAdapter re-attaches the same adapter on every
                    // reload.
                    courseOnlineHomeAdapter.setNewData((List<OnlineCourseInfo>) model.data);
                    recyclerOnlineSchool.setAdapter(courseOnlineHomeAdapter);
                    break;
                case 2:
                    OpenVipInfo openVipInfo = ((BaseModel<OpenVipInfo>) data).data;
                    // Replaces whatever notes the server sent with a fixed greeting before the
                    // dialog shows them.
                    openVipInfo.notes = "哈喽，小艺虫！使用过程中遇到任何问题，添加班班微信，第一时间回复您！";
                    DialogOpenVipView dialogOpenVipView = new DialogOpenVipView(this, openVipInfo);
                    dialogOpenVipView.setOpenVipResultListener(new DialogOpenVipView.OpenVipResultListener() {
                        @Override
                        public void saveWxQ(String wxQ) {
                            toastMsg("群微信保存中...");
                            // The download reports its result to messageHandler, where what 0
                            // means failure and 1 means success.
                            ImgDownloads.downloadImg(OnlineSchoolActivity.this, wxQ, "示例网校微信群", messageHandler);
                        }

                        @Override
                        public void copeWx(String Wx) {
                            // Copies the given WeChat id as plain text to the system clipboard so
                            // the user can paste it elsewhere.
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            ClipData clip = ClipData.newPlainText("teacher_wx", Wx);
                            cm.setPrimaryClip(clip);
                            toastMsg("微信号复制成功！");
                        }
                    });
                    dialogOpenVipView.show();
                    break;
                case 3:
                    model = (BaseModel) data;
                    // Only code 1 reloads the list so the unlocked chapter shows its new state;
                    // the server message is shown in every case.
                    if (model.code == 1) {
                        getOnlineCourseInfoList();
                    }
                    toastMsg(model.msg);
                    break;
            }
        }
        // Runs for successful and failed responses alike, matching the showLoading in
        // getOnlineCourseInfoList.
        dismissLoading();
    }

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper; it
     * turns the image-save result codes into toasts and ignores other values.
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
}
