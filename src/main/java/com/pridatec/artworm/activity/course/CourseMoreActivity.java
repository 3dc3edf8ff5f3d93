/*
 * Shows a two-column, paged list of courses for one category, with pull-to-refresh and load-more.
 * The category id and the title arrive as intent extras. onRefresh resets the page counter, and
 * getCourse increments it and requests 20 rows, with the page number as the request code.
 * httpResponse drops any reply whose code is not the current page, replaces the data for page 1
 * and appends it for later pages. On failure it steps the counter back, so the next load asks for
 * the same page again.
 */
package com.pridatec.artworm.activity.course;

import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.CourseAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseMoreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recy_course)
    RecyclerView recyCourse;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    CourseAdapter adapter;
    private String title;
    /**
     * Stays -1 when the intent has no "id" extra, and is still sent as cid in that case.
     */
    int id = -1;


    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_course_more);
        title = getIntent().getStringExtra("title");
        id = getIntent().getIntExtra("id", -1);
        // Starts with no data; the first successful response fills it through setNewData.
        adapter = new CourseAdapter(null);
    }


    @Override
    public void setListener() {
        recyCourse.setLayoutManager(new GridLayoutManager(this, 2));
        recyCourse.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Even positions form the left column and odd positions the right. For example,
                // position 3 gets 7dp on the left and 16dp on the right, which leaves a 14dp gap
                // between the columns and 16dp at the screen edges.
                if (itemPosition % 2 == 0) {
                    outRect.left = dp(16);
                    outRect.right = dp(7);
                } else {
                    outRect.left = dp(7);
                    outRect.right = dp(16);
                }

                outRect.top = dp(5);
                outRect.bottom = dp(5);
            }
        });
        recyCourse.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCourse();
            }
        }, recyCourse);
        adapter.openLoadAnimation();
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyPic(R.drawable.bg_nodata);
        emptyView.setEmptyText("暂无相关课程");
        adapter.setEmptyView(emptyView);

        adapter.setListener(new CourseAdapter.OnCourseClickListener() {
            @Override
            public void onDataSelect(CourseInfo course) {
                toastMsg(course.title);
            }
        });
    }

    @Override
    public void setOthers() {
        setTopBar(title);

        // Calling onRefresh directly does not show the spinner, so it is turned on by hand for the
        // first load.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Set to 0 because getCourse increments first, so a refresh always requests page 1.
        page = 0;
        getCourse();
    }

    int page = 0;

    private void getCourse() {
        // Incremented before the request is sent. The same value is passed as the request code,
        // which lets httpResponse tell which page a reply belongs to.
        page++;

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("cid", id);
        map.put("page", page);
        map.put("pagerows", 20);
        Observable<BaseModel<List<CourseInfo>>> course = RtRxOkHttp.getApiService().getCourseMoreList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(course, this, page);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {
        // A response for a page other than the current one is outdated and ignored.
        if (requestCode != page) {
            return;
        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            // Clears the pull-to-refresh spinner and the load-more footer alike, whichever of them
            // started the request.
            adapter.loadMoreComplete();
        }
        dismissLoading();
        if (isSuccess) {
            BaseModel model = (BaseModel) data;
            if (model.code == 1) {
                // Page 1 replaces the list, so a refresh discards the old rows.
                // disableLoadMoreIfNotFullPage keeps a short first page from triggering load-more
                // at once.
                if (page == 1) {
                    adapter.setNewData((List) model.data);
                    adapter.disableLoadMoreIfNotFullPage();
                } else {
                    adapter.addData((Collection) model.data);
                }
                // Fewer than the 20 requested rows means this is the last page. For example, 13
                // rows calls loadMoreEnd, and no further pages are requested.
                if (((List) model.data).size() < 20) {
                    adapter.loadMoreEnd();
                }
            } else {
                // Rolls the counter back, so the next load-more requests the page that failed.
                page--;
                toastMsg(model.msg);
            }

        } else {
            page--;
        }
    }
}
