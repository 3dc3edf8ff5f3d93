/*
 * Shows a paged, searchable list of books that can be pulled to refresh. initView inflates the
 * layout, creates the adapter and reads the "id" argument. setListener then wires the list, its
 * refresh and load-more listeners and its empty view, and setOthers starts the first load.
 * onRefresh and load-more both go through getBooks, which posts the next page number and the
 * current search key. httpResponse either replaces or appends the data depending on the page, and
 * steps page back on failure so the same page is asked for again.
 */
package com.pridatec.artworm.fragment.book;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.BookAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.BookInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recy_search)
    RecyclerView recySearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;


    /**
     * Last page requested. It is zero until the first request, and getBooks increments it before
     * each call.
     */
    int page = 0;
    String key = "";
    BookAdapter adapter;

    /**
     * Sent as the "type" parameter. It stays empty when the fragment has no arguments.
     */
    private String id="";

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.layout_search, null);
        // Starts with no data; the first successful page-1 response fills it.
        adapter = new BookAdapter(null);
        if(getArguments() != null){
            id = getArguments().getString("id");
        }

    }

    @Override
    public void setListener() {
        // Relies on adapter having been created in initView.
        recySearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        recySearch.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(R.color.colorSchool,R.color.colorPaper,R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);

        // Scrolling to the end asks for the page after the last one requested.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getBooks();
            }
        },recySearch);

        adapter.openLoadAnimation();

        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setEmptyPic(R.drawable.bg_nodata);
        emptyView.setEmptyText("暂无相关书籍");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void setOthers() {
        // Shows the spinner so the first load looks like a manual pull.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onPageSelect(String key) {
        super.onPageSelect(key);
        // The new key applies to every later page, so the list is reloaded from page 1.
        this.key=key;
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset to zero so the increment in getBooks requests page 1, which httpResponse treats as
        // a replacement.
        page = 0;
        getBooks();
    }

    private void getBooks() {
        // For example, after a refresh page goes from 0 to 1, and the next load-more sends 2.
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("type", id);
        params.put("key", key);
        params.put("page", page);
        // Page size; httpResponse compares against the same 20 to detect the last page.
        params.put("pagerows",20);
        Observable<BaseModel<List<BookInfo>>> bookList = RtRxOkHttp.getApiService().getBookList(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(bookList,this, 1);

    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int what) {
        // Guards against views already cleared by the unbinder.
        if(swipeRefresh != null){
            swipeRefresh.setRefreshing(false);
            adapter.loadMoreComplete();
        }

        dismissLoading();
        if (isSuccess){
            BaseModel<List<BookInfo>> info = (BaseModel<List<BookInfo>>)o;
            if (info.code==1){
                // Page 1 comes from a refresh or a new key, so it replaces the list instead of
                // appending.
                if (page==1){
                    adapter.setNewData(info.data);
                    adapter.disableLoadMoreIfNotFullPage();

                }else {
                    adapter.addData((Collection<BookInfo>) info.data);
                }

                // fewer than a full page means there is nothing more to load
                if (info.data.size()<20){
                    adapter.loadMoreEnd();
                }
            }else {
                toastMsg(info.msg);
                // Undoes the increment so the next request retries this page. If page 3 fails,
                // page returns to 2 and the next load-more sends 3 again.
                page--;
            }
        }else {
            // Transport failures roll back the page the same way a nonzero code does.
            page--;
        }
    }
}
