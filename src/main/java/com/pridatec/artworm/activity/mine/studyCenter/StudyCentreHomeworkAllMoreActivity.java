/*
 * Shows every homework item of the online courses in a three-column grid with pull-to-refresh. The
 * adapter is created in initView and attached once in setListener. setOthers turns on the spinner
 * and calls onRefresh, which sends one unpaged request carrying only the access token.
 * httpResponse, under tag 1, replaces the whole list with the reply.
 */
package com.pridatec.artworm.activity.mine.studyCenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.CentreHomeworkAllMoreAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyCentreHomeworkAllMoreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    CentreHomeworkAllMoreAdapter centreHomeworkAllAdapter;
    @BindView(R.id.recycler_study_course_all_more)
    RecyclerView recyCourse;
    @BindView(R.id.refresh_study_course_all_more)
    SwipeRefreshLayout swipeRefresh;
    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_study_centre_homework_all_more);
        centreHomeworkAllAdapter = new CentreHomeworkAllMoreAdapter(null);
    }

    int page = 0;
    @Override
    public void setListener() {
        recyCourse.setLayoutManager(new GridLayoutManager(this, 3));
        // Attached only here, so later replies change only the data, through setNewData.
        recyCourse.setAdapter(centreHomeworkAllAdapter);
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("所有作业");
        // onRefresh called directly does not start the spinner, so it is set here; httpResponse
        // stops it.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getCenterHomeworkAllMore();
    }

    /**
     * 在线教育-作业列表
     */
    private void getCenterHomeworkAllMore() {
        Map<String, Object> map = new HashMap<>();
        //标识
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<OnlineCourseInfo>>> observable = RtRxOkHttp.getApiService("https://online.service.example/").getCenterHomeworkAll(CreateParamsUtil.createRequestBody(map));
        // Tag 1 matches the only case in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean succeed, int tag) {
        // Null after the view binder's unbind, so a reply that arrives later only dismisses
        // loading.
        if (swipeRefresh != null){
            swipeRefresh.setRefreshing(false);
        }
        dismissLoading();
        if (succeed){
            switch (tag){
                case 1:
                    BaseModel<List<OnlineCourseInfo>> baseModel = (BaseModel<List<OnlineCourseInfo>>)data;
                    // A code other than 1 leaves the previous list in place and shows no message.
                    if (baseModel.code == 1){
                        // setNewData replaces the rows instead of appending, which fits a request
                        // that returns the full list each time.
                        centreHomeworkAllAdapter.setNewData(baseModel.data);
                    }
                    break;
            }

        }
    }
}
