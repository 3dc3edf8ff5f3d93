/*
 * Shows a pull-to-refresh ranking list. setListener attaches a vertical layout, an adapter with no
 * data, a load-more callback and the refresh listener, and setOthers sets the title and triggers a
 * first refresh. Refresh and load-more both go through getOnlineRanking, which only advances the
 * page counter. Responses with code 1 stop the refresh and load-more indicators, set an empty view
 * and put the ranking data into the adapter.
 */
package com.pridatec.artworm.activity.onlineSchool;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.OnlineRankingAdapter;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OnlineRankingInfo;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

public class OnlineRankingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_online_ranking)
    SwipeRefreshLayout refreshOnlineRanking;
    @BindView(R.id.recycler_online_ranking)
    RecyclerView recyclerOnlineRanking;
    OnlineRankingAdapter onlineRankingAdapter;
    OnlineRankingInfo onlineRankingInfo;
    OnlineRankingInfo.RankingInfo RankingInfo = new OnlineRankingInfo.RankingInfo();
    /**
     * Refresh sets it to 0 and getOnlineRanking then raises it, so the first page is 1 and each
     * load-more adds one.
     */
    int page = 0;
    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_online_ranking);
    }


    @Override
    public void setListener() {
        recyclerOnlineRanking.setLayoutManager(new LinearLayoutManager(this));
        // Null data gives an empty list until the first successful response.
        onlineRankingAdapter = new OnlineRankingAdapter(null);
        onlineRankingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getOnlineRanking();
            }
        }, recyclerOnlineRanking);
        recyclerOnlineRanking.setAdapter(onlineRankingAdapter);
        refreshOnlineRanking.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        refreshOnlineRanking.setOnRefreshListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("排行榜");
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getOnlineRanking();
    }

    /**
     * 页码加一
     */
    private void getOnlineRanking() {
        page++;
    }

    @Override
    public void httpResponse(Object o, boolean isSucess, int requestCode) {
        // The refresh field is nulled when the views are unbound, so these guards skip view work
        // for a response that arrives afterwards.
        if (refreshOnlineRanking != null) {
            refreshOnlineRanking.setRefreshing(false);
            onlineRankingAdapter.loadMoreComplete();
        }
        switch (requestCode) {
            case 1:
                dismissLoading();
                if (refreshOnlineRanking != null) {
                    refreshOnlineRanking.setRefreshing(false);
                }
                if (isSucess) {
                    BaseModel baseModel = (BaseModel) o;
                    // Server code 1 means success here. Any other code only shows the server
                    // message as a toast.
                    if (baseModel.code == 1) {
                        if (refreshOnlineRanking != null) {
                            onlineRankingAdapter.loadMoreComplete();
                            // The empty view is set before the data, so it shows when the new list
                            // turns out to be empty.
                            EmptyView emptyView = new EmptyView(this);
                            emptyView.setEmptyPic(R.drawable.bg_shop_no);
                            emptyView.setEmptyText("暂无相关数据");
                            onlineRankingAdapter.setEmptyView(emptyView);
                        }
                        onlineRankingInfo = (OnlineRankingInfo) baseModel.data;
                        // When user data is present it becomes the new list and the ranking
                        // entries follow it. Without it, the ranking entries alone replace the
                        // list. Each success replaces the data, whatever the page.
                        if (onlineRankingInfo.user != null) {
                            onlineRankingAdapter.setNewData(onlineRankingInfo.user);
                            onlineRankingAdapter.addData(onlineRankingInfo.ranking);
                        } else {
                            onlineRankingAdapter.setNewData(onlineRankingInfo.ranking);
                        }
                    } else {
                        toastMsg(baseModel.msg);
                    }
                }
                break;
        }
    }
}
