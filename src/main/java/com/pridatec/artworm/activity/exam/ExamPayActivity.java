/*
 * Runs the fee confirmation and payment step for one exam record as three requests chained through
 * httpResponse. setOthers loads the prices (code 1) and shows them. Tapping confirm creates an
 * order from their sum (code 2). A successful order opens PayDialogActivity for request 1000, and
 * when it returns RESULT_OK the paid status is reported (code 3), after which ExamJoinActivity
 * opens. Each step needs data from the one before: the order needs examPriceInfo, and the status
 * call needs the record's testing user id.
 */
package com.pridatec.artworm.activity.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.PayDialogActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ExamInfo;
import com.pridatec.artworm.bean.ExamPriceInfo;
import com.pridatec.artworm.bean.OrderCreateInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * ========================================
 * 包          名：com.pridatec.artworm.activity.exam
 * 类          名：ExamPayActivity
 * 功能描述：考级确认缴费页面
 * ========================================
 */
public class ExamPayActivity extends BaseActivity {


    @BindView(R.id.tv_exam_price)
    TextView tvExamPrice;
    @BindView(R.id.tv_exam_archive_price)
    TextView tvExamArchivePrice;
    @BindView(R.id.tv_exam_nominal_fee)
    TextView tvExamNominalFee;
    @BindView(R.id.tv_exam_information_confirm)
    TextView tvExamInformationConfirm;
    /**
     * Read from the "examInfo" extra. Its getId() is sent as exam_id for the price and as event_id
     * for the order.
     */
    private ExamInfo examInfo;
    /**
     * Null until request 1 returns a model. It is stored even when the reply code is not 1.
     */
    private ExamPriceInfo examPriceInfo;

    public static void actionStart(Context context, ExamInfo examInfo) {
        Intent intent = new Intent(context, ExamPayActivity.class);
        intent.putExtra("examInfo", examInfo);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.exam_activity_pay);
        examInfo = getIntent().getParcelableExtra("examInfo");
    }

    @Override
    public void setListener() {

        setTopBar("确认缴费");

        tvExamInformationConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
    }

    @Override
    public void setOthers() {
        getExamPriceInfo();
    }


    /**
     * 描述：获取考级费用
     */
    private void getExamPriceInfo() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("level_id", examInfo.getLevelId());
        params.put("exam_id", examInfo.getId());
        Observable<BaseModel<ExamPriceInfo>> observable = RtRxOkHttp.getApiService().getExamPriceInfo(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    private void createOrder() {
        // A confirm tap before the price reply has arrived does nothing.
        if (examPriceInfo == null) return;
        // Adds up the three fees shown on screen. For example, archive 50, level 200 and nominal
        // fee 30 give a total_price of 280.0.
        float totalPrice = examPriceInfo.getArchivePrice() + examPriceInfo.getLevelPrice() + examPriceInfo.getNominalFee();
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("type", 4);
        params.put("total_price", totalPrice);
        params.put("event_id", examInfo.getId());
        Observable<BaseModel<OrderCreateInfo>> observable = RtRxOkHttp.getApiService().orderCreate(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }


    private void setExamPayStatusInfo() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // The payment status is keyed by the record's testing user id, not by its exam id.
        params.put("testing_user_id", examInfo.getTesting_user_id());
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().setExamPayStatusInfo(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    @Override
    public void httpResponse(Object o, boolean suc, int requestCode) {
        dismissLoading();
        if (!suc) return;
        switch (requestCode) {
            case 1:
                BaseModel<ExamPriceInfo> model = (BaseModel<ExamPriceInfo>) o;
                // Stored before the code check, so a reply with a code other than 1 still sets the
                // data that createOrder will use.
                examPriceInfo = model.data;
                if (model.code == 1) {

                    tvExamPrice.setText("￥" + examPriceInfo.getLevelPrice() + "/级");
                    tvExamArchivePrice.setText("￥" + examPriceInfo.getArchivePrice());
                    tvExamNominalFee.setText("￥" + examPriceInfo.getNominalFee() + "/级");
                } else {
                    toastMsg(model.msg);
                }
                break;
            case 2:
                BaseModel<OrderCreateInfo> model2 = (BaseModel<OrderCreateInfo>) o;
                //下单成功，拿到订单编号去结算
                if (model2.code == 1 && model2.data.getAttr() == 1) {
                    // Payment goes ahead only when the code is 1 and attr is 1. The request code
                    // 1000 is the value onActivityResult checks for.
                    PayDialogActivity.actionStartForResult(this, 1000, model2.data.order_no, examInfo);
                } else {
                    toastMsg(model2.msg);
                }
                break;
            case 3:
                BaseModel<String> model3 = (BaseModel<String>) o;
                if (model3.code == 1) {
                    // Status confirmed. ExamJoinActivity opens on top, and this screen is not
                    // finished.
                    ExamJoinActivity.actionStart(this, examInfo);
                } else {
                    toastMsg(model3.msg);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 returning RESULT_OK reports the payment. Any other result leaves the
        // user on this screen, where confirm can be tapped again.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            setExamPayStatusInfo();
        }
    }
}
