/*
 * Shows one channel's art videos in a two-column grid with pull-to-refresh and page-by-page
 * loading of 20 rows. The label comes from the "id" argument that ChannelFragment sets when it
 * builds each page. onRefresh resets page, and load-more advances it, and both call
 * getArtVideoList. httpResponse then replaces or appends rows, ends loading on a short page, or
 * steps page back after a failure so the same page is asked for again.
 */
package com.pridatec.artworm.fragment.channel;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.ArtVideoChannelAdapter;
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

public class ChannelDetailsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recy_search)
    RecyclerView recySearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    ArtVideoChannelAdapter adapter;
    private String labelID = "";

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.layout_video_channel, null);
        adapter = new ArtVideoChannelAdapter(null);
        // Without arguments, labelID stays at its initial value and is sent as the label.
        if (getArguments() != null) {
            labelID = getArguments().getString("id");
        }
    }

    @Override
    public void setListener() {
        recySearch.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recySearch.setAdapter(adapter);
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        // Reaching the end of the list calls the same request method as refresh, so the value of
        // page alone decides which rows come back.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getArtVideoList();
            }
        }, recySearch);
        adapter.openLoadAnimation();
        // The empty view is installed once here, unlike the card fragments, which set it on every
        // reply.
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setEmptyPic(R.drawable.bg_nodata);
        emptyView.setEmptyText("暂无相关视频");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void setOthers() {
        // The first page loads as soon as setup finishes, with the spinner turned on by hand
        // because setRefreshing does not call onRefresh.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    /**
     * Last page requested and not failed, counted from 1; 0 means none yet. onRefresh resets it so the next
     * request asks for page 1.
     */
    int page = 0;

    @Override
    public void onRefresh() {
        page = 0;
        getArtVideoList();
    }

    private void getArtVideoList() {
        // page is incremented before the request so the map carries the page being fetched. After
        // a refresh, 0 becomes 1, and a load-more after page 1 becomes 2.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("label", labelID);
        // This must stay equal to the 20 in httpResponse's size check, which treats a shorter
        // reply as the last page.
        map.put("pagerows", 20);
        map.put("page", page);
        Observable<BaseModel<List<ArtVideoInfo>>> observable = RtRxOkHttp.getApiService().getArtVideoList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object o, boolean b, int type) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            adapter.loadMoreComplete();
        }
        dismissLoading();
        if (b) {
            BaseModel<List<ArtVideoInfo>> model = (BaseModel<List<ArtVideoInfo>>) o;
            if (model.code == 1) {
                // Page 1 replaces all rows, so a refresh drops earlier pages.
                // disableLoadMoreIfNotFullPage turns load-more off when the first page does not
                // fill the list.
                if (page == 1) {
                    adapter.setNewData(model.data);
                    adapter.disableLoadMoreIfNotFullPage();
                } else {
                    adapter.addData(model.data);
                }
                // Example: page 3 returns 12 rows, and 12 < 20, so loadMoreEnd stops further
                // requests. Exactly 20 rows keeps load-more on, and a following empty page then
                // ends it.
                if (model.data.size() < 20) {
                    adapter.loadMoreEnd();
                }
            } else {
                // This rolls back the increment so the next request repeats this page. For
                // example, a failure on page 2 leaves page at 1, and the next load-more asks for
                // page 2 again.
                page--;
                toastMsg(model.msg);
            }
        } else {
            // When the call fails, o is not cast and page is rolled back in the same way.
            page--;
        }

    }
}
