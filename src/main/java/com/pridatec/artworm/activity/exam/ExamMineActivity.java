/*
 * Shows the signed-in user's exam records in a pull-to-refresh list and opens a different screen
 * for each record, chosen by its exam status. setListener builds the list and its empty
 * placeholder, then starts the first load through onRefresh. getMineExamInfo posts the access
 * token, and httpResponse fills the adapter with the reply. setOthers attaches the tap handler to
 * the adapter that setListener creates, so it must run after setListener. The refresh spinner and
 * loading dialog turn on before each request, and httpResponse turns both off whether or not the
 * call succeeded.
 */
package com.pridatec.artworm.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.ExamMiniAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ExamInfo;
import com.pridatec.artworm.event.MainHandoverEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *========================================
 * 包          名：com.pridatec.artworm.activity.exam
 * 类          名：ExamMineActivity
 * 功能描述：我的考级
 *========================================
 */
public class ExamMineActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.rlv_exam_mine)
    RecyclerView rlvExamMine;
    @BindView(R.id.srl_exam_mine_refresh)
    SwipeRefreshLayout srlExamMineRefresh;
    /**
     * Created in setListener and replaced wholesale by each successful response through
     * setNewData.
     */
    private ExamMiniAdapter examMiniAdapter;

    /**
     * Starts this screen with no extras, because it loads all of its data from the server.
     */
    public static void actionStart (Context context){
        Intent intent = new Intent(context,ExamMineActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white,  true);
        setContentView(R.layout.exam_activity_mine);
    }

    @Override
    public void setListener() {
        setTopBar("我的考级");

        srlExamMineRefresh.setColorSchemeResources(R.color.colorSchool,R.color.colorPaper,R.color.colorShop);
        srlExamMineRefresh.setOnRefreshListener(this);

        // The adapter starts with no records, so the empty view with its picture and text shows
        // until a response brings data.
        examMiniAdapter = new ExamMiniAdapter(null);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyPic(R.drawable.bg_nodata);
        emptyView.setEmptyText("暂无相关数据");
        examMiniAdapter.setEmptyView(emptyView);
        rlvExamMine.setLayoutManager(new LinearLayoutManager(this));
        rlvExamMine.setAdapter(examMiniAdapter);
        // Loads the list at once, without waiting for a user pull, and shows the same spinner a
        // pull would.
        onRefresh();
    }

    @Override
    public void setOthers() {
        examMiniAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ExamPayActivity and ExamPassActivity send getId() as the exam id, so the
                // record's examId is copied into id before the record is passed on.
                ExamInfo info = (ExamInfo) examMiniAdapter.getData().get(position);
                info.setId(info.getExamId());
                //考级状态（0：跳转主页使用，1:等待老师考评成绩 ，2：等待缴费(点击支付)，3:已完成-审核通过(只能查看成绩跳转下一级别)，4:等待老师上课(添加老师)， 5:去选择机构老师(选老师) ，6:继续考级（去考评）,7:等待老师打分，8:审核不通过，）
                switch (info.getExamStatus()){
                    // Status 0 posts a MainHandoverEvent with 1 and closes this screen instead of
                    // opening another. A status outside 0 to 8 matches no case and does nothing.
                    case 0:
                        EventBus.getDefault().post(new MainHandoverEvent(1));
                        finish();
                        break;
                    case 1://等待老师考评成绩
                        // ExamResultActivity opens for four statuses with different flag pairs: 1
                        // gives true,false; 3 gives true,true; 6 gives false,false; 8 gives
                        // false,true.
                        ExamResultActivity.actionStart(ExamMineActivity.this,info,true,false);
                        break;
                    case 2://等待缴费
                        ExamPayActivity.actionStart(ExamMineActivity.this,info);
                        break;
                    case 3://已完成-审核通过(只能查看成绩跳转下一级别)
                        ExamResultActivity.actionStart(ExamMineActivity.this,info,true,true);
                        break;
                    case 4://等待老师上课
                        ExamJoinActivity.actionStart(ExamMineActivity.this,info);
                        break;
                    case 5://去选择机构老师
                        ChooseSubjectActivity.actionStart(ExamMineActivity.this,info);
                        break;
                    case 6://继续考级
                        ExamResultActivity.actionStart(ExamMineActivity.this,info,false,false);
                        break;
                    case 7://等待老师打分
                        // Status 7 opens the remark and share screen for this record.
                        ExamPassActivity.actionStart(ExamMineActivity.this,info);
                        break;
                    case 8://审核未通过
                        ExamResultActivity.actionStart(ExamMineActivity.this,info,false,true);
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Needed when onRefresh is called from code, as in setListener; only a user pull shows the
        // spinner by itself.
        srlExamMineRefresh.setRefreshing(true);
        getMineExamInfo();
    }

    public void getMineExamInfo(){
        showLoading();
        Map<String,Object> params = new HashMap<>();
        // Only the token is sent, so the server picks which records belong to the user. Request
        // code 1 below marks the reply for httpResponse.
        params.put("access_token", App.getInstance().getToken());

        Observable<BaseModel<List<ExamInfo>>> observable = RtRxOkHttp.getApiService().getMineExamInfo(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable,this,1);
    }

    @Override
    public void httpResponse(Object o, boolean suc, int requestCode) {
        // The dialog and spinner are cleared before the success check, so a failed call does not
        // leave them showing.
        dismissLoading();
        srlExamMineRefresh.setRefreshing(false);
        if (!suc) return;
        BaseModel<List<ExamInfo>> model = (BaseModel<List<ExamInfo>>) o;
        // Any reply code other than 1 keeps the list that is already shown.
        if (model.code==1 ){
            examMiniAdapter.setNewData(model.data);
            // A short page marks the list as fully loaded. A reply of 7 records calls loadMoreEnd,
            // while a reply of 20 or more does not.
            if (model.data.size()<20)
                examMiniAdapter.loadMoreEnd();
        }
    }
}
