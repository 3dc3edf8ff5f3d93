/*
 * Shows the signed-in user's follow list as a paged list with pull-to-refresh. A refresh resets
 * the page counter to 0, and each request increments it first. The response handler uses that
 * counter to tell the first page, which replaces the list, from later pages. Later pages come from
 * the adapter's load-more callback and are appended. Every request needs a token; without one the
 * spinner stops and the login screen opens. The recycler view is also kept in a static field, so
 * setSoc can switch its nested scrolling from elsewhere while the activity lives.
 */
package com.pridatec.artworm.activity.artVideo;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.adapter.FansAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowerActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy_course)
    RecyclerView recyCourse;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    FansAdapter adapter;
    /**
     * Shared by all instances; set in setListener and cleared in onDestroy only while it still
     * refers to this instance's recycler.
     */
    private static RecyclerView recy;
    /**
     * Last page requested; 0 means nothing has been requested since the last refresh.
     */
    int page = 0;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_fans);
        adapter = new FansAdapter(null);
    }

    @Override
    public void setListener() {
        swipeRefresh.setColorSchemeResources(R.color.colorSchool,
                R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        recyCourse.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter fires this when the list scrolls to its end, which requests the next page
        // and appends it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getFollowerList();
            }
        }, recyCourse);
        recyCourse.setAdapter(adapter);
        recy = recyCourse;
        recyCourse.setNestedScrollingEnabled(false);
    }

    @Override
    public void setOthers() {
        setTopBar("我的关注");
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    private void getFollowerList() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            swipeRefresh.setRefreshing(false);
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Incremented before the request, so after onRefresh the first call asks for page 1 and
        // the next load-more asks for page 2.
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("page", page);
        params.put("pagerows", 5);
        Observable<BaseModel<List<UserInfo>>> observable = RtRxOkHttp.getApiService().getFollowerList(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    private void concernUser() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("type", 5);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().concernUser(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen resumes with a token; without a token the list
        // is left unchanged.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            return;
        }
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getFollowerList();
    }

    @Override
    public void onDestroy() {
        // Compares against this instance's view, so a newer FollowerActivity that has already
        // stored its own recycler does not lose it.
        if (recy == recyCourse) {
            recy = null;
        }
        super.onDestroy();
    }

    /**
     * Calling this while no FollowerActivity holds recy does nothing, because recy is null.
     */
    public static void setSoc(boolean isEnable) {
        if (recy != null) {
            recy.setNestedScrollingEnabled(isEnable);
        }
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int type) {
        dismissLoading();
        // Spinner and load-more state are reset on every response, success or failure. The null
        // check covers a response that arrives after the views were unbound.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            adapter.loadMoreComplete();
        }
        if (isSuccess)
            switch (type) {
                case 1:
                    BaseModel<List<UserInfo>> codes = (BaseModel<List<UserInfo>>) result;
                    if (codes.code == 1) {
                        // Page 1 means this response answers a refresh, so the list is replaced; a
                        // response for page 3, for example, is appended after the two earlier
                        // pages.
                        if (page == 1) {
                            adapter.setNewData(codes.data);
                        } else {
                            adapter.addData(codes.data);
                        }
                        // A page with fewer than 5 rows marks the end, and no more load-more
                        // requests fire.
                        if (codes.data.size() < 5) {
                            adapter.loadMoreEnd();
                        }
                        // Attached after each successful load; the adapter shows it only while it
                        // holds no rows.
                        EmptyView emptyView = new EmptyView(this);
                        emptyView.setEmptyPic(R.drawable.bg_shop_no);
                        emptyView.setEmptyText("暂无相关数据");
                        adapter.setEmptyView(emptyView);
                    } else {
                        toastMsg(codes.msg);
                    }
                    break;
            }
    }
}
