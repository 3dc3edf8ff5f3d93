/*
 * Drives the screen where the user picks a recorded homework video, chooses a review package and
 * an optional coupon, pays, and submits. Network results all come back through httpResponse, keyed
 * by request types 1 to 7, and most steps start the next one from their success branch. The shared
 * fields videoPath, onlineCommitComboInfo, cardBagInfo, order_no, coverBitmap, videoPathUrl and
 * videoCoverUrl must therefore be filled in the order those steps run. The player view callbacks
 * and lifecycle methods keep the SuperPlayerView in step with the activity.
 */
package com.pridatec.artworm.activity.onlineSchool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.mine.MemberActivity;
import com.pridatec.artworm.activity.mine.setting.PayPasswordActivity;
import com.pridatec.artworm.adapter.OnlineCommitComboAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CardBagInfo;
import com.pridatec.artworm.bean.OnlineCatalogueCourseInfo;
import com.pridatec.artworm.bean.OnlineCommitComboInfo;
import com.pridatec.artworm.bean.OnlineCommitInfo;
import com.pridatec.artworm.bean.OpenVipInfo;
import com.pridatec.artworm.bean.OrderCreateInfo;
import com.pridatec.artworm.bean.PayStatusInfo;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.artworm.dialog.DialogOpenVipView;
import com.pridatec.artworm.dialog.OnlineCommitComboDialog;
import com.pridatec.artworm.dialog.PasswordDialog;
import com.pridatec.artworm.event.PayResultEvent;
import com.pridatec.artworm.event.UserLoginEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.oss.OssService;
import com.pridatec.artworm.oss.UIDisplayer;
import com.pridatec.artworm.utils.ImgDownloads;
import com.pridatec.artworm.videochoose.PublicVideoChooseActivity;
import com.pridatec.artworm.views.PerfectProgressView;
import com.pridatec.mclibrary.dialog.UploadDialog;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.utils.okHttp.ProgressUploadFile;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 在线课堂作业提交页
 */
public class OnlineHomeworkCommitActivity extends BaseActivity implements SuperPlayerView.PlayerViewCallback {
    /**
     * Submission flow: checkDate, then createOrder (type 3), then verification (4), then the
     * password dialog, then orderPay (5). Next, payResult with status 0 uploads the video to OSS,
     * and the OSS URL callback uploads the cover. Last, uploadOnlineHomework (6) runs and the page
     * finishes once the server takes the homework. Each step starts only from the success branch of the step before it.
     */
    @BindView(R.id.public_bar_rel)
    RelativeLayout publicBarRel;
    @BindView(R.id.tv_online_commit_title)
    TextView tv_online_commit_title;
    @BindView(R.id.player_online_commit_work)
    SuperPlayerView player_online_commit_work;
    @BindView(R.id.btn_online_commit_work_check)
    Button btn_online_commit_work_check;
    @BindView(R.id.iv_online_commit_work_cover)
    ImageView iv_online_commit_work_cover;
    @BindView(R.id.tv_online_commit_number)
    TextView tv_online_commit_number;
    @BindView(R.id.recycler_online_commit_combo)
    RecyclerView recycler_online_commit_combo;
    @BindView(R.id.tv_online_commit_coupon)
    TextView tv_online_commit_coupon;
    @BindView(R.id.tv_online_commit_grade_title_start)
    TextView tv_online_commit_grade_title_start;
    @BindView(R.id.iv_online_commit_grade_badge_start)
    ImageView iv_online_commit_grade_badge_start;
    @BindView(R.id.progress_online_commit_grade)
    PerfectProgressView progress_online_commit_grade;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_online_commit_grade_title_end)
    TextView tv_online_commit_grade_title_end;
    @BindView(R.id.iv_online_commit_grade_badge_end)
    ImageView iv_online_commit_grade_badge_end;
    @BindView(R.id.tv_online_commit_grade_notes1)
    TextView tv_online_commit_grade_notes1;
    @BindView(R.id.tv_online_commit_grade_notes2)
    TextView tv_online_commit_grade_notes2;
    @BindView(R.id.web_online_commit_advertising)
    WebView web_online_commit_advertising;
    @BindView(R.id.tv_online_commit_original_price)
    TextView tv_online_commit_original_price;
    @BindView(R.id.tv_online_commit_price)
    TextView tv_online_commit_price;
    @BindView(R.id.tv_online_commit_mine_balance)
    TextView tv_online_commit_mine_balance;
    @BindView(R.id.btn_online_commit_resubmit)
    Button btn_online_commit_resubmit;
    @BindView(R.id.btn_online_commit_submit)
    Button btn_online_commit_submit;
    @BindView(R.id.rel_open_vip)
    RelativeLayout relOpenVip;
    @BindView(R.id.tv_mine_open_vip)
    TextView tvMineOpenVip;
    @BindView(R.id.tv_mine_vip_state)
    TextView tvMineVipState;

    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    /**
     * Must be supplied by the launching intent, because getOnlineCommitDetails reads its id to
     * build the details request.
     */
    OnlineCatalogueCourseInfo onlineCatalogueCourseInfo;
    /**
     * Set only by a successful type 1 response, then read by setDate.
     */
    OnlineCommitInfo onlineCommitInfo;
    public OnlineCommitComboAdapter onlineCommitComboAdapter;
    /**
     * The package picked in the list. It is null until the user taps one, and while it is null
     * both checkDate and the coupon button refuse to continue.
     */
    OnlineCommitComboInfo onlineCommitComboInfo;
    /**
     * Coupon chosen in the combo dialog; null means no coupon. createOrder then sends an empty
     * coupon_id, while orderPay and uploadOnlineHomework leave their coupon fields out.
     */
    CardBagInfo cardBagInfo ;//我的卡劵
    /**
     * Built on the first coupon tap and reused afterwards.
     */
    OnlineCommitComboDialog onlineCommitComboDialog;


    /**
     * Frame taken from the chosen video in onActivityResult. compressImage recycles it after
     * writing the cover file, so checkDate then demands a new video before another submit.
     */
    Bitmap coverBitmap;
    UploadDialog uploadDialog;
    /**
     * Builds progress-reporting multipart bodies and posts the cover image in updateImg.
     */
    private ProgressUploadFile uplodeUtils;


    /**
     * Reloaded from the app's stored data each time setVipDate runs.
     */
    UserInfo userInfo;//个人信息

    /**
     * 阿里云OSS上传
     */
    private OssService mService;
    /**
     * Receives OSS upload progress for the cover view and upload dialog, and reports the uploaded
     * object's URL through the listener set in UploadToOss.
     */
    private UIDisplayer mUIDisplayer;
    /**
     * Sent as work_id in the final homework request; it is 0 when the intent lacks the extra.
     */
    int homework_id;//作业id


    /**
     * 初始化OSSClient
     */
    public OssService initOSS(UIDisplayer mUIDisplayer) {

        //初始化一个OSSClient
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider("https://sts.school.example/sts.php");
                /*获取token的服务端地址*/

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        // The client signs requests with credentials fetched by the provider above, and it applies
        // conf's timeouts, concurrency cap and retry limit.
        OSSClient oss = new OSSClient(getApplicationContext(), "oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
        OSSLog.enableLog(); //开启OSS日志

        // The returned service reports progress and results to the given displayer, so the
        // displayer must be built before this call.
        return new OssService(oss, "your-bucket-name", mUIDisplayer);
    }

    final int OnlineHomeworkCommitActivityCode = 1110;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        // The other setup methods use views from this layout, so it has to be inflated first.
        setContentView(R.layout.activity_online_homework_commit);
        // A missing course extra leaves this field null.
        onlineCatalogueCourseInfo = (OnlineCatalogueCourseInfo) getIntent().getSerializableExtra("onlineCatalogueCourseInfo");
        homework_id = getIntent().getIntExtra("homework_id", 0);
    }

    @Override
    public void setListener() {
        relOpenVip.setOnClickListener(this);
        btn_online_commit_resubmit.setOnClickListener(this);
        tv_online_commit_coupon.setOnClickListener(this);
        player_online_commit_work.setPlayerViewCallback(this);//播放器回调
        btn_online_commit_work_check.setOnClickListener(this);//点击选择视频
        btn_online_commit_submit.setOnClickListener(this);

        // Created before UploadToOss because the UIDisplayer built there receives this dialog.
        uploadDialog = new UploadDialog(this, "视频上传中");
        uplodeUtils = new ProgressUploadFile();

        // Builds the OSS service now, so it already exists when payResult starts an upload.
        UploadToOss();

    }

    @Override
    public void setOthers() {
        setTopBar("作业上交");
        // Fetches package, level and balance data; setDate runs when the type 1 response arrives.
        getOnlineCommitDetails();

        // The strike-through marks the list price, which is shown only after a coupon reprices the
        // package.
        tv_online_commit_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //加中横线
        tv_online_commit_original_price.getPaint().setAntiAlias(true); //设置画笔的锯齿效果。 true是去除，

        // Fills the membership labels from locally stored user data, without a network call.
        setVipDate();
    }

    public  void setVipDate(){
        userInfo = App.getInstance().getDataBasic().getUserInfo();
        // Any is_vip value other than 1 is treated as non-member.
        if (userInfo.is_vip==1){//vip
            tvVipTime.setText("有效日期至" + userInfo.vip_time);
            tvMineVipState.setText("正式会员");
            tvMineOpenVip.setText("立即续费");
        }else {//非vip
            tvMineVipState.setText("开通正式会员");
            tvVipTime.setText("专享权益助力艺考");
            tvMineOpenVip.setText("立即开通");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rel_open_vip://开通vip
                startActivityForResult(new Intent(this, MemberActivity.class), OnlineHomeworkCommitActivityCode);
                break;

            // Both buttons open the same chooser; a new pick replaces videoPath and coverBitmap in
            // onActivityResult.
            case R.id.btn_online_commit_resubmit://重新上传
            case R.id.btn_online_commit_work_check:
                Intent intent = new Intent(OnlineHomeworkCommitActivity.this, PublicVideoChooseActivity.class);
                // Asks the chooser for a single video.
                intent.putExtra("num",1);
                // 3 * 60 * 1000 is 180000, passed as the recording length limit.
                intent.putExtra("capture_length",3 * 60 * 1000);//最长的录制时间
                // 198 is the request code that onActivityResult checks before reading the chosen
                // path.
                startActivityForResult(intent, 198);
                break;

            case R.id.tv_online_commit_coupon://卡劵
                // The coupon price request needs the package id, so a package must be chosen
                // first.
                if (onlineCommitComboInfo == null){
                    toastMsg("请先选择点评方式");
                    return;
                }
                // The dialog is built once; only its listener is replaced on each tap.
                if (onlineCommitComboDialog == null){
                    onlineCommitComboDialog = new OnlineCommitComboDialog(this);
                }

                onlineCommitComboDialog.setOnlineCommitComboDialogListener(new OnlineCommitComboDialog.OnlineCommitComboDialogListener() {
                    @Override
                    public void CouponInfo(CardBagInfo cardBagInfo) {
                        OnlineHomeworkCommitActivity.this.cardBagInfo = cardBagInfo;
                        // Reprices with the chosen coupon; the answer arrives as type 2.
                        getActualPrice();//获取实际价格
                    }
                });

                onlineCommitComboDialog.showSelectDialog();

                break;

            case R.id.btn_online_commit_submit://点评确认提交
                // Validation and the whole payment chain start here.
                checkDate();
                break;

            case R.id.iv_online_commit_work_cover://点击视频播放
                // Plays the local file; when videoPath is empty, the player receives an empty URL.
                playOnlineCourse("", videoPath);
                break;
            default:
                break;
        }
    }

    /**
     * 获取信息
     */
    private void getOnlineCommitDetails() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("id", onlineCatalogueCourseInfo.id);

        // This request goes to a separate base address, unlike the price and order calls, which
        // use the default API service.
        Observable<BaseModel<OnlineCommitInfo>> observable = RtRxOkHttp.getApiService("https://online.school.example/").getOnlineCommitDetails(CreateParamsUtil.createRequestBody(params));
        // The trailing 1 is the type that httpResponse switches on.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * 获取实际消费价格
     */
    private void getActualPrice() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("combo_id", onlineCommitComboInfo.id);
        // cardBagInfo must be non-null here; only the coupon dialog callback calls this method,
        // and it assigns the coupon first.
        params.put("number", cardBagInfo.number);

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().getActualPrice(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // The order type sent to the server is 6, unrelated to the response type 3 this call is
        // keyed by.
        params.put("type", 6);
        params.put("combo", onlineCommitComboInfo.id);
        // With no coupon, an empty string is sent rather than the key being left out.
        params.put("coupon_id", cardBagInfo!=null? cardBagInfo.id:"");


        Observable<BaseModel<OrderCreateInfo>> observable = RtRxOkHttp.getApiService().orderCreate(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    /**
     * Filled from the type 3 response and sent by orderPay; it stays empty until an order is
     * created.
     */
    String order_no = "";

    /**
     * 支付 第一步验证
     */
    private void verification() {
        // The loading indicator opened by each payment step is closed at the end of httpResponse,
        // whatever the result.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());

        Observable<BaseModel<PayStatusInfo>> observable = RtRxOkHttp.getApiService().getPayStatus(CreateParamsUtil.createRequestBody(params));
        // Reports whether a payment password is set; type 4 branches on it.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 4);
    }


    /**
     * 支付
     */
    private void orderPay(String pwd) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // Type 4 here is a request field, distinct from the response type 5 this call is keyed by.
        params.put("type", 4);
        params.put("pay_pwd", pwd);
        // Requires order_no from createOrder; the password comes from PasswordDialog.
        params.put("order_no", order_no);
        params.put("order_name", "系统课作业批阅费");
        // The coupon count is sent only when a coupon was chosen.
        if (cardBagInfo!=null){
            params.put("number", cardBagInfo.number);
        }

        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().startAliPay(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 5);
    }

    /**
     * Local path of the chosen video; an empty value means none was chosen, which checkDate
     * rejects.
     */
    public String videoPath = "";

    /**
     * 在线课堂上传作业
     */
    private void uploadOnlineHomework() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("work_id", homework_id);
        // Both URLs are set by the upload callbacks before this runs. videoCoverUrl keeps its
        // earlier value if the cover response could not be parsed.
        params.put("video_url", videoPathUrl);
        params.put("video_cover", videoCoverUrl);
        params.put("num", 1);
        params.put("type", 1);
        params.put("combo", onlineCommitComboInfo.id);//点评套餐主键ID
        if (cardBagInfo!=null){
            params.put("coupon_id", cardBagInfo.id);//优惠券主键id
        }

        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService("https://online.school.example/").uploadOnlineHomework(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 6);
    }

    /**
     * 获取开通vip信息
     */
    public void getOpenVipInfo(){
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());

        Observable<BaseModel<OpenVipInfo>> observable = RtRxOkHttp.getApiService().getOpenVipInfo(
                CreateParamsUtil.createRequestBody(params));
        // Type 7 shows the membership dialog when the answer arrives.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 7);
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int type) {
        // Failed calls skip the switch and only reach dismissLoading.
        if (isSuccess) {
            switch (type) {
                case 1://获取作业提交信息
                    BaseModel<OnlineCommitInfo> baseModel = (BaseModel<OnlineCommitInfo>) object;
                    // Any other code leaves the page without data, and setDate is not called.
                    if (baseModel.code == 1) {
                        onlineCommitInfo = baseModel.data;
                        setDate();
                    }
                    break;
                case 2://获取实际金额
                    BaseModel baseModel2 = (BaseModel) object;
                    if (baseModel2.code == 1) {
                        // data is cast to String, so the server must return the price as a string;
                        // the list price is then shown struck through beside it.
                        tv_online_commit_price.setText("￥" + (String) baseModel2.data);
                        tv_online_commit_original_price.setText("￥" + onlineCommitComboInfo.price);
                        tv_online_commit_original_price.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3://创建订单
                    BaseModel<OrderCreateInfo> baseModel3 = (BaseModel<OrderCreateInfo>) object;
                    if (baseModel3.code == 1) {
                        // attr 0 means no payment is needed: the page posts UserLoginEvent and
                        // finishes at once.
                        if (baseModel3.data.attr==0){//无需支付
                            toastMsg("购买成功");//购买成功
                            EventBus.getDefault().post(new UserLoginEvent());
                            finish();
                        }else {
                            // Saved for orderPay; the password check starts next.
                            order_no = baseModel3.data.order_no;
                            verification();//去支付
                        }
                    } else {
                        toastMsg(baseModel3.msg);
                    }
                    break;
                case 4://支付 第一步验证
                    BaseModel<PayStatusInfo> baseModel4 = (BaseModel<PayStatusInfo>) object;
                    if (baseModel4.code == 1) {
                        // paypwd_status 0 sends the user to set a password; any other value asks
                        // for the existing one.
                        if (baseModel4.data.paypwd_status == 0) {//未设置支付密码
                            showSettingPsd();
                        } else {//已设置支付密码
                            inputDialog();
                        }
                    }
                    break;
                case 5://支付
                    BaseModel<String> baseModel5 = (BaseModel<String>) object;
                    if (baseModel5.code == 1) {
                        // A successful payment reuses the payResult handler with status 0, which
                        // starts the video upload to OSS.
                        payResult(new PayResultEvent(PayResultEvent.Type.ALIPAY, 0));
                    }else {
                        toastMsg(baseModel5.msg);
                    }
                    break;
                case 6://在线课堂上传作业


                    // Toasts the server message; the page finishes only once the homework is taken.
                    BaseModel<String> baseModel6 = (BaseModel<String>)object;
                    toastMsg(baseModel6.msg);
                    if (baseModel6.code == 1) {
                        finish();
                    }
                    break;
                case 7:
                    BaseModel<OpenVipInfo> baseModel7 = (BaseModel<OpenVipInfo>) object;
                    OpenVipInfo data = baseModel7.data;

                    // The dialog offers saving a group image and copying a contact, and both
                    // results are reported by toast.
                    DialogOpenVipView dialogOpenVipView= new DialogOpenVipView(this, data);
                    dialogOpenVipView.setOpenVipResultListener(new DialogOpenVipView.OpenVipResultListener() {
                        @Override
                        public void saveWxQ(String url) {
                            toastMsg("群微信保存中...");
                            // The download result arrives on messageHandler as what 1 or 0.
                            ImgDownloads.downloadImg(OnlineHomeworkCommitActivity.this, url, "艺考交流微信群", messageHandler);
                        }

                        @Override
                        public void copeWx(String data) {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            cmb.setPrimaryClip(ClipData.newPlainText("teacher_wx", data));
                            toastMsg("微信号复制成功！");
                        }
                    });

                    dialogOpenVipView.show();

                    // This branch follows a result code of 6010 in onActivityResult, so the
                    // membership labels and package details are reloaded after the dialog opens.
                    setVipDate();
                    getOnlineCommitDetails();
                    break;
            }
        }
        // Runs for every type and outcome, closing the indicator opened by createOrder,
        // verification or orderPay.
        dismissLoading();
    }



    //提示设置支付密码
    private void showSettingPsd() {
        // onSure opens the password setup screen; closing does nothing, so in both cases the
        // payment chain stops here.
        AlertDialog alertDialog = new AlertDialog(this, "您尚未设置支付密码，为了您的账户安全，请设置支付密码", new AlertDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                startActivity(new Intent(OnlineHomeworkCommitActivity.this, PayPasswordActivity.class));
            }

            @Override
            public void onClose() {//取消

            }
        });
        alertDialog.show();
    }

    //弹出输入密码框
    private void inputDialog() {
        PasswordDialog dialog = new PasswordDialog(this);
        dialog.setListener(new PasswordDialog.InputFinishListener() {
            @Override
            public void inputFinish(String str) {
                // Each completed entry sends a payment request with that password.
                orderPay(str);//支付
            }
        });
        dialog.showDialog();
    }

    //0-支付成功 -1-失败 -2-取消 -3-确认中
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void payResult(PayResultEvent event) {
        // Any status other than -3, -2, -1 or 0 does nothing.
        switch (event.status) {
            case -3:
                toastMsg("支付结果确认中，请稍后");
                break;

            case -2:
                toastMsg("用户取消了支付");
                break;

            case -1:
                toastMsg("支付失败，请稍后重试 ");
                break;

            // The OSS key is art_video/ plus the file name after the last slash; for example,
            // /sdcard/DCIM/a.mp4 becomes art_video/a.mp4. The upload runs asynchronously, and its
            // URL arrives through getOssUrl.
            case 0:
                /**
                 * 上传阿里云OSS
                 */
                mService.asyncPutImage("art_video/" + videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.length()), videoPath);
                toastMsg("支付成功");
                break;

        }
    }

    public void setDate() {
        // With level_start 20, level_end 50 and study_score 42, the progress value is 22 and the
        // maximum is 30.
        progress_online_commit_grade.setProgress(onlineCommitInfo.study_score - onlineCommitInfo.level_start, onlineCommitInfo.study_score);
        progress_online_commit_grade.setMaxProgress(onlineCommitInfo.level_end - onlineCommitInfo.level_start);
        tv_1.setText(onlineCommitInfo.level_start + "");
        tv_2.setText(onlineCommitInfo.level_end + "");

        // The bands are 0 to 4, 5 to 19, 20 to 49, 50 to 129, 130 to 199, and 200 and up. A
        // negative value matches none of them and leaves the title and badge as laid out.
        if (onlineCommitInfo.level_start >= 0 && onlineCommitInfo.level_start < 5) {//青木学员
            tv_online_commit_grade_title_start.setText("青木学员");
            iv_online_commit_grade_badge_start.setImageResource(R.drawable.qinmu1);
        } else if (onlineCommitInfo.level_start >= 5 && onlineCommitInfo.level_start < 20) {//黑铁学员
            tv_online_commit_grade_title_start.setText("黑铁学员");
            iv_online_commit_grade_badge_start.setImageResource(R.drawable.heitie1);
        } else if (onlineCommitInfo.level_start >= 20 && onlineCommitInfo.level_start < 50) {//青铜学者
            tv_online_commit_grade_title_start.setText("青铜学者");
            iv_online_commit_grade_badge_start.setImageResource(R.drawable.qingtong1);
        } else if (onlineCommitInfo.level_start >= 50 && onlineCommitInfo.level_start < 130) {//白银学者
            tv_online_commit_grade_title_start.setText("白银学者");
            iv_online_commit_grade_badge_start.setImageResource(R.drawable.baiyin1);
        } else if (onlineCommitInfo.level_start >= 130 && onlineCommitInfo.level_start < 200) {//黄金学霸
            tv_online_commit_grade_title_start.setText("黄金学霸");
            iv_online_commit_grade_badge_start.setImageResource(R.drawable.huangjin1);
        } else if (onlineCommitInfo.level_start >= 200) {//钻石学霸
            tv_online_commit_grade_title_start.setText("钻石学霸");
            iv_online_commit_grade_badge_start.setImageResource(R.drawable.zuanshi1);
        }

        String string = "";

        // Same bands for level_end; a negative value leaves string empty, so the end title and
        // both notes show no rank name.
        if (onlineCommitInfo.level_end >= 0 && onlineCommitInfo.level_end < 5) {//青木学员
            string = "青木学员";
            iv_online_commit_grade_badge_end.setImageResource(R.drawable.qinmu1);
        } else if (onlineCommitInfo.level_end >= 5 && onlineCommitInfo.level_end < 20) {//黑铁学员
            string = "黑铁学员";
            iv_online_commit_grade_badge_end.setImageResource(R.drawable.heitie1);
        } else if (onlineCommitInfo.level_end >= 20 && onlineCommitInfo.level_end < 50) {//青铜学者
            string = "青铜学者";
            iv_online_commit_grade_badge_end.setImageResource(R.drawable.qingtong1);
        } else if (onlineCommitInfo.level_end >= 50 && onlineCommitInfo.level_end < 130) {//白银学者
            string = "白银学者";
            iv_online_commit_grade_badge_end.setImageResource(R.drawable.baiyin1);
        } else if (onlineCommitInfo.level_end >= 130 && onlineCommitInfo.level_end < 200) {//黄金学霸
            string = "黄金学霸";
            iv_online_commit_grade_badge_end.setImageResource(R.drawable.huangjin1);
        } else if (onlineCommitInfo.level_end >= 200) {//钻石学霸
            string = "钻石学霸";
            iv_online_commit_grade_badge_end.setImageResource(R.drawable.zuanshi1);
        }

        tv_online_commit_grade_title_end.setText(string);

        // Points still missing: level_end 50 with study_score 42 gives 8 in both notes, and the
        // value is negative if the score exceeds level_end.
        int ll = onlineCommitInfo.level_end - onlineCommitInfo.study_score;

        tv_online_commit_grade_notes1.setText("再观看" + ll + "集课程升级至" + string);
        tv_online_commit_grade_notes2.setText("再提交" + ll + "次作业升级至" + string);
        tv_online_commit_title.setText(onlineCommitInfo.homework_title);//标题


        // adv_pic must not be null; an empty string skips loading and leaves the web view blank.
        if (!onlineCommitInfo.adv_pic.equals("")) {//广告

            web_online_commit_advertising.getSettings().setSupportZoom(false); //不支持缩放
            web_online_commit_advertising.getSettings().setBuiltInZoomControls(true); //显示缩放按钮（wap网页不支持）
            web_online_commit_advertising.getSettings().setDisplayZoomControls(false); //隐藏缩放按钮（wap网页不支持
            web_online_commit_advertising.getSettings().setUseWideViewPort(true);//打开页面时， 自适应屏幕
            web_online_commit_advertising.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //适应内容大小
            web_online_commit_advertising.getSettings().setLoadWithOverviewMode(true); //适应屏幕

            web_online_commit_advertising.loadUrl(onlineCommitInfo.adv_pic);
        }


        recycler_online_commit_combo.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on every details load, including the reload after membership info
        // returns.
        onlineCommitComboAdapter = new OnlineCommitComboAdapter(onlineCommitInfo.combo);
        recycler_online_commit_combo.setAdapter(onlineCommitComboAdapter);
        onlineCommitComboAdapter.setCommitComboListener(new OnlineCommitComboAdapter.CommitComboListener() {
            @Override
            public void choiceComboInfo(OnlineCommitComboInfo onlineCommitComboInfo) {
                OnlineHomeworkCommitActivity.this.onlineCommitComboInfo = onlineCommitComboInfo;

                // Choosing a package shows its list price and hides the struck-through price until
                // a coupon reprices it.
                tv_online_commit_price.setText("￥" + onlineCommitComboInfo.price);
                tv_online_commit_original_price.setVisibility(View.GONE);
            }
        });

        tv_online_commit_mine_balance.setText("我的虫币："+onlineCommitInfo.gold+"虫币");

    }


    public void checkDate() {
        // The checks run in order: video, then package, then cover frame; only the first failure
        // is reported.
        if (videoPath.equals("")){
            toastMsg("请上传你的作业");
            return;
        }

        if (onlineCommitComboInfo==null){
            toastMsg("请选择点评方式");
            return;
        }

        // A null cover passes this check; a recycled one means a cover was already uploaded for
        // this pick.
        if (coverBitmap != null && coverBitmap.isRecycled()){
            toastMsg("请重新选择作业视频");
            return;
        }

        // All checks have passed, and the payment chain begins with order creation.
        createOrder();
    }


    @Override
    public void hideViews() {
        publicBarRel.setVisibility(View.GONE);
    }

    @Override
    public void showViews() {
        publicBarRel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQuit(int type) {
        // Type 3 resets the player and closes the page, type 1 depends on the play state, and
        // other types are ignored.
        if (type == 3) {
            player_online_commit_work.resetPlayer();
            this.finish();
        } else if (type == 1) {
            // Play state 1 sends the user to the home screen and leaves this activity running
            // instead of finishing it.
            if (player_online_commit_work.getPlayState() == 1) {//悬浮播放
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            } else {
                player_online_commit_work.resetPlayer();
                finish();
            }
        }
    }

    @Override
    public void playProgress(long current, long duration) {

    }

    /**
     * 上传Oss
     */
    public void UploadToOss() {
        mUIDisplayer = new UIDisplayer(iv_online_commit_work_cover, uploadDialog, null, this);

        //初始化OSS
        mService = initOSS(mUIDisplayer);

        /**
         * 上传oss回调
         */
        mUIDisplayer.setOnOssUrlListener(new UIDisplayer.onOssUrlListener() {
            @Override
            public void getOssUrl(String ossUrl) {
                // Runs when the video upload returns its URL. The URL is saved and the cover
                // upload starts, so the homework request is sent only after both uploads.
                publicBarRel.setVisibility(View.GONE);
                videoPathUrl = ossUrl;

                /**
                 * 上传封面图片
                 */
                updateImg();
            }
        });
    }

    /**
     * 上传封面图片
     */
    private void updateImg() {
        // compressImage writes the cover to a file and recycles coverBitmap, so this step works
        // once per chosen video.
        File file = compressImage(coverBitmap);//多媒体上传
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("access_token", App.getInstance().getToken());
        builder.addFormDataPart("file", file.getName(), uplodeUtils.createProgressRequestBody(null, file, null));
        // On success, onGetting parses the cover URL and posts the homework; on failure, it closes
        // the loading indicator and stops.
        uplodeUtils.update("https://online.school.example/wxapp/conf/upimage", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean success, String result, int tag) {
                if (success) {
                    try {
                        // A parse error is only logged; the homework is still posted with the
                        // previous videoCoverUrl.
                        videoCoverUrl = JsonPraise.optCode(result, "data");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    uploadOnlineHomework();
                } else {
                    dismissLoading();
                }
            }
        });
    }


    public String videoPathUrl = "";
    public String videoCoverUrl = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent leaves the current video unchanged.
        if (requestCode == 198 && data != null) {
            // The chooser returns the edited file's path under this key.
            videoPath = data.getStringExtra("key_video_editer_path");

            playOnlineCourse("", videoPath);
            btn_online_commit_resubmit.setVisibility(View.VISIBLE);

            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                media.setDataSource(videoPath);
                // The time is in microseconds, so 1 with OPTION_CLOSEST_SYNC takes the sync frame
                // nearest the start of the video as the cover.
                coverBitmap  = media.getFrameAtTime(1,MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } finally {
                try {
                    // Released in finally so the retriever is freed even if setDataSource throws;
                    // that exception still propagates.
                    media.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Checked for any request code; it fetches membership info for the dialog shown in
        // httpResponse type 7.
        if (resultCode == 6010){
            getOpenVipInfo();
        }

    }

    /**
     * 播放视频
     *
     * @param title
     * @param videoURL
     */
    public void playOnlineCourse(String title, String videoURL) {
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        superPlayerModel.title = title;
        superPlayerModel.videoURL = videoURL;
        superPlayerModel.placeholderImage = "";
        // The model carries only the URL; the title and placeholder are left empty by the callers
        // here.
        superPlayerModel.appid = 0;  //配置 AppID

        player_online_commit_work.playWithMode(superPlayerModel);

        player_online_commit_work.setVisibility(View.VISIBLE);
        // Swaps the pick button for the player and shows the re-pick button.
        btn_online_commit_work_check.setVisibility(View.GONE);
        btn_online_commit_resubmit.setVisibility(View.VISIBLE);
    }

    public static File compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 100 and drops by 10 while the output exceeds 500 KB by integer
        // division, that is, while it is at least 513024 bytes.
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        while (baos.toByteArray().length / 1024 > 500) {  // 大于500k时继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            int l = baos.toByteArray().length;
        }
        // The file is named yyyyMMddHHmmss.png in the external storage root, so two calls in the
        // same second write to the same file.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = format.format(new Date(System.currentTimeMillis()));
        File mediaFile = new File(Environment.getExternalStorageDirectory(), date + ".png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mediaFile);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The input bitmap is recycled before returning, so callers must not draw or reuse it
        // afterwards.
        recycleBitmap(image);
        return mediaFile;
    }

    public static void recycleBitmap(Bitmap... bitmaps) {
        // A null array returns at once, and null or already recycled entries are skipped.
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }

    /**
     * 释放视频资源
     */
    public void destroyPlayer() {
        player_online_commit_work.setVisibility(View.INVISIBLE);
        player_online_commit_work.release();
        // In play mode 3 the player is released but not reset.
        if (player_online_commit_work.getPlayMode() != 3) {
            player_online_commit_work.resetPlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only play state 1 is resumed, and a player in mode 3 is switched to mode 1 on return.
        if (player_online_commit_work.getPlayState() == 1) {
            Log.i("BaseActivity", "onResume state :" + player_online_commit_work.getPlayState());
            player_online_commit_work.onResume();
            if (player_online_commit_work.getPlayMode() == 3) {
                player_online_commit_work.requestPlayMode(1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In play mode 3 the player is not paused when the activity pauses.
        if (player_online_commit_work.getPlayMode() != 3) {
            player_online_commit_work.onPause();
        }
    }


    /**
     * 保存图片结果提示
     */
    Handler messageHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that creates the activity, so
        // messages from ImgDownloads are handled there; what 1 shows the success toast and what 0
        // the failure toast.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://保存成功
                    //提示 保存成功
                    toastMsg("保存成功！");
                    break;

                case 0://保存失败
                    //提示 保存失败
                    toastMsg("保存失败，请重试！");
                    break;

                default:
                    break;
            }
        }
    };


}
