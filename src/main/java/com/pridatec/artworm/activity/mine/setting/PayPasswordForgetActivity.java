/*
 * Lets the user reset the pay password with an SMS code. One text watcher on the three fields
 * enables the code button and the submit button from the lengths of their contents. The code
 * button checks the phone number and asks the server for an SMS (request 1); on success a
 * countdown keeps the button disabled through the counting flag. Submit checks the fields again
 * and sends phone, code, new password and the login token (request 2), closing the screen when the
 * server returns code 1. The eye icon switches the password field between masked and plain text.
 */
package com.pridatec.artworm.activity.mine.setting;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.CountDown;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记支付密码
 */
public class PayPasswordForgetActivity extends BaseActivity {

    @BindView(R.id.forget_pwd_mobile_edt)
    EditText forgetPwdMobile_edt;
    @BindView(R.id.forget_pwd_code_edt)
    EditText forgetPwdCode_edt;
    @BindView(R.id.forget_pwd_code_btn)
    Button forgetPwdCode_btn;
    @BindView(R.id.forget_pwd_edt)
    EditText forgetPwd_edt;
    @BindView(R.id.forget_pwd_eye_img)
    ImageView forgetPwdEye_img;
    @BindView(R.id.forget_pwd_close_img)
    ImageView forgetPwdClose_img;
    @BindView(R.id.forget_pwd_submit_btn)
    StateButton forgetPwdSubmit_btn;

    private String strRand;
    /**
     * True from a successful SMS request until the countdown ends; the watcher reads it so typing
     * cannot re-enable the code button meanwhile.
     */
    private boolean counting;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_pay_password_forget);
        strRand = Utils.getUnique();
    }

    @Override
    public void setListener() {
        forgetPwdCode_btn.setOnClickListener(this);
        forgetPwdClose_img.setOnClickListener(this);
        forgetPwdEye_img.setOnClickListener(this);
        forgetPwdSubmit_btn.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("忘记支付密码");
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code button needs exactly 11 trimmed characters and no running countdown.
                // Submit also needs a 6-character code and a password of at least 6.
                if (forgetPwdMobile_edt.getText().toString().trim().length() == 11 && !counting)
                    forgetPwdCode_btn.setEnabled(true);
                else
                    forgetPwdCode_btn.setEnabled(false);

                if (forgetPwdCode_edt.getText().toString().trim().length() == 6
                        && forgetPwdMobile_edt.getText().toString().trim().length() == 11
                        && forgetPwd_edt.getText().toString().trim().length() >= 6)
                    forgetPwdSubmit_btn.setEnabled(true);
                else
                    forgetPwdSubmit_btn.setEnabled(false);
            }
        };

        // The same watcher is on all three fields, so an edit to any of them re-checks both
        // buttons. It fires only on edits, so nothing here sets the buttons before the first
        // keystroke.
        forgetPwdMobile_edt.addTextChangedListener(textWatcher);
        forgetPwdCode_edt.addTextChangedListener(textWatcher);
        forgetPwd_edt.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.forget_pwd_close_img:
                forgetPwd_edt.setText("");
                break;
            case R.id.forget_pwd_code_btn:
                sendSMSCode();
                break;
            case R.id.forget_pwd_eye_img:
                pwdShow(forgetPwd_edt, forgetPwdEye_img);
                break;
            case R.id.forget_pwd_submit_btn:
                foget();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendSMSCode() {

        // The button can be enabled by length alone, so these checks still run; either failure
        // shows a toast and sends nothing.
        if (TextUtils.isEmpty(Utils.getText(forgetPwdMobile_edt))) {
            toastMsg("手机号码不能为空");
            return;
        }

        if (!Utils.isMobileNO(Utils.getText(forgetPwdMobile_edt))) {
            toastMsg("请输入正确的手机号码");
            return;
        }


        showLoading();
        Map<String, Object> pr = new HashMap<>();
        pr.put("mobile", Utils.getText(forgetPwdMobile_edt));

        Observable<BaseModel> phoneCodeNew = RtRxOkHttp
                .getApiService()
                .getPhoneCodeNew(CreateParamsUtil.createRequestBody(pr));
        // Request code 1 selects the SMS branch in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(phoneCodeNew, this, 1);
    }

    /*
    * 忘记
    * */
    private void foget() {
        if (TextUtils.isEmpty(Utils.getText(forgetPwdMobile_edt))) {
            toastMsg("手机号码不能为空");
            return;
        }

        if (!Utils.isMobileNO(Utils.getText(forgetPwdMobile_edt))) {
            toastMsg("请输入正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(Utils.getText(forgetPwdCode_edt))) {
            toastMsg("请填写短信验证码");
            return;
        }

        if (TextUtils.isEmpty(Utils.getText(forgetPwd_edt))) {
            toastMsg("请填写您的新密码");
            return;
        }

        // The code's length is not checked here; only the watcher's 6-character rule enforces it.
        if (Utils.getText(forgetPwd_edt).length() < 6) {
            toastMsg("新密码至少6位");
            return;
        }

        showLoading();
        Map<String, Object> pr = new HashMap<>();
        pr.put("access_token", App.getInstance().getToken());
        pr.put("mobile", Utils.getText(forgetPwdMobile_edt));
        pr.put("sms_code", Utils.getText(forgetPwdCode_edt));
        pr.put("new_pwd", Utils.getText(forgetPwd_edt));

        Observable<BaseModel> payPasswordForget = RtRxOkHttp
                .getApiService()
                .payPasswordForget(CreateParamsUtil.createRequestBody(pr));
        // Request code 2 selects the reset branch in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(payPasswordForget, this, 2);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {
        dismissLoading();
        if (isSuccess) {
            switch (requestCode) {
                case 1://发送验证码
                    BaseModel baseModel1 = (BaseModel) data;
                    if (baseModel1.code == 1) {
                        toastMsg("获取验证码成功");
                        // The button is disabled and counting set before the countdown starts, so
                        // the watcher keeps it disabled during the wait.
                        forgetPwdCode_btn.setEnabled(false);
                        counting = true;
                        // ongoingCallback writes the remaining seconds into the button label;
                        // onFinish clears counting, re-enables the button and changes its text so
                        // a new code can be requested.
                        new CountDown(60, 1, new CountDown.CountDownCallback() {
                            @Override
                            public void ongoingCallback(long second) {
                                forgetPwdCode_btn.setText(second + "s后重试");
                            }

                            @Override
                            public void onFinish() {
                                counting = false;
                                forgetPwdCode_btn.setEnabled(true);
                                forgetPwdCode_btn.setText("重新获取");
                            }
                        }).start();

                    } else {
                        // On failure the server's message is shown and the button stays enabled
                        // for another attempt.
                        toastMsg(baseModel1.msg);
                    }
                    break;
                case 2://忘记密码
                    BaseModel baseModel2 = (BaseModel) data;
                    // The server message is shown for every code; only code 1 closes the screen,
                    // so the user can correct the fields and submit again.
                    toastMsg(baseModel2.msg);
                    if (baseModel2.code == 1)
                        finish();
                    break;
            }
        }
    }

    /**
     * The check compares the whole input type, so only a field that is exactly text plus password
     * becomes visible; any other type, including the visible one, is switched back to masked. The
     * eye image is swapped to match.
     */
    public void pwdShow(EditText edit, ImageView img_show) {
        if (edit.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            img_show.setImageDrawable(getResources().getDrawable(R.drawable.zhengyan));
            edit.setSelection(edit.getText().length()); //将光标移至文字末尾
        } else {
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            img_show.setImageDrawable(getResources().getDrawable(R.drawable.biyan));
            edit.setSelection(edit.getText().length()); //将光标移至文字末尾
        }
    }
}
