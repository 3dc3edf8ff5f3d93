/*
 * Shows one homework item with a video player and two lists, and opens the ranking screen from the
 * top bar. initView reads the id "kid" and an optional serialized homework object from the intent,
 * and starts the player only when that object is present. setOthers then requests the homework
 * list for kid, and the answer reaches httpResponse under code 1. The player follows the
 * activity's pause, resume and destroy callbacks, and it receives the back key first.
 */
package com.pridatec.artworm.activity.onlineSchool;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OnlineHomeworkInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作业详情
 */
public class WorkDetailsActivity extends BaseActivity {

    @BindView(R.id.video_online_details_homework)
    CustomVideoPlayer videoOnlineDetailsHomework;
    @BindView(R.id.recycler_online_details_version)
    RecyclerView recyclerOnlineDetailsVersion;
    @BindView(R.id.recycler_online_details_images)
    RecyclerView recyclerOnlineDetailsImages;

    /**
     * Defaults to 0 when the intent has no "kid" extra, and it is sent as the request id.
     */
    int kid = 0;
    OnlineHomeworkInfo onlineHomeworkInfo;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_work_details);

        kid = getIntent().getIntExtra("kid",0);
        onlineHomeworkInfo = (OnlineHomeworkInfo) getIntent().getSerializableExtra("homework");
        // Without the homework extra, the player is not prepared or started.
        if(onlineHomeworkInfo!=null){
            videoOnlineDetailsHomework.prepare();
            videoOnlineDetailsHomework.player();
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        setTopBar("", "作业详情", "排行榜");
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                Intent intent = new Intent(WorkDetailsActivity.this, OnlineRankingActivity.class);
                startActivity(intent);
            }
        });
        getOnlineHomeworkList();
    }

    private void getOnlineHomeworkList(){
        // With no token nothing is sent, so httpResponse is not called for this screen.
        if(TextUtils.isEmpty(App.getInstance().getToken())){
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("id",kid);
        map.put("access_token",App.getInstance().getToken());
        Observable<BaseModel<List<OnlineHomeworkInfo>>> observable = RtRxOkHttp.getApiService("https://api.school.example/")
                .getOnlineHomeworkList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean success, int what) {
        // Failed responses are dropped without any message to the user.
        if(!success){
            return;
        }
        switch (what){
            case 1:
                BaseModel baseModel = (BaseModel) data;
                int status = baseModel.code;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onBackPressed() {
        //视频播放器未处理返回时才关闭页面
        if (!videoOnlineDetailsHomework.canGoBack()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停视频播放器
        if (videoOnlineDetailsHomework != null) {
            videoOnlineDetailsHomework.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁视频播放器
        if (videoOnlineDetailsHomework != null) {
            videoOnlineDetailsHomework.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //恢复视频播放器
        if (videoOnlineDetailsHomework != null) {
            videoOnlineDetailsHomework.onResume();
        }
    }
}
