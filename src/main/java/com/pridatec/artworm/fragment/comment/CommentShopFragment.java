/*
 * Shows a paged list of comments loaded through getCommentMine with request type 2, with
 * pull-to-refresh and scroll-to-load-more. onRefresh and onPageSelect reset page to 0, and the
 * load-more listener keeps it. Both paths then call getComment, which increments page before
 * sending. httpResponse replaces the list for page 1 and appends for later pages. setListener uses
 * the adapter built in initView, so initView must run first.
 */
package com.pridatec.artworm.fragment.comment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.CommentMineAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CommentMineInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentShopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recy_search)
    RecyclerView recySearch;
    /**
     * Last page requested; 0 means none yet, so the next getComment asks for page 1.
     */
    int page = 0;
    CommentMineAdapter adapter;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.layout_search,null);
        // Starts with no data; the adapter and the requests both use 2.
        adapter = new CommentMineAdapter(null,2);
    }

    @Override
    public void setListener() {
        recySearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        recySearch.setAdapter(adapter);
        //设置刷新的进度条颜色
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getComment();
            }
        }, recySearch);
        adapter.openLoadAnimation();
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setEmptyPic(R.drawable.bg_nodata);
        emptyView.setEmptyText("暂无相关评论");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getComment();
    }

    private void getComment(){
        // Incremented before sending, so httpResponse can read page to tell a first page from a
        // later one.
        page++;
        Map<String,Object> parmas = new HashMap<>();
        parmas.put("access_token", App.getInstance().getToken());
        parmas.put("type",2);
        parmas.put("page",page);
        parmas.put("pagerows",20);
        Observable<BaseModel<List<CommentMineInfo>>>  observable = RtRxOkHttp.getApiService().getCommentMine(CreateParamsUtil.createRequestBody(parmas));
        RtRxOkHttp.getInstance().createRtRx(observable,this,1);
    }

    @Override
    public void httpResponse(Object response, boolean success, int requestCode) {
        // swipeRefresh becomes null after the binder's unbind, so a late reply skips the view
        // calls.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            adapter.loadMoreComplete();
        }
        dismissLoading();
        if(success){
            BaseModel<List<CommentMineInfo>> model = (BaseModel<List<CommentMineInfo>>) response;
            if(model.code == 1){
                // Page 1 replaces all rows; disableLoadMoreIfNotFullPage stops load-more when the
                // rows do not fill the screen.
                if(page == 1){
                    adapter.setNewData(model.data);
                    adapter.disableLoadMoreIfNotFullPage();
                }else{
                    adapter.addData(model.data);
                }
                // The same 20 as pagerows: a reply of 20 rows may have more after it, while 12
                // rows marks the last page.
                if(model.data.size() < 20){
                    adapter.loadMoreEnd();
                }
            }else{
                // When code is not 1, the server's msg is shown and the list stays as it was.
                toastMsg(model.msg);
            }
        }
    }
}
