/*
 * Shows a paged list of comments for one item, fetched 20 rows at a time, where pull-to-refresh
 * restarts from page 1 and reaching the list's end loads the next page. initView reads the item id
 * and builds the adapter, setListener attaches the bound views to the adapter and listeners, and
 * setOthers starts the first load. The page counter is shared state. getCommentList increments it
 * before each request. httpResponse lowers it again when a request fails or the server code is not
 * 1, and uses page 1 to choose between replacing and appending rows.
 */
package com.pridatec.artworm.activity.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.CommentAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CommentInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recy_comment)
    RecyclerView recyComment;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    CommentAdapter adapter;
    int id = 0;

    /**
     * This holds the last requested page number. At 0 nothing has been requested, so the next
     * request asks for page 1.
     */
    int page = 0;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_comment_good);
        adapter = new CommentAdapter(null);
        adapter.setGood(true);
        // This falls back to -1 when the intent has no "id" extra, and that value is then sent as
        // pid.
        id = getIntent().getIntExtra("id", -1);
    }

    @Override
    public void setListener() {
        recyComment.setLayoutManager(new LinearLayoutManager(this));
        recyComment.setAdapter(adapter);


        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);

        adapter.setOnLoadMoreListener(this, recyComment);

    }

    @Override
    public void setOthers() {
        setTopBar("评价");
        // Calling onRefresh directly does not show the refresh spinner, so it is switched on here
        // first.
        swipeRefresh.setRefreshing(true);
        onRefresh();

    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next request ask for page 1, which httpResponse treats as a new
        // list.
        page = 0;
        getCommentList();
    }

    @Override
    public void onLoadMoreRequested() {
        getCommentList();
    }

    private void getCommentList() {
        // For example, with page 2 loaded, load-more asks for page 3, and a failure rolls the
        // counter back to 2 so the same page is retried.
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("pid", id);
        params.put("type", 2);
        params.put("page", page);
        params.put("pagerows", 20);
        Observable<BaseModel<List<CommentInfo>>> observable = RtRxOkHttp.getApiService()
                .getCommentList(CreateParamsUtil.createRequestBody(params));
        // Request code 3 is how httpResponse recognises this comment-list call.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    @Override
    public void httpResponse(Object response, boolean success, int reqCode) {
        // Both loading indicators are stopped whatever the outcome.
        adapter.loadMoreComplete();
        swipeRefresh.setRefreshing(false);
        if (!success && reqCode == 3) {
            page--;
        }
        if (success) {
            if (reqCode == 3) {
                BaseModel<List<CommentInfo>> model = (BaseModel<List<CommentInfo>>) response;
                if (model.code == 1) {
                    // Page 1 replaces any existing rows, so a refresh does not keep stale
                    // comments.
                    if (page == 1) {
                        adapter.setNewData(model.data);
                    } else {
                        adapter.addData(model.data);
                    }
                    // A page shorter than the 20 requested rows is treated as the last page. For
                    // example, 12 rows calls loadMoreEnd so no further pages are requested.
                    if (model.data.size() < 20) {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // A response whose code is not 1 also rolls the page back, so the next attempt
                    // asks for the same page.
                    page--;
                    toastMsg(model.msg);
                }
            }
        }
    }
}
