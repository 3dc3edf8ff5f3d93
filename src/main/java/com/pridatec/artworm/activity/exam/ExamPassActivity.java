/*
 * Shows the remarks for one exam record passed in by intent, and lets the user open a share page
 * built from a base URL sent by the server. setOthers starts two requests together: the remark
 * list as request code 1 and the share URL as code 2. httpResponse routes each reply by that code.
 * The share tap needs shareUrl to have arrived; until it has, the tap shows a retry message and
 * asks for the URL again. The adapter reports audio loading through a listener that shows and
 * hides the same loading dialog the requests use.
 */
package com.pridatec.artworm.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.adapter.ExamPassAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ExamInfo;
import com.pridatec.artworm.bean.ExamPassInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *========================================
 * 包          名：com.pridatec.artworm.activity.exam
 * 类          名：ExamPassActivity
 * 功能描述：我的考级评语及分享
 *========================================
 */
public class ExamPassActivity extends BaseActivity  {

    @BindView(R.id.rlv_mine_remark)
    RecyclerView rlvMineRemark;
    private ExamPassAdapter examPassAdapter;
    /**
     * Read from the "examInfo" extra in initView and used by both requests and the share link, so
     * the screen must be started through actionStart.
     */
    private ExamInfo examInfo;
    /**
     * Null until request 2 succeeds. It is stored as "" + data, so a null data becomes the text
     * "null".
     */
    private String shareUrl;

    public static void actionStart (Context context, ExamInfo info){
        Intent intent = new Intent(context,ExamPassActivity.class);
        intent.putExtra("examInfo",info);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white,  true);
        setContentView(R.layout.exam_activity_pass);
        examInfo = getIntent().getParcelableExtra("examInfo");
    }

    @Override
    public void setListener() {
        setTopBar("我的考级");

        rlvMineRemark.setLayoutManager(new LinearLayoutManager(this));
        examPassAdapter = new ExamPassAdapter(null);
        rlvMineRemark.setAdapter(examPassAdapter);
        examPassAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A share tap before shareUrl is known, or a click on any other child view, goes
                // to the else branch and asks for the URL again.
                if (view.getId()==R.id.tv_pass_share && !TextUtils.isEmpty(shareUrl)){
                    // For example, base u, user name A, level 3, user id 9 and exam 42 give
                    // u?name=A&level=3&uid=9&cid=42. cid uses getExamId, while the requests send
                    // getId; ExamMineActivity makes these equal before it opens this screen.
                    String newUrl = shareUrl + "?name=" +examInfo.getUserName() + "&level="+examInfo.getLevelId()
                            +"&uid=" + App.getInstance().dataBasic.getUserInfo().id +"&cid="+examInfo.getExamId();
                    WebViewActivity.actionStart(ExamPassActivity.this, newUrl, "我的测评");
                }else {
                    toastMsg("请稍后重试");
                    getExamShareUrl();
                }
            }
        });

        // Lets the adapter show and hide the shared loading dialog while audio loads.
        examPassAdapter.setOnLoadAudioListener(new ExamPassAdapter.OnLoadAudioListener() {
            @Override
            public void onShow() {
                showLoading();
            }

            @Override
            public void onDismiss() {
                dismissLoading();
            }
        });
    }

    @Override
    public void setOthers() {
        // The two requests start together and their replies may arrive in either order;
        // httpResponse tells them apart by request code.
        getExamRemarkInfo();
        getExamShareUrl();
    }

    public void getExamRemarkInfo(){
        showLoading();
        Map<String,Object> params = new HashMap<>();
        params.put("access_token",App.getInstance().getToken());
        // examId takes getId(), which ExamMineActivity filled from getExamId().
        params.put("examId",examInfo.getId());
        params.put("levelId",examInfo.getLevelId());
        Observable<BaseModel<List<ExamPassInfo>>> observable = RtRxOkHttp.getApiService().getExamRemarkInfo(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, ExamPassActivity.this,1);
    }

    public void getExamShareUrl(){
        showLoading();
        Map<String,Object> params = new HashMap<>();
        params.put("access_token",App.getInstance().getToken());
        params.put("examId",examInfo.getId());
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().getExamShareUrl(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, ExamPassActivity.this,2);
    }

    @Override
    public void httpResponse(Object o, boolean suc, int requestCode) {
        dismissLoading();
        // A failed call only closes the dialog; the share button can still ask for the URL again
        // later.
        if (!suc) return;
        switch (requestCode){
            case 1:
                BaseModel<List<ExamPassInfo>> model = (BaseModel<List<ExamPassInfo>>) o;
                if (model.code ==1 ){
                    examPassAdapter.setNewData(model.data);
                }
                break;
            case 2:
                BaseModel<String> model2 = (BaseModel<String>) o;
                if (model2.code ==1 ){
                    shareUrl = "" + model2.data;
                    // Hands the same base URL and record details to the adapter, which receives
                    // getId() where the link built on a tap uses getExamId().
                    examPassAdapter.setShareDate(shareUrl,examInfo.getUserName(),examInfo.getLevelId(),examInfo.getId());
                }else {
                    toastMsg(model2.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Gives the adapter its cleanup call when the screen is destroyed.
        examPassAdapter.adapterDestroy();
    }
}
