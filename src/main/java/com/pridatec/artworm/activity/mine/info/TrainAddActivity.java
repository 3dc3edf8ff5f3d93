/*
 * Adds or edits one training record. When a "train" extra is present, setOthers copies it into the
 * form and seeds the two date arrays. Each time label opens a date picker, whose choice is checked
 * against the other date before it is kept. Saving checks that all four fields are filled, then
 * sends either an edit with the record's id or an add without one, both under request code 1.
 * httpResponse then returns RESULT_OK and closes on code 1, or shows the server message otherwise.
 */
package com.pridatec.artworm.activity.mine.info;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.TrainInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.DatePickerDialog;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class TrainAddActivity extends BaseActivity {

    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.et_orange)
    EditText etOrange;
    @BindView(R.id.et_desc)
    EditText etDesc;
    /**
     * Each array holds the two numbers of the picked or loaded date, or is null before any date is
     * known; the pickers compare against them.
     */
    int[] dateStart;
    int[] dateEnd;
    TrainInfo trainInfo;
    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white,true);
        setContentView(R.layout.activity_train_add);
        trainInfo = (TrainInfo) getIntent().getSerializableExtra("train");
    }

    @Override
    public void setListener() {
        // The activity itself is the click listener, and onClick dispatches by view id.
        tvTimeStart.setOnClickListener(this);
        tvTimeEnd.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("","培训经历","保存");
        if(trainInfo != null){
            solveIntData();
        }
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                save();
            }
        });
    }

    private void solveIntData() {
        tvTimeStart.setText(trainInfo.starting_time);
        tvTimeEnd.setText(trainInfo.end_time);
        etOrange.setText(trainInfo.training_institution);
        etDesc.setText(trainInfo.description);
        // Both times are expected as two integers joined by "-", so "2018-7" becomes {2018, 7}.
        // Seeding the arrays lets later picks be checked against the loaded dates.
        String[] times = trainInfo.starting_time.split("-");
        dateStart = new int[2];
        dateStart[0] = Integer.parseInt(times[0]);
        dateStart[1] = Integer.parseInt(times[1]);

        String[] times2 = trainInfo.end_time.split("-");
        dateEnd = new int[2];
        dateEnd[0] = Integer.parseInt(times2[0]);
        dateEnd[1] = Integer.parseInt(times2[1]);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_time_start:
                selectStartTime();
                break;
            case R.id.tv_time_end:
                selectEndTime();
                break;
        }
    }

    private void save() {
        // Fields are checked in screen order, and the first empty one stops the save with its own
        // toast.
        if(TextUtils.isEmpty(Utils.getText(tvTimeStart))){
            toastMsg("请选择开始时间");
            return;
        }
        if(TextUtils.isEmpty(Utils.getText(tvTimeEnd))){
            toastMsg("请选择结束时间");
            return;
        }
        if(TextUtils.isEmpty(Utils.getText(etOrange))){
            toastMsg("请输入培训机构");
            return;
        }
        if(TextUtils.isEmpty(Utils.getText(etDesc))){
            toastMsg("请描述下培训经历");
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("starting_time", Utils.getText(tvTimeStart));
        params.put("end_time", Utils.getText(tvTimeEnd));
        params.put("training_institution", Utils.getText(etOrange));
        params.put("description", Utils.getText(etDesc));
        // With a loaded record, the same fields plus its id go to the edit call; otherwise they go
        // to the add call.
        if(trainInfo != null){
            params.put("objid",trainInfo.id);
            Observable<BaseModel> serviceEdit = RtRxOkHttp.getApiService()
                    .editTrain(CreateParamsUtil.createRequestBody(params));
            RtRxOkHttp.getInstance().createRtRx(serviceEdit, this, 1);
        }else{
            Observable<BaseModel> service = RtRxOkHttp.getApiService()
                    .addTrain(CreateParamsUtil.createRequestBody(params));
            RtRxOkHttp.getInstance().createRtRx(service, this, 1);
        }
    }

    private void selectStartTime() {
        new DatePickerDialog.Builder(this)
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] date) {
                        // A start later than a known end is refused and the old start stays; equal
                        // dates pass.
                        if(dateEnd != null && oneThantwo(date,dateEnd)){
                            toastMsg("开始时间不能大于结束时间");
                            return;
                        }
                        dateStart = date;
                        // The label gets the same "first-second" form that solveIntData splits.
                        tvTimeStart.setText(date[0]+"-"+date[1]);
                    }
                })
                .create()
                .show();
    }

    private void selectEndTime() {
        new DatePickerDialog.Builder(this)
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] date) {

                        // An end earlier than the known start is refused, and the previous end
                        // stays.
                        if(dateStart != null && oneThantwo(dateStart,date)){
                            toastMsg("结束时间不能小于开始时间");
                            return;
                        }
                        dateEnd = date;
                        tvTimeEnd.setText(date[0]+"-"+date[1]);
                    }
                })
                .create()
                .show();
    }

    /**
     * Returns true only when the first date is strictly later. The first fields are compared, and
     * on a tie the second ones, so {3,5} against {3,2} is true and {3,2} against {3,2} is false.
     */
    public Boolean oneThantwo(int[] date,int[] date2){
        if(date[0] > date2[0]){
            return true;
        }else if(date[0] == date2[0]){
            if(date[1] > date2[1]){
                return true;
            }
        }
        return false;
    }

    @Override
    public void httpResponse(Object obj, boolean isSuccess, int what) {
        // Add and edit replies both come back as code 1. On failure only the loading indicator
        // goes away, and the form stays open.
        dismissLoading();
        if (isSuccess) {
            switch (what) {
                case 1:
                    BaseModel baseModel2 = (BaseModel) obj;
                    if(baseModel2 != null && baseModel2.code == 1){
                        // The result carries an empty intent, so no record data goes back to the
                        // caller.
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }else if(baseModel2 != null){
                        toastMsg(baseModel2.msg);
                    }
                    break;
            }
        }
    }
}
