/*
 * Shows a three-column grid of video entries a user has liked, twenty per page, for the signed-in
 * user or for the user named by the "userid" argument. setListener wires swipe refresh and
 * load-more, and both setOthers and onResume start a refresh. A refresh resets page to 0, and
 * changeDate then picks the endpoint. Each request raises page first, and httpResponse either
 * replaces or extends the list. A static field shares the bound grid so setSoc can toggle its
 * nested scrolling from outside.
 */
package com.pridatec.artworm.fragment.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MineArtVideoAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.fragment.artvideo.ArtVideoInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinePraiseVideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy_course)
    RecyclerView recyCourse;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    MineArtVideoAdapter adapter;
    /**
     * Static, so one value is shared by all instances; onDestroyView clears it only while it still
     * points at this instance's grid.
     */
    private static RecyclerView recy;
    /**
     * Number of the last page requested; 0 means none yet, so the next request asks for page 1.
     */
    int page = 0;
    int uid;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.activity_course_art_video, null);

        // -1, which is also the result when the argument is absent, selects the signed-in user's
        // list; any other value selects that user's list.
        uid = getArguments().getInt("userid", -1);

        adapter = new MineArtVideoAdapter(null, 2);
    }

    @Override
    public void setListener() {
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        recyCourse.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                changeDate();
            }
        }, recyCourse);
        recyCourse.setAdapter(adapter);
        // The static reference lets setSoc reach the most recently bound list. setSoc does
        // nothing while no list is bound.
        recy = recyCourse;
        recyCourse.setNestedScrollingEnabled(false);
    }

    @Override
    public void setOthers() {
        swipeRefresh.setRefreshing(true);
        onRefresh();

    }

    @Override
    public void onResume() {
        super.onResume();
        swipeRefresh.setRefreshing(true);
        // Reloads from page 1 on each resume; the reply then replaces whatever pages were loaded
        // before.
        onRefresh();
    }

    public void changeDate() {
        // For uid -1 the request carries the access token; otherwise it carries the uid instead.
        if (uid == -1) {
            getMinePraiseVideoList();
        } else getOtherPraiseVideoList();
    }

    @Override
    public void onRefresh() {
        page = 0;
        changeDate();
    }

    public static void setSoc(boolean isSoc) {
        if (recy != null) recy.setNestedScrollingEnabled(isSoc);
    }

    @Override
    public void onDestroyView() {
        // Leaves the shared reference alone if a newer instance has already replaced it, so setSoc
        // keeps reaching that newer grid.
        if (recy == recyCourse) recy = null;
        super.onDestroyView();
    }

    private void getMinePraiseVideoList() {
        // page is raised before sending, so a refresh's reset to 0 makes this request ask for page
        // 1; a failed reply lowers it again.
        page++;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("access_token",App.getInstance().getToken());
        objectMap.put("page", page);
        objectMap.put("pagerows", 20);
        Observable<BaseModel<List<ArtVideoInfo>>> observable = RtRxOkHttp.getApiService().getMinePraiseVideoList(CreateParamsUtil.createRequestBody(objectMap));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    private void getOtherPraiseVideoList() {
        page++;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("uid",uid);
        objectMap.put("page", page);
        objectMap.put("pagerows", 20);
        Observable<BaseModel<List<ArtVideoInfo>>> observable = RtRxOkHttp.getApiService().getOtherPraiseVideoList(CreateParamsUtil.createRequestBody(objectMap));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int tag) {
        dismissLoading();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            adapter.loadMoreComplete();
        }
        if (isSuccess) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.code == 1) {
                // page 1 means the reply answers a refresh, so it replaces the list; later pages
                // are appended.
                if (page == 1)
                    adapter.setNewData((List) baseModel.data);
                else
                    adapter.addData((Collection) baseModel.data);
                // A short page ends load-more: 7 rows on page 3 is fewer than the 20 asked for, so
                // page 4 is never requested.
                if (((List) baseModel.data).size() < 20) {
                    adapter.loadMoreEnd();
                }
                // A fresh empty view is built and set on each reply with code 1, after the data is
                // in place.
                EmptyView emptyView = new EmptyView(getActivity());
                emptyView.setEmptyPic(R.drawable.bg_shop_no);
                emptyView.setEmptyText("暂无相关数据");
                adapter.setEmptyView(emptyView);
            } else {
                // This runs only for server codes other than 1, and steps page back. Transport
                // failures step page back and mark load-more as failed.
                toastMsg(baseModel.msg);
                page--;
            }
        } else {
            page--;
            if (swipeRefresh != null) adapter.loadMoreFail();
        }
    }
}
