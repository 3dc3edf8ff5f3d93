/*
 * Last step of creating a bounty, where the user picks or types an amount, checks the pay password
 * and submits. initView reads the content, images or video, type and banner from the Intent, and
 * setOthers sets up the OSS client and keeps rewardMoney in step with the radio buttons and the
 * text box. Submitting runs checkDate, then verification, then the pay-status reply in
 * httpResponse, which leads either to setting a password or to the password dialog. After that the
 * media is uploaded according to rewardType, and RewardAdd posts the bounty, whose reply also
 * lands in httpResponse.
 */
package com.pridatec.artworm.activity.reward;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.mine.setting.PayPasswordActivity;
import com.pridatec.artworm.activity.mine.wallet.RechargeActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.PayStatusInfo;
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.artworm.dialog.PasswordDialog;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.oss.OssService;
import com.pridatec.artworm.oss.UIDisplayer;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.artworm.utils.UtilVideoPath;
import com.pridatec.mclibrary.dialog.UploadDialog;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.okHttp.ProgressUploadFile;
import com.vincent.videocompressor.VideoCompress;

import io.reactivex.Observable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;

public class RewardAddEndActivity extends BaseActivity {

    //OSS上传接口
    private OssService mService;
    /**
     * Shows OSS upload progress in uploadDialog and hands back the uploaded object's URL through
     * the listener set in UploadToOss.
     */
    private UIDisplayer mUIDisplayer;

    /**
     * Builds a progress-aware body for each image and posts the multipart form in updateImg.
     */
    private ProgressUploadFile uplodeUtils;

    //内容
    String contentStr = "";
    //类型
    int subtitle = 1;
    //图片
    List<String> urlList = new ArrayList<>();
    /**
     * URL parsed from the newest image-upload reply; it is cleared after being appended to
     * pathStr.
     */
    public String urlPath = "";
    /**
     * Uploaded URLs, each followed by a comma, e.g. "u1,u2,". RewardAdd compares the piece count
     * with urlList and strips the last comma before sending.
     */
    public String pathStr = "";
    // The pay password typed in the dialog, sent with the bounty so the server can check it.
    String payPwd;

    @BindView(R.id.reward_add_money_rgp)
    RadioGroup reward_add_money_rgp;
    @BindView(R.id.reward_add_money5)
    RadioButton reward_add_money5;
    @BindView(R.id.reward_add_money10)
    RadioButton reward_add_money10;
    @BindView(R.id.reward_add_money20)
    RadioButton reward_add_money20;
    @BindView(R.id.reward_add_money50)
    RadioButton reward_add_money50;
    @BindView(R.id.reward_add_money100)
    RadioButton reward_add_money100;
    @BindView(R.id.reward_add_money200)
    RadioButton reward_add_money200;
    @BindView(R.id.reward_add_money_other_edt)
    EditText reward_add_money_other_edt;
    @BindView(R.id.reward_add_end_submit_btn)
    Button reward_add_end_submit_btn;

    //悬赏金额
    String rewardMoney = "1";
    /**
     * True while a radio button chose the amount and the text box has not yet been edited by the
     * user.
     */
    boolean rewardMoneyType = false;

    /**
     * First entry of urlList when rewardType is not 1; uploadDocument uploads or compresses this
     * file.
     */
    String videoPath = "";
    /**
     * Target file of compression, which is uploaded instead of videoPath once compression
     * succeeds.
     */
    String uploadPath = "";
    long videoBytes = 0;

    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes; for type 3, videos larger than this are compressed
     * before upload.
     */
    long videoMax = 30 * 1024 * 1024;

    @Override
    public void initView() {
        setContentView(R.layout.activity_reward_add_end);
        uplodeUtils = new ProgressUploadFile();
        //获取传递过来的 内容 图片 类型
        urlList = getIntent().getStringArrayListExtra("imageStr");
        subtitle = getIntent().getIntExtra("subtitle", 1);
        contentStr = getIntent().getStringExtra("contentStr");
        bgImgID = getIntent().getIntExtra("bgImgID", -1);
        // rewardType falls back to 2 when absent; 1, 2 and 3 each choose a different upload path
        // in inputDialog.
        rewardType = getIntent().getIntExtra("rewardType", 2);

        if (rewardType != 1) {
            if (urlList.size() > 0) {
                videoPath = urlList.get(0);
            }
        }

        // Must exist before setOthers, because UploadToOss passes this dialog to the UIDisplayer.
        uploadDialog = new UploadDialog(this, "视频压缩中");
    }

    @Override
    public void setListener() {
        reward_add_end_submit_btn.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("设置赏金");

        // Builds the OSS service and its URL listener now, so uploadDocument can use mService
        // later.
        UploadToOss();

        reward_add_money_rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck in the text watcher fires this with -1; ignoring it keeps the typed
                // amount.
                if (checkedId != -1) {
                    // The flag is lowered while the box is emptied so afterTextChanged does not
                    // clear the check just made. It is then raised so the user's next edit does
                    // clear it. The emptying also sets rewardMoney to "", which the switch below
                    // overwrites.
                    rewardMoneyType = false;
                    reward_add_money_other_edt.setText("");
                    rewardMoneyType = true;
                    switch (checkedId) {
                        case R.id.reward_add_money5:
                            rewardMoney = "5";
                            break;
                        case R.id.reward_add_money10:
                            rewardMoney = "10";
                            break;
                        case R.id.reward_add_money20:
                            rewardMoney = "20";
                            break;
                        case R.id.reward_add_money50:
                            rewardMoney = "50";
                            break;
                        case R.id.reward_add_money100:
                            rewardMoney = "100";
                            break;
                        case R.id.reward_add_money200:
                            rewardMoney = "200";
                            break;
                    }
                }
            }
        });

        reward_add_money_other_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing after a radio pick unchecks the group once and lowers the flag, so later
                // keystrokes skip this.
                if (rewardMoneyType) {
                    reward_add_money_rgp.clearCheck();
                    rewardMoneyType = false;
                }
                // The typed text always becomes the amount; empty text gives "", which checkDate
                // rejects only when no button is checked.
                rewardMoney = Utils.getText(reward_add_money_other_edt);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the submit button starts validation.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.reward_add_end_submit_btn:
                checkDate();
                break;
        }
    }

    //验证
    public void checkDate() {
        // Passes when any amount button is checked or the box holds text; the pay-status request
        // is sent only after that.
        if (!reward_add_money5.isChecked() && !reward_add_money10.isChecked() && !reward_add_money20.isChecked()
                && !reward_add_money50.isChecked() && !reward_add_money100.isChecked() && !reward_add_money200.isChecked()
                && TextUtils.isEmpty(Utils.getText(reward_add_money_other_edt))) {
            toastMsg("请选择或输入打赏金额");
            return;
        }
        verification();
    }

    int bgImgID;


    /**
     * Request code 1 is the pay-status query from verification and 2 is the bounty post from
     * RewardAdd. Loading is dismissed first in both cases.
     */
    @Override
    public void httpResponse(Object obj, boolean isSuccess, int requestCode) {
        dismissLoading();
        switch (requestCode) {
            case 1:
                BaseModel<PayStatusInfo> payStatus = (BaseModel<PayStatusInfo>) obj;
                // With no pay password set (status 0) the user is sent to set one; otherwise the
                // password dialog opens and continues the upload.
                if (payStatus.code == 1) {
                    if (payStatus.data.paypwd_status == 0) {
                        // 去设置支付密码
                        showSettingPsd();
                    } else {
                        inputDialog();
                    }
                }
                break;
            case 2:
                // Re-enabled on every reply, since the upload paths disable the button while a
                // video is sent.
                reward_add_end_submit_btn.setEnabled(true);
                if (isSuccess) {
                    BaseModel<String> baseModel = (BaseModel<String>) obj;
                    if (baseModel.code == 1) {
                        // Result 5032 tells the caller the bounty was posted; code 4 opens the
                        // recharge screen with the same request code, and the server message is
                        // shown in all three cases.
                        setResult(5032);
                        finish();
                    } else if (baseModel.code == 4) {
                        startActivityForResult(new Intent(RewardAddEndActivity.this, RechargeActivity.class), 5032);
                    }
                    toastMsg(baseModel.msg);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Confirming opens the pay-password screen; closing does nothing, so the user must press
     * submit again afterwards.
     */
    private void showSettingPsd() {
        new AlertDialog(RewardAddEndActivity.this, "您尚未设置支付密码，为了您的账户安全，请设置支付密码", new AlertDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                startActivity(new Intent(RewardAddEndActivity.this, PayPasswordActivity.class));
            }

            @Override
            public void onClose() {

            }
        }).show();
    }

    private void inputDialog() {
        PasswordDialog passwordDialog = new PasswordDialog(this);
        passwordDialog.setListener(new PasswordDialog.InputFinishListener() {
            @Override
            public void inputFinish(String password) {
                payPwd = password;
                // Type 1 uploads the images to the app server one by one; types 2 and 3 send
                // urlList[0] to OSS, or post directly when there is no media. Any other type does
                // nothing.
                switch (rewardType) {
                    case 1:
                        //悬赏图形
                        updateImg();
                        break;
                    case 2:
                        if (urlList.size() > 0) {
                            uploadDocument();
                        } else {
                            RewardAdd();
                        }
                        break;
                    case 3:
                        if (urlList.size() > 0) {
                            uploadDocument();
                        } else {
                            RewardAdd();
                        }
                        break;
                }
            }
        });
        passwordDialog.showDialog();
    }

    //验证
    private void verification() {
        // The token is the only parameter; the reply arrives in httpResponse with code 1.
        showLoading();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<PayStatusInfo>> observable = RtRxOkHttp.getApiService().getPayStatus(CreateParamsUtil.createRequestBody(bodyParams));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    private void RewardAdd() {

        // Sends only once every upload has reported in, or when nothing was uploaded. E.g. with
        // three images, "u1,u2," splits into 2 pieces and waits, while "u1,u2,u3," gives 3 and
        // sends. Trailing empty strings from split are dropped, so the final comma is not counted.
        if (pathStr.equals("") || urlList.size() == pathStr.split(",").length) {

            // Removes the trailing comma, so content_url is a plain comma-separated list.
            if (!pathStr.equals(""))
                pathStr = pathStr.substring(0, pathStr.length() - 1);

            Map<String, Object> bodyParams = new HashMap<>();
            bodyParams.put("access_token", App.getInstance().getToken());
            // bgImgID is -1 when the Intent carried no banner.
            bodyParams.put("banner_id", bgImgID);


            bodyParams.put("content_cont", contentStr);
            bodyParams.put("content_url", pathStr);
            bodyParams.put("bounty", rewardMoney);
            bodyParams.put("type", rewardType);
            bodyParams.put("model", 1);
            bodyParams.put("subtitle", subtitle);
            bodyParams.put("pay_pwd", payPwd);


            Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().RewardAddNew(CreateParamsUtil.createRequestBody(bodyParams));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
        }

    }

    /**
     * Each upload runs separately, and each successful callback appends its URL and calls
     * RewardAdd, which posts only after the last one. A failed upload only hides the loading
     * indicator, so the count is never reached.
     */
    private void updateImg() {
        showLoading();
        pathStr = "";
        if (urlList.size() > 0) {
            for (int i = 0; i < urlList.size(); i++) {
                File file = new File(urlList.get(i).toString());
                MultipartBody.Builder params = new MultipartBody.Builder();
                params.setType(MultipartBody.FORM)
                        .addFormDataPart("access_token", App.getInstance().getToken())
                        .addFormDataPart("file", file.getName(), uplodeUtils.createProgressRequestBody(null, file, null));
                uplodeUtils.update("https://app.example/app/conf/upimage", params, new InternetCallBack() {
                    @Override
                    public void onGetting(Boolean success, String data, int code) {
                        if (success) {
                            try {
                                urlPath = JsonPraise.optCode(data, "data");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // If parsing failed, urlPath keeps its previous value (normally ""),
                            // and that empty piece still counts toward the total.
                            pathStr += urlPath + ",";
                            LogUtil.LogE("循环上传图形", pathStr);
                            RewardAdd();
                            urlPath = "";
                        } else {
                            dismissLoading();
                        }
                    }
                });
            }
        } else {
            RewardAdd();
        }
    }

    /**
     * Credentials come from an STS provider; the client allows 15 s connect and socket timeouts, 5
     * concurrent requests and 2 retries.
     */
    public OssService initOSS(UIDisplayer uiDisplayer) {
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider("https://sts.example/sts.php");


        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(getApplicationContext(), "oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, "example-bucket", uiDisplayer);
    }

    int rewardType = 2;

    /**
     * The URL callback sets pathStr to a single entry, so RewardAdd then sends only if urlList
     * holds exactly one item.
     */
    public void UploadToOss() {
        mUIDisplayer = new UIDisplayer(null, uploadDialog, null, this);
        mService = initOSS(mUIDisplayer);

        mUIDisplayer.setOnOssUrlListener(new UIDisplayer.onOssUrlListener() {
            @Override
            public void getOssUrl(String strPath) {

                pathStr = strPath + ",";
                RewardAdd();
                // The button stays disabled until httpResponse re-enables it on the reply to the
                // post.
                reward_add_end_submit_btn.setEnabled(false);
            }
        });
    }

    public void uploadDocument() {

        switch (rewardType) {
            default:
                // The object key is "reward/" plus the file name, e.g. "/sdcard/a/clip.mp4"
                // becomes "reward/clip.mp4".
                mService.asyncPutImage("reward/" + videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.length()), videoPath);
                break;

            case 3:
                // 视频超过上限时先压缩再上传
                videoBytes = (new File(videoPath)).length();
                // Only type 3 checks the size; a 40 MB file exceeds 31,457,280 bytes and is
                // compressed first.
                if (videoBytes > videoMax) {
                    VideoCompress(videoPath);
                } else {
                    mService.asyncPutImage("reward/" + videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.length()), videoPath);
                }
                break;
        }
    }

    public void VideoCompress(String newVideoPath) {
        if (TextUtils.isEmpty(newVideoPath)) {
            toastMsg("请选择作品视频！");
            return;
        }
        // Writes next to the source as "reward_" + base name + ".mp4", e.g. "/sdcard/DCIM/a.mov"
        // becomes "/sdcard/DCIM/reward_a.mp4". The path must contain a "/" and a "." after it.
        uploadPath = newVideoPath.substring(0, newVideoPath.lastIndexOf("/")) + File.separator + "reward_" + newVideoPath.substring(newVideoPath.lastIndexOf("/") + 1, newVideoPath.lastIndexOf(".")) + ".mp4";
        VideoCompress.compressVideoLow(newVideoPath, uploadPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                UtilVideoPath.writeFile(RewardAddEndActivity.this, "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
            }

            @Override
            public void onSuccess() {
                endTime = System.currentTimeMillis();
                UtilVideoPath.writeFile(RewardAddEndActivity.this, "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                UtilVideoPath.writeFile(RewardAddEndActivity.this, "Total: " + ((endTime - startTime) / 1000) + "s" + "\n");
                UtilVideoPath.writeFile(RewardAddEndActivity.this);
                // The media-scan broadcast makes the compressed file visible to other apps before
                // it is uploaded.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + uploadPath));
                RewardAddEndActivity.this.sendBroadcast(intent);
                dismissUploadDialog();
                // The compressed copy is uploaded, and its URL reaches RewardAdd through the
                // listener set in UploadToOss.
                mService.asyncPutImage("reward/" + uploadPath.substring(uploadPath.lastIndexOf("/") + 1, uploadPath.length()), uploadPath);
                reward_add_end_submit_btn.setEnabled(false);
            }

            @Override
            public void onFail() {
                UtilVideoPath.writeFile(RewardAddEndActivity.this, "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()));
                dismissUploadDialog();
                toastMsg("压缩失败！");
                // On failure the user can press submit again, which repeats the whole pay-status
                // and password sequence.
                reward_add_end_submit_btn.setEnabled(true);
            }

            @Override
            public void onProgress(float percent) {
                // Progress is rounded to a whole percent; the dialog is shown on the first call
                // and updated on later ones.
                showUploadDialog(Math.round(percent), "视频压缩中");
                reward_add_end_submit_btn.setEnabled(false);
            }
        });

    }

    private long startTime;
    private long endTime;
    UploadDialog uploadDialog;

    /**
     * Any exception from showing or updating the dialog is printed and swallowed, so compression
     * continues.
     */
    public void showUploadDialog(int pos, String content) {
        try {
            if (uploadDialog != null && !isFinishing() && !uploadDialog.isShowing()) {
                uploadDialog.show();
            }
            uploadDialog.setData(pos, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void dismissUploadDialog() {
        try {
            if (uploadDialog != null && !isFinishing() && uploadDialog.isShowing()) {
                uploadDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The locale only formats the time stamps written to the compression log.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }
        return sysLocale;
    }


    /**
     * Used below API 24, where Configuration exposes a single locale.
     */
    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    /**
     * From API 24 the first entry of the locale list is taken as the system locale.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }
}
