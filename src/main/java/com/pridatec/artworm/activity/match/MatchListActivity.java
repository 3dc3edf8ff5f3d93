/*
 * Shows a list of matches and turns a tapped entry into an order that goes to payment. whereCode
 * from the intent, defaulting to 4070, picks both the title and the request. 4070 calls
 * getMyMatchList without paging, while 5000 calls getMatchList 20 rows per page with load-more.
 * Responses tagged 1 fill the adapter and set the item listener; a response tagged 2 opens
 * PayActivity. That activity's result under code 5010 forwards to AddWorksActivity or
 * EntryPermitActivity, based on the matchType stored when the item was tapped.
 */
package com.pridatec.artworm.activity.match;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.PayActivity;
import com.pridatec.artworm.adapter.MatchListAdapter;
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

public class MatchListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy_works_list)
    RecyclerView recyWorksList;
    @BindView(R.id.works_list_refresh)
    SwipeRefreshLayout swipeRefresh;

    MatchListAdapter matchListAdapter;
    /**
     * Counts the pages already requested; each fetch increments it before sending, and a failure
     * decrements it back.
     */
    int page = 0;
    /**
     * matchType, matchID and worksType are set from the tapped item and read only after payment
     * returns.
     */
    int matchType = 0;
    int matchID = 0;
    int worksType = 1;
    int whereCode = 4070;

    public static void actionStart(Context context, int whereCode) {
        Intent intent = new Intent(context, MatchListActivity.class);
        intent.putExtra("whereCode", whereCode);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_match_list);
        whereCode = getIntent().getIntExtra("whereCode", 4070);
        // Built with null data because the list arrives later through setNewData or addData.
        matchListAdapter = new MatchListAdapter(null, whereCode);

    }

    @Override
    public void setListener() {
        recyWorksList.setLayoutManager(new GridLayoutManager(this,1));
        matchListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only whereCode 5000 pages; for any other value the first load-more request just
                // ends loading.
                if (whereCode==5000){
                    getMatchList();
                }else{
                    matchListAdapter.loadMoreEnd();
                }
            }
        }, recyWorksList);
        recyWorksList.setAdapter(matchListAdapter);
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void setOthers() {
        // Any whereCode other than 4070 and 5000 gets no title here and, in onRefresh, no request.
        if (whereCode==4070){
            setTopBar("我的赛事");
        }else if (whereCode==5000){
            setTopBar("比赛列表");
        }
        // The spinner is shown by hand, since calling onRefresh directly does not show it.
        swipeRefresh.setRefreshing(true);
        onRefresh();

    }

    @Override
    public void onRefresh() {
        // Reset to 0 so the fetch below raises it to 1, which httpResponse treats as a fresh list
        // to replace rather than append.
        page = 0;
        if (whereCode==4070){
            getMyMatchList();
        }else if (whereCode==5000){
            getMatchList();
        }

    }

    private void getMatchList() {

        // For example, after a refresh page is 1; the first load-more sends page 2 with 20 rows.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("page", page);
        map.put("pagerows", 20);

        Observable<BaseModel<List<MatchListInfo>>> observable = RtRxOkHttp.getApiService().getMatchList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }
    private void getMyMatchList() {

        // page is raised here even though it is not sent, so after a refresh this response arrives
        // with page 1 and replaces the data.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());

        Observable<BaseModel<List<MatchListInfo>>> observable = RtRxOkHttp.getApiService().getMyMatchList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    private void createOrder(int matchID) {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("type", 4);
        map.put("event_id", matchID);

        Observable<BaseModel<OrderCreateInfo>> observable = RtRxOkHttp.getApiService().orderCreate(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }


    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestType) {
        // swipeRefresh is null once the views are unbound, so a late response skips these view
        // updates; loadMoreComplete is inside the check too.
        if (null != swipeRefresh) {
            swipeRefresh.setRefreshing(false);
            matchListAdapter.loadMoreComplete();
        }
        dismissLoading();
        if (!isSuccess) {
            // Only list requests undo their page increment; an order failure leaves page as it is.
            if (requestType == 1)
                page--;
            return;
        }
        BaseModel model;
        switch (requestType) {
            case 1:
                model = (BaseModel) response;
                if (model.code == 1) {
                    // page 1 means a refresh, so the data replaces the list; later pages are
                    // appended.
                    if (page == 1) {
                        matchListAdapter.setNewData((List<MatchListInfo>) model.data);
                    } else {
                        matchListAdapter.addData((Collection<? extends MatchListInfo>) model.data);
                    }
                    // Fewer than 20 items means there is no further page; for example, 13 items
                    // stops load-more.
                    if (((List<MatchListInfo>) model.data).size() < 20)
                        matchListAdapter.loadMoreEnd();

                    // The listener stores the tapped match's cid, typed and attr before ordering,
                    // because onActivityResult needs them once payment returns.
                    matchListAdapter.setOnMatchItemListener(new MatchListAdapter.OnMatchItemListener() {
                        @Override
                        public void toCreateOrder(int cid, int typed, int attr) {
                            matchID = cid;
                            matchType = typed;
                            worksType = attr;
                            createOrder(cid);
                        }
                    });
                } else {
                    // A non-success code undoes the page increment, installs an empty view and
                    // shows the server message as a toast.
                    page--;
                    EmptyView emptyView = new EmptyView(this);
                    emptyView.setEmptyPic(R.drawable.bg_shop_no);
                    emptyView.setEmptyText("暂无相关数据");
                    matchListAdapter.setEmptyView(emptyView);
                    toastMsg(model.msg);
                }
                break;
            case 2://订单
                model = (BaseModel) response;
                if (model.code == 1) {
                    // Either value of attr opens PayActivity with the order number, under request
                    // code 5010.
                    if (((OrderCreateInfo) model.data).attr==1){
                        startActivityForResult(new Intent(MatchListActivity.this, PayActivity.class).putExtra("order_no", ((OrderCreateInfo) model.data).order_no), 5010);
                    }else{
                        startActivityForResult(new Intent(MatchListActivity.this, PayActivity.class).putExtra("order_no", ((OrderCreateInfo) model.data).order_no), 5010);

                    }

                } else {
                    toastMsg(model.msg);
                }

                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5010 && resultCode == RESULT_OK) {//跳转支付返回数据
            // matchType 1 goes to AddWorksActivity with the stored worksType and cid, and 0 goes
            // to EntryPermitActivity; both branches finish this activity. Any other value stays on
            // this screen.
            if (matchType==1){

                Intent intent1 = new Intent(MatchListActivity.this, AddWorksActivity.class);
                intent1.putExtra("worksType",worksType);
                intent1.putExtra("cid",matchID);
                startActivity(intent1);
                finish();
            }else if (matchType==0){
                startActivity(new Intent(MatchListActivity.this, EntryPermitActivity.class));
                finish();
            }

        }

    }
}
