/*
 * Shows a swipe-to-refresh, three-column grid of homework entries in one of two modes chosen by
 * the "model" intent extra: mode 1 loads one list, and any other value loads the other. initView
 * reads the mode, setListener builds two adapters and registers the refresh listener, and
 * setOthers sets the title, shows the spinner and starts the first load through onRefresh. Each
 * load posts the access token, hands the observable to RtRxOkHttp with a request code, and
 * receives the result in httpResponse, which picks the adapter by that code.
 */
package com.pridatec.artworm.activity.mine.studyCenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.OnlineHomeworkCentreMoreAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyCentreHomeworkMoreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recycler_study_course_all)
    RecyclerView recyCourse;

    @BindView(R.id.refresh_study_course_all)
    SwipeRefreshLayout swipeRefresh;

    OnlineHomeworkCentreMoreAdapter onlineHomeworkCentreAdapter;
    OnlineHomeworkCentreMoreAdapter onlineHomeworkCentreAdapter2;

    /**
     * This 0 is replaced in initView, where a missing extra yields 1, so an intent without "model"
     * opens the mode-1 list.
     */
    int model = 0;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_study_course_more);

        model = getIntent().getIntExtra("model", 1);
    }

    @Override
    public void setListener() {

        // Each request code has its own adapter, so the grid switches lists by swapping adapters
        // instead of reusing one list. Both adapters start empty, and they must exist before any
        // response reaches httpResponse.
        onlineHomeworkCentreAdapter = new OnlineHomeworkCentreMoreAdapter(null);
        onlineHomeworkCentreAdapter2 = new OnlineHomeworkCentreMoreAdapter(null);
        recyCourse.setLayoutManager(new GridLayoutManager(this, 3));
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void setOthers() {

        if (model == 1)
            setTopBar("最新上传");
        else
            setTopBar("已批复");

        // Shows the spinner for the first load, which starts from a direct onRefresh call instead
        // of a swipe; httpResponse hides it again.
        swipeRefresh.setRefreshing(true);

        onRefresh();
    }

    @Override
    public void onRefresh() {
        // This is the same mode test that picks the title, so a swipe always reloads the list the
        // title names.
        if (model == 1) {
            getCenterHomeworkNew();
        } else {
            getCenterHomeworkRepair();
        }
    }

    private void getCenterHomeworkNew() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());

        Observable<BaseModel<List<OnlineCourseInfo>>> observable = RtRxOkHttp.getApiService("https://online.example/").getCenterHomeworkNew(CreateParamsUtil.createRequestBody(params));
        // Request code 1 sends this response to the first adapter in httpResponse; the repair
        // request below uses 2.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }


    private void getCenterHomeworkRepair() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());

        Observable<BaseModel<List<OnlineCourseInfo>>> observable = RtRxOkHttp.getApiService("https://online.example/").getCenterHomeworkRepair(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object data, boolean sucess, int requestCode) {

        // The unbinder sets swipeRefresh to null, and a response can still arrive after that, so
        // the spinner is only touched while the view is bound.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        dismissLoading();

        // On failure the grid keeps whatever it showed before. A response counts only when the
        // body's code is 1.
        if (sucess) {
            BaseModel<List<OnlineCourseInfo>> model;
            switch (requestCode) {

                case 1:
                    model = (BaseModel<List<OnlineCourseInfo>>) data;
                    if (model.code == 1) {
                        // The adapter is attached on every response, so the single grid shows the
                        // list that was loaded most recently.
                        recyCourse.setAdapter(onlineHomeworkCentreAdapter);
                        onlineHomeworkCentreAdapter.setNewData(model.data);
                    }
                    break;

                case 2:
                    model = (BaseModel<List<OnlineCourseInfo>>) data;
                    if (model.code == 1) {
                        recyCourse.setAdapter(onlineHomeworkCentreAdapter2);
                        onlineHomeworkCentreAdapter2.setNewData(model.data);
                    }
                    break;

                // Takes the entries at indexes 0 to 2 and shows them in the second adapter without
                // attaching it to the grid.
                case 3:
                    model = (BaseModel<List<OnlineCourseInfo>>) data;
                    if (model.code == 1) {
                        List<OnlineCourseInfo> list = new ArrayList<>();
                        for (int i = 0; i < 3; ++i) {
                            list.add(model.data.get(i));
                        }
                        onlineHomeworkCentreAdapter2.setNewData(list);
                    }
                    break;
            }

        }
    }
}
