/*
 * Shows a paged list of schools that match a search keyword, with pull-to-refresh and load-more at
 * the list's end. initView creates the adapter that setListener attaches to the list, so initView
 * must run first. A refresh or a new keyword sets page to 0 and calls getSchoolData, which
 * advances page and posts the keyword, page number and a page size of 20. A load-more calls
 * getSchoolData without the reset, so it fetches the next page. httpResponse replaces the list for
 * page 1, appends later pages, stops load-more once a page is short, and steps page back when a
 * request fails.
 */
package com.pridatec.artworm.fragment.newsLine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.SchoolAdapter;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.SchoolInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSchoolFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {

    @BindView(R.id.recy_search)
    RecyclerView recySearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    String keyword;
    /**
     * Holds the number of the last page requested; 0 means nothing has been requested since the
     * last reset.
     */
    int page = 0;

    SchoolAdapter adapter;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.layout_search, null);

        // The adapter starts with no data; setNewData and addData fill it as responses arrive.
        adapter = new SchoolAdapter(null);
    }

    @Override
    public void setListener() {

        recySearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        recySearch.setAdapter(adapter);
        swipeRefresh.setColorSchemeResources(R.color.colorSchool,R.color.colorPaper,R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);

        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setEmptyPic(R.drawable.bg_nodata);
        emptyView.setEmptyText("暂无相关院校");
        adapter.setEmptyView(emptyView);
        // This listener skips the reset in onRefresh, so each call asks for the page after the
        // last one.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSchoolData();
            }
        },recySearch);
        adapter.openLoadAnimation();
    }

    @Override
    public void setOthers() {
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onPageSelect(String msg) {
        super.onPageSelect(msg);
        // A new keyword restarts paging, so its results replace the old list instead of being
        // added below it.
        keyword = msg;
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getSchoolData();
    }

    private void getSchoolData() {
        // Example: after a refresh page is 0, so this request sends page 1, and the following
        // load-mores send 2, then 3.
        page++;
        Map<String,Object> map = new HashMap<>();
        map.put("key",keyword);
        map.put("page",page);
        // The value 20 must match the size check in httpResponse, which decides when load-more
        // ends.
        map.put("pagerows",20);
        Observable<BaseModel<List<SchoolInfo>>> rxApi = RtRxOkHttp.getApiService().
                getSchoolList(CreateParamsUtil.createRequestBody(map));
        // Request code 1 tags this call so that httpResponse can recognise its reply.
        RtRxOkHttp.getInstance().createRtRx(rxApi, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int what) {
        dismissLoading();
        // Every reply, good or bad, clears the load-more and refresh indicators so that a new
        // request can start. swipeRefresh is null once the bindings have been cleared.
        adapter.loadMoreComplete();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (isSuccess){
            if (what == 1){
                BaseModel<List<SchoolInfo>> model = (BaseModel<List<SchoolInfo>>) data;
                if (model.code == 1){
                    // page is 1 only for the first request after a refresh, so the old list is
                    // replaced; higher pages are appended.
                    if (page == 1 ){
                        adapter.setNewData(model.data);
                    }else {
                        adapter.addData(model.data);
                    }
                    // Example: 20 rows may mean that more pages exist; 7 rows mark the last page,
                    // so load-more is switched off.
                    if (model.data.size() < 20){
                        adapter.loadMoreEnd();
                    }
                }else {
                    // Undoing the increment makes the next load-more ask for the same page again.
                    page--;
                }
            }
        }else if (what == 1){
            // The page that failed is requested again on the next load-more or refresh.
            page--;
        }

    }
}
