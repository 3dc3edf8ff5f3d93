/*
 * Lists the user's training records in a pull-to-refresh list, lets each row be deleted or edited,
 * and opens an add screen from the top bar's right button. initView creates the adapter,
 * setListener wires it to the list, and setOthers starts a load. Both requests go through the
 * shared HTTP helper and come back to httpResponse, which uses request code 1 for the list and 2
 * for a delete. A successful delete reloads the whole list, and so does an add or edit screen that
 * returns RESULT_OK for request 1000.
 */
package com.pridatec.artworm.activity.mine.info;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.TrainAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.TrainInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.ItemDecortion;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心---我的资料---培训经历
 */
public class TrainManageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recy_train)
    RecyclerView recyTrain;
    TrainAdapter adapter;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_train_manage);
        // The adapter starts with no rows; setListener attaches it to the list and registers its
        // listeners.
        adapter = new TrainAdapter(R.layout.recy_train, null);
    }

    @Override
    public void setListener() {
        recyTrain.setLayoutManager(new LinearLayoutManager(this));
        recyTrain.addItemDecoration(new ItemDecortion(dp(10),0));
        recyTrain.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefreshLayout.setOnRefreshListener(this);


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    //删除
                    case R.id.tv_delete:
                        // The outer adapter is named explicitly because the callback's own adapter
                        // parameter shadows the field; the row's id becomes the objid of the
                        // delete request.
                        delete(TrainManageActivity.this.adapter.getData().get(position).id);
                        break;
                    //编辑
                    case R.id.tv_edit:
                        // The row's TrainInfo travels as a Serializable extra under "train"; the
                        // add button uses the same request code 1000, so onActivityResult reloads
                        // after either screen.
                        startActivityForResult(new Intent(TrainManageActivity.this,TrainAddActivity.class)
                        .putExtra("train", (Serializable) TrainManageActivity.this.adapter.getData().get(position)),1000);
                      break;
                }
            }
        });


        adapter.openLoadAnimation();
        //暂无数据
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyPic(R.drawable.bg_nodata);
        emptyView.setEmptyText("暂无培训经历");
        adapter.setEmptyView(emptyView);

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void setOthers() {
        setTopBar("培训经历");
        setTopRightDrawR(R.drawable.bg_42);
        // Turning the spinner on in code does not fire the refresh listener, so the load is
        // started by calling onRefresh directly.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View v) {
              startActivityForResult(new Intent(TrainManageActivity.this,TrainAddActivity.class),1000);
            }
        });
    }

    @Override
    public void onRefresh() {
        getTrainList();
    }

    /**
     * 获取培训经历列表
     */
    private void getTrainList(){
        Map<String,Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("page",1);
        // Page 1 with a 100000-row page size fetches the records in one request rather than page
        // by page.
        params.put("pagerows",100000);
        Observable<BaseModel<List<TrainInfo> >> observable = RtRxOkHttp.getApiService().getTrainList(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable,this,1);
    }


    private void  delete(int id){
        // The loading dialog shown here is dismissed at the start of httpResponse.
        showLoading();
        Map<String,Object> params = new HashMap<>();
        params.put("access_token",App.getInstance().getToken());
        params.put("objid",id);
        Observable<BaseModel > observable = RtRxOkHttp.getApiService().delTrain(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable,this,2);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {
       dismissLoading();
        // The view binder's unbind sets this field to null, so this check skips view work for a
        // response that arrives after the bindings are cleared.
        if (swipeRefreshLayout!=null){
            swipeRefreshLayout.setRefreshing(false);
            adapter.loadMoreComplete();
        }
        if (!isSuccess){
            return;
        }
        switch (requestCode){
            case 1:
               BaseModel<List<TrainInfo>> trainListInfoBaseModel = (BaseModel<List<TrainInfo>>) data;
               // A null body, or any code other than 1, leaves the current rows in place; the
               // server message is shown only when there is a body.
               if (trainListInfoBaseModel==null||trainListInfoBaseModel.code!=1){
                   if (trainListInfoBaseModel!=null){
                       toastMsg(trainListInfoBaseModel.msg);
                   }
                   break;
               }
               adapter.setNewData(trainListInfoBaseModel.data);
                // Fewer than 20 rows marks the list as fully loaded; for example, 5 rows ends
                // load-more at once.
                if (trainListInfoBaseModel.data.size()<20){
                    adapter.loadMoreEnd();
                }
                break;
            case 2:
                BaseModel baseModel = (BaseModel) data;
                if (baseModel==null){
                    break;
                }
                if (baseModel.code==1){
                    // A successful delete shows the spinner and reloads the list, so the removed
                    // row drops out of the new data.
                    if (swipeRefreshLayout!=null){
                        swipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                    break;
                }
                toastMsg(baseModel.msg);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode== Activity.RESULT_OK && requestCode==1000){
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }
}
