/*
 * Lists the user's homework in pages of 20, with pull-to-refresh and load-more, and links to a
 * ranking screen from the top bar. page holds the last requested page number: onRefresh resets it
 * to 0, and each getMyOnlineHomeworkList call increments it before sending, so the first request
 * asks for page 1. httpResponse uses page == 1 to choose between replacing and appending. A page
 * shorter than 20 rows ends load-more.
 */
package com.pridatec.artworm.activity.onlineSchool;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.WorkAllAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.WorkAllInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的作业库
 */
public class WorkAllActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{


    @BindView(R.id.refresh_work_all)
    SwipeRefreshLayout refreshWorkAll;
    @BindView(R.id.recycler_work_all)
    RecyclerView recyclerWorkAll;
    WorkAllAdapter workAllAdapter;

    /**
     * Zero means nothing has been requested since the last refresh; it is incremented before each
     * request.
     */
    int page = 0;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_work_all);
        // Created in initView so that setListener can attach it to the list and register
        // load-more.
        workAllAdapter = new WorkAllAdapter(null);
    }

    @Override
    public void setListener() {
        refreshWorkAll.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        refreshWorkAll.setOnRefreshListener(this);
        recyclerWorkAll.setLayoutManager(new LinearLayoutManager(this));
        recyclerWorkAll.setAdapter(workAllAdapter);
        // Called when the list is scrolled to its end; it asks for the page after the current one.
        workAllAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMyOnlineHomeworkList();
            }
        },recyclerWorkAll);
    }

    @Override
    public void setOthers() {
        setTopBar("", "我的作业库", "排行榜");
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                Intent intent = new Intent(WorkAllActivity.this, OnlineRankingActivity.class);
                startActivity(intent);
            }
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        //加载第一页
        page = 0;
        refreshWorkAll.setRefreshing(true);
        getMyOnlineHomeworkList();
    }

    private void getMyOnlineHomeworkList(){
        // Without a token nothing is sent and page is left unchanged; the spinner is stopped here
        // because no response will arrive.
        if(TextUtils.isEmpty(App.getInstance().getToken())){
            refreshWorkAll.setRefreshing(false);
            return;
        }
        // After a refresh, page goes from 0 to 1; the next load-more sends 2.
        page++;
        Map<String,Object> map = new HashMap<>();
        map.put("access_token",App.getInstance().getToken());
        map.put("page", page);
        map.put("pagerows", 20);
        Observable<BaseModel<List<WorkAllInfo>>> observable = RtRxOkHttp.getApiService("https://api.school.example/")
                .getMyOnlineHomeworkList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean success, int what) {
        // Both the pull-to-refresh spinner and the load-more footer are reset for every response,
        // success or failure.
        if (refreshWorkAll != null) {
            refreshWorkAll.setRefreshing(false);
            workAllAdapter.loadMoreComplete();
        }
        dismissLoading();
        if (success) {
            BaseModel model = (BaseModel) data;
            if (model.code == 1) {
                // Page 1 comes from a refresh, so the list is replaced and load-more is turned off
                // if the items do not fill the screen; later pages are appended.
                if (page == 1) {
                    workAllAdapter.setNewData((List<WorkAllInfo>) model.data);
                    workAllAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    workAllAdapter.addData((List<WorkAllInfo>) model.data);
                }
                // Fewer rows than the 20 sent as pagerows means there are no more pages; for
                // example, 13 rows on page 3 ends loading. A full page keeps load-more active.
                if (((List<WorkAllInfo>)model.data).size()<20){
                    workAllAdapter.loadMoreEnd();
                }
            } else {
                toastMsg(model.msg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
