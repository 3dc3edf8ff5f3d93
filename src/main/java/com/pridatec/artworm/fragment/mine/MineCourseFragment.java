/*
 * Shows courses, either the signed-in user's own or another user's, in a two-column grid with
 * pull-to-refresh and scroll-to-end paging. changeDate chooses the request from uid, where -1
 * means the user's own courses. Each request increments page and asks for 20 rows. httpResponse
 * replaces the list on page 1, appends later pages, ends paging on a short page, and rolls page
 * back on failure. The static recy field lets setSoc toggle nested scrolling on the current list,
 * and initView must create the adapter before setListener attaches it.
 */
package com.pridatec.artworm.fragment.mine;

import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MineCourseAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCourseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Static so the static setSoc can reach the list; it holds the list from the most recent
     * setListener call until that list's view is destroyed. setSoc does nothing while no list is
     * bound.
     */
    private static RecyclerView recy;
    @BindView(R.id.recy_mine_course)
    RecyclerView recyCourse;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    MineCourseAdapter adapter;
    int page = 0;
    int uid;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.activity_course_art_video, null);

        // A missing "userid" argument gives -1, which changeDate treats as the signed-in user;
        // getArguments() must not be null.
        uid = getArguments().getInt("userid", -1);
        adapter = new MineCourseAdapter(null);
    }

    @Override
    public void setListener() {
        recyCourse.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyCourse.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // In a two-span grid, even positions form the left column, so they get dp(16) at
                // the outer left edge and dp(7) toward the gap; odd positions mirror this. For
                // example, position 3 gets dp(7) on the left and dp(16) on the right. This holds
                // only while every item spans one column.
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
        // Load-more calls changeDate without resetting page, so it fetches the following page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                changeDate();
            }
        }, recyCourse);
        adapter.openLoadAnimation();
        recy = recyCourse;
        // Starts disabled; setSoc can switch it on through the static reference.
        recyCourse.setNestedScrollingEnabled(false);
    }

    @Override
    public void setOthers() {
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    public void changeDate() {
        if (uid == -1)
            getCourse();
        else
            getOtherCourse();
    }

    public static void setSoc(boolean b) {
        if (recy != null) {
            recy.setNestedScrollingEnabled(b);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the static reference only if it still points at this list, so a newer instance's
        // binding survives.
        if (recy == recyCourse) {
            recy = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Reset to 0 so the increment in the request sends page 1, which replaces the list.
        page = 0;
        changeDate();
    }

    private void getCourse() {
        // Incremented before the request; httpResponse decrements it on failure so the same page
        // is retried.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("page", page);
        map.put("pagerows", 20);
        Observable<BaseModel<List<CourseInfo>>> courseMine = RtRxOkHttp.getApiService().getCourseMine(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(courseMine, this, 1);
    }

    private void getOtherCourse() {
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("page", page);
        map.put("pagerows", 20);
        Observable<BaseModel<List<CourseInfo>>> otherCourse = RtRxOkHttp.getApiService().getOtherCourse(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(otherCourse, this, 1);
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int what) {
        dismissLoading();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            adapter.loadMoreComplete();
        }
        // Stops after the UI reset when the view is unbound or the fragment is detached, so a late
        // response never updates the data or builds the empty view without an activity.
        if (swipeRefresh == null || getActivity() == null) {
            return;
        }
        if (isSuccess) {
            BaseModel<List<CourseInfo>> model = (BaseModel<List<CourseInfo>>) o;
            if (model.code == 1) {
                if (page == 1) {
                    adapter.setNewData(model.data);
                } else {
                    adapter.addData(model.data);
                }
                // For example, a third page with 7 rows is appended and paging ends; a full 20
                // rows leaves load-more on for page 4.
                if (model.data.size() < 20) {
                    adapter.loadMoreEnd();
                }
                // The adapter displays this placeholder when the list it holds is empty.
                EmptyView emptyView = new EmptyView(getActivity());
                emptyView.setEmptyPic(R.drawable.bg_shop_no);
                emptyView.setEmptyText("暂无相关数据");
                adapter.setEmptyView(emptyView);
            } else {
                // A server error code also rolls page back, so the next load-more asks for the
                // same page.
                page--;
                toastMsg(model.msg);
            }
        } else {
            page--;
        }
    }

}
