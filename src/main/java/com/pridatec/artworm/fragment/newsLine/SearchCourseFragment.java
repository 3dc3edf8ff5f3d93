/*
 * Searches courses by keyword and shows the results in a two-column grid, twenty per page.
 * onPageSelect stores the keyword and refreshes. A refresh resets page to 0, and getCourse raises
 * it before sending the keyword, the page and the signed-in user's token. Load-more calls
 * getCourse again for the next page. httpResponse replaces the grid for page 1 and appends later
 * pages.
 */
package com.pridatec.artworm.fragment.newsLine;

import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.CourseAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCourseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {
    @BindView(R.id.recy_search)
    RecyclerView recySearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    CourseAdapter adapter;
    private int page = 0;

    /**
     * Public and preset to empty, so a refresh before any onPageSelect searches with an empty key.
     */
    public String keyWord = "";

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.layout_search, null);
        adapter = new CourseAdapter(null);
    }

    @Override
    public void setListener() {
        recySearch.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recySearch.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // 两列布局：左列外侧留大边距、内侧留小边距，右列相反
                if (itemPosition % 2 == 0) {
                    outRect.left = dp(16);
                    outRect.right = dp(7);
                } else {
                    outRect.left = dp(7);
                    outRect.right = dp(16);
                }

                // 上下间距
                outRect.top = dp(5);
                outRect.bottom = dp(5);
            }
        });
        recySearch.setAdapter(adapter);
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCourse();
            }
        }, recySearch);
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setEmptyPic(R.drawable.bg_nodata);
        emptyView.setEmptyText("暂无相关课程");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void setOthers() {
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onPageSelect(String keyword) {
        super.onPageSelect(keyword);
        // Stored before the refresh so the page-1 request carries the new keyword.
        keyWord = keyword;
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getCourse();
    }

    private void getCourse() {
        // page is raised before the request is built, so onRefresh's reset to 0 makes the first
        // request ask for page 1.
        page++;
        Map<String, Object> objectMap = new HashMap<>();
        // The course search sends the token from App, unlike the paper search, which sends none.
        objectMap.put("access_token",App.getInstance().getToken());
        objectMap.put("key", keyWord);
        objectMap.put("page", page);
        objectMap.put("pagerows", 20);
        Observable<BaseModel<List<CourseInfo>>> observable = RtRxOkHttp.getApiService().getCourseList(CreateParamsUtil.createRequestBody(objectMap));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int tag) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            adapter.loadMoreComplete();
        }
        dismissLoading();
        if (isSuccess) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.code == 1) {
                // page 1 answers a refresh or a new keyword, so the old results are replaced and
                // load-more is switched off if the rows do not fill the grid.
                if (page == 1) {
                    adapter.setNewData((List) baseModel.data);
                    adapter.disableLoadMoreIfNotFullPage();
                }else
                    adapter.addData((Collection) baseModel.data);
                // A short page ends load-more: 12 rows on page 2 means page 3 is never requested.
                if (((List) baseModel.data).size() < 20) {
                    adapter.loadMoreEnd();
                }
            } else {
                // Only server codes other than 1 raise a toast. Both they and transport failures
                // step the page back.
                toastMsg(baseModel.msg);
                page--;
            }
        } else {
            page--;
        }
    }
}
