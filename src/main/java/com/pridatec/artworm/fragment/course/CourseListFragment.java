/*
 * Lists courses grouped by category for the "cid" argument, three categories per page, with
 * pull-to-refresh and load-more. Each category is trimmed to at most four courses before display.
 * setOthers shows the refresh spinner and calls onRefresh, which resets the inherited page counter
 * to 0. getGeneralCourseInfoList increments page before each request, so a refresh always asks for
 * page 1 and each load-more asks for the next page. httpResponse stops the spinners and then
 * either replaces the data (page 1) or appends it. It ends load-more on a page of fewer than three
 * categories, and on failure steps page back so the page is fetched again.
 */
package com.pridatec.artworm.fragment.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.CourseMainListAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ClassCourseInfo;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_course_list)
    SwipeRefreshLayout refreshCourseList;
    @BindView(R.id.recycler_course_list)
    RecyclerView recyclerCourseList;


    public int cid;
    CourseMainListAdapter courseMainListAdapter;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_course_list, null);
        cid = getArguments().getInt("cid");
        courseMainListAdapter = new CourseMainListAdapter(R.layout.recy_course_main, null);
    }

    @Override
    public void setListener() {
        // The spinner cycles through these three colours while refreshing.
        refreshCourseList.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        refreshCourseList.setOnRefreshListener(this);

        recyclerCourseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Up to three off-screen item views are kept ready for reuse without rebinding.
        recyclerCourseList.setItemViewCacheSize(3);
        recyclerCourseList.setAdapter(courseMainListAdapter);
        // Reaching the end of the list requests the page after the current value of page.
        courseMainListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getGeneralCourseInfoList();
            }
        }, recyclerCourseList);
    }

    @Override
    public void setOthers() {
        // setRefreshing(true) only shows the spinner and does not notify the listener, so
        // onRefresh is called directly to start the load.
        refreshCourseList.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getGeneralCourseInfoList();
    }

    /**
     * 获取课程
     */
    public void getGeneralCourseInfoList() {
        // After onRefresh this turns 0 into 1; after a page-2 reply, load-more turns 2 into 3.
        page += 1;
        // Every reply ends with dismissLoading in httpResponse, matching this call on each
        // request.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("pid", cid);
        map.put("page", page);
        // pagerows 3 must match the size check in httpResponse that ends load-more.
        map.put("pagerows", 3);
        Observable<BaseModel<List<ClassCourseInfo>>> observable =
                RtRxOkHttp.getApiService().getGeneralCourseInfoList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object model, boolean isOk, int requestCode) {
        // The unbinder sets refreshCourseList to null, so a reply arriving after the view is gone
        // skips both spinner calls.
        if (refreshCourseList != null) {
            refreshCourseList.setRefreshing(false);
            courseMainListAdapter.loadMoreComplete();
        }
        if (isOk) {
            switch (requestCode) {
                case 1:
                    BaseModel<List<ClassCourseInfo>> model1 = (BaseModel<List<ClassCourseInfo>>) model;
                    // Page 1 replaces everything, which is how a pull-to-refresh discards earlier
                    // pages.
                    if (page == 1) {
                        courseMainListAdapter.setNewData(solveCourse(model1.data));
                    } else {
                        courseMainListAdapter.addData(solveCourse(model1.data));
                    }
                    // Fewer than three categories marks the last page: with pages of 3, 3 and 2,
                    // load-more ends after the third reply.
                    if (model1.data.size() < 3) {
                        courseMainListAdapter.loadMoreEnd();
                    }
                    break;

            }

        } else if (requestCode == 1) {
            // The failed page is requested again by the next load.
            page -= 1;
        }
        // Runs for successful and failed replies alike, so the loading indicator never stays up.
        dismissLoading();
    }


    /**
     * 处理数据：每个分类最多保留前 4 个课程
     */
    private List<ClassCourseInfo> solveCourse(List<ClassCourseInfo> l) {
        // Trims in place and returns the same list. A category with 6 courses keeps indices 0 to
        // 3, one with exactly 4 is rebuilt with the same 4, and one with 3 or fewer is left as is.
        for (int i = 0; i < l.size(); i++) {
            ClassCourseInfo item = l.get(i);
            if (item.children.size() > 3) {
                List<CourseInfo> list = new ArrayList<>();
                for (int j = 0; j < 4; j++) {
                    list.add(item.children.get(j));
                }
                // This replaces the children of the response object itself, so the adapter
                // receives the trimmed lists.
                item.children = list;
            }
        }
        return l;
    }
}
