/*
 * Shows one online course's chapter catalogue in a vertical list, with the course's overall
 * progress above it. setOthers requests the catalogue for the course id passed in the arguments.
 * It also reloads the catalogue whenever OnlineDetailsActivity reports a played class id. Each
 * successful load builds a new OnlineCatalogueAdapter that reports item plays back through
 * playInfo and shows a key popup on child clicks. playInfo forwards the chosen course to the
 * static homework and details listeners, and unlockOnlineCourse sends an unlock request and
 * reloads the list when it succeeds.
 */
package com.pridatec.artworm.fragment.onlineSchool;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.onlineSchool.OnlineDetailsActivity;
import com.pridatec.artworm.adapter.OnlineCatalogueAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OnlineCatalogueCourseInfo;
import com.pridatec.artworm.bean.OnlineCatalogueInfo;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.GoodProgressView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineCatalogueFragment extends BaseFragment implements OnlineCatalogueAdapter.VideoPlayListener {

    @BindView(R.id.recycler_online_catalogue)
    RecyclerView recyclerOnlineCatalogue;
    @BindView(R.id.gpv_online_course_details_progress)
    GoodProgressView gpvOnlineCourseDetailsProgress;
    @BindView(R.id.tv_online_course_details_progress)
    TextView tvOnlineCourseDetailsProgress;
    /**
     * Replaced wholesale by each successful catalogue response rather than appended to.
     */
    public List<OnlineCatalogueInfo> onlineCatalogueInfoList = new ArrayList<>();
    /**
     * Static, so every instance shares one homework listener and one details listener; the last
     * setter wins, and the listeners stay registered until replaced.
     */
    public static OnCheckCatalogueToHomeworkListener onCheckCatalogueToHomeworkListener;
    public static OnCheckCatalogueToDetailsListener onCheckCatalogueToDetailsListener;
    OnlineCatalogueAdapter onlineCatalogueAdapter;
    /**
     * Null until playInfo first stores a course; every adapter built after that receives the most
     * recently played course.
     */
    OnlineCatalogueCourseInfo onlineCatalogueCourseInfo;
    OnlineCourseInfo onlineCourseInfo;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_online_catalogue, null);
        // Requires an "onlineCourseInfo" Serializable argument; without arguments or that key,
        // this line or the reads of onlineCourseInfo in setOthers fail.
        onlineCourseInfo = (OnlineCourseInfo) getArguments().getSerializable("onlineCourseInfo");

    }

    @Override
    public void setListener() {
        // Only the layout manager is set here; the adapter is attached later, once the first
        // catalogue response arrives.
        recyclerOnlineCatalogue.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void setOthers() {
        getOnlineCatalogueList(onlineCourseInfo.id);
        // Each class id reported by the activity triggers a new catalogue request, which rebuilds
        // the adapter when it succeeds.
        OnlineDetailsActivity.setOnCourseStatusChangeListener(new OnlineDetailsActivity.OnCourseStatusChangeListener() {
            @Override
            public void playClassId(int classId) {
                getOnlineCatalogueList(classId);
            }
        });

        //初始化进度条
        gpvOnlineCourseDetailsProgress.setPercent(onlineCourseInfo.course_progress);
        tvOnlineCourseDetailsProgress.setText(onlineCourseInfo.course_progress * 100 + "%");
    }

    /**
     * 获取在线学校目录列表
     *
     * @param id
     */
    private void getOnlineCatalogueList(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<OnlineCatalogueInfo>>> observable = RtRxOkHttp.getApiService("https://online.school.example/").getOnlineCatalogueList(
                CreateParamsUtil.createRequestBody(params));
        // Request code 1 routes the response to the catalogue branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * 解锁课程
     *
     * @param classId
     */
    public void unlockOnlineCourse(int classId) {
        // A null or empty token ends the call with a toast, and no request is sent.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            toastMsg("登录后解锁课程");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("id", classId);
        params.put("type", 2);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService("https://online.school.example/").unlockOnlineCourse(
                CreateParamsUtil.createRequestBody(params));
        // Request code 2 routes the result to the unlock branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    BaseModel<List<OnlineCatalogueInfo>> baseModel = (BaseModel<List<OnlineCatalogueInfo>>) data;
                    if (baseModel.code == 1) {
                        onlineCatalogueInfoList = baseModel.data;
                        // A new adapter is built on every load, so listeners are attached again
                        // below each time, and the adapter receives whatever course playInfo last
                        // stored.
                        onlineCatalogueAdapter = new OnlineCatalogueAdapter(onlineCatalogueInfoList, onlineCatalogueCourseInfo);
                        onlineCatalogueAdapter.setVideoPlayListener(this);
                        // Any child click on any row opens the same key popup; the adapter and
                        // position are not used.
                        onlineCatalogueAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                showPopUp(view);
                            }
                        });
                        recyclerOnlineCatalogue.setAdapter(onlineCatalogueAdapter);
                    }
                    break;
                case 2:
                    BaseModel<String> baseModel1 = (BaseModel<String>) data;
                    if (baseModel1.code == 1) {
                        // A successful unlock reloads the catalogue for the fragment's course id,
                        // not for the unlocked class id, so the list reflects the new state.
                        getOnlineCatalogueList(onlineCourseInfo.id);
                    }
                    // The server message is shown whether or not the unlock succeeded.
                    toastMsg(baseModel1.msg);
                    break;
            }
        } else {
            // Any unsuccessful response, for either request code, shows the same generic failure
            // toast.
            toastMsg("数据获取失败");
        }
    }

    private void showPopUp(View view) {
        View popView = LayoutInflater.from(getActivity())
                .inflate(R.layout.popup_menu_online_key, null);
        TextView textView = (TextView) popView.findViewById(R.id.tv_online_details_key_notes);
        // A null inherited userInfo is treated as logged out, so no key count is shown.
        if (userInfo != null) {
            textView.setText("学习完本章全部小节，钥匙即可点亮。您当前的钥匙数量为" + userInfo.key_number + "把。");
        } else {
            textView.setText("学习完本章全部小节，钥匙即可点亮。登录后显示您当前钥匙数量");
        }
        final PopupWindow popupWindow = new PopupWindow(popView, dp(260), dp(200));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true); // 设置同意在外点击消失
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //获得点击控件在屏幕上的位置坐标
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        //设置PopupWindow的显示位置
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - popupWindow.getWidth() + dp(25), location[1] - popupWindow.getHeight());
    }


    /**
     * 点击Item进入播放课程
     *
     * @param onlineCatalogueCourseInfo 课程信息
     * @param onlineCatalogueInfo       章节信息
     * @param status                    课程状态
     */
    @Override
    public void playInfo(OnlineCatalogueCourseInfo onlineCatalogueCourseInfo, OnlineCatalogueInfo onlineCatalogueInfo, int status) {
        // When chapter_status is true and no user is logged in, the method sends the user to login
        // and returns, so no listener is told.
        if (onlineCatalogueInfo.chapter_status) {
            if (userInfo == null) {
                toastMsg("请先登录！");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
        } else {
            // When chapter_status is false, the course is stored whenever a homework listener
            // exists, but that listener is called only when status is 200.
            if (onCheckCatalogueToHomeworkListener != null) {
                this.onlineCatalogueCourseInfo = onlineCatalogueCourseInfo;
                if (status == 200) {
                    onCheckCatalogueToHomeworkListener.playCourseInfo(onlineCatalogueCourseInfo);
                }
            }
        }
        // Reached on every path that does not return above; the details listener gets the course
        // together with its raw status.
        if (onCheckCatalogueToDetailsListener != null) {
            this.onlineCatalogueCourseInfo = onlineCatalogueCourseInfo;
            onCheckCatalogueToDetailsListener.playCourseInfo(onlineCatalogueCourseInfo, status);
        }
    }

    /**
     * Replaces the single listener shared by all instances; passing null stops homework
     * notifications.
     */
    public static void setOnCheckCatalogueToHomeworkListener(OnCheckCatalogueToHomeworkListener listener) {
        onCheckCatalogueToHomeworkListener = listener;
    }

    public interface OnCheckCatalogueToHomeworkListener {
        void playCourseInfo(OnlineCatalogueCourseInfo onlineCatalogueCourseInfo);
    }

    /**
     * Replaces the shared details listener; while it is null, playInfo notifies only the homework
     * listener.
     */
    public static void setOnCheckCatalogueToDetailsListener(OnCheckCatalogueToDetailsListener listener) {
        onCheckCatalogueToDetailsListener = listener;
    }

    public interface OnCheckCatalogueToDetailsListener {
        void playCourseInfo(OnlineCatalogueCourseInfo onlineCatalogueCourseInfo, int status);
    }
}
