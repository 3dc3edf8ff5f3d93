/*
 * Screen where the user picks an exam level before going on to payment or to the result screen.
 * Setup starts two requests, tagged 1 (join info) and 2 (level list), and their replies come back
 * through httpResponse, which dispatches on the tag. Picking a level in a list dialog sets levelId
 * and loads that level's page in the x5 web view. Answering the other-evaluation question with the
 * entry whose id is 0 sets isOtherLevel, which then requires a certificate image from the camera
 * or the album. The top-right button validates these choices, uploads the image if needed and
 * submits (tag 3), and the reply decides the next screen.
 */
package com.pridatec.artworm.activity.exam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ExamInfo;
import com.pridatec.artworm.bean.ExamJoinInfo;
import com.pridatec.artworm.bean.LinkageChooseInfo;
import com.pridatec.artworm.dialog.SelectListDialog;
import com.pridatec.artworm.event.MainHandoverEvent;
import com.pridatec.artworm.event.UserInfoChangeEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.artworm.views.x5web.X5WebView;
import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.dialog.SelectorDialog;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.PicSelectUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.utils.okHttp.ProgressUploadFile;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.utils.ScreenUtils;

import okhttp3.MultipartBody;

/**
 * 选择考试级别
 */

public class ChooseLevelActivity extends BaseActivity {

	@BindView(R.id.cl_have_level)
	ConstraintLayout clHaveLevel;
	@BindView(R.id.tv_level_user_name)
	TextView tvLevelUserName;
	@BindView(R.id.tv_exam_level_exam_code)
	TextView tvExamCode;
	@BindView(R.id.tv_exam_level_have)
	TextView tvExamLevelHave;
	@BindView(R.id.tv_level_other)
	TextView tvLevelOther;
	@BindView(R.id.tv_level_other_title)
	TextView tvLevelOtherTitle;
	@BindView(R.id.iv_level_other_certificate)
	ImageView ivLevelOtherCertificate;
	@BindView(R.id.group_level_other)
	Group groupLevelOther;
	@BindView(R.id.tv_exam_level)
	TextView tvExamLevel;
	@BindView(R.id.x5web_level)
	X5WebView x5webLevel;

	/**
	 * Read from the intent in initView; levelId and testing_user_id are written into it before it
	 * is passed to the next activity.
	 */
	private ExamInfo  examInfo;
	private ExamJoinInfo  examJoinInfo;
	/**
	 * Built locally by setOthers with two entries. examLevelInfoList stays null until the tag 2
	 * reply arrives, and showPointDialog ignores clicks while a list is null.
	 */
	private List<LinkageChooseInfo> otherLevelInfoList;
	private List<LinkageChooseInfo> examLevelInfoList;
	private SelectorDialog selectorDialog;
	private PicSelectUtils picUtils;
	private ProgressUploadFile uploadUtils;
	/**
	 * Certificate URL on the server: preloaded from the join info, replaced by the upload reply,
	 * and sent as other_cert.
	 */
	private String serverUrl = "";
	/**
	 * Path of the picked certificate image; an empty value means none was picked, which blocks the
	 * next step when isOtherLevel is set.
	 */
	private String localUrl = "";
	/**
	 * -1 means no level has been picked yet.
	 */
	private int levelId=-1;
	/**
	 * Set only when the other-evaluation entry with id 0 is picked; it switches the flow to upload
	 * first and then the result screen.
	 */
	private boolean isOtherLevel = false;

	/**
	 * Callers must pass a non-null ExamInfo, because getExamJoinInfo reads its id right after
	 * setup.
	 */
	public static void actionStart(Activity context, ExamInfo examInfo) {
		Intent intent = new Intent(context, ChooseLevelActivity.class);
		intent.putExtra("examInfo", examInfo);
		context.startActivity(intent);
	}

	@Override
	public void initView() {
		StatusbarUtil.setBgColorLight(this, R.color.white, true);
		setContentView(R.layout.exam_activity_choose_level);
		// The key must match the one used in actionStart.
		examInfo = getIntent().getParcelableExtra("examInfo");
		picUtils = new PicSelectUtils(this, 16, 9);
		picUtils.setAvatar(true);
		uploadUtils = new ProgressUploadFile ();
	}

	@Override
	public void setListener() {
		setTopBar("","考试等级","下一步");
		// The button stays grey until a level is picked; the dialog callback turns it blue.
		setTopRightColor(R.color.gray_999999);
		setTopBarRightClick(new OnTopBarRightClickListener() {
			@Override
			public void OnClickTopBar(View view) {
				// The certificate check runs before the level check, so a user missing both sees
				// the certificate message first.
				if (isOtherLevel&&TextUtils.isEmpty(localUrl)){
					toastMsg("请上传测评证书");
					return;
				}
				if (levelId==-1){
					toastMsg("请选择考试等级");
					return;
				}
				// Copied into examInfo because submitLevelInfo reads level_id from there and the
				// object travels to the next screen.
				examInfo.setLevelId(levelId);
				updateCertificateImg();
			}
		});
		tvLevelOther.setOnClickListener(this);
		tvLevelOtherTitle.setOnClickListener(this);
		tvExamLevel.setOnClickListener(this);
		// Both requests start once the listeners are in place; their replies arrive in
		// httpResponse with tags 1 and 2.
		getExamJoinInfo();
		getExamLevelInfo();
	}
	
	@Override
	public void setOthers() {
		// Builds the yes/no list here, so it exists before the first click can open its dialog.
		setOtherLevelInfoList();
		LogUtil.LogI("获取tag",""+tvLevelOther.getTag());
		LogUtil.LogI("获取tag",""+tvExamLevel.getTag());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
			case R.id.tv_level_other:
				// true puts the dialog in other-evaluation mode, using the local two-entry list.
				showPointDialog(true,otherLevelInfoList);
				break;
			case R.id.tv_level_other_title:
				showCameraDialog();
				break;
			case R.id.tv_exam_level:
				showPointDialog(false,examLevelInfoList);
				break;
		}
	}


	/**
	 * 获取
	 */
	public void getExamJoinInfo() {
		showLoading();
		Map<String,Object> map = new HashMap<>();
		map.put("access_token", App.getInstance().getToken());
		map.put("exam_id", examInfo.getId());
		Observable<BaseModel<ExamJoinInfo>> observable = RtRxOkHttp.getApiService().getExamJoinInfo(CreateParamsUtil.createRequestBody(map));
		// Tag 1 routes the reply to case 1 of httpResponse.
		RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
	}

	/**
	 * 获取
	 */
	public void getExamLevelInfo() {
		showLoading();
		Map<String,Object> map = new HashMap<>();
		map.put("access_token", App.getInstance().getToken());
		map.put("exam_id", examInfo.getId());
		Observable<BaseModel<List<LinkageChooseInfo>>> observable = RtRxOkHttp.getApiService().getExamLevelInfo(CreateParamsUtil.createRequestBody(map));
		RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
	}

	/**
	 * 提交
	 */
	private void submitLevelInfo() {
		showLoading();
		Map<String,Object> map = new HashMap<>();
		map.put("access_token", App.getInstance().getToken());
		map.put("exam_id", examInfo.getId());
		// point_id is sent as examInfo already holds it; this screen never sets it.
		map.put("point_id", examInfo.getPointId());
		map.put("level_id", examInfo.getLevelId());
		// other_cert is sent only on the other-level path, where serverUrl by then holds the
		// upload result.
		if (isOtherLevel){
			map.put("other_cert", serverUrl);
		}
		Observable<BaseModel<ExamInfo>> submitInfo = RtRxOkHttp.getApiService().submitLevelInfo(CreateParamsUtil.createRequestBody(map));
		RtRxOkHttp.getInstance().createRtRx(submitInfo, this, 3);
	}

	@Override
	public void httpResponse(Object o, boolean isSuccess, int what) {
		// Loading is dismissed on every reply, successful or not. A failed call (isSuccess false)
		// shows nothing further.
		dismissLoading();
		if (isSuccess){
			switch (what){
				case 1:
					BaseModel<ExamJoinInfo> baseModel1 = (BaseModel<ExamJoinInfo>) o;
					// Code 1 means success. For tag 1 any other code is dropped without a message,
					// unlike tags 2 and 3.
					if (baseModel1.code == 1){
						examJoinInfo = baseModel1.data;
						// An empty user name means no held level. The held-level card is then
						// hidden and the other-evaluation chooser is shown; otherwise the reverse
						// happens and the held details are filled in.
						if (TextUtils.isEmpty(examJoinInfo.getUserName())) {
							clHaveLevel.setVisibility(View.GONE);
							tvLevelOther.setVisibility(View.VISIBLE);
						}else{
							clHaveLevel.setVisibility(View.VISIBLE);
							tvLevelOther.setVisibility(View.GONE);
							tvLevelUserName.setText(examJoinInfo.getUserName());
							// Shows the exam code, falling back to the user code when the exam
							// code is empty.
							tvExamCode.setText(TextUtils.isEmpty(examJoinInfo.getExamCode())?examJoinInfo.getUserCode():examJoinInfo.getExamCode());
							tvExamLevelHave.setText(examJoinInfo.getLevelName());
						}
						// An existing certificate is shown right away and becomes serverUrl, so it
						// is what gets submitted unless a new upload replaces it.
						serverUrl = examJoinInfo.getCertPic();
						setCertPic(serverUrl);
					}
					break;
				case 2:
					BaseModel<List<LinkageChooseInfo>> baseModel2 = (BaseModel<List<LinkageChooseInfo>>) o;
					if (baseModel2.code == 1){
						examLevelInfoList = baseModel2.data;
						// The first level's page is preloaded only when the list has more than one
						// entry; with exactly one entry nothing loads until the user picks it.
						if (examLevelInfoList.size() > 1){
							x5WebSetting(examLevelInfoList.get(0).getUrl());
						}
					}else{
						toastMsg(baseModel2.msg);
					}
					break;
				case 3:
					BaseModel<ExamInfo> baseModel3 = (BaseModel<ExamInfo>) o;
					if (baseModel3.code == 1){
						// Keeps the testing_user_id from the reply on examInfo before handing it
						// to the next screen.
						examInfo.setTesting_user_id(baseModel3.getData().getTesting_user_id());
						if (isOtherLevel){
							// Other-level path: every activity except MainActivity is closed,
							// events switch the main screen to tab 3 and refresh user info, and
							// then the result screen opens.
							AppManager.getAppManager().finishOtherActivity(MainActivity.class);
							EventBus.getDefault().post(new MainHandoverEvent(3));
							EventBus.getDefault().post(new UserInfoChangeEvent());
							ExamResultActivity.actionStart(this, examInfo,true, false);
						}else {
							ExamPayActivity.actionStart(this, examInfo);
						}
					}else{
						toastMsg(baseModel3.msg);
					}
					break;
			}
		}
	}

	/**
	 * 显示考试等级Dialog
	 */
	private void showPointDialog(final boolean isOtherChoose, List<LinkageChooseInfo> infoList) {
		if (infoList == null){
			return;
		}
		SelectListDialog selectListDialog = new SelectListDialog(this);
		if (isOtherChoose){
			selectListDialog.setDialogTitle("是否参加过其他品牌相关测评");
		}else{
			// Marks as checked only the entry whose id equals the current levelId, so reopening
			// the dialog shows the current choice; with levelId -1 nothing is checked.
			for (LinkageChooseInfo info : infoList) {
				if (info.getId() == levelId){
					info.setChecked(true);
				}else{
					info.setChecked(false);
				}
			}
			selectListDialog.setDialogTitle("请选择测评等级");
		}
		selectListDialog.showSelectDialog(infoList, new SelectListDialog.onItemSelectListener() {
			@Override
			public void itemInfo(LinkageChooseInfo linkageChooseInfo, int position) {
				if (isOtherChoose){
					// The chosen position is kept in the view's tag and read back at the end of
					// this method the next time the dialog opens.
					tvLevelOther.setTag(position);
					tvLevelOther.setText(linkageChooseInfo.getName());
					// id 0 is the first entry built by setOtherLevelInfoList. Picking it shows the
					// certificate group with the camera icon, and any other entry hides the group.
					if (linkageChooseInfo.getId() == 0){
						tvLevelOtherTitle.setText(R.string.exam_level_certificate);
						ivLevelOtherCertificate.setImageResource(R.drawable.exam_icon_camera);
						groupLevelOther.setVisibility(View.VISIBLE);
						isOtherLevel = true;
					}else{
						groupLevelOther.setVisibility(View.GONE);
						isOtherLevel = false;
					}
				}else{
					tvExamLevel.setTag(position);
					setTopRightColor(R.color.btn_blue);
					tvExamLevel.setText(linkageChooseInfo.getName());
					levelId = linkageChooseInfo.getId();
					x5WebSetting(linkageChooseInfo.getUrl());
				}
			}
		});
		if (isOtherChoose){
			// The tag holds the last chosen position and is parsed back from its string form.
			selectListDialog.setHistoryItemInfo(Integer.parseInt(tvLevelOther.getTag().toString()));
		}else{
			selectListDialog.setHistoryItemInfo(Integer.parseInt(tvExamLevel.getTag().toString()));
		}
	}

	/**
	 * Two entries with ids 0 and 1, named 是 and 否; only id 0 is treated as having taken another
	 * evaluation.
	 */
	public void setOtherLevelInfoList() {
		otherLevelInfoList = new ArrayList<>();
		LinkageChooseInfo info;
		for (int i = 0; i < 2; i++) {
			info = new LinkageChooseInfo();
			info.setChecked(false);
			info.setId(i);
			if(i==0){
				info.setName("是");
			}else{
				info.setName("否");
			}
			otherLevelInfoList.add(info);
		}
	}

	/**
	 * This is a two-step chain: without another level the form is submitted directly; otherwise
	 * the local image is uploaded first and submitLevelInfo runs only from the upload callback.
	 */
	private void updateCertificateImg() {
		if (!isOtherLevel){
			//submit
			submitLevelInfo();
			return;
		}
		showLoading();
		File file = new File(localUrl);
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		builder.addFormDataPart("access_token", App.getInstance().getToken());
		// The file part is named "file" and keeps the local file name; the progress request body
		// is given null for its other arguments.
		builder.addFormDataPart("file", file.getName(), uploadUtils.createProgressRequestBody(null,file,null));
		uploadUtils.update("https://app.exam-site.example/ycapp/conf/upimage", builder, new InternetCallBack() {
			@Override
			public void onGetting(Boolean success, String response, int code) {
				if (success){
					try {
						// The upload reply's "data" field becomes serverUrl. If parsing throws,
						// serverUrl keeps its previous value, such as a URL preloaded from the
						// join info.
						serverUrl = JsonPraise.optCode(response, "data");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// An empty URL ends the chain with loading dismissed and no submit and no
					// message.
					if (TextUtils.isEmpty(serverUrl)) {
						dismissLoading();
						return;
					}
					submitLevelInfo();
				}else{
					dismissLoading();
				}
			}
		});
	}

	private void showCameraDialog() {
		// Created on first use and reused for later clicks.
		if (selectorDialog == null){
			selectorDialog = new SelectorDialog(this);
		}
		selectorDialog.showSelectDialog(2, new String[]{"拍摄","从手机相册选择"}, new View.OnClickListener[]{
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// true picks the camera option ("拍摄"); the second button passes false for
						// the album.
						startCamera(true);
						selectorDialog.dismiss();
					}
				}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startCamera(false);
				selectorDialog.dismiss();
			}
		}});
	}

	private void startCamera(Boolean isREC) {
		// Bitmap and FilePath are requested in that order, so the callback receives the bitmap as
		// str[0] and the path as str[1].
		picUtils.startSelect(isREC, 0, new PicSelectUtils.OnSelectListener() {
			@Override
			public void select(int requestCode, Object... str) {
				ivLevelOtherCertificate.setImageBitmap((Bitmap) str[0]);
				ivLevelOtherCertificate.setVisibility(View.VISIBLE);
				tvLevelOtherTitle.setText("已上传证书");
				// Setting localUrl satisfies the certificate check in the top-bar click handler.
				localUrl = str[1].toString();
				setCertPic(localUrl);
			}
		}, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.FilePath);
	}

	/**
	 * Serves both the server URL from the join info and a local path from the picker, and always
	 * marks the title as uploaded.
	 */
	public void setCertPic (String url) {
		App.setImage(this,url,ivLevelOtherCertificate);
		ivLevelOtherCertificate.setVisibility(View.VISIBLE);
		tvLevelOtherTitle.setText("已上传证书");
	}

	/**
	 * Reinstalls both clients and every setting on each call before loading the given page.
	 */
	public void x5WebSetting(String url) {
		x5webLevel.setInitialScale(100);
		x5webLevel.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				ScreenUtils.getScreenSize(ChooseLevelActivity.this);
				// Shrink images wider than the page to the page width
				String js = "javascript:function ResizeImages() {" +
						"var myimg,oldwidth;" +
						"var maxwidth = document.body.clientWidth;" +
						"for(i=0;i <document.images.length;i++){" +
						"myimg = document.images[i];" +
						"if(myimg.width > maxwidth){" +
						"oldwidth = myimg.width;" +
						"myimg.width = maxwidth;" +
						"}}}";
				// The first load only defines ResizeImages and the second calls it, so the two
				// loads must keep this order.
				view.loadUrl(js);
				view.loadUrl("javascript:ResizeImages();");
			}

			public boolean shouldOverrideUrlLoading(WebView webView, String str) {
				// Returning false lets the web view follow links itself instead of handing them to
				// another app.
				return false;
			}

		});
		x5webLevel.setWebChromeClient(new WebChromeClient() {
			View myVideoView;
			View myNormalView;
			IX5WebChromeClient.CustomViewCallback callback;

			@Override
			public boolean onJsAlert(WebView arg0, String arg1, String arg2, JsResult arg3) {
				return super.onJsAlert(null, arg1, arg2, arg3);
			}

			@Override
			public boolean onJsConfirm(com.tencent.smtt.sdk.WebView webView, String str, String str2, JsResult jsResult) {
				return super.onJsConfirm(webView, str, str2, jsResult);
			}

			@Override
			public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
				// Swaps the page container out for the full-screen view and keeps references to
				// both views and to the callback so onHideCustomView can reverse the swap.
				FrameLayout normalView = (FrameLayout) findViewById(R.id.x5web);
				ViewGroup viewGroup = (ViewGroup) normalView.getParent();
				viewGroup.removeView(normalView);
				viewGroup.addView(view);
				myVideoView = view;
				myNormalView = normalView;
				callback = customViewCallback;
			}

			@Override
			public void onHideCustomView() {
				// The callback is notified once and then cleared.
				if (callback != null) {
					callback.onCustomViewHidden();
					callback = null;
				}
				// Puts the saved normal view back into the parent the full-screen view was in.
				if (myVideoView != null) {
					ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
					viewGroup.removeView(myVideoView);
					viewGroup.addView(myNormalView);
				}
			}

		});
		com.tencent.smtt.sdk.WebSettings webSetting = x5webLevel.getSettings();
		// Local file access is turned off while JavaScript and DOM storage are turned on below.
		webSetting.setAllowFileAccess(false);
		webSetting.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setSupportMultipleWindows(false);
		webSetting.setAppCacheEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setGeolocationEnabled(true);
		webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
		webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
		webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
		webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
		webSetting.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);
		long time = System.currentTimeMillis();
		// A null url loads a fixed default site instead.
		if (url == null) {
			x5webLevel.loadUrl("http://www.exam-site.example");
		} else {
			x5webLevel.loadUrl(url);
		}
		TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
		// Cookies are synced after the load has started.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results reach picUtils, so a cancelled pick leaves localUrl and the
		// image unchanged.
		if (resultCode == RESULT_OK) {
			picUtils.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void nextActivity() {

	}
}
