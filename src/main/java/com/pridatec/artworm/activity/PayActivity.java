/*
 * Drives an order's payment screen: it loads the order's price and the user's coin balance, lets
 * the user pick WeChat or Alipay and optionally a coupon, and pays after a password check. Each
 * request goes through RtRxOkHttp with this activity as listener and a request code. httpResponse
 * dispatches on that code: 2 is order info, 3 is password status, 1 is a WeChat order and 5 is an
 * Alipay order. payType, number and order_no are shared state read when each request is built. A
 * PayResultEvent received on EventBus with status 0 closes the screen with RESULT_OK.
 */
package com.pridatec.artworm.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.mine.setting.PayPasswordActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OrderBasicInfo;
import com.pridatec.artworm.bean.PayStatusInfo;
import com.pridatec.artworm.bean.WeChatInfo;
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.artworm.dialog.PasswordDialog;
import com.pridatec.artworm.event.PayResultEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.pay.Alipay;
import com.pridatec.artworm.pay.SelectCouponActivity;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tv_order_tilte)
    TextView tvOrderTilte;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_mine_balance)
    TextView tvMineBalance;
    @BindView(R.id.tv_mine_coupon)
    TextView tvMineCoupon;
    @BindView(R.id.tv_price_pay)
    TextView tvPricePay;
    @BindView(R.id.tv_wechat_pay)
    TextView tvWechatPay;
    @BindView(R.id.tv_ali_pay)
    TextView tvAliPay;
    @BindView(R.id.btn_pay)
    StateButton btnPay;

    private String order_no;
    /**
     * Set to 2 (WeChat) or 3 (Alipay) by setSelect and the order-info reply, or to 4 when that
     * reply hides third-party payment. orderPay sends it as "type" and sends every value except 3
     * to the WeChat endpoint.
     */
    private int payType=4;
    private IWXAPI api;
    int whereCode;
    /**
     * Coupon number from SelectCouponActivity, where an empty string means no coupon. It goes into
     * the order-info, verification and payment requests, so all three use the same coupon.
     */
    private String number ="";
    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_pay);
        // Paired with unregister in onDestroy; payResult receives events only while this
        // registration holds.
        EventBus.getDefault().register(this);
        order_no = getIntent().getStringExtra("order_no");
        // This is -1 when the intent has no such extra, and it is only forwarded to the coupon
        // screen.
        whereCode = getIntent().getIntExtra("whereCode", -1);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void setListener() {
        tvMineCoupon.setOnClickListener(this);
        tvWechatPay.setOnClickListener(this);
        tvAliPay.setOnClickListener(this);
        btnPay.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("支付方式");
        // WeChat is preselected (payType 2) before order info arrives, and the order-info reply
        // may then change payType.
        setSelect(0);
        getOrderInfo();
    }

    private void getOrderInfo() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("order_no", order_no);
        map.put("number", number);
        Observable<BaseModel<OrderBasicInfo>> observable = RtRxOkHttp.getApiService().getOrderInfo(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    /**
     * Request code 6000 is the one onActivityResult checks to read the chosen coupon.
     */
    public void selectCoupon() {
        startActivityForResult(
                new Intent(this, SelectCouponActivity.class).putExtra("order_no", order_no).putExtra("whereCode", whereCode)
                , 6000);
    }

    /**
     * Asks the server whether a pay password exists before prompting for one. The code-3 reply
     * opens either the setup prompt or the password dialog, and the actual payment starts only
     * from that dialog.
     */
    private void verification() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("number", number);
        Observable<BaseModel<PayStatusInfo>> observable = RtRxOkHttp.getApiService().getPayStatus(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    private void orderPay(String payPwd) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("type", payType);
        map.put("pay_pwd", payPwd);
        map.put("order_no", order_no);
        // Sends whatever the title view shows at this moment, normally the name set by the last
        // order-info reply.
        map.put("order_name", tvOrderTilte.getText().toString());
        map.put("number", number);
        // Only payType 3 goes to Alipay; 2 and 4 both use the WeChat endpoint, whose reply's type
        // field decides whether WeChat is invoked at all.
        if (payType == 3) {
            Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().startAliPay(CreateParamsUtil.createRequestBody(map));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 5);
        } else {
            Observable<BaseModel<WeChatInfo>> observable = RtRxOkHttp.getApiService().startWeChatPay(CreateParamsUtil.createRequestBody(map));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
        }
    }

    @Override
    public void httpResponse(Object response, boolean isHttpRequestSuccess, int requestCode) {
        // Loading is dismissed for every reply, and a failed request shows nothing further.
        dismissLoading();
        if (isHttpRequestSuccess) {
            switch (requestCode) {
                case 1:
                    BaseModel<WeChatInfo> baseModel = (BaseModel<WeChatInfo>) response;
                    if (baseModel.code == 1 ) {
                        if(baseModel.type.equals("4")){ //类型4 直接按支付成功回调
                            // Here the order is treated as already paid, so payResult with status
                            // 0 sets RESULT_OK and finishes without opening WeChat.
                            payResult(new PayResultEvent(PayResultEvent.Type.ALIPAY, 0));
                        }else{
                            WechatPay(baseModel.data);
                        }
                    } else {
                        toastMsg(baseModel.msg);
                    }
                    break;
                case 2:
                    BaseModel<OrderBasicInfo> model2 = (BaseModel<OrderBasicInfo>) response;
                    if (model2.code == 1) {
                        tvOrderTilte.setText(model2.data.order_name);
                        tvOrderPrice.setText(model2.data.total_price + "虫币");
                        tvMineBalance.setText(model2.data.user_cb + "虫币");
                        tvPricePay.setText(model2.data.need_cd + "虫币");
                        switch (model2.data.status) {
                            case 1://需要显示第三方支付
                                findView(R.id.ll_pay_other).setVisibility(View.VISIBLE);
                                // The payment choice is read back from the tag setSelect put on
                                // the Alipay view. For example, after tapping Alipay its tag is
                                // "1", so payType becomes 3; otherwise it is 2.
                                payType = "1".equals(tvAliPay.getTag()) ? 3 : 2;
                                break;
                            default:
                                findView(R.id.ll_pay_other).setVisibility(View.GONE);
                                // With any status other than 1 the payment options are hidden and
                                // type 4 is sent.
                                payType =4;
                                break;
                        }
                    }
                    break;
                case 3:
                    BaseModel<PayStatusInfo> model3 = (BaseModel<PayStatusInfo>) response;
                    if (model3.code == 1) {
                        // A paypwd_status of 0 shows the set-password prompt instead of paying;
                        // any other value asks for the password.
                        if(model3.data.paypwd_status==0){
                            showSettingPsd();
                        }else{
                            inputDialog();
                        }
                    }
                    break;
                case 5://支付宝支付
                    BaseModel<String> model5 = (BaseModel<String>) response;
                    if (model5.code == 1) {
                        Alipay.pay(PayActivity.this, model5.data);
                    } else {
                        toastMsg(model5.msg);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first; then the ids below are dispatched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_pay://支付
                verification();
                break;
            case R.id.tv_mine_coupon:
                selectCoupon();
                break;
            case R.id.tv_ali_pay:
                setSelect(1);
                break;
            case R.id.tv_wechat_pay:
                setSelect(0);
                break;
        }
    }

    private void showSettingPsd() {
        AlertDialog dialog = new AlertDialog(this, "您尚未设置支付密码，为了您的账户安全，请设置支付密码", new AlertDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                // After setting a password the user must tap pay again, since nothing here retries
                // the payment.
                startActivity(new Intent(PayActivity.this, PayPasswordActivity.class));
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    private void setSelect(int position) {

        // Position 0 selects WeChat (payType 2), and any other value selects Alipay (3).
        if (position == 0) {
            payType = 2;
        } else {
            payType = 3;
        }

        // d1 is drawn beside the chosen option and d2 beside the other one.
        Drawable d1 = getResources().getDrawable(R.drawable.bg_70);
        Drawable d2 = getResources().getDrawable(R.drawable.bg_71);
        // setCompoundDrawables draws a drawable only with bounds already set, so both get their
        // intrinsic minimum size.
        d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
        d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
        tvWechatPay.setCompoundDrawables(null, null, position == 0 ? d1 : d2, null);
        tvAliPay.setCompoundDrawables(null, null, position == 1 ? d1 : d2, null);
        // The chosen option is disabled, so tapping it again fires no click.
        tvWechatPay.setEnabled(!(position == 0));
        tvAliPay.setEnabled(!(position == 1));
        // These tags record the selection so that a later order-info reply can rebuild payType
        // from tvAliPay's tag.
        tvWechatPay.setTag(position == 0 ? "1" : "0");
        tvAliPay.setTag(position == 1 ? "1" : "0");
    }

    private void inputDialog() {
        PasswordDialog dialog = new PasswordDialog(this);
        dialog.setListener(new PasswordDialog.InputFinishListener() {
            @Override
            public void inputFinish(String enterPsd) {
                // The entered password goes straight into orderPay, which sends the payment
                // request.
                orderPay(enterPsd);
            }
        });
        dialog.showDialog();
    }

    private void WechatPay(WeChatInfo weChatInfo) {
        PayReq request = new PayReq();
        // Every field except extData is copied unchanged from the server's WeChatInfo.
        request.appId = weChatInfo.appId;
        request.partnerId = weChatInfo.partnerId;
        request.prepayId = weChatInfo.prepayId;
        request.nonceStr = weChatInfo.NonceStr;
        request.timeStamp = weChatInfo.timeStamp;
        request.packageValue = weChatInfo.packageX;
        request.sign = weChatInfo.Sign;
        request.extData = "app data";
        // sendReq only hands the request to WeChat; this activity reacts to the outcome in
        // payResult.
        api.sendReq(request);
    }

    /**
     * 微信支付宝支付结果
     * 0：成功；-1：失败；-2：取消；-3：确认中
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void payResult(PayResultEvent event) {
        // Any status not listed is ignored, and only 0 closes the screen.
        switch (event.status) {
            case -3:
                toastMsg("支付结果确认中，请稍后");
                break;
            case 0://成功
                LogUtil.LogI("支付状态", "支付成功");
                // RESULT_OK with an empty intent tells the caller that payment succeeded.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case -1:
                toastMsg("支付失败，请稍后重试 ");
                break;
            case -2:
                toastMsg("用户取消了支付");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onActivityResult(int requestCode ,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // A coupon came back, so its number is stored, its name is shown and order info is
        // reloaded to reprice with that coupon.
        if(resultCode==RESULT_OK && requestCode==6000 && data!=null){
            number = data.getExtras().getString("number");
            String name = data.getExtras().getString("name");
            tvMineCoupon.setText(name);
            getOrderInfo();
        }else if(resultCode==RESULT_OK && requestCode==6000){
            number = "";
            tvMineCoupon.setText("暂不使用");
            getOrderInfo();
        }
    }

}
