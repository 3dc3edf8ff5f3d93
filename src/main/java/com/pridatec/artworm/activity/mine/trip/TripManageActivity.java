/*
 * Lists the user's exam trips in a pull-to-refresh RecyclerView and lets each one be deleted or
 * edited, or a new one added. The list is fetched in one request under action tag 1, deletes go
 * out under tag 2, and httpResponse routes on that tag. Adds and edits open TripAddActivity with
 * request code 1000. A successful delete or a RESULT_OK from that screen starts a fresh load, so
 * the shown list is replaced from the server rather than patched locally.
 */
package com.pridatec.artworm.activity.mine.trip;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.TripAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.TripInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*考试行程管理
*
*
* */
public class TripManageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recy_trip)
    RecyclerView recyTrip;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    TripAdapter adapter;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white,true);
        setContentView(R.layout.activity_trip_manage);

        // Created with no data so it can be attached in setListener before the first response;
        // setNewData replaces its contents later.
        adapter = new TripAdapter(null);
    }

    @Override
    public void setListener() {
        recyTrip.setLayoutManager(new LinearLayoutManager(this));
        recyTrip.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(R.color.colorSchool,
                R.color.colorPaper,
                R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);

        adapter.openLoadAnimation();

        // Delete goes straight to the server with the trip's id. Edit passes the whole TripInfo
        // under "trip", which TripAddActivity reads to prefill and to choose editing over adding.
        adapter.setLisener(new TripAdapter.OnDeleteLisener() {
            @Override
            public void onDelete(TripInfo tripInfo) {
                delete(tripInfo.id);
            }

            @Override
            public void edit(TripInfo tripInfo) {
                startActivityForResult(new Intent(TripManageActivity.this,TripAddActivity.class)
                        .putExtra("trip",tripInfo),1000);
            }
        });
    }

    @Override
    public void setOthers() {
        setTopBar("考试行程");
        setTopRightDrawR(R.drawable.bg_83);
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                startActivityForResult(new Intent(TripManageActivity.this,TripAddActivity.class),1000);
            }
        });

        // The spinner is switched on by hand because calling onRefresh directly, unlike a pull,
        // does not show it.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }



    @Override
    public void onRefresh() {
        getTripManage();
    }

    private void getTripManage() {
        Map<String,Object> params = new HashMap();
        params.put("access_token", App.getInstance().getToken());
        // A single page of up to 1000 rows; no later pages are requested.
        params.put("page",1);
        params.put("pagerows",1000);
        Observable<BaseModel<List<TripInfo>>> observable = RtRxOkHttp.getApiService()
                .getTripList(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, TripManageActivity.this,1);
    }

    private void delete(int id) {
        showLoading();

        Map<String,Object> params = new HashMap();
        params.put("access_token", App.getInstance().getToken());
        params.put("xcid",id);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().deleTrip(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, TripManageActivity.this,2);
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int actionTag) {
        // Every response, failed or not, stops the spinner and the loading dialog before routing;
        // swipeRefresh is null once the unbinder has run.
        if(swipeRefresh!=null) swipeRefresh.setRefreshing(false);
        dismissLoading();
        if(!isSuccess){
            return;
        }
        switch (actionTag){
            case 1:
                BaseModel<List<TripInfo>> listBaseModel = (BaseModel<List<TripInfo>>) object;
                if(listBaseModel.code == 1){
                    adapter.setNewData(listBaseModel.data);
                }else{
                    toastMsg(listBaseModel.msg);
                }
                break;
            case 2:
                BaseModel bm = (BaseModel) object;
                // Only a successful delete reloads the list; a failed one leaves it unchanged and
                // shows no message.
                if(bm!=null&&bm.code==1&&swipeRefresh!=null){
                    swipeRefresh.setRefreshing(true);
                    onRefresh();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // TripAddActivity sets RESULT_OK only after a saved trip, so leaving the form without
        // saving causes no reload.
        if(resultCode== Activity.RESULT_OK&&requestCode==1000){
            swipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }
}
