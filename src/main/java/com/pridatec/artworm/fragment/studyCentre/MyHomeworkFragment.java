/*
 * Shows three homework lists (new, to-redo and all), each in a three-column grid, and opens a
 * fuller list screen when a list's heading is tapped. initView inflates the layout and creates the
 * adapters with no data. setListener attaches the adapters to the bound RecyclerViews and
 * registers click handling, and setOthers fires the three requests. Each request passes this
 * fragment and a code of 1, 2 or 3 to RtRxOkHttp, and httpResponse uses that code to choose which
 * adapter receives the returned list.
 */
package com.pridatec.artworm.fragment.studyCentre;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.mine.studyCenter.StudyCentreHomeworkAllMoreActivity;
import com.pridatec.artworm.activity.mine.studyCenter.StudyCentreHomeworkMoreActivity;
import com.pridatec.artworm.adapter.CentreHomeworkAllAdapter;
import com.pridatec.artworm.adapter.CourseGeneralCentreAdapter;
import com.pridatec.artworm.adapter.OnlineHomeworkCentreAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHomeworkFragment extends BaseFragment {
    @BindView(R.id.tv_homework_mine_new)
    TextView tv_homework_mine_new;
    @BindView(R.id.recycler_homework_mine_new)
    RecyclerView recycler_homework_mine_new;
    /**
     * Adapter for the new-homework grid; onlineHomeworkCentreAdapter2 below is a second instance
     * of the same class for the to-redo grid.
     */
    OnlineHomeworkCentreAdapter onlineHomeworkCentreAdapter;

    @BindView(R.id.tv_homework_mine_reply)
    TextView tv_homework_mine_reply;
    @BindView(R.id.recycler_homework_mine_reply)
    RecyclerView recycler_homework_mine_reply;
    OnlineHomeworkCentreAdapter onlineHomeworkCentreAdapter2;

    @BindView(R.id.tv_homework_mine_all)
    TextView tv_homework_mine_all;
    @BindView(R.id.recycler_homework_mine_all)
    RecyclerView recycler_homework_mine_all;
    CentreHomeworkAllAdapter centreHomeworkAllAdapter;

    CourseGeneralCentreAdapter courseGeneralCentreAdapter;

    @Override
    public void initView() {
        // Stores the inflated layout in the inherited layoutView. The adapters start with null
        // data and are filled only when httpResponse runs.
        layoutView = View.inflate(getActivity(), R.layout.fragment_homework_mine, null);
        onlineHomeworkCentreAdapter = new OnlineHomeworkCentreAdapter(null);
        onlineHomeworkCentreAdapter2 = new OnlineHomeworkCentreAdapter(null);
        courseGeneralCentreAdapter = new CourseGeneralCentreAdapter(null);
        centreHomeworkAllAdapter = new CentreHomeworkAllAdapter(null);
    }

    @Override
    public void setListener() {
        // Dereferences the bound views, so binding must already have happened. Every grid uses
        // three columns, which matches the three items kept for the new and to-redo lists.
        recycler_homework_mine_new.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler_homework_mine_new.setAdapter(onlineHomeworkCentreAdapter);

        recycler_homework_mine_reply.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler_homework_mine_reply.setAdapter(onlineHomeworkCentreAdapter2);

        recycler_homework_mine_all.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler_homework_mine_all.setAdapter(centreHomeworkAllAdapter);

        // The fragment itself is the click listener, and onClick below routes each click by view
        // id.
        tv_homework_mine_new.setOnClickListener(this);
        tv_homework_mine_reply.setOnClickListener(this);
        tv_homework_mine_all.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        getCenterHomeworkNew();
        getCenterHomeworkRepair();
        getCenterHomeworkAll();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_homework_mine_new:
                // The new and to-redo headings open the same activity and are told apart only by
                // the "model" extra: 1 for new, 2 for to-redo.
                startActivity(new Intent(getActivity(), StudyCentreHomeworkMoreActivity.class).putExtra("model", 1));
                break;

            case R.id.tv_homework_mine_reply:
                startActivity(new Intent(getActivity(), StudyCentreHomeworkMoreActivity.class).putExtra("model", 2));
                break;

            case R.id.tv_homework_mine_all:
                // The all heading opens a separate activity and passes no extra.
                startActivity(new Intent(getActivity(), StudyCentreHomeworkAllMoreActivity.class));
                break;

            default:
                break;
        }
    }

    //        获取新作业
    private void getCenterHomeworkNew() {
        Map<String, Object> params = new HashMap<>();
        // The only parameter is the current access token, which CreateParamsUtil turns into the
        // request body.
        params.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<OnlineCourseInfo>>> observable =
                RtRxOkHttp.getApiService("https://studyapp.example/").getCenterHomeworkNew(CreateParamsUtil.createRequestBody(params));
        // Request code 1 ties this reply to case 1 in httpResponse; the other two requests use 2
        // and 3.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    //        获取待重做
    private void getCenterHomeworkRepair() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<OnlineCourseInfo>>> observable =
                RtRxOkHttp.getApiService("https://studyapp.example/").getCenterHomeworkRepair(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    //        获取全部作业
    private void getCenterHomeworkAll() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<OnlineCourseInfo>>> observable =
                RtRxOkHttp.getApiService("https://studyapp.example/").getCenterHomeworkAll(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    @Override
    public void httpResponse(Object result, boolean success, int requestCode) {
        // The loading indicator is dismissed whatever the outcome. On failure nothing else
        // changes, so the grids keep their previous contents.
        dismissLoading();
        if (success) {
            switch (requestCode) {
//                获取新作业
                case 1: {
                    BaseModel<List<OnlineCourseInfo>> baseModel3 = (BaseModel<List<OnlineCourseInfo>>) result;
                    // Only a code of 1 updates the grid; any other code leaves it as it was.
                    if (baseModel3.code == 1) {
                        List<OnlineCourseInfo> listTemp=new ArrayList<>();
                        // Copies at most the first three items: a reply with 5 items shows 3, a
                        // reply with 2 shows 2, and an empty list clears the grid.
                        for (int i = 0; i < 3 && i < baseModel3.data.size(); i++) {
                            listTemp.add(baseModel3.data.get(i));
                        }
                        onlineHomeworkCentreAdapter.setNewData(listTemp);
                    }
                    break;
                }

//                获取待重做
                case 2: {
                    BaseModel<List<OnlineCourseInfo>> baseModel = (BaseModel<List<OnlineCourseInfo>>) result;
                    if (baseModel.code == 1) {
                        List<OnlineCourseInfo> listTemp=new ArrayList<>();
                        for (int i = 0; i < 3 && i < baseModel.data.size(); i++) {
                            listTemp.add(baseModel.data.get(i));
                        }
                        onlineHomeworkCentreAdapter2.setNewData(listTemp);
                    }
                    break;
                }

//                获取全部作业
                case 3: {
                    BaseModel<List<OnlineCourseInfo>> baseModel2 = (BaseModel<List<OnlineCourseInfo>>) result;
                    if (baseModel2.code == 1) {
                        // The all list is not trimmed; every returned item is handed to the
                        // adapter.
                        centreHomeworkAllAdapter.setNewData(baseModel2.data);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
