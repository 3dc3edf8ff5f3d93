/*
 * Shows a leaderboard in a pull-to-refresh list. setListener wires the list and the refresh
 * control, and setOthers configures the top bar and calls onRefresh for the first load. onRefresh
 * resets the page counter and requests up to 50 entries. httpResponse stops the spinner on every
 * reply with request code 1. On code 1 it fills the adapter, placing the user's own entry first
 * when the server sends one, followed by the ranking entries. Any other code shows the server's
 * message as a toast.
 */
package com.pridatec.artworm.activity.cultural;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.AnswerRankingAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AnswerRankingInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 排名
 */
public class CulturalRankingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.answer_ranking_swipe_refresh)
    SwipeRefreshLayout answer_ranking_swipe_refresh;
    @BindView(R.id.answer_ranking_recycler)
    RecyclerView answer_ranking_recycler;
    AnswerRankingAdapter answerRankingAdapter;

    /**
     * Reset to 0 by onRefresh and raised to 1 by getMatchRanking, so each refresh leaves it at 1;
     * it is not added to the request params.
     */
    int page = 0;
    AnswerRankingInfo answerRankingInfo;
    AnswerRankingInfo.RankingInfo RankingInfo=new AnswerRankingInfo.RankingInfo();

    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_ranking);
    }

    @Override
    public void setListener() {
        answer_ranking_recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data and is filled only when a response arrives.
        answerRankingAdapter = new AnswerRankingAdapter(null);
        answer_ranking_recycler.setAdapter(answerRankingAdapter);

        answer_ranking_swipe_refresh.setColorSchemeResources(R.color.colorSchool,
                R.color.colorPaper, R.color.colorShop);
        // This activity is the refresh listener, so a pull gesture calls onRefresh and repeats the
        // request.
        answer_ranking_swipe_refresh.setOnRefreshListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("");
        setTopBarBg(1);
        setTopLeftDraw(R.drawable.money_return_press_icon);
        // The first load uses the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getMatchRanking();
    }


    /**
     * 获取排名
     */
    private void getMatchRanking() {
        page += 1;
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // The limit is sent as the string "50", unlike the integer limit sent by the matching
        // screen.
        params.put("limit", "50");
        Observable<BaseModel<AnswerRankingInfo>> answerRankingList = RtRxOkHttp.getApiService().getAnswerRankingList(CreateParamsUtil.createRequestBody(params));
        // Request code 1 ties this call to the branch in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(answerRankingList, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {
        if (requestCode == 1) {
            dismissLoading();
            // The null check skips the spinner when the view field is not set; it stops for both
            // success and failure.
            if (answer_ranking_swipe_refresh != null)
                answer_ranking_swipe_refresh.setRefreshing(false);
            if (isSuccess) {
                BaseModel<AnswerRankingInfo> dataInfo = (BaseModel<AnswerRankingInfo>) data;
                if (dataInfo.code == 1) {
                    if (answer_ranking_swipe_refresh != null) {
                        // The empty view is installed only after a successful reply, so the
                        // placeholder image and text can appear only once real data (possibly
                        // empty) has arrived.
                        answerRankingAdapter.loadMoreComplete();
                        EmptyView emptyView = new EmptyView(this);
                        emptyView.setEmptyPic(R.drawable.bg_shop_no);
                        emptyView.setEmptyText("暂无相关数据");
                        answerRankingAdapter.setEmptyView(emptyView);
                    }
                    answerRankingInfo = dataInfo.data;
                    // When a user entry exists, the list becomes that entry followed by the
                    // ranking; without one, the ranking alone replaces the old data.
                    if (answerRankingInfo.user != null) {
                        answerRankingAdapter.setNewData(answerRankingInfo.user);
                        answerRankingAdapter.addData(answerRankingInfo.ranking);
                    } else {
                        answerRankingAdapter.setNewData(answerRankingInfo.ranking);
                    }
                } else {
                    toastMsg(dataInfo.msg);
                }
            }
        }
    }

}
