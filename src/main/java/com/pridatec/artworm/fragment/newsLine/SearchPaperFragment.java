/*
 * Searches exam papers by keyword and lists them one per row, twenty per page. onPageSelect stores
 * the keyword and refreshes. A refresh resets page to 0, and getPapers raises it and posts key,
 * page and row count, with no access token. Load-more calls getPapers again. httpResponse updates
 * the list only for replies tagged 1, which is the tag getPapers passes.
 */
package com.pridatec.artworm.fragment.newsLine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.PaperDescAdapter;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.PaperInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPaperFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {
    @BindView(R.id.recy_search)
    RecyclerView recySearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    PaperDescAdapter adapter;
    /**
     * Starts null, unlike the other search lists, so a refresh before onPageSelect puts a null
     * value under "key".
     */
    String keyword;

    int page = 0;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.layout_search, null);
        adapter = new PaperDescAdapter(null, 0);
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
                getPapers();
            }
        }, recySearch);
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setEmptyPic(R.drawable.bg_nodata);
        emptyView.setEmptyText("暂无相关试卷");
        adapter.setEmptyView(emptyView);
        adapter.openLoadAnimation();
    }

    @Override
    public void setOthers() {
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onPageSelect(String keyword) {
        super.onPageSelect(keyword);
        // this. is needed because the parameter shares the field's name.
        this.keyword = keyword;
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getPapers();
    }

    private void getPapers() {
        page++;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("key", keyword);
        objectMap.put("page", page);
        objectMap.put("pagerows", 20);
        Observable<BaseModel<List<PaperInfo>>> observable = RtRxOkHttp.getApiService().getQuestionList(CreateParamsUtil.createRequestBody(objectMap));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int tag) {
        // Unlike the other lists, this handler calls no dismissLoading and shows no toast for
        // codes other than 1. swipeRefresh is null once the views are unbound.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        // Runs outside the null check, so it is called even after the views are unbound.
        adapter.loadMoreComplete();
        // Only responses tagged 1 update the list. Failed responses tagged 1 also step the page
        // back; other-tagged responses only stop the spinners.
        if (isSuccess && tag == 1) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.code == 1) {
                // There is no disableLoadMoreIfNotFullPage call here, so a short first page relies
                // on the loadMoreEnd check below.
                if (page == 1)
                    adapter.setNewData((List) baseModel.data);
                else
                    adapter.addData((Collection) baseModel.data);
                // Fewer than 20 rows ends load-more; for example, 5 rows on page 1 stops any
                // request for page 2.
                if (((List) baseModel.data).size() < 20) {
                    adapter.loadMoreEnd();
                }
            } else {
                // Stepping back makes the next load-more ask for the same page again.
                page--;
            }
        } else if (tag == 1) {
            page--;
        }
    }
}
