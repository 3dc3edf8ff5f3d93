/*
 * Attaches a phone number to the account described by the otherid, avatar and type extras: an
 * image code unlocks an SMS code, and the SMS code plus phone binds the account. initView makes a
 * strRand token that every captcha image load and the SMS request share. sendSMSCode and bind post
 * through RtRxOkHttp with request codes 1 and 2, and httpResponse dispatches on that code. The
 * invite row's visibility, set by the SMS reply, later decides whether a successful bind opens
 * MyInfoActivity.
 */
package com.pridatec.artworm.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.mine.info.MyInfoActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.LoginBean;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.LqfUtils;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.NormalLoadPictrue;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.CountDown;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PhoneBindActivity extends BaseActivity {

	@BindView(R.id.et_phone)//手机号
	EditText etPhone;
	@BindView(R.id.et_code)//验证码
	EditText etCode;
	@BindView(R.id.et_invite_code)//邀请码
			EditText etInviteCode;
	@BindView(R.id.bt_code_get)//获取短信验证码
	StateButton btCodeGet;
	@BindView(R.id.iv_img_code)//图片验证码
	ImageView ivImgCode;
	@BindView(R.id.et_code_img)//图片验证码
			EditText etCodeImg;
	@BindView(R.id.btn_login)//绑定
	StateButton btnLogin;

	/**
	 * Read from the launching intent and sent unchanged as sid, type and avatar in the bind
	 * request.
	 */
	private String otherId;
	private int type;
	private String avatar;

	/**
	 * Made once per screen. Captcha images are fetched under it, and the SMS request sends the
	 * same value as img_token.
	 */
	private String strRand;
	/**
	 * Captured when bind passes its checks and read only by the analytics event after a successful
	 * bind.
	 */
	private String mobile;

	@Override
	public void initView() {
		StatusbarUtil.setBgColorLight(this, R.color.white, true);
		setContentView(R.layout.activity_phone_bind);
		otherId = getIntent().getStringExtra("otherid");
		avatar = getIntent().getStringExtra("avatar");
		// Defaults to -1 when the extra is missing, and that -1 is sent as is.
		type = getIntent().getIntExtra("type",-1);

		strRand = Utils.getUnique();
	}

	@Override
	public void setListener() {
		btCodeGet.setOnClickListener(this);
		ivImgCode.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
	}

	@Override
	public void setOthers() {
		setTopBar("绑定手机号码");

		new NormalLoadPictrue().getPicture("http://app.verify.example/ycapp/conf/get_img_verify_code?img_token="+strRand,ivImgCode);
	}
	@Override
	public void onClick(View view) {
		// super.onClick runs first for every click; the id then picks the action.
		super.onClick(view);
		switch (view.getId()){
			case R.id.bt_code_get://获取短信验证码
				sendSMSCode();
				break;
			// Tapping the picture reloads it under the same strRand token rather than making a new
			// one.
			case R.id.iv_img_code://图片验证码
				new NormalLoadPictrue().getPicture("http://app.verify.example/ycapp/conf/get_img_verify_code?img_token="+strRand,ivImgCode);
				break;
			case R.id.btn_login://绑定
				bind();
				break;
		}
	}

	/**
	 * The checks run in order and stop at the first failure with a toast: empty phone, malformed
	 * phone, empty SMS code. The image code and invite code are not checked here.
	 */
	private void bind() {
		if(TextUtils.isEmpty(Utils.getText(etPhone))){
			toastMsg("手机号码不可为空");
			return;
		}
		if(!Utils.isMobileNO(Utils.getText(etPhone))){
			toastMsg("请输入正确的手机号码");
			return;
		}
		if(TextUtils.isEmpty(Utils.getText(etCode))){
			toastMsg("请输入短信验证码");
			return;
		}
		mobile = Utils.getText(etPhone);
		showLoading();
		Map<String,Object> map = new HashMap<>();
		map.put("mobile",Utils.getText(etPhone));
		map.put("sms_code",Utils.getText(etCode));
		map.put("type",type);
		map.put("sid",otherId);
		map.put("avatar",avatar);
		map.put("invitation_code",Utils.getText(etInviteCode));

		Observable<BaseModel<LoginBean>> observable = RtRxOkHttp.getApiService().bindPhone(CreateParamsUtil.createRequestBody(map));
		// Request code 2 is what httpResponse switches on to treat the reply as the bind result.
		RtRxOkHttp.getInstance().createRtRx(observable,this,2);
	}

	/**
	 * Requires a valid phone and a non-empty image code before asking for an SMS code. The reply
	 * arrives in httpResponse as request code 1.
	 */
	private void sendSMSCode() {
		if(TextUtils.isEmpty(Utils.getText(etPhone))){
			toastMsg("手机号码不能为空");
			return;
		}
		if(!Utils.isMobileNO(Utils.getText(etPhone))){
			toastMsg("请输入正确的手机号码");
			return;
		}
		if(TextUtils.isEmpty(Utils.getText(etCodeImg))){
			toastMsg("图片验证码不能为空");
			return;
		}
		showLoading();
		Map<String,Object> map = new HashMap<>();
		map.put("mobile",Utils.getText(etPhone));
		map.put("img_token",strRand);
		map.put("img_code",Utils.getText(etCodeImg));
		Observable<BaseModel> observable = RtRxOkHttp.getApiService().getPhoneCode(CreateParamsUtil.createRequestBody(map));
		RtRxOkHttp.getInstance().createRtRx(observable,this,1);
	}

	@Override
	public void httpResponse(Object o, boolean success, int requestCode) {
		// The spinner is dismissed for every reply. When success is false, nothing else happens
		// here.
		dismissLoading();
		if(success){
			switch (requestCode){
				case 1://获取短信验证码
					BaseModel model = (BaseModel) o;
					// Code 1 means accepted; any other code shows the server's msg.
					if(model.code == 1){
						toastMsg("获取验证码成功");
						// The button stays disabled until the countdown below finishes. The invite
						// row is shown only when the reply's type is "1", and that visibility is
						// read again after binding.
						btCodeGet.setEnabled(false);

						//邀请码
						findView(R.id.ll_invite).setVisibility(model.type.equals("1")?View.VISIBLE:View.GONE);

						/** *参数一：总时间 * *参数二：间隔时间 */
						CountDown countDown = new CountDown(60, 1, new CountDown.CountDownCallback() {
							@Override
							public void ongoingCallback(long l) {
								// Each tick shows the remaining count with an s suffix; for
								// example, 42 becomes "42s".
								btCodeGet.setText(l + "s");
							}
							@Override
							public void onFinish() {
								// Once the count ends, re-enables the button and relabels it for a
								// retry.
								btCodeGet.setEnabled(true);
								btCodeGet.setText("重新获取");
							}
						});
						countDown.start();
					}else{
						toastMsg(model.msg);
						// A rejected SMS request reloads the captcha under the same token, so the
						// user sees the picture again before retrying.
						new NormalLoadPictrue().getPicture("http://app.verify.example/ycapp/conf/get_img_verify_code?img_token="+strRand,ivImgCode);
					}
					break;
				case 2://绑定
					BaseModel<LoginBean> model1 = (BaseModel<LoginBean>) o;
					if(model1.code == 1){
						toastMsg("绑定成功");
						// The access token is stored on App before any screen change. Next, the
						// invite row, made visible by the SMS reply, decides whether
						// MyInfoActivity opens.
						App.getInstance().setToken(model1.data.access_token);
						//直接跳转到填写个人信息界面
						if(findView(R.id.ll_invite).getVisibility() == View.VISIBLE)startActivity(new Intent(this,MyInfoActivity.class));

						//设置别名
						JPushInterface.setAliasAndTags(getApplicationContext(), model1.data.id+"", null, new TagAliasCallback() {
							@Override
							public void gotResult(int i, String s, Set<String> set) {

							}
						});

						//事件统计
						HashMap<String,String> map = new HashMap<>();
						// Joins channel and phone with a dash; for example, channel A and phone M
						// give "A-M".
						map.put("where", LqfUtils.getChannelName(this)+"-"+mobile);
						MobclickAgent.onEvent(this,"whereRegister",map);

						// Closes LoginActivity through AppManager and then this screen, so both
						// leave the back stack.
						AppManager.getAppManager().finishActivity(LoginActivity.class);//结束登录界面
						finish();
					}else{
						toastMsg(model1.msg);
					}
					break;
			}
		}
	}
}
