/*
 * Lists wallet records, or exam-review income records when created with isExamRemark true, in a
 * vertical list with pull-to-refresh and scroll-to-end paging. getInstance stores the flag in the
 * arguments and initView reads it back. onRefresh and the load-more listener both branch on the
 * flag to choose one of two requests, and each request increments page and asks for 20 rows.
 * httpResponse replaces the list when page is 1, appends otherwise, and closes paging when fewer
 * than 20 rows come back. A refresh runs on first setup and again whenever onPageSelect is called.
 */
package com.pridatec.artworm.fragment.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MineBillRecordAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.WalletInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineBillRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rlv_mine_bill)
    RecyclerView rlvMineBill;

    private MineBillRecordAdapter mineBillRecordAdapter;
    private boolean isExamRemark = false;

    /**
     * Carries the flag in the fragment arguments, so it is still there when the fragment is
     * recreated from them.
     */
    public static MineBillRecordFragment getInstance(boolean isExamRemark) {
        Bundle args = new Bundle();
        args.putBoolean("isExamRemark", isExamRemark);
        MineBillRecordFragment fragment = new MineBillRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_mine_bill_record, null);

        // Without arguments the flag keeps its false default, and the wallet list is shown.
        if (getArguments() != null) {
            isExamRemark = getArguments().getBoolean("isExamRemark");
        }
    }

    @Override
    public void setListener() {
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);

        mineBillRecordAdapter = new MineBillRecordAdapter(null);
        rlvMineBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvMineBill.setAdapter(mineBillRecordAdapter);
        // Same branch as onRefresh but without resetting page, so the next page number is
        // requested.
        mineBillRecordAdapter.setOnLoadMoreListener(() -> {
            if (isExamRemark) {
                getExamRemarkIncomeInfo();
            } else {
                getMyGoldList();
            }
        }, rlvMineBill);

        // Set once at setup; the adapter shows it whenever its list is empty.
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setEmptyPic(R.drawable.bg_shop_no);
        emptyView.setEmptyText("暂无相关数据");
        mineBillRecordAdapter.setEmptyView(emptyView);
    }

    @Override
    public void setOthers() {
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        // Reloads from page 1 each time this page is selected.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset to 0; the chosen request method increments it, so the first request sends page 1.
        page = 0;
        if (isExamRemark) {
            getExamRemarkIncomeInfo();
        } else {
            getMyGoldList();
        }
    }

    /**
     * 获取钱包记录
     */
    private void getMyGoldList() {
        page++;

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("page", page);
        map.put("pagerows", 20);
        Observable<BaseModel<List<WalletInfo>>> walletList = RtRxOkHttp.getApiService().getWalletList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(walletList, this, 0);
    }

    /**
     * 获取考试点评收入记录
     */
    private void getExamRemarkIncomeInfo() {
        page++;

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("page", page);
        map.put("pagerows", 20);
        Observable<BaseModel<List<WalletInfo>>> walletList = RtRxOkHttp.getApiService().getExamRemarkIncomeInfo(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(walletList, this, 0);
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int what) {
        dismissLoading();
        // Skips the UI reset when the views are already unbound.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            mineBillRecordAdapter.loadMoreComplete();
        }
        if (isSuccess) {
            BaseModel<List<WalletInfo>> model = (BaseModel<List<WalletInfo>>) o;
            // Only code 1 changes the list contents.
            if (model.code == 1) {
                if (page == 1) {
                    mineBillRecordAdapter.setNewData(model.data);
                } else {
                    mineBillRecordAdapter.addData(model.data);
                }
                // For example, a second page with 12 rows is appended and ends paging, while
                // exactly 20 rows keeps load-more on and the next scroll asks for page 3.
                if (model.data.size() < 20) {
                    mineBillRecordAdapter.loadMoreEnd();
                }
            }
        }
    }
}
