/*
 * Shows a one-column list of headline items, twenty per page, filtered by an optional category id
 * from the "cid" argument and by a keyword from onPageSelect. A refresh from setOthers, the swipe
 * gesture or a new keyword resets page to 0. getHeadLine then raises page and sends the request,
 * and load-more calls getHeadLine directly for the next page. httpResponse replaces the list for
 * page 1, appends later pages, and steps page back on any failure.
 */
package com.pridatec.artworm.fragment.newsLine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.NewsLineListAdapter;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.HeadLineInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsLineListFragment  extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy_search)
    RecyclerView recySearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    NewsLineListAdapter adapter;
    int page = 0;
    /**
     * Starts empty, so requests made before onPageSelect send an empty key.
     */
    String key = "";
    /**
     * -1 means no category; it stays -1 when there are no arguments or no "cid" entry.
     */
    private int cid = -1;
    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.layout_search, null);
        adapter = new NewsLineListAdapter(null);
        if (getArguments() != null)
            cid = getArguments().getInt("cid", -1);
    }

    @Override
    public void setListener() {
        recySearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        recySearch.setAdapter(adapter);
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getHeadLine();
            }
        }, recySearch);
        adapter.openLoadAnimation();
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setEmptyPic(R.drawable.bg_nodata);
        emptyView.setEmptyText("暂无相关头条");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void setOthers() {
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onPageSelect(String keyword) {
        super.onPageSelect(keyword);
        // Stored before the refresh so the page-1 request carries the new keyword.
        key = keyword;
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getHeadLine();
    }

    private void getHeadLine() {
        page++;
        Map<String, Object> objectMap = new HashMap<>();
        // With no category the cid key is still sent, but as an empty string rather than -1.
        if (cid == -1){
            objectMap.put("cid", "");
        }else {
            objectMap.put("cid", cid);
        }
        objectMap.put("key", key);
        objectMap.put("page", page);
        objectMap.put("pagerows", 20);
        Observable<BaseModel<List<HeadLineInfo>>> observable = RtRxOkHttp.getApiService().getHeadList(CreateParamsUtil.createRequestBody(objectMap));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int tag) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            adapter.loadMoreComplete();
        }
        dismissLoading();
        if (isSuccess) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.code == 1) {
                if (page == 1){
                    adapter.setNewData((List<HeadLineInfo>) baseModel.data);
                    // After a first page, load-more is switched off if the rows do not fill the
                    // list's visible area, so a short result set starts no further request.
                    adapter.disableLoadMoreIfNotFullPage();
                }else
                    adapter.addData((Collection<HeadLineInfo>) baseModel.data);
                // Fewer than 20 rows ends load-more; for example, 20 rows on page 2 leaves it
                // open, and an empty page 3 then ends it.
                if (((List<HeadLineInfo>) baseModel.data).size() < 20) {
                    adapter.loadMoreEnd();
                }
            } else {
                toastMsg(baseModel.msg);
                page--;
            }
        } else {
            // A transport failure steps page back without a toast, so the next load-more asks for
            // the same page.
            page--;
        }
    }
}
