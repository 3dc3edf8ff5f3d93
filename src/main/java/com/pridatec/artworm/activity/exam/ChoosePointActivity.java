/*
 * Lets the user pick an exam region and then an exam point for the incoming ExamInfo, shows the
 * chosen point's page in the embedded web view, and passes the ExamInfo with its point id on to
 * ChooseLevelActivity. setListener requests regions (code 1), and that response fills
 * cityInfoList, pre-fills the region from the logged-in user and chains into the point request
 * (code 2). The first point response can auto-select a point, while later ones open
 * LinkageChooseDialog. areaId, pointId and pointInfoList are shared between the handlers, and
 * choosing a new region resets the point and drops the cached list.
 */
package com.pridatec.artworm.activity.exam;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ExamInfo;
import com.pridatec.artworm.bean.LinkageChooseInfo;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.dialog.LinkageChooseDialog;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.StringUtils;
import com.pridatec.artworm.views.x5web.X5WebView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoosePointActivity extends BaseActivity {

    @BindView(R.id.tv_point_city)
    TextView tvPointCity;
    @BindView(R.id.tv_point_exam)
    TextView tvPointExam;
    @BindView(R.id.x5web_point_teacher)
    X5WebView x5webPointTeacher;

    private UserInfo userInfo;

    private ExamInfo examInfo;
    private List<LinkageChooseInfo> cityInfoList;
    private List<LinkageChooseInfo> pointInfoList;

    /**
     * -1 means no region is set, and getExamPointInfo refuses to request points until it is filled
     * from the user's province id or from the region dialog.
     */
    private int areaId = -1;
    /**
     * -1 means no point is chosen and blocks the "next" action; setPointData sets it, and a region
     * change resets it.
     */
    private int pointId = -1;
    /**
     * Dash-joined ids of the region path last chosen in the dialog, handed back to the dialog so
     * it can reopen at that selection.
     */
    private String provinceIdStr = "";
    private int applyStatus = 0;
    /**
     * True until a point list has arrived, because only the first point response may auto-select a
     * point.
     */
    private boolean isFirst=true;

    /**
     * Puts only the ExamInfo extra, so the "applyStatus" read in initView keeps its default of 0.
     */
    public static void actionStart(Activity activity, ExamInfo examInfo) {
        Intent intent = new Intent(activity, ChoosePointActivity.class);
        intent.putExtra("examInfo", examInfo);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.exam_activity_choose_point);

        userInfo = App.getInstance().getUserInfo();
        // examInfo is dereferenced in setOthers and in the "next" action without a check, so
        // callers must supply it; only getExamPointInfo tests it for null.
        examInfo = getIntent().getParcelableExtra("examInfo");
        applyStatus = getIntent().getIntExtra("applyStatus", applyStatus);
    }

    @Override
    public void setListener() {
        setTopBar("", "选择考点", "下一步");
        setTopRightColor(R.color.gray_999999);
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                if (pointId == -1) {
                    toastMsg("\u8bf7\u9009\u62e9\u8003\u70b9");
                    return;
                }
                // The same ExamInfo object travels on, now carrying the chosen point id.
                examInfo.setPointId(pointId);
                ChooseLevelActivity.actionStart(ChoosePointActivity.this, examInfo);
            }
        });

        tvPointCity.setOnClickListener(this);
        tvPointExam.setOnClickListener(this);

        // Starts the region-to-point request chain at once; the loading indicator it shows is
        // hidden in httpResponse.
        getExamProvincesInfo();
    }

    @Override
    public void setOthers() {
        // Shows the exam's evaluation page until a point is chosen, after which setPointData loads
        // the point's own url into the same web view.
        x5WebSetting(examInfo.getEvaluation());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_point_city:
                // Null means the region request has not succeeded yet, so it is sent again instead
                // of opening an empty dialog.
                if (cityInfoList == null) {
                    getExamProvincesInfo();
                    toastMsg("省市信息获取中");
                    return;
                }
                showLinkageChooseDialog(false, cityInfoList);
                break;
            case R.id.tv_point_exam:
                getExamPointInfo();
                break;
        }
    }


    /**
     * 获取报考城市信息
     */
    private void getExamProvincesInfo() {
        // The request number given to createRtRx (1 here, 2 for points) comes back as the
        // requestCode that httpResponse switches on.
        showLoading();

        Map<String, Object> params = new HashMap<>();
        Observable<BaseModel<List<LinkageChooseInfo>>> examProvincesInfo = RtRxOkHttp.getApiService()
                .getExamProvincesInfo(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(examProvincesInfo, this, 1);
    }

    /**
     * 获取考点信息
     */
    public void getExamPointInfo() {
        if (examInfo == null) {
            toastMsg("暂时无法获取考点信息，请联系管理员！");
            return;
        }
        if (areaId == -1) {
            toastMsg("请先选择地区！");
            return;
        }

        // A cached list is reused so repeated taps don't reach the server; choosing a new region
        // clears this cache.
        if (pointInfoList != null) {
            showLinkageChooseDialog(true, pointInfoList);
            return;
        }

        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("exam_id", examInfo.getId());
        params.put("area_id", areaId);
        Observable<BaseModel<List<LinkageChooseInfo>>> examPointInfo = RtRxOkHttp.getApiService()
                .getExamPointInfo(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(examPointInfo, this, 2);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {
        dismissLoading();
        // A failed call only hides the loading indicator, so the user must tap again to retry.
        if (!isSuccess) return;

        switch (requestCode) {
            case 1://报考城市
                BaseModel<List<LinkageChooseInfo>> provincesModel = (BaseModel<List<LinkageChooseInfo>>) data;
                if (provincesModel.code != 1) {
                    toastMsg(provincesModel.msg);
                    return;
                }
                cityInfoList = provincesModel.data;
                // The label uses the user's province name, while areaId needs the numeric province
                // id; Integer.parseInt throws NumberFormatException if that text is not a number.
                tvPointCity.setText(userInfo.getGroup_province_1());
                if (!TextUtils.isEmpty(userInfo.getGroup_province())){
                    areaId = Integer.parseInt(userInfo.getGroup_province());
                }
                // Chains straight into the point request; if areaId is still -1 there,
                // getExamPointInfo only shows a prompt.
                getExamPointInfo();
                break;
            case 2: //考点信息
                BaseModel<List<LinkageChooseInfo>> pointModel = (BaseModel<List<LinkageChooseInfo>>) data;
                if (pointModel.code != 1) {
                    toastMsg(pointModel.msg);
                    return;
                }
                pointInfoList = pointModel.data;
                // Example: on the first response with points [A, B] and a non-empty province name,
                // A is selected without a dialog. A later response, after a region change, or an
                // empty list opens the dialog instead.
                if (!TextUtils.isEmpty(userInfo.getGroup_province_1()) &&(isFirst) && !pointInfoList.isEmpty()){
                    isFirst = false;
                    setPointData(pointInfoList.get(0));
                }else {
                    showLinkageChooseDialog(true, pointInfoList);
                }
                break;
        }
    }

    /**
     * 地区或考点选择
     */
    private void showLinkageChooseDialog(boolean isPointChoo, final List<LinkageChooseInfo> provinceList) {
        // A null list falls back to reloading regions, and the code-1 response then chains into
        // the point request again.
        if (provinceList == null) {
            getExamProvincesInfo();
            return;
        }

        final LinkageChooseDialog chooseDialog = new LinkageChooseDialog(this);
        chooseDialog.setDialogTitle(isPointChoo ? "请选择报考考点" : "请选择所在地区");
        chooseDialog.showDialog(provinceList, new LinkageChooseDialog.OnAreaItemClickListener() {
            @Override
            public void areaInfo(LinkageChooseInfo info) {
                // Selecting an item shows its children as the next level of the dialog.
                chooseDialog.setShowChildrenInfo(info.getChildren());
            }

            @Override
            public void complete(List<LinkageChooseInfo> areaInfoList) {
                if (isPointChoo) {    //选择了考点
                    // Only the first element of the returned selection is used as the point.
                    LinkageChooseInfo info = areaInfoList.get(0);
                    setPointData(info);
                } else { //选择了城市
                    // Dropping the cached points forces getExamPointInfo to fetch the list for the
                    // new region.
                    pointInfoList = null;

                    String address = "";
                    String provinceIdStr = "";
                    // Each level adds a dash before its name and id, so levels A (11) and B (1101)
                    // give "-A-B" and "-11-1101" before StringUtils.substringStr is applied with
                    // "-".
                    for (LinkageChooseInfo province : areaInfoList) {
                        address += "-" + province.getName();
                        provinceIdStr += "-" + province.getId();
                    }

                    address = StringUtils.substringStr(address, true, "-");
                    ChoosePointActivity.this.provinceIdStr = StringUtils.substringStr(provinceIdStr, true, "-");
                    tvPointCity.setText(address);
                    // The deepest chosen level's id becomes areaId, so the selection is expected
                    // to hold at least one level.
                    areaId = areaInfoList.get(areaInfoList.size() - 1).getId();
                    // Grey text and pointId -1 put the "next" action back in its not-ready state
                    // until a point is chosen for the new region.
                    setTopRightColor(R.color.gray_999999);
                    tvPointExam.setText("请选择考点");
                    pointId = -1;
                }

            }
        });


        // provinceIdStr stays empty until a region has been chosen once, so the first dialog opens
        // with no previous selection.
        if (!TextUtils.isEmpty(provinceIdStr)) {
            chooseDialog.setHistoryItemInfo(provinceIdStr);
        }
    }

    /**
     * Turns "next" blue to show it is ready, shows the point name, records its id and reloads the
     * web view with the point's url.
     */
    public void setPointData(LinkageChooseInfo pointInfo) {
        setTopRightColor(R.color.text_blue);
        tvPointExam.setText(pointInfo.getName());
        pointId = pointInfo.getId();
        x5WebSetting(pointInfo.getUrl());
    }

    /**
     * Installs the clients and settings again on every call and then loads pointUrl, or a fixed
     * default address when it is null. After the load starts, it syncs cookies through
     * CookieSyncManager.
     */
    public void x5WebSetting(String pointUrl) {
        x5webPointTeacher.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load every link itself instead of handing it
                // elsewhere.
                return false;
            }

        });

        x5webPointTeacher.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView arg0, String arg1, String arg2,
                                     JsResult arg3) {
                return super.onJsAlert(null, arg1, arg2, arg3);
            }

            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2,
                                       JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            View myVideoView;
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Swaps the layout's x5web frame out of its parent for the full-screen custom
                // view, keeping both views and the callback for onHideCustomView.
                FrameLayout normalView = (FrameLayout) findViewById(R.id.x5web);
                ViewGroup viewGroup = (ViewGroup) normalView.getParent();
                viewGroup.removeView(normalView);
                viewGroup.addView(view);
                myVideoView = view;
                myNormalView = normalView;
                callback = customViewCallback;
            }

            @Override
            public void onHideCustomView() {
                // Tells the web view the custom view is gone, then puts the saved normal frame
                // back where the custom view was.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }

        });
        WebSettings webSetting = x5webPointTeacher.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Measures and logs only how long the loadUrl call itself took.
        long start = System.currentTimeMillis();
        if (pointUrl == null) {
            x5webPointTeacher.loadUrl("http://www.art-exam.example");
        } else {
            x5webPointTeacher.loadUrl(pointUrl);
        }
        TbsLog.d("time-cost", "cost time: "
                + (System.currentTimeMillis() - start));
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }
}
