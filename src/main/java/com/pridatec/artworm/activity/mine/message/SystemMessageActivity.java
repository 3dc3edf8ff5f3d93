/*
 * Shows one type of message as a paged pull-to-refresh list; the type (1 system, 2 teacher reply,
 * 3 trade) comes from the launching intent. The page field is shared state: onRefresh resets it
 * and the load-more callback advances it, each through getMessage, which increments it before
 * sending. httpResponse replaces the rows for page 1 and appends them for later pages. When a
 * request fails it rolls page back, so the same page is asked for again.
 */
package com.pridatec.artworm.activity.mine.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.SystemMessageAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.MessageInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.ItemDecortion;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心---消息中心---消息列表
 */
public class SystemMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recy_message)
    RecyclerView recyMessage;
    SystemMessageAdapter adapter;
    //  1系统2教师回复3交易消息
    private int type = 1;
    /**
     * Holds the last page requested; 0 means nothing has been requested yet, because getMessage
     * increments before use.
     */
    int page = 0;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_message);
        // A missing extra falls back to 1, the system message list.
        type = getIntent().getIntExtra("type", 1);
        adapter = new SystemMessageAdapter(R.layout.recy_message_system, null);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        recyMessage.setLayoutManager(new LinearLayoutManager(this));

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMessage();
            }
        }, recyMessage);

        recyMessage.addItemDecoration(new ItemDecortion(dp(12), 0));
        recyMessage.setAdapter(adapter);

    }

    @Override
    public void setOthers() {
        // Type values other than 1, 2 or 3 set no title here.
        switch (type) {
            case 1:
                setTopBar("系统消息");
                break;
            case 2:
                setTopBar("教师回复");
                break;
            case 3:
                setTopBar("交易消息");
                break;

        }
        // Setting the spinner in code does not fire onRefresh, so the first page is loaded by
        // calling it directly.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onRefresh() {
        page = 0;
        getMessage();
    }

    private void getMessage() {
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("page", page);
        // The 20-row page size matches the under-20 check in httpResponse that ends load-more.
        params.put("pagerows", 20);
        params.put("type", type);
        Observable<BaseModel<List<MessageInfo>>> observable = RtRxOkHttp.getApiService().getSystemMessage(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);

    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            adapter.loadMoreComplete();
        }
        dismissLoading();
        if (isSuccess) {
            BaseModel<List<MessageInfo>> baseModel = (BaseModel<List<MessageInfo>>) data;
            if (baseModel.code == 1) {
                // Page 1 means a refresh, so the list is replaced; any later page is appended
                // below the existing rows.
                if (page == 1) {
                    adapter.setNewData(baseModel.data);
                } else {
                    adapter.addData(baseModel.data);
                }
                // A short page is taken as the last one: pages of 20, 20 and 7 rows stop load-more
                // after the third page.
                if (baseModel.data.size() < 20) {
                    adapter.loadMoreEnd();
                }
            } else {
                // Undoing the increment makes the next load-more ask for the same page again; for
                // example, a failed page 3 leaves page at 2, so the retry requests 3.
                page--;
                toastMsg(baseModel.msg);
            }

        } else {
            page--;
        }
    }
}
