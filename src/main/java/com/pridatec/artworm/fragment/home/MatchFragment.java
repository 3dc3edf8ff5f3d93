/*
 * Shows a paged list of matches in a one-column, swipe-to-refresh list and lets the user create an
 * order for a match, then opens the payment screen. The list fetch and the order creation both go
 * through RtRxOkHttp with a request code (1 for the list, 2 for the order), and each reply comes
 * back to httpResponse, which switches on that code. The page counter is shared state: onRefresh
 * resets it to 0, getMatchList increments it before each request, and a failed or rejected list
 * reply decrements it so the same page is requested again. initView must run before setListener,
 * because setListener uses the adapter that initView creates.
 */
package com.pridatec.artworm.fragment.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.PayActivity;
import com.pridatec.artworm.adapter.MatchListAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.MatchListInfo;
import com.pridatec.artworm.bean.OrderCreateInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy_works_list)
    RecyclerView     recyWorksList;
    @BindView(R.id.works_list_refresh)
    SwipeRefreshLayout swipeRefresh;

    MatchListAdapter matchListAdapter;


    /**
     * Number of the last requested page, counting from 1; 0 means nothing has been requested yet,
     * so the next getMatchList sends page 1.
     */
    int page      = 0;
    /**
     * matchType, matchID and worksType record the values from the last item that asked for an
     * order, written in toCreateOrder.
     */
    int matchType = 0;
    int matchID   = 0;
    int worksType = 1;

    int whereCode = 1020;


    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.activity_match_list, null);
        // The adapter starts with no rows; the first successful list reply fills it through
        // setNewData.
        matchListAdapter = new MatchListAdapter(null, whereCode);

    }

    @Override
    public void setListener() {
        // A grid with a span count of 1 lays the items out in a single column.
        recyWorksList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyWorksList.setAdapter(matchListAdapter);
        // Reaching the end of the list asks for the next page; because getMatchList increments
        // page first, a list showing page 1 requests page 2.
        matchListAdapter.setOnLoadMoreListener(new MatchListAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMatchList();
            }
        });

        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);

    }

    @Override
    public void setOthers() {
        // Shows the spinner and loads page 1 as soon as the fragment is set up.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getMatchList();
    }

    private void getMatchList() {
        // Incremented before the body is built, so the request carries the new number; after
        // onRefresh sets 0, the request asks for page 1.
        page++;

        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("access_token", App.getInstance().getToken());
        requestBodyMap.put("page", page);
        // The 20 rows asked for here match the size check in httpResponse that ends paging.
        requestBodyMap.put("pagerows", 20);

        Observable<BaseModel<List<MatchListInfo>>> modelObservable = RtRxOkHttp.getApiService()
                .getMatchList(CreateParamsUtil.createRequestBody(requestBodyMap));
        RtRxOkHttp.getInstance().createRtRx(modelObservable, this, 1);
    }


    private void createOrder(int eventId) {
        // The loading indicator shown here is dismissed at the top of httpResponse, whatever the
        // reply.
        showLoading();

        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("access_token", App.getInstance().getToken());
        requestBodyMap.put("type", 4);
        requestBodyMap.put("event_id", eventId);
        Observable<BaseModel<OrderCreateInfo>> modelObservable = RtRxOkHttp.getApiService()
                .orderCreate(CreateParamsUtil.createRequestBody(requestBodyMap));
        RtRxOkHttp.getInstance().createRtRx(modelObservable, this, 2);
    }


    @Override
    public void httpResponse(Object object, boolean isSuccess, int requestCode) {
        // The null check skips the view updates when the unbinder has already cleared the fields.
        // Otherwise the spinner and the load-more state are reset for every reply, whether it is a
        // list reply or an order reply.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            matchListAdapter.loadMoreComplete();
        }
        dismissLoading();
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    BaseModel<List<MatchListInfo>> model = (BaseModel<List<MatchListInfo>>) object;
                    if (model.code == 1) {
                        // Page 1 replaces the whole list, as after a refresh; any later page is
                        // appended.
                        if (page == 1) {
                            matchListAdapter.setNewData(model.data);
                        } else {
                            matchListAdapter.addData(model.data);
                        }
                        // A short page marks the end; for example, 13 rows on page 3 stops
                        // load-more, while exactly 20 rows leaves it on, and the next request may
                        // then return fewer.
                        if (model.data.size() < 20) {
                            matchListAdapter.loadMoreEnd();
                        }

                        // When an item asks for an order, its values are stored in the fields and
                        // an order-create request is sent with its event id.
                        matchListAdapter.setOnMatchItemListener(new MatchListAdapter.OnMatchItemListener() {
                            @Override
                            public void toCreateOrder(int eventID, int eventType, int reSign) {
                                matchID = eventID;
                                matchType = eventType;
                                worksType  = reSign;
                                createOrder(eventID);
                            }
                        });
                    } else {
                        // On a non-success code from the server, an empty view is set, the server
                        // message is shown, and page is rolled back so the next load asks for the
                        // same page.
                        EmptyView emptyView = new EmptyView(getActivity());
                        emptyView.setEmptyPic(R.drawable.bg_shop_no);
                        emptyView.setEmptyText("暂无相关数据");
                        matchListAdapter.setEmptyView(emptyView);
                        toastMsg(model.msg);
                        page--;
                    }
                    break;
                case 2:
                    BaseModel<OrderCreateInfo> model1 = (BaseModel<OrderCreateInfo>) object;
                    // On success the order number is passed to PayActivity, which is started with
                    // request code 5010 so its result comes back to this fragment.
                    if (model1.code == 1) {
                        if (model1.data.attr == 1) {
                            startActivityForResult(new Intent(getActivity(), PayActivity.class)
                                    .putExtra("order_no", model1.data.order_no), 5010);
                        } else {
                            startActivityForResult(new Intent(getActivity(), PayActivity.class)
                                    .putExtra("order_no", model1.data.order_no), 5010);
                        }
                    } else {
                        toastMsg(model1.msg);
                    }
                    break;

            }
        } else if (requestCode == 1) {
            // On a transport failure only list requests roll the page back; an order request has
            // no page state to restore.
            page--;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
