/*
 * Shows a list of matches, either the user's own (whereCode 4070, the default) or all matches in
 * pages (5000), and starts payment for a tapped match. onRefresh resets page and calls the loader
 * for the current whereCode, and each loader increments page before sending, so the first reply is
 * always page 1. A flag-1 reply replaces or appends the adapter data and installs the item
 * listener, while a flag-2 reply is a created order that opens PayActivity with request code 5010.
 * After a successful payment, onActivityResult uses the matchType stored at the tap to open
 * AddWorksActivity or EntryPermitActivity and then close this screen.
 */
package com.pridatec.artworm.activity.more.match;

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
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.http.createRequestBodyUtil;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赛事列表
 */

public class MatchListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy_works_list)
    RecyclerView recyWorksList;
    @BindView(R.id.works_list_refresh)
    SwipeRefreshLayout swipeRefresh;

    MatchListAdapter matchListAdapter;
    /**
     * Stays 0 before any request, and since each loader increments it before sending, page == 1 in
     * httpResponse marks the first page.
     */
    int page = 0;
    /**
     * These three fields are set from the tapped item in toCreateOrder and read back in
     * onActivityResult after payment.
     */
    int matchType = 0;
    int matchID = 0;
    int worksType = 1;

    /**
     * For any whereCode other than 4070 or 5000, no title is set and onRefresh sends no request.
     */
    int whereCode = 4070; //判断进入页面时所处地址，默认等于 我的赛事


    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(MatchListActivity.this, R.color.white, true);
        setContentView(R.layout.activity_match_list);
        whereCode = getIntent().getIntExtra("whereCode", 4070);
        // The adapter starts with null data and is given whereCode. It must exist before
        // setListener attaches it.
        matchListAdapter = new MatchListAdapter(null, whereCode);
    }

    @Override
    public void setListener() {
        recyWorksList.setLayoutManager(new GridLayoutManager(this, 1));
        matchListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only the full list is paged. The "my matches" list arrives in one reply, so
                // further loading is ended at once.
                if (whereCode == 5000) {
                    getMatchList();
                } else {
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
        if (whereCode == 4070) {
            setTopBar("我的赛事");
        } else if (whereCode == 5000) {
            setTopBar("比赛列表");
        }


        // Calling onRefresh directly does not show SwipeRefreshLayout's indicator, so it is
        // switched on by hand first.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        //判断所处页面地址，走不同借口
        if (whereCode == 4070) {
            getMyMatchList();
        } else
        if (whereCode == 5000) {
            getMatchList();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 获取赛事列表
     */
    private void getMatchList() {
        // Incremented before sending: a refresh takes page from 0 to 1, and each load-more goes 1
        // to 2, 2 to 3, and so on.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("page", page);
        // 20 rows per page pairs with the size < 20 check in httpResponse that ends loading.
        map.put("pagerows", 20);   //每页记录条数
        Observable<BaseModel<List<MatchListInfo>>> observable = RtRxOkHttp.getApiService().getMatchList(createRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }


    /**
     * 获取我的赛事列表
     */
    private void getMyMatchList() {
        // No page parameter is sent, yet page still goes from 0 to 1, so the reply takes the
        // setNewData branch.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());

        Observable<BaseModel<List<MatchListInfo>>> observable = RtRxOkHttp.getApiService().getMyMatchList(createRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }


    private void createOrder(int id) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("type", 4);
        map.put("event_id", id);

        Observable<BaseModel<OrderCreateInfo>> observable = RtRxOkHttp.getApiService().orderCreate(createRequestBodyUtil.createRequestBody(map));
        // Flag 2 routes the reply to the order branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);

    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int flag) {
        // swipeRefresh is null once the binder's unbind has run, so a reply arriving after that
        // skips both widget calls.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            matchListAdapter.loadMoreComplete();
        }
        dismissLoading();
        if (!isSuccess) return;
        switch (flag) {
            case 1:
                BaseModel model = (BaseModel) data;
                if (model.code == 1) {

                    // Page 1 replaces the adapter data, and later pages append to it.
                    if (page == 1) {
                        matchListAdapter.setNewData((List<MatchListInfo>) model.data);
                    } else {
                        matchListAdapter.addData((List<MatchListInfo>) model.data);
                    }

                    // A page with fewer than 20 items is taken as the last one. For example, 20
                    // items leave load-more open, while 7 close it.
                    if (((List<MatchListInfo>) model.data).size() < 20) {
                        matchListAdapter.loadMoreEnd();
                    }


                    // Reinstalled on every successful reply, this listener stores the tapped
                    // item's id, type and works type before creating its order.
                    matchListAdapter.setOnMatchItemListener(new MatchListAdapter.OnMatchItemListener() {
                        @Override
                        public void toCreateOrder(int id, int type, int wtype) {
                            matchID = id;
                            matchType = type;
                            worksType = wtype;
                            createOrder(id);
                        }
                    });
                } else {
                    // A non-success code shows the empty view and the server message. A failed
                    // request already returned above without either.
                    EmptyView emptyView = new EmptyView(this);
                    emptyView.setEmptyPic(R.drawable.bg_shop_no);
                    emptyView.setEmptyText("暂无相关数据");
                    matchListAdapter.setEmptyView(emptyView);
                    toastMsg(model.msg);
                }
                break;
            case 2:
                BaseModel model2 = (BaseModel) data;
                if (model2.code == 1) {
                    if (((OrderCreateInfo) model2.data).attr == 1) {
                        // The created order's order_no goes to PayActivity, and 5010 is the
                        // request code checked in onActivityResult.
                        startActivityForResult(
                                new Intent(this, PayActivity.class)
                                        .putExtra("order_no", ((OrderCreateInfo) model2.data).order_no)
                                , 5010);
                    } else {
                        startActivityForResult(
                                new Intent(this, PayActivity.class)
                                        .putExtra("order_no", ((OrderCreateInfo) model2.data).order_no)
                                , 5010);
                    }
                } else {
                    toastMsg(model2.msg);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to 5010 moves on. matchType 1 opens AddWorksActivity with the
        // stored worksType and matchID, 0 opens EntryPermitActivity, and either way this screen
        // finishes, while a cancel leaves the list open.
        if (requestCode
                == 5010 && resultCode == RESULT_OK && matchType == 1) {
            Intent intent = new Intent(this, AddWorksActivity.class);
            intent.putExtra("worksType", this.worksType);
            intent.putExtra("cid", matchID);
            startActivity(intent);
            finish();
        } else if (requestCode
                == 5010 && resultCode == RESULT_OK && matchType == 0) {
            startActivity(new Intent(this, EntryPermitActivity.class));
            finish();
        }
    }
}
