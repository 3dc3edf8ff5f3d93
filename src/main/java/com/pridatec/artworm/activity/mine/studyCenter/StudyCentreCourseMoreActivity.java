/*
 * Shows the user's courses in a two-column list, and the "model" intent extra picks the data
 * source: model 1 loads one unpaged online-course list, and any other value loads the paged course
 * list at 20 rows a request. onRefresh resets the page counter and starts the request. getCourse
 * moves to the next page, and load-more on the course adapter calls it again. httpResponse
 * receives both replies by tag (1 online, 2 paged), attaches the matching adapter, fills it and
 * stops the spinner.
 */
package com.pridatec.artworm.activity.mine.studyCenter;

import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.CourseAdapter;
import com.pridatec.artworm.adapter.CourseOnlineCentreMoreAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyCentreCourseMoreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    CourseAdapter adapter;
    @BindView(R.id.recycler_study_course_all)
    RecyclerView recyCourse;
    @BindView(R.id.refresh_study_course_all)
    SwipeRefreshLayout swipeRefresh;
    CourseOnlineCentreMoreAdapter courseOnlineCentreAdapter;

    /**
     * Overwritten in initView, where a missing extra gives 1, so the online list is the default.
     */
    int model = 0;
    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_study_course_more);
        model = getIntent().getIntExtra("model", 1);
    }

    /**
     * The page last requested by getCourse. After a refresh it is 0, so the next request asks for
     * page 1.
     */
    int page = 0;
    @Override
    public void setListener() {
        recyCourse.setLayoutManager(new GridLayoutManager(this, 2));
        recyCourse.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Even positions are the left column of the two-span grid and odd positions the
                // right. Position 4 gets 16dp outside on the left and 7dp toward the centre, and
                // position 5 gets the mirror, so both columns have equal outer margins.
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
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        courseOnlineCentreAdapter = new CourseOnlineCentreMoreAdapter(null);
        adapter = new CourseAdapter(null);
        // Only the paged course list loads more; the online adapter gets no load-more listener.
        adapter.setOnLoadMoreListener(() -> getCourse(), recyCourse);
    }

    @Override
    public void setOthers() {
        if (model == 1){
            setTopBar("我的系统课");
        }else {
            setTopBar("我的微课");
        }

        // Calling onRefresh directly does not show the spinner, so it is turned on here;
        // httpResponse turns it off.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset before either request so that getCourse's increment makes the first paged request
        // page 1, and httpResponse then replaces the list instead of appending.
        page = 0;
        if (model == 1){
            getCenterOnlineList();
        }else {
            getCourse();
        }

    }

    //在线教育-我的系统课
    private void getCenterOnlineList(){
        Map<String, Object> map = new HashMap<>();

        //标识
        map.put("access_token", App.getInstance().getToken());

        Observable<BaseModel<List<OnlineCourseInfo>>> observable = RtRxOkHttp.getApiService("https://online.service.example/").getCenterOnlineList(CreateParamsUtil.createRequestBody(map));
        // Tag 1 is the case in httpResponse that shows this list.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    private void getCourse(){
        // Incremented before the request, so page holds the page being fetched when its reply
        // arrives; httpResponse compares it with 1.
        page++;

        Map<String, Object> map = new HashMap<>();

        //标识
        map.put("access_token", App.getInstance().getToken());

        //页数
        map.put("page", page);

        //每页账数量
        map.put("pagerows", 20);

        Observable<BaseModel<List<CourseInfo>>> observable = RtRxOkHttp.getApiService().getCourseMine(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object data, boolean succeed, int tag) {
        // swipeRefresh is null once the view binder's unbind has run, so a reply that arrives
        // after that skips it.
        if (swipeRefresh != null){
            swipeRefresh.setRefreshing(false);
        }
        // Runs before the success check, so a failed request also ends the loading state.
        dismissLoading();
        if (succeed){
            switch (tag){
                case 1: //在线教育-我的系统课
                    BaseModel onlineCourseInfo = (BaseModel<List<OnlineCourseInfo>>) data;
                    if (onlineCourseInfo.code == 1) {
                        // The adapter is set on every reply because one RecyclerView serves both
                        // adapters and setListener attaches neither.
                        recyCourse.setAdapter(courseOnlineCentreAdapter);
                        courseOnlineCentreAdapter.setNewData((List<OnlineCourseInfo>) onlineCourseInfo.data);
                    }
                    break;
                case 2:
                    BaseModel<List<CourseInfo>> courseInfoBaseModel = (BaseModel<List<CourseInfo>>) data;
                    if (courseInfoBaseModel.code == 1) {
                        recyCourse.setAdapter(adapter);
                        // Clears the adapter's loading-more state before the new rows are added.
                        adapter.loadMoreComplete();
                        // Page 1 replaces the list, as after a refresh, and later pages append to
                        // it.
                        if (page == 1){
                            adapter.setNewData(courseInfoBaseModel.data);
                        }else {
                            adapter.addData(courseInfoBaseModel.data);
                        }
                        // A short page ends load-more. With 45 courses, pages 1 and 2 return 20
                        // each and page 3 returns 5, which ends it. With 40 courses, a fourth
                        // request returns 0 rows.
                        if (courseInfoBaseModel.data.size() < 20)
                            adapter.loadMoreEnd();
                        // Built and set on every successful reply; the adapter shows it when the
                        // list has no rows.
                        EmptyView emptyView = new EmptyView(this);
                        emptyView.setEmptyPic(R.drawable.bg_shop_no);
                        emptyView.setEmptyText("暂无相关数据");
                        adapter.setEmptyView(emptyView);
                    } else {
                        // Only the paged list reports a failed code to the user; the online case
                        // stays silent.
                        toastMsg(courseInfoBaseModel.msg);
                    }
                    break;
            }
        }
    }
}
