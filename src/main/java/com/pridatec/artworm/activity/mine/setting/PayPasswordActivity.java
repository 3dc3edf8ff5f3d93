/*
 * Screen that sets or changes the pay password as a small state machine held in status. On start
 * it asks the server whether a pay password exists (request 1), and the reply picks step 0 (enter
 * new) or step 1 (verify old). Each confirm click reads the entry and either moves to step 3
 * locally, has the server check the old password (request 2), or, once two entries match, sends
 * the new one (request 3). httpResponse routes each reply by request code into solveView, which
 * sets status, swaps the prompt texts and empties the input box. The forget link opens
 * PayPasswordForgetActivity.
 */
package com.pridatec.artworm.activity.mine.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.PayStatusInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.PayPsdInputView;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * des： 支付密码
 */
public class PayPasswordActivity extends BaseActivity {
    @BindView(R.id.btn_confim)
    StateButton btnConfim;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_forget_pswd)
    TextView tv_forget_pswd;
    @BindView(R.id.et_password)
    PayPsdInputView etPassword;

    /**
     * Holds the second entry of step 3; it is compared with pwdNew and nulled on a mismatch.
     */
    private String pwdAgain;
    /**
     * Set only after the user types the old password in step 1. Whether it is empty decides the
     * step a mismatch falls back to and whether the set request reports an existing password.
     */
    private String pwdOld;

    private String pwdNew;
    /**
     * Steps 0 and 2 act the same in solveConfim; they differ only in the prompt shown and in
     * whether pwdOld has been filled.
     */
    public int status = 0;//0：设置新密码，1：验证原密码，2：设置新密码,3:再次确认新密码(设置新密码)

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_pay_password);
    }

    @Override
    public void setListener() {
        btnConfim.setOnClickListener(this);
        tv_forget_pswd.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("支付密码");
        // The ll_view container is made visible only in the reply to this request, and only on
        // success.
        getPayStatus();
    }

    /**
     * 查看是否已设置过支付密码
     */
    private void getPayStatus() {
        showLoading();
        Map<String, Object> pr = new HashMap<>();
        pr.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<PayStatusInfo>> ob = RtRxOkHttp
                .getApiService()
                .getPayStatus(CreateParamsUtil.createRequestBody(pr));
        // Request code 1 selects the pay-status branch in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(ob, this, 1);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_confim:
                solveConfim();
                break;
            case R.id.tv_forget_pswd:
                startActivity(new Intent(PayPasswordActivity.this, PayPasswordForgetActivity.class));
                break;
        }
    }

    /**
     * 根据status，进行密码逻辑处理（验证原密码，设置密码，两次密码校验）
     */
    private void solveConfim() {
        // Only entries shorter than 6 are rejected here; for example "12345" gives the toast and
        // leaves status unchanged.
        if (etPassword.getPasswordString().length() < 6) {
            toastMsg("请输入6位支付密码");
            return;
        }
        switch (status) {
            case 0:
                pwdNew = etPassword.getPasswordString();
                solveView(3);
                break;
            case 1:
                pwdOld = etPassword.getPasswordString();
                verificationPwd();
                break;
            case 2:
                pwdNew = etPassword.getPasswordString();
                solveView(3);
                break;
            case 3:
                pwdAgain = etPassword.getPasswordString();
                // Example: a first entry of 123456 and a second of 123457 clear both values and go
                // back to step 0, or to step 2 if pwdOld is set, so the user types the new
                // password twice again.
                if (!pwdAgain.equals(pwdNew)) {
                    pwdNew = null;
                    pwdAgain = null;
                    toastMsg("两次输入密码不一致，请重新录入");
                    if (TextUtils.isEmpty(pwdOld)) {
                        solveView(0);
                    } else {
                        solveView(2);
                    }
                } else {
                    pwdConfim();
                }
                break;
        }
    }

    /**
     * 设置新密码
     */
    private void pwdConfim() {
        showLoading();
        Map<String, Object> pr = new HashMap<>();
        pr.put("access_token", App.getInstance().getToken());
        // First-time setting sends 0 and no old_pwd; changing sends 1 together with the old
        // password verified in step 1.
        pr.put("paypwd_status", TextUtils.isEmpty(pwdOld) ? 0 : 1);//设置是否设置过原密码
        if (!TextUtils.isEmpty(pwdOld)) {//原密码不为空
            pr.put("old_pwd", pwdOld);
        }
        pr.put("new_pwd", pwdNew);
        Observable<BaseModel> ob = RtRxOkHttp
                .getApiService()
                .setPayPwd(CreateParamsUtil.createRequestBody(pr));
        RtRxOkHttp.getInstance().createRtRx(ob, this, 3);
    }

    /**
     * 检验支付密码是否正确
     */
    private void verificationPwd() {
        // The reply to this request comes back as request code 2.
        showLoading();
        Map<String, Object> pr = new HashMap<>();
        pr.put("access_token", App.getInstance().getToken());
        pr.put("type", 1);
        pr.put("pay_pwd", pwdOld);
        Observable<BaseModel> ob = RtRxOkHttp
                .getApiService()
                .verifyPayPwd(CreateParamsUtil.createRequestBody(pr));
        RtRxOkHttp.getInstance().createRtRx(ob, this, 2);
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int requestCode) {
        dismissLoading();
        // When isSuccess is false nothing but the loading dismissal happens, so status stays and
        // the same step can be retried.
        if (isSuccess)
            switch (requestCode) {
                case 1://使用状况
                    findView(R.id.ll_view).setVisibility(View.VISIBLE);
                    BaseModel<PayStatusInfo> model = (BaseModel<PayStatusInfo>) o;
                    // Any code other than 1 leaves status and the prompts as they were.
                    if (model.code == 1) {
                        if (model.data.paypwd_status == 0) {//0是未设置，1是设置过
                            solveView(0);
                        } else {
                            solveView(1);
                        }
                    }
                    break;
                case 2://验证密码
                    if (((BaseModel) o).code == 1) {
                        solveView(2);
                    } else {
                        toastMsg("支付密码验证失败，请重新验证");
                        // Returning to step 1 empties the box; pwdOld keeps the rejected value
                        // until the next confirm overwrites it.
                        solveView(1);
                    }
                    break;
                case 3://设置新密码
                    // Codes other than 1, 2 and 3 are ignored; code 2 leaves the screen at step 3
                    // with the entry still in the box.
                    switch (((BaseModel) o).code) {
                        case 1:
                            toastMsg("设置成功");
                            finish();
                            break;
                        case 2:
                            toastMsg("设置失败，请稍后重试");
                            break;
                        case 3:
                            toastMsg("原密码不正确，请重新输入");
                            pwdAgain = null;
                            pwdNew = null;
                            pwdOld = null;
                            // All three passwords are cleared and the status is fetched again,
                            // which restarts the flow from step 0 or 1.
                            getPayStatus();
                            break;
                    }
                    break;
            }
    }

    /**
     * 根据status进行view处理
     *
     * @param status
     */
    private void solveView(int status) {
        // status is stored before the texts change so the next confirm click is handled as the new
        // step.
        this.status = status;
        switch (status) {
            case 0:
                tvMsg.setText("请输入支付密码");
                btnConfim.setText("设置支付密码");
                break;
            case 1:
                tvMsg.setText("您已设置支付密码，请先验证原支付密码");
                btnConfim.setText("验证原密码");
                break;
            case 2:
                tvMsg.setText("支付密码验证成功，请输入新的支付密码");
                btnConfim.setText("设置支付密码");
                break;
            case 3:
                tvMsg.setText("为了保证您的账户安全，请再次输入支付密码");
                btnConfim.setText("再次确认支付密码");
                break;
        }
        // Runs for every step, so each step starts with an empty box.
        etPassword.cleanPsd();
    }
}
