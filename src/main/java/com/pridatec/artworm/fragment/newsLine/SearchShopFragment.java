/*
 * Shows goods that match a search keyword in a two-column grid, with pull-to-refresh and
 * load-more. initView creates the adapter, and setListener attaches it to the grid, so initView
 * must run first. A refresh or a new keyword sets page to 0 and calls getGoodList, which advances
 * page and posts the user's token, the keyword, the page number and a page size of 20. A load-more
 * calls getGoodList directly. httpResponse replaces the grid for page 1, appends later pages, ends
 * load-more on a short page, and shows the server message for any code other than 1.
 */
package com.pridatec.artworm.fragment.newsLine;

import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.GoodAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.GoodInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchShopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {


    @BindView(R.id.recy_search)
    RecyclerView recySearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    GoodAdapter adapter;
    String keyword;

    /**
     * Holds the number of the last page requested; 0 means nothing has been requested since the
     * last reset.
     */
    int page = 0;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.layout_search,null);

        adapter = new GoodAdapter(null);
    }

    @Override
    public void setListener() {
        recySearch.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recySearch.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // With two spans and one item per cell, even positions sit on the left and odd
                // ones on the right. The outer edges get 16dp, and the middle gap gets 7 + 7 =
                // 14dp. Top and bottom of 10dp each leave 20dp between rows.
                outRect.top = dp(10);
                outRect.bottom = dp(10);
                outRect.left = dp(itemPosition % 2 == 0 ? 16 : 7);
                outRect.right = dp(itemPosition % 2 == 0 ? 7 : 16);

            }
        });
        swipeRefresh.setColorSchemeResources(R.color.colorSchool,R.color.colorPaper,R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);

        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setEmptyPic(R.drawable.bg_nodata);
        emptyView.setEmptyText("暂无相关商品");
        adapter.setEmptyView(emptyView);
        recySearch.setAdapter(adapter);
        // Load-more skips the reset, so each call asks for the next page.
        adapter.setOnLoadMoreListener(() -> getGoodList(), recySearch);

    }

    @Override
    public void setOthers() {
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onPageSelect(String msg) {
        super.onPageSelect(msg);
        // A new keyword restarts paging, so its results replace the old grid.
        keyword = msg;
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getGoodList();
    }

    private void getGoodList() {
        // Example: after a refresh this sends page 1, and later load-mores send 2, 3 and so on.
        page++;
        Map<String,Object> map = new HashMap<>();
        // The token from App goes with every goods request.
        map.put("access_token", App.getInstance().getToken());
        map.put("key",keyword);
        map.put("page",page);
        // The value 20 must match the size check in httpResponse.
        map.put("pagerows",20);
        Observable<BaseModel<List<GoodInfo>>> rxApi = RtRxOkHttp.getApiService().
                getGoodList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(rxApi, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int what) {
        // Both indicators are cleared only while the views are still bound, which is when
        // swipeRefresh is not null.
        if (swipeRefresh != null){
            swipeRefresh.setRefreshing(false);
            adapter.loadMoreComplete();
        }

        if (isSuccess){
            // The request code is not checked, so every successful reply is read as a goods list.
            BaseModel<List<GoodInfo>> model = (BaseModel<List<GoodInfo>>) data;
            if (model.code == 1){
                // page is 1 only just after a refresh, so the grid is replaced; later pages are
                // appended.
                if (page == 1 ){
                    adapter.setNewData(model.data);
                }else {
                    adapter.addData(model.data);
                }
                // Example: fewer than 20 items, say 5, mark the last page, so load-more is
                // switched off.
                if (model.data.size() < 20){
                    adapter.loadMoreEnd();
                }
            }else {
                // page is not stepped back here or on failure, so the next load-more asks for the
                // page after the one that did not load.
                toastMsg(model.msg);
            }
        }
    }
}
