/*
 * Shows a form for adding or editing one exam trip: content text, a choice from
 * SchoolListActivity, a date, a time and a reminder label, and sends it to the server. A TripInfo
 * passed under the "trip" extra prefills the form, and when its id is not -1, save calls editTrip
 * with that id instead of addTrip. The chosen ids and the date string are kept in fields because
 * the text views hold only display text. Both requests use action tag 1. On a code of 1 the
 * response handler writes a calendar reminder, returns RESULT_OK and finishes.
 */
package com.pridatec.artworm.activity.mine.trip;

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
import com.pridatec.artworm.bean.TripInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.CalendarReminderUtils;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.pickerview.DataPickerDialog;
import com.pridatec.mclibrary.views.pickerview.DatePickerDialog;
import com.pridatec.mclibrary.views.pickerview.TimePickerDialog;

import io.reactivex.Observable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
*
* 添加行程
* */
public class TripAddActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_notification)
    TextView tvNotification;

    /**
     * Three ids in the order xx_id, zy_id, kd_id. It stays null until a trip is loaded or a choice
     * returns, and save refuses to send while it is null.
     */
    String[] ids;
    /**
     * Year, month and day joined by "/", the form that solveDate splits and dateToStamp parses;
     * tvDate shows a separate display-only format.
     */
    String date;

    TripInfo tripInfo;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white,true);
        setContentView(R.layout.activity_trip_add);

        // Null when the activity is opened without a trip, which setOthers and save treat as
        // adding.
        tripInfo = (TripInfo) getIntent().getSerializableExtra("trip");
    }

    @Override
    public void setListener() {
        tvClass.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        tvNotification.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        // A trip with id -1 still prefills the form but is saved as a new trip.
        if(tripInfo!=null){
            if(tripInfo.id!=-1) {
                setTopBar("", "编辑", "保存");
            }else{
                setTopBar("", "添加", "保存");
            }

            solveDate();
        }else {
            setTopBar("", "添加", "保存");
        }
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                save();
            }
        });
    }

    private void solveDate() {
        etContent.setText(tripInfo.content);
        tvClass.setText(tripInfo.ename);
        ids = new String[]{tripInfo.xx_id+"",tripInfo.zy_id+"",tripInfo.kd_id+""};
        date = tripInfo.r_time;
        // r_time must have at least three "/"-separated parts for the year, month and day shown
        // here.
        String[] strings = date.split("/");
        tvDate.setText(strings[0]+"年"+ strings[1] +"月"+strings[2]+"日"+" "+DateUtils.getDayOfWeekByDate(date));
        tvTime.setText(tripInfo.s_time);
        tvNotification.setText(tripInfo.warn);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_class:
                // Request code 4611 is matched in onActivityResult, which reads the chosen ids and
                // names.
                startActivityForResult(new Intent(this,SchoolListActivity.class),4611);
                break;
            case R.id.tv_date:
                showDate();
                break;
            case R.id.tv_time:
                showTime();
                break;
            case R.id.tv_notification:
                showNotification();
                break;
        }
    }

    private void save() {
        // Checks run in form order and stop at the first empty field with a toast, so no request
        // is sent until every field has text and ids is set.
        if(TextUtils.isEmpty(Utils.getText(etContent))){
            toastMsg("请写考试行程");
            return;
        }
        if(ids==null){
            toastMsg("请选择包括院校专业及考点");
            return;
        }
        if(TextUtils.isEmpty(Utils.getText(tvDate))){
            toastMsg("请选择考试日期");
            return;
        }
        if(TextUtils.isEmpty(Utils.getText(tvTime))){
            toastMsg("请选择考试时间");
            return;
        }
        if(TextUtils.isEmpty(Utils.getText(tvNotification))){
            toastMsg("请选择提醒时间");
            return;
        }
        showLoading();

        Map<String,Object> params = new HashMap();
        params.put("access_token", App.getInstance().getToken());

        params.put("content", Utils.getText(etContent));
        params.put("xx_id",ids[0]);
        params.put("zy_id",ids[1]);
        params.put("kd_id",ids[2]);
        params.put("ename",Utils.getText(tvClass));
        params.put("r_time",date);
        params.put("s_time", Utils.getText(tvTime));
        params.put("warn", Utils.getText(tvNotification));

        // A missing trip or id -1 adds; otherwise the existing id goes out as xcid to edit. Both
        // use tag 1, so httpResponse handles them alike.
        if(tripInfo==null||tripInfo.id==-1) {
            Observable<BaseModel> observable = RtRxOkHttp.getApiService().addTrip(CreateParamsUtil.createRequestBody(params));
            RtRxOkHttp.getInstance().createRtRx(observable, TripAddActivity.this, 1);
        }else{
            params.put("xcid",tripInfo.id);
            Observable<BaseModel> observable = RtRxOkHttp.getApiService().editTrip(CreateParamsUtil.createRequestBody(params));
            RtRxOkHttp.getInstance().createRtRx(observable, TripAddActivity.this, 1);
        }
    }

    private void showNotification() {
        // The labels must match the cases in solveWorm, which turns the chosen text back into
        // minutes; a label with no matching case gives an offset of 0.
        List<String> list = new ArrayList<>();
        list.add("不提醒");
        list.add("准时提醒");
        list.add("提前5分钟");
        list.add("提前15分钟");
        list.add("提前30分钟");
        list.add("提前1小时");
        list.add("提前1天");
        list.add("提前2天");
        list.add("提前3天");
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);

        builder.setTitle("选择提醒时间");
        builder.setData(list)
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(int index, String data) {
                        tvNotification.setText(data);
                    }
                })
                .create()
                .show();
    }

    private void showDate() {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);

        builder.setTitle("选择考试日期");

        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] data) {
                // Month and day are not zero-padded, so month 3 and day 7 end the string with
                // "/3/7"; dateToStamp's pattern still reads such numbers because "/" separates
                // them.
                date = data[0]+"/"+data[1]+"/"+data[2];
                tvDate.setText(data[0]+"年"+ data[1] +"月"+data[2]+"日"+"   "+DateUtils.getDayOfWeekByDate(date));
            }
        }).create().show();
    }

    private void showTime() {
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);

        builder.setTitle("选择考试时间");

        builder.setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int[] data) {
                // Neither part is padded, so 9 h 5 min shows as "9:5"; this text is sent as s_time
                // and combined with date in solveWorm.
                tvTime.setText(data[0]+":"+data[1]);
            }
        }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are read only for RESULT_OK with code 4611; ids and names must each hold three
        // entries, and the names are joined with "-" for display.
        if(resultCode== Activity.RESULT_OK&&requestCode==4611){
            ids = data.getStringArrayExtra("ids");
            String[] names = data.getStringArrayExtra("names");
            tvClass.setText(names[0]+"-"+names[1]+"-"+names[2]);
        }
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int actionTag) {
        dismissLoading();
        // On code 1 the reminder is written before RESULT_OK and finish; that result makes the
        // list screen reload its trips.
        if(actionTag == 1){
            BaseModel bm = (BaseModel) object;
            if(bm.code == 1){
                toastMsg("修改成功");
                solveWorm();
                setResult(Activity.RESULT_OK,new Intent());
                finish();
            }else{
                toastMsg(bm.msg);
            }
        }
    }

    //设置日历提醒
    private void solveWorm() {
        // An edited trip's old reminder is removed first. "不提醒" then stops there. Any other
        // label adds an event.
        if(tripInfo!=null&&tripInfo.id!=-1&&!TextUtils.isEmpty(tripInfo.content)){
            // The old reminder is found by the trip's stored content, the text used as its event
            // title.
            CalendarReminderUtils.deleteCalendarEvent(this,tripInfo.content);
        }
        if(Utils.getText(tvNotification).equals("不提醒")){
            return;
        }
        // Minutes of warning before the event. "准时提醒" matches no case and keeps 0, while "提前1天"
        // gives 60*24 = 1440.
        int ad=0;
        switch (Utils.getText(tvNotification)){
            case "提前5分钟":
                ad = 5;
                break;
            case "提前15分钟":
                ad = 15;
                break;
            case "提前30分钟":
                ad = 30;
                break;
            case "提前1小时":
                ad = 60;
                break;
            case "提前1天":
                ad = 60*24;
                break;
            case "提前2天":
                ad = 60*24*2;
                break;
            case "提前3天":
                ad = 60*24*3;
                break;
        }

        //处理日期时间
        // An unchanged title's events were already removed above.
        if(tripInfo==null||tripInfo.id==-1||!Utils.getText(etContent).equals(tripInfo.content)){
            CalendarReminderUtils.deleteCalendarEvent(this,Utils.getText(etContent));
        }
        // dateToStamp returns whole seconds, so multiplying by 1000 gives milliseconds for the
        // calendar with the sub-second part already zero.
        long times = Long.parseLong(dateToStamp(date+" "+Utils.getText(tvTime)));
        CalendarReminderUtils.addCalendarEvent(this,Utils.getText(etContent),
                Utils.getText(etContent),times*1000,ad);
    }

    /**
     * Parses "yyyy/MM/dd HH:mm" text in the device's default time zone to epoch milliseconds and
     * drops the last three digits, giving whole seconds as a string; for example 1234567 ms
     * becomes "1234". Empty input returns "" at once.
     */
    public  String dateToStamp(String dateTime) {
        if(TextUtils.isEmpty(dateTime)){
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dateTime = (date!=null? date.getTime() : 0)+"";
        return dateTime.substring(0,(dateTime.length()-3));
    }
}
