/*
 * Shows a payment dialog for one order: it loads the order's price from the server, lets the user
 * pick Alipay or WeChat, asks the server to start that payment and hands the returned data to the
 * matching SDK. A QR path instead scans a code with CaptureActivity and has the server verify it
 * against the passed ExamInfo. All three server calls go through RtRxOkHttp with a tag, and
 * httpResponse uses that tag to tell the replies apart. Payment outcomes arrive later as
 * PayResultEvent on EventBus, so the activity registers in initView and unregisters in onDestroy.
 */
package com.pridatec.artworm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ExamInfo;
import com.pridatec.artworm.bean.OrderBasicInfo;
import com.pridatec.artworm.bean.WeChatInfo;
import com.pridatec.artworm.event.PayResultEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.pay.Alipay;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yzq.zxinglibrary.android.CaptureActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PayDialogActivity extends BaseActivity {

    @BindView(R.id.iv_pay_cancel)
    ImageView ivPayCancel;
    @BindView(R.id.iv_pay_close)
    ImageView ivPayClose;
    @BindView(R.id.tv_order_price)
    TextView tvPayPrice;
    @BindView(R.id.lin_pay_alipay)
    LinearLayout linPayAlipay;
    @BindView(R.id.iv_pay_alipay_select)
    ImageView ivPayAlipaySelect;
    @BindView(R.id.lin_pay_weixin)
    LinearLayout linPayWeixin;
    @BindView(R.id.iv_pay_weixin_select)
    ImageView ivPayWeixinSelect;
    @BindView(R.id.lin_pay_qr)
    LinearLayout linPayQr;
    @BindView(R.id.tv_pay_confirm)
    TextView tvPayConfirm;

    private String orderNo;
    private String number="";


    /**
     * Request tags passed to createRtRx and echoed back as httpResponse's requestCode: 1 for order
     * info, 2 for starting a payment, 3 for QR verification.
     */
    private final int TAG1=1;
    private final int TAG2=2;
    private final int TAG3=3;

    private int requestCode;
    /**
     * Starts as 3, so Alipay is used if the user never taps a method row; onClick switches it.
     */
    private int payType=3; //下单支付方式2微信支付，3支付宝支付
    /**
     * Stays -1 unless the caller used actionStart; only a value other than -1 is sent with the
     * payment request.
     */
    private int match_type=-1;

    private ExamInfo examInfo;
    private OrderBasicInfo orderBasicInfo;

    /**
     * Opens the dialog without expecting a result and passes match_type; examInfo stays null, so
     * the QR path only shows an error toast when started this way.
     */
    public static void actionStart(Activity context,String orderNo,int match_type){
        Intent in = new Intent(context,PayDialogActivity.class);
        in.putExtra("orderNo",orderNo);
        in.putExtra("match_type",match_type);
        context.startActivity(in);
        context.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }
    /**
     * Opens the dialog for a result and passes examInfo, which QR verification needs; match_type
     * is not passed and so stays -1. RESULT_OK comes back after a successful payment or an
     * accepted QR code.
     */
    public static void actionStartForResult(Activity context, int requestCode, String orderNo, ExamInfo examInfo){
        Intent in = new Intent(context,PayDialogActivity.class);
        in.putExtra("orderNo",orderNo);
        in.putExtra("examInfo",examInfo);
        context.startActivityForResult(in,requestCode);
        context.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);

    }

    @Override
    public void initView() {
        StatusbarUtil.transparencyBar(this);
        setContentView(R.layout.activity_pay_new);
        EventBus.getDefault().register(this);
        orderNo=getIntent().getStringExtra("orderNo");
        requestCode=getIntent().getIntExtra("requestCode",requestCode);
        match_type=getIntent().getIntExtra("match_type",-1);
        examInfo=getIntent().getParcelableExtra("examInfo");
        // The WeChat API object is kept in the api field for wxPay.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void setListener() {
        ivPayClose.setOnClickListener(this);
        ivPayCancel.setOnClickListener(this);
        linPayAlipay.setOnClickListener(this);
        linPayWeixin.setOnClickListener(this);
        linPayQr.setOnClickListener(this);
        tvPayConfirm.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        // Loading order info is the first server call; its reply fills orderBasicInfo, which
        // orderPay depends on.
        getOrderInfo();


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_pay_cancel:
            case R.id.iv_pay_close:
                finishAc();
                break;
            case R.id.lin_pay_alipay:
                // The two method rows act as a pair: selecting one highlights it and resets the
                // other to white before payType is changed.
                linPayAlipay.setBackgroundResource(R.drawable.shape_round_for_match_pay);
                linPayWeixin.setBackgroundColor(Color.WHITE);
                App.setImage(this,R.drawable.icon_rbt_cb_selected,ivPayAlipaySelect);
                App.setImage(this,R.drawable.icon_rbt_cb_unselected,ivPayWeixinSelect);
                payType=3;
                break;
            case R.id.lin_pay_weixin:
                linPayAlipay.setBackgroundColor(Color.WHITE);
                linPayWeixin.setBackgroundResource(R.drawable.shape_round_for_match_pay);
                App.setImage(this,R.drawable.icon_rbt_cb_unselected,ivPayAlipaySelect);
                App.setImage(this,R.drawable.icon_rbt_cb_selected,ivPayWeixinSelect);
                payType=2;
                break;
            case R.id.lin_pay_qr:
                // 1000 is the request code that onActivityResult checks to pick up the scanned
                // text.
                CaptureActivity.actionStart(this,"扫一扫",1000);
                break;
            case R.id.tv_pay_confirm:
                orderPay();
                break;
        }
    }

    /**
     * 获取订单基本信息
     */
    public void getOrderInfo(){
        // The reply arrives in httpResponse under TAG1.
        Map map=new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("order_no",orderNo);
        map.put("number",number);
        Observable<BaseModel<OrderBasicInfo>> observable= RtRxOkHttp.getApiService().getOrderInfo(
                CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable,this,TAG1);
    }
    /**
     * 支付
     */
    private void orderPay(){
        // The loading indicator is dismissed at the top of httpResponse, whatever the outcome.
        showLoading();
        Map map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("type", payType);
        map.put("order_no", orderNo);
        // Needs orderBasicInfo, which only a successful TAG1 reply sets; that same reply enables
        // the confirm button.
        map.put("order_name", orderBasicInfo.getOrder_name());
        map.put("number", number);
        if(match_type!=-1){
            map.put("match_type", match_type);
        }
        // Both branches share TAG2, and httpResponse reads payType again to decide which reply
        // type to cast to, so payType must not change while the request is in flight.
        if(payType==2){
            Observable<BaseModel<WeChatInfo>> observable= RtRxOkHttp.getApiService()
                    .startWeChatPay(CreateParamsUtil.createRequestBody(map));
            RtRxOkHttp.getInstance().createRtRx(observable,this,TAG2);
        }else{
            Observable<BaseModel<String>> observable= RtRxOkHttp.getApiService()
                    .startAliPay(CreateParamsUtil.createRequestBody(map));
            RtRxOkHttp.getInstance().createRtRx(observable,this,TAG2);
        }
    }

    /**
     * 校验扫描到的二维码内容
     */
    public void getPayQrContent(String qrContent){
        // Without examInfo there is no level or testing user to check the code against, so the
        // request is not sent.
        if(examInfo==null){
            toastMsg("活动信息错误");
            return;
        }
        Map map =new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("qrcode",qrContent);
        map.put("level_id",examInfo.getLevelId());
        map.put("testing_user_id",examInfo.getTesting_user_id());
        Observable<BaseModel<String>> observable=RtRxOkHttp.getApiService()
                .verifyQrCode(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable,this,TAG3);
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int requestCode) {
        // Runs for every reply, including failures; a failed reply (isSuccess false) does nothing
        // else.
        dismissLoading();
        if(isSuccess){
            switch (requestCode){
                case TAG1:
                    BaseModel<OrderBasicInfo> baseModel1=(BaseModel<OrderBasicInfo>)o;
                    if(baseModel1.code==1){
                        orderBasicInfo=baseModel1.data;
                        // For example, a total price of 99.00 is shown as ￥99.00.
                        tvPayPrice.setText("￥"+orderBasicInfo.getTotal_price());
                        tvPayConfirm.setEnabled(true);
                    }else{
                        toastMsg(baseModel1.msg);
                    }
                    break;
                case TAG2:
                    // payType 2 expects a WeChatInfo payload and 3 a string passed straight to
                    // Alipay.pay; code 1 means the server accepted the request, and any other code
                    // shows the server's message.
                    if(payType==2){
                        BaseModel<WeChatInfo> baseModel=(BaseModel<WeChatInfo>)o;
                        if(baseModel.getCode()==1){
                            wxPay(baseModel.getData());
                        }else{
                            toastMsg(baseModel.msg);
                        }
                    }else if(payType==3){
                        BaseModel<String> baseModel =(BaseModel<String>)o;
                        if(baseModel.getCode()==1){
                            Alipay.pay(this,baseModel.getData());
                        }else{
                            toastMsg(baseModel.msg);
                        }
                    }
                    break;
               case TAG3:
                   BaseModel<String> baseModel=(BaseModel<String>)o;
                   // The server's message is shown whatever the code; only code 1 returns
                   // RESULT_OK and closes the dialog.
                   toastMsg(baseModel.msg);
                   if(baseModel.code==1){
                       setResult(RESULT_OK);
                       finishAc();
                   }
                   break;
            }
        }
    }

    private IWXAPI api;
    /**
     * 微信支付
     */
    private void wxPay(WeChatInfo weChatInfo){
        // Copies the server's order fields, signature included, into a PayReq unchanged and sends
        // it through the registered api; the outcome is not returned here.
        PayReq request = new PayReq();
        request.appId=weChatInfo.appId;
        request.partnerId = weChatInfo.partnerId;
        request.prepayId= weChatInfo.prepayId;
        request.nonceStr= weChatInfo.NonceStr;
        request.timeStamp= weChatInfo.timeStamp;
        request.packageValue= weChatInfo.packageX;
        request.sign=weChatInfo.Sign;
        request.extData="app data"; // optional
        api.sendReq(request);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void payResult(PayResultEvent payResultEvent){
        // Status codes as the toasts word them: 0 success, -3 result still being confirmed, -2
        // cancelled by the user, any other value failure. Only success closes the dialog.
        int code=payResultEvent.status;
        switch (code){
            case 0:
                toastMsg("支付成功");
                // The Handler is created on the main thread because this subscriber runs there;
                // after 1500 ms it sets RESULT_OK and closes, so the success toast appears before
                // the dialog goes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finishAc();
                    }
                },1500);
                break;
            case -3:
                toastMsg("支付结果确认中，请稍候");
                break;
            case -2:
                toastMsg("用户取消了支付");
                break;
            default:
                toastMsg("支付失败，请稍候重试 ");
                break;
        }

    }
    /**关闭时动画*/
    public void finishAc(){
        // The fade must be set right after finish to apply to this closing transition; every close
        // path in this class goes through here.
        finish();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan from the request started in onClick is handled; the scanned text
        // is read from the codedContent extra and sent for verification.
        if(requestCode==1000&&resultCode==RESULT_OK){
            if(data!=null){
                String content=data.getStringExtra("codedContent");
                LogUtil.LogI("扫码结果",content);
                getPayQrContent(content);
            }else{
                toastMsg("二维码识别失败");
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes through finishAc so the fade is applied.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finishAc();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed activity stops receiving
        // PayResultEvent.
        EventBus.getDefault().unregister(this);
    }

}
