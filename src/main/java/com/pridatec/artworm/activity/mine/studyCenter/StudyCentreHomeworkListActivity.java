/*
 * Lists the homework of one online course in a three-column grid. The course arrives as the
 * serializable "onlineCourseInfo" intent extra, which initView reads. Its title names the top bar,
 * and its id is the course parameter of the request that onRefresh sends. httpResponse, under tag
 * 1, replaces the list with the reply and stops the spinner.
 */
package com.pridatec.artworm.activity.mine.studyCenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.CentreHomeworkListAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.artworm.bean.OnlineHomeworkInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyCentreHomeworkListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    CentreHomeworkListAdapter centreHomeworkListAdapter;
    @BindView(R.id.recycler_study_homework_list)
    RecyclerView recyCourse;
    @BindView(R.id.refresh_study_homework_list)
    SwipeRefreshLayout swipeRefresh;
    OnlineCourseInfo onlineCourseInfo;
    @Override
    public void initView() {
        setContentView(R.layout.activity_study_centre_homework_list);
        centreHomeworkListAdapter = new CentreHomeworkListAdapter(null);
        // Required: without the extra this is null, and both setOthers and the request read its
        // fields.
        onlineCourseInfo = (OnlineCourseInfo) getIntent().getSerializableExtra("onlineCourseInfo");
    }

    @Override
    public void setListener() {
        recyCourse.setLayoutManager(new GridLayoutManager(this, 3));
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        recyCourse.setAdapter(centreHomeworkListAdapter);
    }

    @Override
    public void setOthers() {
        setTopBar(onlineCourseInfo.course_title + "-所有作业");
        // Calling onRefresh directly does not show the spinner, so it is turned on here;
        // httpResponse turns it off.
        onRefresh();
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        page = 0;
        getCenterHomeworkList();
    }
    //在线教育-作业列表
    private void getCenterHomeworkList(){
        Map<String, Object> map = new HashMap<>();
        //标识
        map.put("access_token", App.getInstance().getToken());
        //课程id
        map.put("id", onlineCourseInfo.id);
        Observable<BaseModel<List<OnlineHomeworkInfo>>> observable = RtRxOkHttp.getApiService("https://online.service.example/").getCenterHomeworkList(CreateParamsUtil.createRequestBody(map));
        // Tag 1 is the case httpResponse uses for this list.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean succeed, int tag) {
        // Null after this activity's view binder unbinds, so a late reply skips the spinner.
        if (swipeRefresh != null){
            swipeRefresh.setRefreshing(false);
        }
        dismissLoading();
        if (succeed){
            switch (tag){
                case 1:
                    BaseModel<List<OnlineHomeworkInfo>> baseModel = (BaseModel<List<OnlineHomeworkInfo>>)data;
                    // Only code 1 updates the list; any other code keeps the old rows and shows
                    // the user nothing.
                    if (baseModel.code == 1){
                        // setNewData replaces the rows, so each refresh shows the course's full
                        // homework list again.
                        centreHomeworkListAdapter.setNewData(baseModel.data);

                    }
                    break;
            }

        }
    }
}
