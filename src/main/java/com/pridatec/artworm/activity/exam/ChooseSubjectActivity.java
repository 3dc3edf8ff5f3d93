/*
 * Lets the user pick one subject for the exam and level held in the incoming ExamInfo, then hands
 * the ExamInfo with that subject id to ExamSubmitActivity. initView reads the ExamInfo,
 * setListener builds the top bar and an empty list adapter, and setOthers asks the server for
 * subjects. httpResponse with request code 1 fills the adapter. The adapter keeps track of the
 * current selection, and the "next" action reads it back from there.
 */
package com.pridatec.artworm.activity.exam;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.ExamSubjectAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ExamInfo;
import com.pridatec.artworm.bean.ExamSubjectInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseSubjectActivity extends BaseActivity {

    @BindView(R.id.rlv_exam_subject)
    RecyclerView rlvExamSubject;

    private ExamInfo examInfo;
    private ExamSubjectAdapter examSubjectAdapter;
    private LinearLayoutManager listManager;

    /**
     * getExamSubjectInfo reads the id and level id of the passed ExamInfo without a null check, so
     * it must be supplied.
     */
    public static void actionStart(Activity parActivity, ExamInfo examInfo) {
        Intent intent = new Intent(parActivity, ChooseSubjectActivity.class);
        intent.putExtra("examInfo", examInfo);
        parActivity.startActivity(intent);
    }

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.exam_activity_choose_subject);

        examInfo = getIntent().getParcelableExtra("examInfo");
    }


    @Override
    public void setListener() {
        setTopBar("", "选择考题", "下一步");
        setTopRightColor(R.color.gray_999999);

        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                // -1 from the adapter means no subject is selected yet, so the tap is ignored and
                // no message is shown.
                if (examSubjectAdapter.getSelectSubjectId() == -1) return;
                examInfo.setSubjectId(examSubjectAdapter.getSelectSubjectId());
                ExamSubmitActivity.actionStart(ChooseSubjectActivity.this, examInfo);
            }
        });

        // The adapter starts with an empty list until the request in setOthers answers.
        // setNewData fills it on success.
        listManager = new LinearLayoutManager(this);
        examSubjectAdapter = new ExamSubjectAdapter(new ArrayList<ExamSubjectInfo>());
        rlvExamSubject.setLayoutManager(listManager);
        rlvExamSubject.setAdapter(examSubjectAdapter);

        examSubjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Blue top-right text marks "next" as usable; the tapped row is then scrolled to
                // the top of the list with zero offset.
                setTopRightColor(R.color.text_blue);
                examSubjectAdapter.onExamSubjectClick(position);
                listManager.scrollToPositionWithOffset(position, 0);
            }
        });

    }

    @Override
    public void setOthers() {
        getExamSubjectInfo();
    }

    /**
     * 获取考题
     */
    private void getExamSubjectInfo() {
        // The loading indicator shown here is hidden in httpResponse on both success and failure.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("exam_id", examInfo.getId());
        params.put("level_id", examInfo.getLevelId());

        Observable<BaseModel<List<ExamSubjectInfo>>> examSubjectInfo = RtRxOkHttp.getApiService()
                .getExamSubjectInfo(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(examSubjectInfo, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {
        dismissLoading();
        // A failed call leaves the list empty, and a server code other than 1 shows the server
        // message instead of any data.
        if (!isSuccess) return;
        switch (requestCode) {
            case 1:
                BaseModel<List<ExamSubjectInfo>> subjectInfoModel = (BaseModel<List<ExamSubjectInfo>>) data;
                if (subjectInfoModel.code != 1) {
                    toastMsg(subjectInfoModel.msg);
                    return;
                }
                examSubjectAdapter.setNewData(subjectInfoModel.data);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is only created in setListener, so the check covers a destroy that happens
        // before that has run.
        if (examSubjectAdapter != null)
            examSubjectAdapter.onDestroy();
    }
}
