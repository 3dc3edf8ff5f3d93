/*
 * Shows two three-column grids of the user's study-centre courses, online and general, each under
 * a header that opens StudyCentreCourseMoreActivity. initView creates both adapters empty, and
 * setListener attaches them with grid layouts and click handlers. setOthers fires both requests.
 * Their replies come back through httpResponse, keyed by request code 1 for online and 2 for
 * general, and replace the matching adapter's data.
 */
package com.pridatec.artworm.fragment.studyCentre;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.mine.studyCenter.StudyCentreCourseMoreActivity;
import com.pridatec.artworm.adapter.CourseGeneralCentreAdapter;
import com.pridatec.artworm.adapter.CourseOnlineCentreAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CentreCourseFragment extends BaseFragment {

    @BindView(R.id.tv_course_mine_online)
    TextView tv_course_mine_online;
    @BindView(R.id.recycler_course_mine_online)
    RecyclerView recycler_course_mine_online;

    @BindView(R.id.tv_course_mine_general)
    TextView tv_course_mine_general;
    @BindView(R.id.recycler_course_mine_general)
    RecyclerView recycler_course_mine_general;

    CourseOnlineCentreAdapter courseOnlineCentreAdapter;
    CourseGeneralCentreAdapter courseGeneralCentreAdapter;


    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_course_mine, null);
        // Adapters start with null data so the grids can be attached before any reply arrives.
        courseOnlineCentreAdapter = new CourseOnlineCentreAdapter(null);
        courseGeneralCentreAdapter = new CourseGeneralCentreAdapter(null);
    }

    @Override
    public void setListener() {
        recycler_course_mine_online.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler_course_mine_online.setAdapter(courseOnlineCentreAdapter);
        recycler_course_mine_general.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler_course_mine_general.setAdapter(courseGeneralCentreAdapter);
        tv_course_mine_online.setOnClickListener(this);
        tv_course_mine_general.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        getCenterOnlineList();
        getCenterGeneralList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_course_mine_online://在线课程更多
                // The "model" extra is 1 for the online list and 2 for the general list.
                startActivity(new Intent(getActivity(), StudyCentreCourseMoreActivity.class).putExtra("model", 1));
                break;
            case R.id.tv_course_mine_general://普通课程更多
                startActivity(new Intent(getActivity(), StudyCentreCourseMoreActivity.class).putExtra("model", 2));
                break;
        }
    }

    /**
     * 获取中心在线课程
     */
    private void getCenterOnlineList() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        // The online list comes from a separate base address from the general list's service, and
        // is trimmed on the client.
        Observable<BaseModel<List<OnlineCourseInfo>>> observable = RtRxOkHttp.getApiService("https://online.courses.example/").getCenterOnlineList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * 获取中心普通课程
     */
    private void getCenterGeneralList() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        // The general list asks the server for only the first page of 3 rows, which fills one row
        // of the three-column grid.
        map.put("page", 1);
        map.put("pagerows", 3);
        Observable<BaseModel<List<CourseInfo>>> observable = RtRxOkHttp.getApiService().getCourseMine(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }


    @Override
    public void httpResponse(Object result, boolean success, int requestCode) {
        // Called for every reply; a failure or a code other than 1 leaves that grid's data
        // unchanged.
        dismissLoading();
        if (success) {
            switch (requestCode) {
                case 1://在线课程
                    BaseModel<List<OnlineCourseInfo>> model = (BaseModel<List<OnlineCourseInfo>>) result;
                    if (model.code == 1) {
                        List<OnlineCourseInfo> list = new ArrayList<>();
                        // 最多取前3个
                        for (int i = 0; i < 3 && i < model.data.size(); i++) {
                            list.add(model.data.get(i));
                        }
                        courseOnlineCentreAdapter.setNewData(list);
                    }
                    break;
                case 2://总普通课程
                    BaseModel<List<CourseInfo>> modelG = (BaseModel<List<CourseInfo>>) result;
                    if (modelG.code == 1) {
                        List<CourseInfo> listG = new ArrayList<>();
                        // The general data is shown as returned, relying on the 3-row page size
                        // requested above.
                        courseGeneralCentreAdapter.setNewData(modelG.data);
                    }
                    break;
            }
        }
    }
}
