/*
 * Lists match events, either the user's own (whereCode 4070, the default) or the paged full list
 * (whereCode 5000), and lets the user pay for one. onRefresh resets the page and issues list
 * request 1; httpResponse replaces or extends the adapter data, and the adapter's toCreateOrder
 * callback calls createOrder, whose request 2 response opens PayActivity. When payment returns OK,
 * the stored matchType picks the next screen: adding works for type 1, the entry permit for type
 * 0.
 */
package com.pridatec.artworm.activity.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.PayActivity;
import com.pridatec.artworm.activity.match.AddWorksActivity;
import com.pridatec.artworm.activity.match.EntryPermitActivity;
import com.pridatec.artworm.adapter.MatchListAdapter;
import com.pridatec.artworm.adapter.MineMatchListAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.MatchListInfo;
import com.pridatec.artworm.bean.OrderCreateInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的活动{@link com.pridatec.artworm.activity.mine}
 */

public class MineMatchListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.recy_works_list)
    RecyclerView recyWorksList;
    @BindView(R.id.works_list_refresh)
    SwipeRefreshLayout swipeRefresh;
    MineMatchListAdapter matchListAdapter;
    /**
     * Number of the last page requested: 0 before any request, incremented before each list
     * request and rolled back when that request fails.
     */
    int page = 0;
    int matchType = 0;//判断是创建订单的是比赛还是展会
    int matchID = 0;//比赛id
    int worksType = 1;//作品类型,默认是画作1
    /**
     * Chooses title and list; read from the "whereCode" extra with 4070 as default. Any value
     * other than 4070 or 5000 sets no title and sends no list request.
     */
    int whereCode = 4070;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_match_list);
        whereCode = getIntent().getIntExtra("whereCode",4070);
        // The adapter starts with no data and is also given whereCode.
        matchListAdapter = new MineMatchListAdapter(null,whereCode);
    }

    @Override
    public void setListener() {
        // A grid with one column, so each row holds one item.
        recyWorksList.setLayoutManager(new GridLayoutManager(this, 1));
        // Load-more pages only the full list; the own list arrives whole.
        matchListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (whereCode == 5000) {
                    getMatchList();
                } else {
                    matchListAdapter.loadMoreEnd();
                }
            }
        },recyWorksList);
        recyWorksList.setAdapter(matchListAdapter);

        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);//添加刷新
    }

    @Override
    public void setOthers() {
        if(whereCode == 4070){
            setTopBar("我的活动");
        }else if(whereCode == 5000){
            setTopBar("比赛列表");
        }
        // Shows the spinner for the first load, since calling onRefresh directly does not show it.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Page goes back to 0 so the request's increment makes it 1, which httpResponse treats as
        // a fresh list to replace rather than append.
        page = 0;
        if(whereCode == 4070){
            getMyMatchList();
        }else if(whereCode == 5000){
            getMatchList();
        }
    }

    private void getMatchList(){
        // First call sends page 1, each load-more the next page; pagerows 20 matches the size
        // check in httpResponse.
        page++;

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("page", page);
        map.put("pagerows", 20);
        Observable<BaseModel<List<MatchListInfo>>> observable = RtRxOkHttp.getApiService().getMatchList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    private void getMyMatchList(){
        // Only the token is sent, yet page is still incremented, so after onRefresh the response
        // sees page 1 and replaces the data.
        page++;

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<MatchListInfo>>> observable = RtRxOkHttp.getApiService().getMyMatchList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }


    /**
     * Requests a type 4 order for the given event id; the result comes back under request code 2.
     */
    private void createOrder(int id) {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("type", 4);//创建比赛订单
        map.put("event_id", id);
        Observable<BaseModel<OrderCreateInfo>> observable = RtRxOkHttp.getApiService().orderCreate(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }


    @Override
    public void httpResponse(Object objResult, boolean isSuccess, int requestCode) {
        // Refresh spinner and load-more state are reset on every response, whatever its outcome.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            matchListAdapter.loadMoreComplete();
        }
        dismissLoading();
        // A failed list request undoes its page increment, so the next load-more asks for the same
        // page again.
        if (!isSuccess && requestCode == 1) {
            page--;
        }
        if (isSuccess) {
            BaseModel model;
            switch (requestCode) {
                case 1:
                    model = (BaseModel) objResult;
                    if (model.code == 1) {
                        // Page 1 replaces the adapter data; later pages are appended.
                        if (page == 1) {
                            matchListAdapter.setNewData((List) model.data);
                        } else {
                            matchListAdapter.addData((Collection) model.data);
                        }
                        // Fewer than 20 items ends load-more: for example 20 items on page 2 keep
                        // it going, 7 items end it.
                        if(((List) model.data).size() < 20){
                            matchListAdapter.loadMoreEnd();
                        }

                        // The listener is set again on each successful list response; the callback
                        // stores id, type and worksType for onActivityResult before creating the
                        // order.
                        matchListAdapter.setOnMatchItemListener(new MatchListAdapter.OnMatchItemListener() {
                            @Override
                            public void toCreateOrder(int id,int type,int worksType) {
                                //创建订单
                                matchID = id;
                                matchType = type;
                                MineMatchListActivity.this.worksType = worksType;
                                createOrder(id);
                            }
                        });
                    } else {
                        // A non-success code shows an empty view with a picture and text, plus the
                        // server's message as a toast.
                        EmptyView emptyView = new EmptyView(this);
                        emptyView.setEmptyPic(R.drawable.bg_shop_no);
                        emptyView.setEmptyText("暂无相关数据");
                        matchListAdapter.setEmptyView(emptyView);
                        toastMsg(model.msg);
                    }
                    break;
                case 2:
                    model = (BaseModel) objResult;
                    if (model.code == 1) {
                        //创建支付订单
                        if(((OrderCreateInfo)model.data).attr == 1){
                            // For both attr outcomes the order number goes to PayActivity under
                            // request 5010.
                            startActivityForResult(new Intent(MineMatchListActivity.this, PayActivity.class)
                                    .putExtra("order_no", ((OrderCreateInfo)model.data).order_no), 5010);
                        }else{
                            startActivityForResult(new Intent(MineMatchListActivity.this, PayActivity.class)
                                    .putExtra("order_no", ((OrderCreateInfo)model.data).order_no), 5010);
                        }
                    } else {
                        toastMsg(model.msg);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result under 5010 branches on the matchType stored from the last order: 1 opens
        // AddWorksActivity with worksType and the match id as "cid", 0 opens EntryPermitActivity,
        // and both close this screen. Any other type or result does nothing.
        if (requestCode == 5010 && resultCode == RESULT_OK && matchType == 1) {
            Intent intent = new Intent(MineMatchListActivity.this, AddWorksActivity.class);
            intent.putExtra("worksType", worksType);
            intent.putExtra("cid", matchID); //比赛id
            startActivity(intent);
            finish();
        }else if(requestCode == 5010 && resultCode == RESULT_OK && matchType == 0){
            startActivity(new Intent(MineMatchListActivity.this, EntryPermitActivity.class));
            finish();
        }
    }
}
