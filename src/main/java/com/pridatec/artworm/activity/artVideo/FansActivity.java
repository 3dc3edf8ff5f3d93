/*
 * Shows the current user's fans as a paged list with pull-to-refresh and load-more. Each load
 * increments page and asks for 5 rows; a refresh resets page to 0, so the next request is page 1.
 * httpResponse replaces the list for page 1, appends for later pages, and ends load-more when
 * fewer than 5 rows come back. Without a token, loading opens the login screen instead of sending
 * a request.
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

public class FansActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy_course)
    RecyclerView recyCourse;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    FansAdapter adapter;
    /**
     * Holds the number of the last requested page, with 0 meaning none yet. It is incremented
     * before each request, so a refresh asks for page 1.
     */
    int page = 0;
    /**
     * Static so setSoc can reach the list without an instance; it holds the view of the most
     * recently set-up screen and is cleared when that screen is destroyed. setSoc does nothing
     * while no screen is set up.
     */
    private static RecyclerView recy;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_fans);
        adapter = new FansAdapter(null);
    }

    @Override
    public void setListener() {
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        // A grid with one span lays the items out as a single vertical column.
        recyCourse.setLayoutManager(new GridLayoutManager(this,1));

        // The adapter calls this when the list is scrolled to its end, which requests the next
        // page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //查询
                getFansList();
            }
        }, recyCourse);
        recyCourse.setAdapter(adapter);
        // The list is published for setSoc.
        recy = recyCourse;
        recyCourse.setNestedScrollingEnabled(false);
    }

    @Override
    public void setOthers() {
        setTopBar("我的粉丝");
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    private void getFansList() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            // The spinner is stopped because no reply will come to stop it, and page is left
            // unchanged.
            swipeRefresh.setRefreshing(false);
            startActivity(new Intent(FansActivity.this, LoginActivity.class));
            return;
        }
        // After a refresh, page goes from 0 to 1; each later load-more asks for 2, 3 and so on.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("page", page);
        // The page size of 5 must match the size check in httpResponse that ends load-more.
        map.put("pagerows", 5);

        Observable<BaseModel<List<UserInfo>>> observable = RtRxOkHttp.getApiService()
                .getFansList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    // 关注用户
    private void concernUser() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(FansActivity.this, LoginActivity.class));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("type", 5);

        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService()
                .concernUser(CreateParamsUtil.createRequestBody(map));
        // The reply is tagged 2, and httpResponse does nothing for it beyond the shared spinner
        // and load-more reset.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    /**
     * Refreshes every time the screen comes back while logged in; together with setOthers, the
     * first open can send the page-1 request twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            swipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // The field is cleared only if it still points at this screen's list, so destroying an
        // older screen doesn't drop a newer one's.
        if (recy == recyCourse) {
            recy = null;
        }
        super.onDestroy();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        page = 0;
        getFansList();
    }

    public static void setSoc(boolean nestedScrollingEnabled) {
        if (recy != null) {
            recy.setNestedScrollingEnabled(nestedScrollingEnabled);
        }
    }

    @Override
    public void httpResponse(Object o, boolean success, int rcode) {
        dismissLoading();
        // The views can already be unbound when a late reply arrives; this check skips them then.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            adapter.loadMoreComplete();
        }
        if (success) {
            if (rcode == 1) {
                BaseModel<List<UserInfo>> baseModel = (BaseModel<List<UserInfo>>) o;
                if (baseModel.code == 1) {
                    if (page == 1) {
                        adapter.setNewData(baseModel.data);
                    } else {
                        adapter.addData(baseModel.data);
                    }
                    // 返回条数少于每页条数时没有更多数据
                    if (baseModel.data.size() < 5) {
                        adapter.loadMoreEnd();
                    }

                    // The adapter shows this view only when its list is empty, so it appears when
                    // page 1 comes back with no rows.
                    EmptyView emptyView = new EmptyView(this);
                    emptyView.setEmptyPic(R.drawable.bg_shop_no);
                    emptyView.setEmptyText("暂无相关数据");
                    adapter.setEmptyView(emptyView);
                } else {
                    toastMsg(baseModel.msg);
                }
            }
        }
    }
}
