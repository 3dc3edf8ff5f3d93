/*
 * Shows a three-column grid of art videos, either the signed-in user's own or another user's,
 * loaded page by page with pull-to-refresh and scroll-to-end paging. onRefresh resets page to 0
 * and calls changeDate, which picks the request by whether uid is -1. Each request increments page
 * before sending, and httpResponse replaces the list on page 1, appends later pages, and rolls
 * page back when a call fails. A static reference to the current list lets setSoc toggle its
 * nested scrolling from outside the instance. initView must run before setListener, because it
 * creates the adapter that setListener wires up.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineArtVideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static RecyclerView recy;
    @BindView(R.id.recy_course)
    RecyclerView recyCourse;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    MineArtVideoAdapter adapter;
    int page = 0;
    int uid;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.activity_course_art_video, null);
        // A missing "userid" argument gives -1, which changeDate takes to mean the signed-in
        // user's own videos; getArguments() must not be null here.
        uid = getArguments().getInt("userid", -1);
        adapter = new MineArtVideoAdapter(null,1);
    }

    @Override
    public void setListener() {
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        recyCourse.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Fires when the list is scrolled to its end; page is not reset, so changeDate requests
        // the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                changeDate();
            }
        }, recyCourse);
        adapter.openLoadAnimation();
        recyCourse.setAdapter(adapter);
        recy = recyCourse;
        // Nested scrolling starts off, and setSoc turns it on or off later for whichever instance
        // last ran setListener.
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
        // Reloads from page 1 on every resume, not only the first time.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    public void changeDate() {
        if (uid == -1)
            getMineArtVideoList();
        else
            getOtherArtVideoList();
    }

    @Override
    public void onRefresh() {
        // Reset to 0 so the request's own increment sends page 1, which httpResponse treats as a
        // full replacement.
        page = 0;
        changeDate();
    }

    public static void setSoc(boolean b) {
        if (recy != null) {
            recy.setNestedScrollingEnabled(b);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the static reference only if it still points at this instance's list, so
        // destroying an older fragment does not unhook a newer one.
        if (recy == recyCourse) {
            recy = null;
        }
        super.onDestroyView();
    }

    private void getMineArtVideoList() {
        // Incremented before the request; httpResponse undoes it on failure. For example, page 2
        // fails, page drops back to 1, and the next load-more sends page 2 again.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("page", page);
        // httpResponse compares the returned row count against this same 1000.
        map.put("pagerows", 1000);
        Observable<BaseModel<List<ArtVideoInfo>>> mineArtVideoList = RtRxOkHttp.getApiService().getMineArtVideoList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(mineArtVideoList, this, 1);
    }

    private void getOtherArtVideoList(){
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("page", page);
        map.put("pagerows", 20);
        Observable<BaseModel<List<ArtVideoInfo>>> userIsVideoList = RtRxOkHttp.getApiService().getUserIsVideoList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(userIsVideoList, this, 1);
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int what) {
        dismissLoading();
        // swipeRefresh is null once the views are unbound, so the spinner and load-more reset are
        // skipped for late responses.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            adapter.loadMoreComplete();
        }
        if (isSuccess) {
            BaseModel<List<ArtVideoInfo>> model = (BaseModel<List<ArtVideoInfo>>) o;
            if (model.code == 1) {
                if (page == 1) {
                    adapter.setNewData(model.data);
                } else {
                    adapter.addData(model.data);
                }
                // A page shorter than the requested page size stops further load-more requests.
                if(model.data.size()<(uid == -1 ? 1000 : 20)){
                    // With uid -1 a 999-row page ends paging; for another user a full 20-row page
                    // keeps load-more open.
                    adapter.loadMoreEnd();
                }
                // The adapter shows this placeholder whenever the returned list is empty.
                EmptyView emptyView = new EmptyView(getActivity());
                emptyView.setEmptyPic(R.drawable.bg_shop_no);
                emptyView.setEmptyText("暂无相关数据");
                adapter.setEmptyView(emptyView);
            } else {
                toastMsg(model.msg);
                // A server-side error also rolls page back, so the same page is asked for again.
                page--;
            }
        } else {
            page--;
        }
    }

}
