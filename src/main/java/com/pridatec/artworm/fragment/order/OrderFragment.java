/*
 * Shows the user's orders, filtered by the "status" argument, as a paged list of 20 rows per
 * request. A swipe, page selection or a RESULT_OK return from payment resets page to 0, and
 * getOrderData then increments it and posts request code 1; scrolling to the end calls
 * getOrderData again for the next page. Row actions come from the adapter callback, ask for
 * confirmation in a dialog, then post the row's order_no with codes 2 (cancel or delete), 3
 * (confirm receipt) or 4 (remind to ship). Every reply comes back through httpResponse, which
 * clears the loading indicators and dispatches on that code.
 */
package com.pridatec.artworm.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.PayActivity;
import com.pridatec.artworm.adapter.OrderAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OrderListInfo;
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单
 */
public class OrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OrderAdapter.CallBack {
    /**
     * Both views are filled by the binder once the layout is inflated and are null again after
     * unbinding, so they are used only between the two.
     */
    @BindView(R.id.recy_search)
    RecyclerView recySearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    OrderAdapter adapter;

    /**
     * Sent as order_status; -1 is used when the argument has no "status" key.
     */
    int status = -1;
    /**
     * Number of the last page requested; 0 means none yet, so the next getOrderData asks for page
     * 1.
     */
    int page = 0;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.layout_search, null);
        // getArguments() must return a Bundle here or this line throws.
        status = getArguments().getInt("status", -1);
        // Starts with no data; the first successful list reply supplies it through setNewData.
        adapter = new OrderAdapter(null);
    }

    @Override
    public void setListener() {
        recySearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        recySearch.setAdapter(adapter);
        // Called when the list is scrolled to its end; each call fetches the page after the
        // current one.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getOrderData();
            }
        }, recySearch);
        adapter.setCallBack(this);

        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * fragment可见的时候刷新数据
     */
    @Override
    public void onPageSelect() {
        super.onPageSelect();
        // Calling onRefresh directly does not show the spinner, so it is turned on here first.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset to 0 so getOrderData raises it to 1 and httpResponse replaces the list instead of
        // appending.
        page = 0;
        getOrderData();
    }

    /**
     * 获取订单列表
     */
    private void getOrderData() {
        // Raised before the request and lowered again in httpResponse if it fails. Example: with
        // page 2 shown, a load-more sets page 3; on failure page returns to 2, so the next try
        // asks for 3 again.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("order_status", status);
        map.put("page", page);
        // Must match the 20 used in httpResponse to detect the last page.
        map.put("pagerows", 20);
        Observable<BaseModel<List<OrderListInfo>>> orderListInfo = RtRxOkHttp.getApiService().getOrderListInfo(CreateParamsUtil.createRequestBody(map));
        // Request code 1 routes the reply to the list case in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(orderListInfo, this, 1);
    }

    @Override
    public void httpResponse(Object result, boolean isOk, int requestCode) {
        // These three run for every reply, whatever its code or outcome, so no indicator stays on.
        dismissLoading();
        adapter.loadMoreComplete();
        swipeRefresh.setRefreshing(false);
        // Only the list request rolls page back; codes 2 to 4 never change it.
        if (!isOk && requestCode == 1) {
            page--;
        }
        if (isOk) {
            switch (requestCode) {
                case 1://订单列表
                    BaseModel<List<OrderListInfo>> orderListModel = (BaseModel<List<OrderListInfo>>) result;
                    // A code other than 1 also rolls page back, so the same page is asked for
                    // again.
                    if (orderListModel.code == 1) {
                        // Page 1 means a refresh, so the old rows are replaced; later pages are
                        // appended.
                        if (page == 1) {
                            adapter.setNewData(orderListModel.data);
                            // Turns off load-more when the first page does not fill the list.
                            adapter.disableLoadMoreIfNotFullPage();
                        } else {
                            adapter.addData(orderListModel.data);
                        }
                        // Fewer than 20 rows marks the last page, e.g. 13 rows ends loading; a
                        // last page of exactly 20 rows takes one more request, returning fewer
                        // rows, before loading ends.
                        if (orderListModel.data.size() < 20) {
                            adapter.loadMoreEnd();
                        }
                        // The empty view is set again on each successful list reply; the adapter
                        // shows it only when it has no rows.
                        EmptyView emptyView = new EmptyView(getActivity());
                        emptyView.setEmptyPic(R.drawable.bg_shop_no);
                        emptyView.setEmptyText("暂无相关订单");
                        adapter.setEmptyView(emptyView);
                    } else {
                        page--;
                    }
                    break;
                // Shared by cancelOrder and deleteOrder, which both post with code 2.
                case 2:
                    BaseModel deleteModel = (BaseModel) result;
                    if (deleteModel.code == 1) {
                        toastMsg("操作成功");
                        // Reloads from page 1 so the list shows the order's new state.
                        onPageSelect();
                    } else {
                        toastMsg(deleteModel.msg);
                    }
                    break;
                case 3:
                    BaseModel receiptModel = (BaseModel) result;
                    if (receiptModel.code == 1) {
                        toastMsg("确认收货成功");
                        onPageSelect();
                    } else {
                        toastMsg(receiptModel.msg);
                    }
                    break;
                case 4:
                    // Unlike codes 2 and 3, a successful reminder does not reload the list.
                    BaseModel noticeModel = (BaseModel) result;
                    if (noticeModel.code == 1) {
                        toastMsg("提醒发货成功");
                    } else {
                        toastMsg(noticeModel.msg);
                    }
                    break;
            }
        }
    }

    @Override
    public void cancelOrder(final OrderListInfo orderInfo) {
        new AlertDialog(getActivity(), "确定取消订单？", new AlertDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                // The loading view shown here is dismissed at the start of httpResponse.
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("access_token", App.getInstance().getToken());
                map.put("order_no", orderInfo.order_no);
                Observable<BaseModel> observable = RtRxOkHttp.getApiService().deleteOrder(CreateParamsUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(observable, OrderFragment.this, 2);
            }

            // Closing the dialog sends no request.
            @Override
            public void onClose() {

            }
        }).show();
    }

    @Override
    public void deleteOrder(final OrderListInfo orderInfo) {
        new AlertDialog(getActivity(), "确认删除该订单？", new AlertDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("access_token", App.getInstance().getToken());
                map.put("order_no", orderInfo.order_no);
                Observable<BaseModel> observable = RtRxOkHttp.getApiService().deleteOrder(CreateParamsUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(observable, OrderFragment.this, 2);
            }

            @Override
            public void onClose() {

            }
        }).show();
    }

    @Override
    public void payOrder(OrderListInfo info) {
        // The reply for request code 1000 arrives in onActivityResult below.
        startActivityForResult(new Intent(getActivity(), PayActivity.class)
                .putExtra("order_no", info.order_no)
                .putExtra("whereCode", 4040), 1000);
    }

    @Override
    public void noticeOrder(final OrderListInfo orderInfo) {
        new AlertDialog(getActivity(), "是否提醒商家尽快发货？", new AlertDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("access_token", App.getInstance().getToken());
                map.put("order_no", orderInfo.order_no);
                Observable<BaseModel> observable = RtRxOkHttp.getApiService().noticeOrder(CreateParamsUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(observable, OrderFragment.this, 4);
            }

            @Override
            public void onClose() {

            }
        }).show();
    }

    @Override
    public void receipeOrder(final OrderListInfo orderInfo) {
        new AlertDialog(getActivity(), "是否确认收货？", new AlertDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("access_token", App.getInstance().getToken());
                map.put("order_no", orderInfo.order_no);
                Observable<BaseModel> observable = RtRxOkHttp.getApiService().receptOrder(CreateParamsUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(observable, OrderFragment.this, 3);
            }

            @Override
            public void onClose() {

            }
        }).show();
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with RESULT_OK reloads the list; the request code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            onPageSelect();
        }
    }
}
