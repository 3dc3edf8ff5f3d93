/*
 * Drives a password reset screen: the user enters a phone number and an image code to request an
 * SMS code, then the SMS code and a new password to submit the reset. One TextWatcher on the three
 * main fields enables the code and submit buttons by input length, while sendSMSCode and foget
 * validate again before calling the API. Both requests use the activity as their callback and come
 * back through httpResponse, told apart by request code 1 or 2. The isCounting flag, set during
 * the SMS countdown, is shared between that callback and the watcher.
 */
package com.pridatec.artworm.activity.login;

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
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.NormalLoadPictrue;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.CountDown;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:忘记密码
 */

public class PasswordForgetActivity extends BaseActivity {
    @BindView(R.id.iv_login_bg)
    ImageView ivLoginBg;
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
    Button forgetPwdSubmit_btn;
    @BindView(R.id.et_forget_pwd_code_edt)
    EditText forgetPwdCode_edtImg;
    @BindView(R.id.iv_forget_pwd_code_edt)
    ImageView iv_forget_pwd_code_edt;

    /**
     * Token sent as img_token in the image-code URL and in the SMS code request, tying the two
     * together; setListener and sendSMSCode read it, so it must be set before either runs.
     */
    private String strRand;

    /** True while the SMS countdown runs, so the watcher keeps the code button disabled. */
    private boolean isCounting;

    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_password_forget);
        strRand =  Utils.getUnique();
    }

    @Override
    public void setListener() {
        // 获取验证码图片
        new NormalLoadPictrue().getPicture("http://api.example/ycapp/conf/get_img_verify_code?img_token=" + strRand, iv_forget_pwd_code_edt);

        // Each of these clickable views routes to this activity's onClick, which dispatches on
        // view id.
        forgetPwdCode_btn.setOnClickListener(this);
        forgetPwdClose_img.setOnClickListener(this);
        forgetPwdEye_img.setOnClickListener(this);
        forgetPwdSubmit_btn.setOnClickListener(this);
        iv_forget_pwd_code_edt.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("");
        setTopBarBg(1);
        setTopLeftDraw(R.drawable.bg_22);
        App.setImage(this, R.drawable.bg_login,ivLoginBg);

        // One watcher is shared by three fields and re-reads all of them on each change, so the
        // button states depend only on the current text, not on which field changed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // An 11-character number enables the code button, but not while isCounting is
                // true, so typing during the countdown cannot re-enable it.
                if (forgetPwdMobile_edt.getText().toString().trim().length() == 11 && !isCounting) {
                    forgetPwdCode_btn.setEnabled(true);
                } else {
                    forgetPwdCode_btn.setEnabled(false);
                }

                // Submit needs exactly 6 characters of SMS code, exactly 11 of phone number and at
                // least 6 of password, all after trimming; a 5-character password leaves it
                // disabled.
                if (forgetPwdCode_edt.getText().toString().trim().length() == 6 &&
                        forgetPwdMobile_edt.getText().toString().trim().length() == 11 &&
                        forgetPwd_edt.getText().toString().trim().length() >= 6) {
                    forgetPwdSubmit_btn.setEnabled(true);
                } else {
                    forgetPwdSubmit_btn.setEnabled(false);
                }
            }
        };

        forgetPwdMobile_edt.addTextChangedListener(watcher);
        forgetPwdCode_edt.addTextChangedListener(watcher);
        forgetPwd_edt.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the switch below then handles this screen's ids.
        super.onClick(v);

        switch(v.getId()){
            case  R.id.forget_pwd_code_btn:
                sendSMSCode();
                break;

            case  R.id.forget_pwd_close_img:
                // Clearing the password also fires the watcher, which disables submit.
                forgetPwd_edt.setText("");
                break;

            case  R.id.forget_pwd_eye_img:
                pwdShow(forgetPwd_edt, forgetPwdEye_img);
                break;

            case  R.id.forget_pwd_submit_btn:
                foget();
                break;
            // Tapping the image code reloads it with the same strRand token.
            case R.id.iv_forget_pwd_code_edt:
                // 从新下载图片
                new NormalLoadPictrue().getPicture("http://api.example/ycapp/conf/get_img_verify_code?img_token="+strRand,iv_forget_pwd_code_edt);
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendSMSCode() {
        // The checks run in order and stop at the first failure, so only one message is shown.
        if (TextUtils.isEmpty(Utils.getText(forgetPwdMobile_edt))) {
            toastMsg("手机号码不能为空");
            return;
        }

        if (!Utils.isMobileNO(Utils.getText(forgetPwdMobile_edt))) {
            toastMsg("请输入正确的手机号码");
            return;
        }

        // The image code is only checked for presence here; its value goes to the server along
        // with the token.
        if (TextUtils.isEmpty(Utils.getText(forgetPwdCode_edtImg))) {
            toastMsg("请输入图形验证码");
            return;
        }

        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", Utils.getText(forgetPwdMobile_edt));
        map.put("img_token", strRand);
        map.put("img_code", Utils.getText(forgetPwdCode_edtImg));

        Observable<BaseModel> observable = RtRxOkHttp
                .getApiService()
                .getPhoneCode(CreateParamsUtil.createRequestBody(map));
        // Request code 1 marks this call's reply in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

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


        // Repeats the minimum length of 6 so the request is never sent with a shorter password.
        if (Utils.getText(forgetPwd_edt).length() < 6) {
            toastMsg("新密码至少6位");
            return;
        }


        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", Utils.getText(forgetPwdMobile_edt));
        map.put("sms_code", Utils.getText(forgetPwdCode_edt));
        map.put("password", Utils.getText(forgetPwd_edt));

        Observable<BaseModel> observable = RtRxOkHttp
                .getApiService()
                .forgetPassword(CreateParamsUtil.createRequestBody(map));
        // Request code 2 routes the reply to the reset branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object result, boolean success, int requestCode) {
        // The loading indicator is dismissed for every reply, including failed ones, which get no
        // other handling here.
        dismissLoading();
        if (success) {
            switch (requestCode) {
                case 1://验证码请求完毕
                    // A code of 1 in BaseModel is treated as success; any other code shows the
                    // server's msg instead.
                    if (((BaseModel) result).code == 1) {
                        toastMsg("获取验证码成功");
                        isCounting = true;
                        // Disabled explicitly because the watcher only runs when text changes.
                        forgetPwdCode_btn.setEnabled(false);
                        // Each tick labels the button with the remaining downTime; onFinish clears
                        // isCounting and re-enables the button so a new code can be requested.
                        CountDown countDown = new CountDown(60, 1, new CountDown.CountDownCallback() {
                            @Override
                            public void ongoingCallback(long downTime) {
                                forgetPwdCode_btn.setText(downTime + "s" + "后重试");
                            }

                            @Override
                            public void onFinish() {
                                isCounting = false;
                                forgetPwdCode_btn.setEnabled(true);
                                forgetPwdCode_btn.setText("重新获取");
                            }
                        });
                        countDown.start();
                    } else {
                        toastMsg(((BaseModel) result).msg);
                    }
                    break;
                case 2:
                    if (((BaseModel) result).code == 1) {
                        toastMsg("找回成功，请重新登录");
                        // The activity finishes only after a successful reset.
                        finish();
                    } else {
                        toastMsg(((BaseModel) result).msg);
                    }
                    break;
            }
        }
    }

    public void pwdShow(EditText editText,ImageView imageView){
        // Only the exact plain password type counts as hidden; any other input type falls to the
        // else branch and becomes hidden, with the closed-eye icon.
        if(editText.getInputType()==(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)){
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.zhengyan));
            // Changing the input type can reset the cursor, so it is moved back to the end of the
            // text.
            editText.setSelection(editText.getText().length());
        }else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.biyan));
            editText.setSelection(editText.getText().length());
        }
    }
}
