/*
 * Shows a paged list for the course id passed as the "kid" argument, with pull-to-refresh and
 * load-more. onRefresh resets page to 0 and getPlazaListDate increments it before each 20-row
 * request, so the first request asks for page 1. httpResponse flattens the returned catalogue
 * groups through solve, adds one list entry per flattened item, and replaces the adapter data for
 * page 1 or appends for later pages. A rejected or failed response steps page back, so the next
 * load asks for the same page again.
 */
package com.pridatec.artworm.fragment.onlineSchool;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.OnlinePlazaAdapter;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CataInfo;
import com.pridatec.artworm.bean.CataItem;
import com.pridatec.artworm.bean.OnlineHomeworkInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlinePlazaFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_online_plaza)
    SwipeRefreshLayout refreshOnlinePlaza;
    @BindView(R.id.recycler_online_plaza)
    RecyclerView recyclerOnlinePlaza;

    /**
     * Replaced by a new list on each successful response, so it holds only that page's entries.
     */
    List<OnlineHomeworkInfo> onlineHomeworkInfoList = new ArrayList<>();
    OnlinePlazaAdapter onlinePlazaAdapter;


    @Override
    public void initView() {

        layoutView = inflater.inflate(R.layout.fragment_online_plaza, null);

        // Falls back to 1 when "kid" is missing from the arguments.
        id = getArguments().getInt("kid", 1);

        // The adapter starts with no data; the first response fills it.
        onlinePlazaAdapter = new OnlinePlazaAdapter(null);
    }

    int id;

    @Override
    public void setListener() {
        recyclerOnlinePlaza.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerOnlinePlaza.setAdapter(onlinePlazaAdapter);

        refreshOnlinePlaza.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        refreshOnlinePlaza.setOnRefreshListener(this);
        // Scrolling to the end of the list asks for the next page through getPlazaListDate.
        onlinePlazaAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPlazaListDate();
            }
        }, recyclerOnlinePlaza);

    }

    @Override
    public void setOthers() {
        // The first load goes through onRefresh, so the spinner shows and paging starts from page
        // 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        refreshOnlinePlaza.setRefreshing(true);
        // Zero here becomes 1 in getPlazaListDate, which httpResponse treats as a full replace.
        page = 0;
        getPlazaListDate();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    /**
     * 加载数据
     */
    private void getPlazaListDate() {
        // page is sent, and decides between replacing and appending.
        page++;
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("kcid", id);
        hashMap.put("page", page);
        // The page size of 20 matches the short-page check in httpResponse.
        hashMap.put("pagerows", 20);

        Observable<BaseModel<List<CataInfo>>> courseCata = RtRxOkHttp.getApiService().getCourseCata
                (CreateParamsUtil.createRequestBody(hashMap));
        RtRxOkHttp.getInstance().createRtRx(courseCata, this, 1);
    }

    @Override
    public void httpResponse(Object bean, boolean isSuccess, int what) {
        // Once the views are bound, the spinner and the load-more state are stopped on every
        // response, whether it succeeded or not.
        if (refreshOnlinePlaza != null) {
            refreshOnlinePlaza.setRefreshing(false);
            onlinePlazaAdapter.loadMoreComplete();
        }
        dismissLoading();
        if (isSuccess) {
            BaseModel<List<CataInfo>> baseModel = (BaseModel<List<CataInfo>>) bean;
            if (baseModel.code == 1) {
                onlineHomeworkInfoList = new ArrayList<>();
                for (CataItem bean1 : solve(baseModel.data)) {
                    OnlineHomeworkInfo onlineHomeworkInfo = new OnlineHomeworkInfo();

                    onlineHomeworkInfoList.add(onlineHomeworkInfo);
                }
                // Page 1 replaces the list (refresh); later pages are appended.
                if (page == 1) {
                    onlinePlazaAdapter.setNewData(onlineHomeworkInfoList);
                } else {
                    onlinePlazaAdapter.addData(onlineHomeworkInfoList);
                }
                // The count is of top-level groups, not flattened items: 20 groups with 3 children
                // each give 60 entries and may load more, while 5 groups end paging.
                if (baseModel.data.size() < 20)
                    onlinePlazaAdapter.loadMoreEnd();
                // The empty view is rebuilt on every successful response and shows when the
                // adapter has no entries.
                EmptyView emptyView = new EmptyView(getActivity());
                emptyView.setEmptyPic(R.drawable.bg_shop_no);
                emptyView.setEmptyText("暂无相关数据");
                onlinePlazaAdapter.setEmptyView(emptyView);
            } else {
                toastMsg(baseModel.msg);
                // Undoing the increment makes the next load retry the same page.
                page--;
            }
        } else {
            page--;
        }
    }

    /**
     * Flattens groups into one CataItem per child, with the group title only on the first child.
     * For a group A with children a1 and a2 this gives (A.id, a1.id, "A", a1 title, a1 path) and
     * (A.id, a2.id, null, a2 title, a2 path). A group with no children adds nothing.
     */
    private List<CataItem> solve(List<CataInfo> oldData) {
        List<CataItem> itemList = new ArrayList<>();
        for (CataInfo cataInfo : oldData) {
            for (int i = 0; i < cataInfo.children.size(); i++) {
                CataInfo.ChildrenBean childrenBean = cataInfo.children.get(i);
                if (i == 0)
                    itemList.add(new CataItem(cataInfo.id, childrenBean.id, cataInfo.title, childrenBean.title, childrenBean.file_path));
                else
                    itemList.add(new CataItem(cataInfo.id, childrenBean.id, null, childrenBean.title, childrenBean.file_path));
            }
        }
        return itemList;
    }
}
