/*
 * Shows a paged list of reward posts, filtered by a subtitle tab, with pull-to-refresh and
 * load-more. Refresh, tab clicks and load-more all go through getRewardMainList, which bumps the
 * shared page counter and posts the request with code 1. httpResponse then replaces the list on
 * page 1 and appends on later pages. The add button opens RewardAddActivity, and pause and destroy
 * are passed on to the adapter and the video manager.
 */
package com.pridatec.artworm.activity.reward;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.RewardMainAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.RewardMainInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 艺虫应赏
public class RewardMainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.reward_main_all_tv)
    TextView reward_main_all_tv;
    @BindView(R.id.reward_main_major_tv)
    TextView reward_main_major_tv;
    @BindView(R.id.reward_main_add_ibt)
    ImageButton reward_main_add_ibt;
    @BindView(R.id.reward_main_swipe_refresh)
    SwipeRefreshLayout reward_main_swipe_refresh;
    @BindView(R.id.reward_main_recycler)
    RecyclerView reward_main_recycler;

    RewardMainAdapter rewardMainAdapter;
    /**
     * Last page requested. It is 0 between a reset and the next request, and getRewardMainList
     * increments it before sending, so the first request asks for page 1.
     */
    int page = 0 ;
    /**
     * Filter sent with each request: empty until a tab is chosen, then "1" for the all tab or "2"
     * for the major tab. Refresh keeps the current value.
     */
    String subtitle = "";

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.color_reward, true);
        setContentView(R.layout.activity_reward_main);
    }

    @Override
    public void setListener() {
        reward_main_recycler.setLayoutManager(new LinearLayoutManager(this));
        reward_main_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Adds a 10dp gap under every item.
                outRect.bottom = dp(10);
            }
        });
        // Starts empty; the first response fills it through setNewData.
        rewardMainAdapter = new RewardMainAdapter(null);
        reward_main_recycler.setAdapter(rewardMainAdapter);
        // Scrolling to the end asks for the next page with the current subtitle.
        rewardMainAdapter.setOnLoadMoreListener(() -> getRewardMainList(), reward_main_recycler);
        // Swipe refresh
        reward_main_swipe_refresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        reward_main_swipe_refresh.setOnRefreshListener(this);

        reward_main_add_ibt.setOnClickListener(this);
        reward_main_major_tv.setOnClickListener(this);
        reward_main_all_tv.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("艺虫应赏");
        setTopBarBg(R.color.color_reward);
        // Loads the first page as soon as the screen is set up.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getRewardMainList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.reward_main_add_ibt:
                startActivity(new Intent(this,RewardAddActivity.class).putExtra("type",1));
                break;
            case R.id.reward_main_all_tv:
                // Switching tabs resets paging so the response replaces the list instead of
                // appending to it.
                page = 0;
                subtitle = "1";
                getRewardMainList();
                break;
            case R.id.reward_main_major_tv:
                page = 0;
                subtitle = "2";
                getRewardMainList();
                break;
        }
    }

    private void getRewardMainList(){
        // The spinner is also shown for load-more requests; httpResponse hides it again.
        reward_main_swipe_refresh.setRefreshing(true);
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("subtitle", subtitle);
        map.put("page", page);
        Observable<BaseModel<List<RewardMainInfo>>> observable = RtRxOkHttp.getApiService().getRewardMainListNew(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int rquestCode) {
        if (rquestCode == 1) {
            if (isSuccess) {
                BaseModel<List<RewardMainInfo>> bean = (BaseModel<List<RewardMainInfo>>) response;
                if (bean.code == 1) {
                    rewardMainAdapter.loadMoreComplete();
                    // page was already incremented, so 1 means a fresh list. For example, after
                    // two load-mores page is 3 and the items are appended.
                    if(page == 1){
                        rewardMainAdapter.setNewData(bean.data);
                    }else{
                        rewardMainAdapter.addData(bean.data);
                    }
                    // Fewer than 20 items is taken as the last page, so load-more stops; a full
                    // page of 20 keeps it enabled.
                    if (bean.data.size() < 20){
                        rewardMainAdapter.loadMoreEnd();
                    }
                } else {
                    toastMsg(bean.msg);
                    if (reward_main_swipe_refresh != null) {
                        reward_main_swipe_refresh.setRefreshing(false);
                        rewardMainAdapter.loadMoreComplete();
                        // Any non-success code toasts the server's message and then shows an empty
                        // placeholder.
                        EmptyView emptyView = new EmptyView(this);
                        emptyView.setEmptyPic(R.drawable.bg_shop_no);
                        emptyView.setEmptyText("暂无相关数据");
                        rewardMainAdapter.setEmptyView(emptyView);
                    }
                }
            }
        }
        // Runs for every response, including failed requests, which skip the branches above.
        reward_main_swipe_refresh.setRefreshing(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any video players still running in list items before the adapter is torn down.
        GSYVideoManager.releaseAllVideos();
        if (rewardMainAdapter != null) {
            rewardMainAdapter.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rewardMainAdapter != null) {
            rewardMainAdapter.onPause();
        }
    }

}
