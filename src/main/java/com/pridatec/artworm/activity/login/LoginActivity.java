/*
 * Drives the login screen: mobile plus SMS code or password for the +86 country code, password
 * login or registration for other codes, and QQ or WeChat sign-in through the UMeng share SDK. Two
 * text watchers enable the submit and send-code buttons from field lengths, while isCodeType and
 * isOtherCountryRegister choose which inputs are shown and which request a submit sends. Each
 * request goes through RtRxOkHttp with a numeric tag, and httpResponse switches on that tag to
 * store the session, start a countdown or fill the agreement links. onActivityResult handles the
 * country picker, profile completion and the share SDK's result.
 */
package com.pridatec.artworm.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.GuideVideoActivity;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AgreementInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CountryInfo;
import com.pridatec.artworm.bean.LoginBean;
import com.pridatec.artworm.event.OtherLoginEvent;
import com.pridatec.artworm.event.UserLoginEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.SPUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.NormalLoadPictrue;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.CountDown;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Passes itself as the UMAuthListener to getPlatformInfo, so onStart, onComplete, onError and
 * onCancel below receive the third-party sign-in outcome.
 */
public class LoginActivity extends BaseActivity implements UMAuthListener {


    @BindView(R.id.iv_login_bg)
    ImageView ivLoginBg;
    @BindView(R.id.login_mobile_edt)
    EditText loginMobile_edt;
    @BindView(R.id.lin_register_agreement)
    LinearLayout linRegisterAgreement;
    @BindView(R.id.iv_register_agreement_status)
    ImageView ivRegisterAgreementStatus;
    @BindView(R.id.tv_register_agreement_service)
    TextView tvRegisterAgreementService;
    @BindView(R.id.tv_register_agreement_privacy)
    TextView tvRegisterAgreementPrivacy;
    @BindView(R.id.lin_login_country)
    LinearLayout lin_login_country;
    @BindView(R.id.login_pwd_edt_lin)
    LinearLayout loginPsWd_edt_lin;
    @BindView(R.id.lin_login_pwd_ensure)
    LinearLayout linLoginPwdEnsure;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.login_pwd_edt)
    EditText loginPwd_edt;
    @BindView(R.id.login_pwd_close_img)
    ImageView loginPwdClose_img;
    @BindView(R.id.login_pwd_eye_img)
    ImageView loginPwdEye_img;
    @BindView(R.id.edt_login_pwd_ensure)
    EditText edtLoginPwdEnsure;
    @BindView(R.id.iv_login_pwd_close_ensure)
    ImageView ivLoginPwdCloseEnsure;
    @BindView(R.id.iv_login_pwd_eye_ensure)
    ImageView ivLoginPwdEyeEnsure;
    @BindView(R.id.login_code_edt_lin)
    LinearLayout linLoginCode;
    @BindView(R.id.login_code_edt)
    EditText loginCode_edt;
    @BindView(R.id.login_code_btn)
    Button loginCode_btn;
    @BindView(R.id.login_submit_btn)
    Button loginSubmit_btn;
    @BindView(R.id.login_type_tv)
    TextView loginType_tv;
    @BindView(R.id.login_forget_pwd_tv)
    TextView loginForgetPsd_tv;
    @BindView(R.id.login_qq_img)
    ImageView loginQQ_img;
    @BindView(R.id.login_wx_img)
    ImageView loginWX_img;
    @BindView(R.id.tv_login_country)
    TextView tvLoginCountry;
    @BindView(R.id.ll_login_code_img)
    LinearLayout ll_login_code_img;
    @BindView(R.id.et_login_code_img)
    EditText et_login_code_img;
    @BindView(R.id.iv_login_code_img)
    ImageView iv_login_code_img;

    /**
     * otherId and avatar are filled in onComplete from the platform's uid and iconurl, then sent
     * to the server or passed to PhoneBindActivity.
     */
    String otherId = "", avatar;      //第三方登录id  =微信，wb，qq唯一id
    /**
     * Set in onComplete: 2 for WeChat, 1 for the other platform; sent as the request's type and
     * forwarded to PhoneBindActivity.
     */
    int type = 0;                     //登录类型
    /**
     * loginType both draws the form and flips this flag, so a true value before the call produces
     * the code form and leaves the flag false.
     */
    boolean isCodeType = true;        // false 验证码登录， true 密码登录
    /**
     * Used only for non-86 numbers: true shows the confirm-password row and makes submit call
     * loginRegisterPwd, false makes submit call loginPwd.
     */
    boolean isOtherCountryRegister = false;
    /**
     * True while the SMS countdown runs, so the send-code button stays disabled until it ends.
     */
    boolean isCountingDown = false;

    UMShareAPI mShareAPI;
    /**
     * Starts at code 86 until the country picker returns; submit compares getCountry_code with 86
     * to choose the domestic or foreign flow.
     */
    CountryInfo countryInfo = new CountryInfo();

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Runs after any edit in the mobile, password or code field. Send-code is enabled only for
        // exactly 11 trimmed characters with no countdown running, e.g. a 10-digit entry, or 11
        // digits during the countdown, keeps it disabled.
        @Override
        public void afterTextChanged(Editable editable) {
            //验证码获取按钮
            if (loginMobile_edt.getText().toString().trim().length() == 11 && !isCountingDown) {
                loginCode_btn.setEnabled(true);
            } else {
                loginCode_btn.setEnabled(false);
            }
            //登录按钮
            if (!isCodeType && loginCode_edt.getText().toString().trim().length() == 6 && loginMobile_edt.getText().toString().trim().length() == 11) {
                loginSubmit_btn.setEnabled(true);

                // Closes the keyboard once the last code character is typed, since both inputs are
                // then complete.
                hideKeyboard();
            } else if (isCodeType && loginPwd_edt.getText().toString().trim().length() >= 6) {
                loginSubmit_btn.setEnabled(true);
            } else {
                loginSubmit_btn.setEnabled(false);

            }
        }
    };
    /**
     * Used for non-86 numbers, whose length varies, so it asks for at least 7 mobile characters
     * rather than exactly 11.
     */
    TextWatcher otherCountryLoginWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            //登录按钮
            if (isOtherCountryRegister && loginPwd_edt.getText().toString().trim().length() >= 6 && edtLoginPwdEnsure.getText().toString().trim().length() >= 6 && loginMobile_edt.getText().toString().trim().length() >= 7) {
                loginSubmit_btn.setEnabled(true);
            } else if (!isOtherCountryRegister && loginPwd_edt.getText().toString().trim().length() >= 6 && loginMobile_edt.getText().toString().trim().length() >= 7) {
                loginSubmit_btn.setEnabled(true);
            } else {
                loginSubmit_btn.setEnabled(false);
            }
        }
    };
    /**
     * Toggled by the agreement row; every login and registration request stops with a toast while
     * it is false.
     */
    boolean registerAgreementStatus = false;
    /**
     * Filled from the agreement reply (tag 5); each stays empty if the reply holds no entry of
     * that type, and the web view then receives an empty url.
     */
    String agreementServiceUrl = "",agreementPrivacyUrl = "";

    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_login_for_other);

        // Kept for the getPlatformInfo calls in onClick; onDestroy releases it.
        mShareAPI = UMShareAPI.get(this);
        // Default country is +86, so submit starts in the domestic flow.
        countryInfo.setCountry_code(86);
        countryInfo.setCountry_chinese("中国");

        // One random token per screen: it keys the captcha image and is sent again with the SMS
        // request, pairing the typed image code with that image; refreshing the image reuses the
        // same token.
        strRand = Utils.getUnique();
    }

    @Override
    public void setListener() {
        // The activity itself is the click listener for every view here; onClick dispatches on the
        // view id.
        lin_login_country.setOnClickListener(this);
        loginPwdEye_img.setOnClickListener(this);
        loginPwdClose_img.setOnClickListener(this);
        loginCode_btn.setOnClickListener(this);

        ivLoginPwdEyeEnsure.setOnClickListener(this);
        ivLoginPwdCloseEnsure.setOnClickListener(this);

        loginSubmit_btn.setOnClickListener(this);
        loginType_tv.setOnClickListener(this);
        loginForgetPsd_tv.setOnClickListener(this);
        loginQQ_img.setOnClickListener(this);
        loginWX_img.setOnClickListener(this);
        tvLoginRegister.setOnClickListener(this);

        linRegisterAgreement.setOnClickListener(this);
        tvRegisterAgreementService.setOnClickListener(this);
        tvRegisterAgreementPrivacy.setOnClickListener(this);
        iv_login_code_img.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        // Loads the captcha image keyed by strRand; tapping the image reloads it with the same
        // token.
        String URL = "http://app.example/ycapp/conf/get_img_verify_code" + "?img_token=" + strRand;
        new NormalLoadPictrue().getPicture(URL, iv_login_code_img);

        // Starts the agreement request; its reply (tag 5) fills the link texts, tags and urls.
        reg_agreement();        //用户协议相关

        setTopBarBg(1);
        setTopBar("");
        setTopLeftDraw(R.drawable.quxiao);
        // With isCodeType still true, this first call shows the SMS-code form and sets the flag to
        // false.
        loginType();
        // textWatcher drives the domestic buttons; the confirm field feeds only
        // otherCountryLoginWatcher because it is shown only in the foreign flow.
        loginMobile_edt.addTextChangedListener(textWatcher);
        loginPwd_edt.addTextChangedListener(textWatcher);
        loginCode_edt.addTextChangedListener(textWatcher);
        edtLoginPwdEnsure.addTextChangedListener(otherCountryLoginWatcher);

        App.setImage(this, R.drawable.bg_login, ivLoginBg);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Built on every click but used only by the two agreement links, which open it in
        // WebViewActivity.
        Intent intent = new Intent(LoginActivity.this,WebViewActivity.class);
        switch (v.getId()) {
            case R.id.iv_login_code_img:
                String URL = "http://app.example/ycapp/conf/get_img_verify_code" + "?img_token=" + strRand;
                new NormalLoadPictrue().getPicture(URL, iv_login_code_img);
                break;
            case R.id.lin_login_country:
                // Request code 100 is matched in onActivityResult to read the chosen country.
                startActivityForResult(new Intent(this, ChooseCountryActivity.class), 100);
                break;
            case R.id.login_pwd_eye_img://登录 显示密码
                pwdShow(loginPwd_edt, loginPwdEye_img);
                break;
            case R.id.login_pwd_close_img://登录 清空密码
                loginPwd_edt.setText("");
                break;
            case R.id.iv_login_pwd_eye_ensure://确认密码 显示密码
                pwdShow(edtLoginPwdEnsure, ivLoginPwdEyeEnsure);
                break;
            case R.id.iv_login_pwd_close_ensure://确认密码 清空密码
                edtLoginPwdEnsure.setText("");
                break;
            case R.id.login_code_btn://发送验证码
                sendSMSCode();
                break;
            case R.id.login_type_tv://登录方式切换
                loginType();
                break;
            case R.id.tv_login_register://注册切换
                // Switches between foreign login and foreign registration, then redraws the
                // foreign form for the new state.
                if (isOtherCountryRegister) {
                    isOtherCountryRegister = false;
                } else {
                    isOtherCountryRegister = true;
                }
                otherCountry();
                break;
            case R.id.login_forget_pwd_tv://忘记密码
                startActivity(new Intent(this, PasswordForgetActivity.class));
                break;
            case R.id.login_qq_img://QQ登录
                // The SDK answers through this activity's UMAuthListener methods; onComplete then
                // calls startOtherLogin.
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, this);
                break;
            case R.id.login_wx_img://微信登录
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, this);
                break;
            case R.id.login_submit_btn://登录提交
                // +86 uses the code or password form by isCodeType; any other code uses
                // registration or password login by isOtherCountryRegister. E.g. +86 with
                // isCodeType false calls loginCode, +1 with isOtherCountryRegister false calls
                // loginPwd.
                if (countryInfo.getCountry_code() == 86) {
                    if (!isCodeType) {
                        loginCode();
                    } else {
                        loginPwd();
                    }
                } else {
                    if (isOtherCountryRegister) {
                        loginRegisterPwd();
                    } else {
                        loginPwd();
                    }
                }
                break;
            case R.id.lin_register_agreement:
                registerAgreementStatus = !registerAgreementStatus;
                ivRegisterAgreementStatus.setImageResource(registerAgreementStatus ? R.drawable.icon_online_combo_check : R.drawable.shape_circle_rbt_unselected);
                // Sets submit's enabled state straight from the checkbox, whatever the text
                // watchers last decided; they set it again on the next edit.
                loginSubmit_btn.setEnabled(registerAgreementStatus);
                break;
            case R.id.tv_register_agreement_service://协议链接
                intent.putExtra("url",agreementServiceUrl);
                // The tag holds the agreement name stored by the tag-5 reply and becomes the page
                // title; appending the empty string turns it into a String for the extra.
                intent.putExtra("title",tvRegisterAgreementService.getTag()+"");
                startActivity(intent);
                break;
            case R.id.tv_register_agreement_privacy://协议链接
                intent.putExtra("url",agreementPrivacyUrl);
                intent.putExtra("title",tvRegisterAgreementPrivacy.getTag()+"");
                startActivity(intent);
                break;
        }
    }


    /**
     * Requests the agreement list with an empty parameter map; tag 5 routes the reply to
     * httpResponse.
     */
    private void reg_agreement() {

        Map<String, Object> paramsMap = new HashMap<>();
        Observable<BaseModel<List<AgreementInfo>>> observable = RtRxOkHttp.getApiService().getAgreement(CreateParamsUtil.createRequestBody(paramsMap));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 5);
    }


    /**
     * Switches between the SMS-code and password forms and hides the foreign registration
     * controls. The current flag picks the form and is then inverted: true shows the code form
     * with its captcha and clears the password, false shows the password form with forgot-password
     * and clears the code.
     */
    public void loginType() {
        tvLoginRegister.setVisibility(View.GONE);
        loginType_tv.setVisibility(View.VISIBLE);
        linLoginPwdEnsure.setVisibility(View.GONE);
        if (isCodeType) {//验证码登录
            loginType_tv.setText("密码登录");
            loginPsWd_edt_lin.setVisibility(View.GONE);
            linLoginCode.setVisibility(View.VISIBLE);
            loginForgetPsd_tv.setVisibility(View.GONE);
            ll_login_code_img.setVisibility(View.VISIBLE);
            loginPwd_edt.setText("");
            isCodeType = false;
        } else {//密码登录

            loginType_tv.setText("验证码登录");
            loginPsWd_edt_lin.setVisibility(View.VISIBLE);
            linLoginCode.setVisibility(View.GONE);
            loginForgetPsd_tv.setVisibility(View.VISIBLE);
            ll_login_code_img.setVisibility(View.GONE);
            loginCode_edt.setText("");
            isCodeType = true;
        }
        loginMobile_edt.addTextChangedListener(textWatcher);
        loginPwd_edt.addTextChangedListener(textWatcher);
        loginCode_edt.addTextChangedListener(textWatcher);
    }

    /**
     * Shows the foreign form: password only, no SMS code or captcha, with a register link whose
     * text and confirm row follow isOtherCountryRegister. It reads that flag without changing it.
     */
    public void otherCountry() {
        loginType_tv.setVisibility(View.GONE);
        linLoginCode.setVisibility(View.GONE);
        ll_login_code_img.setVisibility(View.GONE);
        tvLoginRegister.setVisibility(View.VISIBLE);
        loginPsWd_edt_lin.setVisibility(View.VISIBLE);
        loginForgetPsd_tv.setVisibility(View.GONE);
        if (isOtherCountryRegister) {
            tvLoginRegister.setText("密码登录");
            linLoginPwdEnsure.setVisibility(View.VISIBLE);
        } else {
            tvLoginRegister.setText("注册");
            linLoginPwdEnsure.setVisibility(View.GONE);
        }
        loginMobile_edt.addTextChangedListener(otherCountryLoginWatcher);
        loginPwd_edt.addTextChangedListener(otherCountryLoginWatcher);
        edtLoginPwdEnsure.addTextChangedListener(otherCountryLoginWatcher);
    }

    /**
     * Checks mobile, code and agreement in that order, stopping at the first failure with a toast,
     * then posts mobile, sms_code and the JPush registration id; tag 1 sends the reply to the
     * login branch of httpResponse.
     */
    private void loginCode()//验证码登录提交
    {
        if (TextUtils.isEmpty(Utils.getText(loginMobile_edt))) {
            toastMsg("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(loginCode_edt))) {
            toastMsg("请填写您的验证码");
            return;
        }
        if (!registerAgreementStatus) {
            toastMsg("请先勾选服务协议");
            return;
        }

        showLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", Utils.getText(loginMobile_edt));
        paramsMap.put("sms_code", Utils.getText(loginCode_edt));
        paramsMap.put("jpush_code", JPushInterface.getRegistrationID(this));
        paramsMap.put("model_status", 1);

        Observable<BaseModel<LoginBean>> observable = RtRxOkHttp.getApiService().startLoginCode(CreateParamsUtil.createRequestBody(paramsMap));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * Same checks and tag as loginCode, but sends the password to the password-login endpoint;
     * used for +86 numbers and for foreign numbers in login mode.
     */
    private void loginPwd() {
        if (TextUtils.isEmpty(Utils.getText(loginMobile_edt))) {
            toastMsg("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(loginPwd_edt))) {
            toastMsg("请填写您的密码");
            return;
        }
        if (!registerAgreementStatus) {
            toastMsg("请先勾选服务协议");
            return;
        }
        showLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", Utils.getText(loginMobile_edt));
        paramsMap.put("password", Utils.getText(loginPwd_edt));
        paramsMap.put("jpush_code", JPushInterface.getRegistrationID(this));
        paramsMap.put("model_status", 1);

        Observable<BaseModel<LoginBean>> observable = RtRxOkHttp.getApiService().startLogin(CreateParamsUtil.createRequestBody(paramsMap));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * In register mode only the match between the two passwords is checked here, e.g. abc123 and
     * abc124 stop with a toast; minimum lengths are checked only by otherCountryLoginWatcher.
     */
    private void loginRegisterPwd() {       //国外手机注册提交
        if (TextUtils.isEmpty(Utils.getText(loginMobile_edt))) {
            toastMsg("手机号码不能为空");
            return;
        }
        if (isOtherCountryRegister) {
            if (!Utils.getText(edtLoginPwdEnsure).equals(Utils.getText(loginPwd_edt))) {
                toastMsg("两次密码不符！");
                return;
            }
        } else {
            if (TextUtils.isEmpty(Utils.getText(loginPwd_edt))) {
                toastMsg("请填写您的密码");
                return;
            }
        }
        if (!registerAgreementStatus) {
            toastMsg("请先勾选服务协议");
            return;
        }

        showLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", Utils.getText(loginMobile_edt));
        paramsMap.put("password", Utils.getText(loginPwd_edt));
        paramsMap.put("jpush_code", JPushInterface.getRegistrationID(this));
        paramsMap.put("model_status", 1);
        // Shares tag 1 with the other logins, so a successful registration is handled like a
        // normal login.
        Observable<BaseModel<LoginBean>> observable = RtRxOkHttp.getApiService().startCountryLogin(CreateParamsUtil.createRequestBody(paramsMap));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * Sends the platform type and uid gathered in onComplete; tag 3 routes the reply to the
     * third-party branch, which may ask for phone binding.
     */
    private void startOtherLogin() {
        showLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("sid", otherId);
        paramsMap.put("jpush_code", JPushInterface.getRegistrationID(this));
        paramsMap.put("model_status", 1);

        Observable<BaseModel<LoginBean>> observable = RtRxOkHttp.getApiService().startOtherLogin(CreateParamsUtil.createRequestBody(paramsMap));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    /**
     * Requires a valid mobile format and a typed image code, then sends both with strRand; on
     * success, tag 4 starts the resend countdown.
     */
    private void sendSMSCode() {
        if (TextUtils.isEmpty(Utils.getText(loginMobile_edt))) {
            toastMsg("手机号码不能为空");
            return;
        }
        if (!Utils.isMobileNO(Utils.getText(loginMobile_edt))) {
            toastMsg("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(et_login_code_img))) {
            toastMsg("请输入图形验证码");
            return;
        }
        showLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", Utils.getText(loginMobile_edt));
        paramsMap.put("img_token", strRand);
        paramsMap.put("img_code", Utils.getText(et_login_code_img));

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().getPhoneCode(CreateParamsUtil.createRequestBody(paramsMap));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 4);
    }


    private String strRand;

    //请求返回参数
    @Override
    public void httpResponse(Object result, boolean b, int requestType) {
        // Single handler for every request this screen makes; requestType is the tag given to
        // createRtRx (1 login, 3 third-party, 4 SMS code, 5 agreements). The loading indicator is
        // dismissed first, and replies with b false are dropped without a message.
        dismissLoading();
        if (b) {
            switch (requestType) {
                case 1://登录成功
                    BaseModel<LoginBean> model = (BaseModel<LoginBean>) result;
                    if (model.code == 1) {

                        toastMsg("登录成功");
                        // The token is stored before the login event is posted, so it is already
                        // set when the event goes out.
                        App.getInstance().setToken(model.data.access_token);
                        EventBus.getDefault().post(new UserLoginEvent());
                        App.getInstance().dataBasic.setUid(model.data.id);
                        App.getInstance().dataBasic.setGroupId(model.data.group_id);
                        App.getInstance().dataBasic.getVipStatus();
                        // Sets the push alias to the user id; the result is ignored.
                        JPushInterface.setAliasAndTags(getApplicationContext(), model.data.id + "", null, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                            }
                        });

//                        更新个人信息
                        if (model.data.perfect_status == 0) {
                            // When perfect_status is 0 the user is sent to CompleteInfoActivity
                            // instead of closing; request 1201 comes back to onActivityResult,
                            // where RESULT_OK closes this screen and result 1205 logs out.
                            Intent intent = new Intent(this,CompleteInfoActivity.class);
                            startActivityForResult(intent, 1201);
                        } else {
                            // create_status 1 maps to 1 and anything else to 2; the value is
                            // passed twice to userOperation with code 6, and that reply is
                            // ignored.
                            int type = model.data.create_status==1?1:2;
                            userOperation(this,6,type,type,"",new HttpRxListener(){
                                @Override
                                public void httpResponse(Object result, boolean b, int type) {}
                            });
                            // The flag reads as true when unset, so the guide video plays unless
                            // false has been stored under isFirstLogin.
                            if (SPUtils.getBoolean(this, "isFirstLogin", true)) {
                                startActivity(new Intent(this, GuideVideoActivity.class));
                            }
                            finish();
                        }
                    } else {
                        toastMsg(model.msg);
                    }

                    break;
                case 3://第三方登陆
                    BaseModel<LoginBean> model1 = (BaseModel<LoginBean>) result;
                    // This branch tests type rather than code: "0" completes login as in case 1,
                    // any other value opens PhoneBindActivity with the platform type, uid and
                    // avatar, and this screen stays open.
                    if (model1.type.equals("0")) {
                        toastMsg("登录成功");
                        App.getInstance().setToken(model1.data.access_token);
                        EventBus.getDefault().post(new UserLoginEvent());
                        App.getInstance().dataBasic.setUid(model1.data.id);
                        App.getInstance().dataBasic.setGroupId(model1.data.group_id);
                        App.getInstance().dataBasic.getVipStatus();
                        JPushInterface.setAliasAndTags(getApplicationContext(), model1.data.id + "", null, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                            }
                        });
                        finish();
                    } else {
                        startActivity(new Intent(this, PhoneBindActivity.class).putExtra("type", type).putExtra("otherid", otherId).putExtra("avatar", avatar));
                    }
                    break;
                case 4://手机获取验证码
                    BaseModel model3 = (BaseModel) result;
                    if (model3.code == 1) {
                        toastMsg("获取验证码成功");
                        // isCountingDown keeps textWatcher from re-enabling the button during the
                        // countdown; onFinish clears it and enables the button again.
                        loginCode_btn.setEnabled(false);
                        isCountingDown = true;
                        // Counts down from 60 in steps of 1, writing the remaining value on the
                        // button at each tick.
                        new CountDown(60, 1, new CountDown.CountDownCallback() {
                            @Override
                            public void ongoingCallback(long l) {
                                loginCode_btn.setText(l + "s后重试");
                            }

                            @Override
                            public void onFinish() {
                                isCountingDown = false;
                                loginCode_btn.setEnabled(true);
                                loginCode_btn.setText("重新获取");
                            }
                        }).start();

                    } else {
                        toastMsg(model3.msg);
                    }
                    break;
                case 5://获取协议信息
                    BaseModel<List<AgreementInfo>> model5 = (BaseModel<List<AgreementInfo>>) result;
                    if (model5.code == 1){
                        List<AgreementInfo> agreement_infos = model5.data;
                        // Type 0 fills the service link and type 1 the privacy link; other types
                        // are ignored, and a later entry of the same type overwrites an earlier
                        // one.
                        for (int i = 0; i<agreement_infos.size(); i++){
                            AgreementInfo agreement_info = agreement_infos.get(i);
                            if (agreement_info.getType() == 0){         //用户协议
                                agreementServiceUrl = agreement_info.getUrl();
                                tvRegisterAgreementService.setText(agreement_info.getName());
                                // The name is also kept as the view's tag, which onClick reads as
                                // the web page title.
                                tvRegisterAgreementService.setTag(agreement_info.getName());
                            }else if (agreement_info.getType() == 1){   //隐私协议
                                agreementPrivacyUrl = agreement_info.getUrl();
                                tvRegisterAgreementPrivacy.setText(agreement_info.getName());
                                tvRegisterAgreementPrivacy.setTag(agreement_info.getName());
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Shows the loading indicator while the platform authorizes; onComplete, onError and
        // onCancel each dismiss it.
        showLoading();
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        dismissLoading();
        // WeChat maps to 2; anything else, which from onClick can only be QQ, maps to 1.
        if (share_media == SHARE_MEDIA.WEIXIN) {
            type = 2;
        } else type = 1;

        otherId = map.get("uid");
        avatar = map.get("iconurl");

        // Goes straight on to the server login with the platform uid.
        startOtherLogin();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        dismissLoading();
        toastMsg("登录失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        dismissLoading();
        toastMsg("取消登录");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK instance obtained in initView.
        UMShareAPI.get(this).release();
    }

    /**
     * Only the exact input type TEXT plus PASSWORD counts as hidden and is made visible with the
     * open-eye icon; any other input type is set to hidden with the closed-eye icon.
     */
    public void pwdShow(EditText edt, ImageView img) {
        //设置EditText的显示方式为可见密码
        if (edt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            img.setImageDrawable(getResources().getDrawable(R.drawable.zhengyan));
            // Moves the cursor to the end after the input type change, so typing continues after
            // the existing text.
            edt.setSelection(edt.getText().length());
        } else {
            edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            img.setImageDrawable(getResources().getDrawable(R.drawable.biyan));
            edt.setSelection(edt.getText().length());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the request code, so result 1205 from any launched screen logs the user
        // out and posts an OtherLoginEvent.
        if (resultCode == 1205) {
            toastMsg("请重新登录并选择相关选项！");
            App.getInstance().setOutLogin();
            EventBus.getDefault().post(new OtherLoginEvent("1"));
        } else if (requestCode == 100) {

            if (data != null) {
                // The picker returns a CountryInfo under intent_result_code_value; the mobile
                // field's maximum length then follows it: 20 characters for foreign codes, 11 for
                // 86.
                countryInfo = (CountryInfo) data.getSerializableExtra("intent_result_code_value");
                tvLoginCountry.setText("+" + countryInfo.getCountry_code());
                if (countryInfo.getCountry_code() != 86) {
                    final InputFilter[] countryFilters = {new InputFilter.LengthFilter(20)};
                    loginMobile_edt.setFilters(countryFilters);
                    otherCountry();
                } else {
                    final InputFilter[] countryFilters = {new InputFilter.LengthFilter(11)};
                    loginMobile_edt.setFilters(countryFilters);
                    // Inverted before loginType because loginType flips it again, so the form that
                    // was showing is redrawn rather than switched, e.g. code form (false) becomes
                    // true, then loginType shows the code form and sets false.
                    isCodeType = !isCodeType;
                    loginType();
                }
            }
        }else if (resultCode == Activity.RESULT_OK){
            // Any other screen returning RESULT_OK, such as CompleteInfoActivity, closes the login
            // screen.
            finish();
        }else {
            // Remaining results go to the share SDK so it can finish a QQ or WeChat authorization.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

    }
}
