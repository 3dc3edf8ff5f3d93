/*
 * Registers a new account by phone, SMS code and password. initView makes a strRand token, and the
 * captcha image is loaded under it in setOthers and on each tap. sendSMSCode sends that token, the
 * typed image code and the phone as request 1, and register posts the phone, SMS code, password
 * and invite code as request 2. httpResponse switches on the request code. Request 1 starts a
 * 60-tick resend countdown. Request 2 stores the access token, sets the push alias, logs a channel
 * event, opens MyInfoActivity and closes this screen and LoginActivity.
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

public class RegisterActivity extends BaseActivity {

	@BindView(R.id.et_phone)//手机号
			EditText etPhone;
	@BindView(R.id.et_code)//验证码
			EditText etCode;
	@BindView(R.id.iv_img_code)//图片验证码
			ImageView ivImgCode;
	@BindView(R.id.et_code_img)//图片验证码
			EditText etCodeImg;
	@BindView(R.id.bt_code_get)//获取短信验证码
			StateButton btCodeGet;
	@BindView(R.id.et_password)//密码
			EditText etPassword;
	@BindView(R.id.et_invite_code)//邀请码
			EditText etInviteCode;
	@BindView(R.id.btn_complete)//完成
			StateButton btnComplete;

	/**
	 * Reused for every captcha load and as img_token in the SMS request, so they stay paired.
	 */
	private String strRand;

	/**
	 * Starts empty and is set from the phone field only after register's checks pass. The success
	 * branch reads it for the analytics event.
	 */
	private String mobile = "";//手机号

	@Override
	public void initView() {
		StatusbarUtil.setBgColorLight(this, R.color.white, true);
		setContentView(R.layout.activity_register);
		// Must be set before any captcha load, since the image URL carries it.
		strRand = Utils.getUnique();
	}

	@Override
	public void setListener() {
		btCodeGet.setOnClickListener(this);
		ivImgCode.setOnClickListener(this);
		btnComplete.setOnClickListener(this);
	}


	@Override
	public void setOthers() {
		String url = "http://app.verify.example/ycapp/conf/get_img_verify_code?img_token="+strRand;
		new NormalLoadPictrue().getPicture(url,ivImgCode);
		setTopBar("注册");
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()){
			case R.id.bt_code_get://获取短信验证码
				sendSMSCode();
				break;
			// Reloading keeps the same strRand, so the SMS request's img_token still matches the
			// displayed picture.
			case R.id.iv_img_code://图片验证码
				String url = "http://app.verify.example/ycapp/conf/get_img_verify_code?img_token="+strRand;
				new NormalLoadPictrue().getPicture(url,ivImgCode);
				break;
			case R.id.btn_complete://完成
				register();
				break;
		}
	}


	/**
	 * Stops at the first failed check with a toast. The password must be non-empty and at least 6
	 * characters: "12345" is rejected and "123456" passes. The invite code is sent even when
	 * empty.
	 */
	private void register() {
		if(TextUtils.isEmpty(Utils.getText(etPhone))){
			toastMsg("手机号码不能为空");
			return;
		}
		if(!Utils.isMobileNO(Utils.getText(etPhone))){
			toastMsg("请输入正确的手机号码");
			return;
		}
		if(TextUtils.isEmpty(Utils.getText(etCode))){
			toastMsg("请填写短信验证码");
			return;
		}
		if(TextUtils.isEmpty(Utils.getText(etPassword))){
			toastMsg("请填写您的密码");
			return;
		}
		if(Utils.getText(etPassword).length()<6){
			toastMsg("密码至少6位");
			return;
		}
		showLoading();
		mobile = Utils.getText(etPhone);
		Map<String,Object>map = new HashMap<>();
		map.put("mobile",Utils.getText(etPhone));
		map.put("sms_code",Utils.getText(etCode));
		map.put("password",Utils.getText(etPassword));
		map.put("invitation_code",Utils.getText(etInviteCode));

		// Request code 2 routes the reply to the registration branch of httpResponse.
		Observable<BaseModel<LoginBean>>observable = RtRxOkHttp.getApiService().register(CreateParamsUtil.createRequestBody(map));
		RtRxOkHttp.getInstance().createRtRx(observable,this,2);

	}

	/**
	 * The phone and image code must pass before the request, and the image code is sent with
	 * strRand as img_token.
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
		Map<String,Object>map = new HashMap<>();
		map.put("mobile",Utils.getText(etPhone));
		map.put("img_token",strRand);
		map.put("img_code",Utils.getText(etCodeImg));
		Observable<BaseModel>observable = RtRxOkHttp.getApiService().getPhoneCode(CreateParamsUtil.createRequestBody(map));
		RtRxOkHttp.getInstance().createRtRx(observable,this,1);
	}

	@Override
	public void httpResponse(Object o, boolean success, int requestCode) {
		// Hides the spinner for every reply. A failed call (success false) does nothing more here.
		dismissLoading();
		if(success){
			switch (requestCode){
				case 1://获取短信验证码
					BaseModel model = (BaseModel) o;
					if(model.code == 1){
						toastMsg("获取验证码成功");
						// The button stays disabled until the 60-step countdown finishes, blocking
						// repeat requests meanwhile.
						btCodeGet.setEnabled(false);
						/** *参数一：总时间 * *参数二：间隔时间 */
						CountDown countDown = new CountDown(60, 1, new CountDown.CountDownCallback() {
							@Override
							public void ongoingCallback(long l) {
								// Shows the ticks left; for example, 30 appears as "30s".
								btCodeGet.setText(l + "s");
							}

							@Override
							public void onFinish() {
								btCodeGet.setEnabled(true);
								btCodeGet.setText("重新获取");
							}
						});
						countDown.start();
					}else{
						// On a rejected SMS request, the server message is shown and the captcha
						// is reloaded under the same token.
						toastMsg(model.msg);
						new NormalLoadPictrue().getPicture("http://app.verify.example/ycapp/conf/get_img_verify_code?img_token="+strRand,ivImgCode);
					}
					break;
				case 2://注册
					BaseModel<LoginBean> model2 = (BaseModel<LoginBean>) o;
					if(model2.code == 1){
						toastMsg("注册成功");
						// Saved on App first, before the alias, event and navigation that follow.
						App.getInstance().setToken(model2.data.access_token);
						//设置别名
						JPushInterface.setAliasAndTags(getApplicationContext(), model2.data.id+"", null, new TagAliasCallback() {
							@Override
							public void gotResult(int i, String s, Set<String> set) {

							}
						});
						//事件统计
						HashMap<String,String> map = new HashMap<>();
						// Combines the channel name and phone as channel-phone for the
						// whereRegister event.
						map.put("where", LqfUtils.getChannelName(this)+"-"+mobile);
						MobclickAgent.onEvent(this,"whereRegister",map);

						//直接跳转到填写个人信息界面
						startActivity(new Intent(this,MyInfoActivity.class));
						// Registration opens MyInfoActivity on every success. After that,
						// LoginActivity is closed through AppManager and this screen finishes,
						// leaving the new screen on top.
						AppManager.getAppManager().finishActivity(LoginActivity.class);//结束登录界面
						finish();
					}else{
						toastMsg(model2.msg);
					}
					break;
			}
		}
	}
}
