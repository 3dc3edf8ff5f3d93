/*
 * Shows the user's bill entries as a list loaded 20 rows per page, with pull-to-refresh and
 * load-more. setListener wires the adapter and the refresh listener, and setOthers starts the
 * first load through onRefresh, which resets page to 0. getMyGoldList then increments page and
 * posts the request with request code 2. httpResponse handles code 2: page 1 replaces the list,
 * later pages append, and a short page ends load-more. Any failure steps page back so the same
 * page is asked for again.
 */
package com.pridatec.artworm.activity.mine.wallet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.WalletAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.WalletInfo;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单
 */

public class MyBillActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    WalletAdapter adapter;
    /**
     * Last page requested; 0 means none yet, so the first request sends page 1.
     */
    int page=0;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recy_details)
    RecyclerView recyDetails;
    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_mine_bill);
    }

    @Override
    public void setListener() {
        recyDetails.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WalletAdapter(null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMyGoldList();
            }
        }, recyDetails);
        recyDetails.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("账单");
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                setResult(4020);
                finish();
            }
        });

        // Calling onRefresh directly does not show the spinner, so it is turned on by hand.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    private void getMyGoldList() {
        // Incremented before sending: a refresh goes from 0 to 1, and each load-more after that
        // asks for the next page.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        //当前页数
        map.put("page", page);
        // Must stay equal to the 20 checked after a successful response, or the end of the list is
        // misjudged.
        map.put("pagerows", 20);
        Observable<BaseModel<List<WalletInfo>>> observable = RtRxOkHttp.getApiService().getWalletList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void onRefresh() {
        page=0;
        getMyGoldList();
    }

    @Override
    public void httpResponse(Object body, boolean isSuccessful, int requestCode) {
        dismissLoading();
        if(isSuccessful){
            if(requestCode==2){
                // Runs on every successful response: it stops the spinner and any load-more
                // progress and sets a fresh empty view.
                if(swipeRefreshLayout!=null){//刷新
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.loadMoreComplete();
                    EmptyView emptyView=new EmptyView(this);
                    emptyView.setEmptyPic(R.drawable.bg_shop_no);
                    emptyView.setEmptyText("暂无相关数据");
                    adapter.setEmptyView(emptyView);
                }
                BaseModel<List<WalletInfo>> baseModel= (BaseModel<List<WalletInfo>>) body;
                if(baseModel.code== 1){
                    /**请求成功*/
                    if(page==1){
                        adapter.setNewData(baseModel.data);
                    }else {
                        adapter.addData(baseModel.data);
                    }
                    // A page shorter than 20 rows is the last one, e.g. 13 rows stops further
                    // load-more.
                    if (baseModel.data.size() < 20) {
                        adapter.loadMoreEnd();
                    }
                }else {
                    toastMsg(baseModel.msg);
                    // Step back so the next load-more asks for the page that failed.
                    page--;
                }
            }
        }else if(requestCode==2){
            if(swipeRefreshLayout!=null){
                swipeRefreshLayout.setRefreshing(false);
            }
            adapter.loadMoreFail();
            page--;
        }
    }
}
