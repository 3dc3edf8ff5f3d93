/*
 * Lets the user top up a balance by picking a package from a three-column grid or by typing an
 * amount, choosing WeChat or Alipay, and starting payment. initView creates the adapter and the
 * WeChat API and registers on EventBus, setListener wires the views, and setOthers selects WeChat
 * and requests the package list. Responses come back through httpResponse keyed by request code: 1
 * for packages, 2 for a WeChat order and 5 for an Alipay order. Payment outcomes arrive as
 * PayResultEvent in payResult. Typing clears the package selection and picking a package clears
 * the typed amount, so only one of the two drives startRecharge.
 */
package com.pridatec.artworm.activity.mine.wallet;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.SetMealAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.RechargeInfo;
import com.pridatec.artworm.bean.WeChatInfo;
import com.pridatec.artworm.event.PayResultEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.pay.Alipay;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.recy_setmeal)
    RecyclerView recySetmeal;
    @BindView(R.id.et_recharge)
    EditText etRecharge;
    @BindView(R.id.tv_wechat_pay)
    TextView tvWechatPay;
    @BindView(R.id.tv_ali_pay)
    TextView tvAliPay;
    @BindView(R.id.btn_recharge)
    StateButton btnRecharge;
    private IWXAPI api;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white,true);
        setContentView(R.layout.activity_recharge);
        // Paired with the unregister in onDestroy, so payResult receives events only while the
        // activity is alive.
        EventBus.getDefault().register(this);
        // The adapter starts empty but must exist before setListener attaches its listener;
        // getSetMeal fills it later.
        adapter = new SetMealAdapter(null);
        api = WXAPIFactory.createWXAPI(this,null);
        api.registerApp("YOUR_WECHAT_APP_ID");

    }

    SetMealAdapter adapter;
    /**
     * One-shot flag set by onSelect just before it clears the amount. The watcher call caused by
     * that clearing sees the flag, resets it and skips clearSelect, so the picked package stays
     * selected.
     */
    private Boolean isUser = false;

    @Override
    public void setListener() {
        etRecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("qyh","onTextChanged");
                if(isUser){
                    isUser=false;
                    return;
                }
                // Any real edit drops the package selection, so startRecharge falls back to the
                // typed amount.
                adapter.clearSelect();


                if(s.toString().contains(".")) {

                    // Keeps at most two decimals. For "12.345": 6-1-2=3 digits follow the point,
                    // so the text becomes subSequence(0,5) = "12.34". setText re-enters this
                    // watcher with the shorter text, which then passes.
                    if(s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".")+3);
                        etRecharge.setText(s);
                        etRecharge.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the point.
                if(s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etRecharge.setText(s);
                    etRecharge.setSelection(2);
                }

                // Drops a leading zero unless a point follows it: "05" becomes "5", while "0.5" is
                // kept. It returns because setText has already re-entered the watcher with the new
                // text.
                if(s.toString().startsWith("0")
                        && s.toString().trim().length()>1) {
                    if(!s.toString().substring(1, 2).equals(".")) {
                        etRecharge.setText(s.subSequence(1,
                                s.toString().trim().length()));
                        etRecharge.setSelection(1);
                        return;
                    }
                }



            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        recySetmeal.setLayoutManager(new GridLayoutManager(this, 3));
        recySetmeal.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                outRect.top = dp(5);
                outRect.bottom = dp(5);
                // Matches the span count of 3. Column 0 gets 0 left and 4 right, column 1 gets 4
                // on both sides, and column 2 gets 4 left and 0 right, all passed through dp.
                outRect.left = dp(itemPosition % 3==0?0:4);
                outRect.right = dp(itemPosition % 3==2?0:4);
            }
        });
        adapter.setOnSetMealSelectListener(new SetMealAdapter.OnSetMealSelectListener() {
            @Override
            public void onSelect() {
                // When a package is picked while an amount is typed, the amount is cleared. isUser
                // is set first so that the resulting watcher call does not undo the selection.
                if(!TextUtils.isEmpty(Utils.getText(etRecharge))) {
                    isUser=true;
                    etRecharge.setText(null);
                }
            }
        });
        recySetmeal.setAdapter(adapter);
        tvWechatPay.setOnClickListener(this);
        tvAliPay.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        // WeChat is the default method; getSetMeal then loads the packages.
        setSelect(0);
        setTopBar("充值虫币");
        getSetMeal();
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void payResult(PayResultEvent payResult){
        // Status 0 returns RESULT_OK and closes the activity. -1, -2 and -3 only show a toast for
        // failure, cancellation or pending confirmation, and any other value is ignored.
        switch (payResult.status){
            case 0:
                toastMsg("支付成功");
                setResult(RESULT_OK,new Intent());
                finish();
                break;
            case -1:
                toastMsg("支付失败，请稍后重试 ");
                break;
            case -2:
                toastMsg("用户取消了支付");
                break;
            case -3:
                toastMsg("支付结果确认中，请稍后");
                break;
        }
    }

    private void getSetMeal() {
        showLoading();
        Map<String,Object>map = new HashMap<>();
        // The request body is built from an empty map.
        Observable<BaseModel<List<RechargeInfo>>> rechargePack = RtRxOkHttp.getApiService().getRechargePack(CreateParamsUtil.createRequestBody(map));
        // Request code 1 routes the package list to the first case of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(rechargePack, this, 1);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_wechat_pay:
                setSelect(0);
                break;
            case R.id.tv_ali_pay:
                setSelect(1);
                break;
            case R.id.btn_recharge:
                startRecharge();
                break;

        }
    }

    private void startRecharge() {
        // A selected package is enough on its own. Only with no selection must the amount field be
        // non-empty, and any non-empty text, such as "0.", passes this check.
        if(adapter.getRechargeInfo()==null){
            if(TextUtils.isEmpty(Utils.getText(etRecharge))){
                toastMsg("充值金额不可为空");
                return;
            }
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        // label 1 sends the chosen package id as t_id; label 2 sends the typed text as rmb.
        if (adapter.getRechargeInfo() != null) {
            map.put("label", 1);
            map.put("t_id", adapter.getRechargeInfo().id);
        } else {
            map.put("label", 2);
            map.put("rmb", Utils.getText(etRecharge));
        }

        // type 0 (WeChat) is sent as 1 and type 1 (Alipay) as 2.
        map.put("type",type+1);
        if(type==0) {
            Observable<BaseModel<WeChatInfo>> observable =
                    RtRxOkHttp.getApiService().startWeChatRechart(CreateParamsUtil.createRequestBody(map));
            // Request codes 2 and 5 select the WeChat and Alipay branches in httpResponse.
            RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
        }else{
            Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().startAliPayRecharge(CreateParamsUtil.createRequestBody(map));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 5);
        }
    }

    /**
     * Payment method set by setSelect: 0 means WeChat and 1 means Alipay; any nonzero value takes
     * the Alipay branch in startRecharge.
     */
    int type = 0;

    private void setSelect(int type) {
        this.type = type;
        Drawable select = getResources().getDrawable(R.drawable.bg_70);
        Drawable normal = getResources().getDrawable(R.drawable.bg_71);
        // setCompoundDrawables draws with the bounds already set on each drawable, so both are
        // sized to their minimum dimensions here.
        select.setBounds(0, 0, select.getMinimumWidth(), select.getMinimumHeight());
        normal.setBounds(0, 0, normal.getMinimumWidth(), normal.getMinimumHeight());
        switch (type) {
            case 0:
                tvWechatPay.setCompoundDrawables(null, null, select, null);
                tvAliPay.setCompoundDrawables(null, null, normal, null);
                break;
            case 1:
                tvWechatPay.setCompoundDrawables(null, null, normal, null);
                tvAliPay.setCompoundDrawables(null, null, select, null);
                break;
            default:
                tvWechatPay.setCompoundDrawables(null, null, normal, null);
                tvAliPay.setCompoundDrawables(null, null, normal, null);
                break;
        }
        // The chosen method's view is disabled so tapping it again does nothing, and its tag is
        // "1" while the other's is "0".
        tvWechatPay.setEnabled(type != 0);
        tvAliPay.setEnabled(type != 1);
        tvWechatPay.setTag(type == 0 ? "1" : "0");
        tvAliPay.setTag(type == 1 ? "1" : "0");
    }


    @Override
    public void httpResponse(Object result, boolean isOk, final int requestCode) {
        dismissLoading();
        if (isOk) {
            switch (requestCode) {
                case 1:
                    BaseModel<List<RechargeInfo>> baseModel1 = (BaseModel<List<RechargeInfo>>) result;
                    if (baseModel1 != null) {
                        // Only code 1 replaces the adapter data; any other code leaves the grid as
                        // it was.
                        if (baseModel1.code == 1) {
                            adapter.setNewData(baseModel1.data);
                        }

                    }
                    break;
                case 2: {
                    BaseModel<WeChatInfo> baseModel = (BaseModel<WeChatInfo>) result;
                    if (baseModel.code == 1) {
                        WechatPay(baseModel.data);
                    }else{
                        toastMsg(baseModel.msg);
                    }
                }
                break;
                case 5: {
                    BaseModel<String> baseModel5 = (BaseModel<String>) result;
                    if (baseModel5.code == 1) {
                        // The returned string is handed to Alipay.pay unchanged.
                        Alipay.pay(this,baseModel5.data);
                    }else{
                        toastMsg(baseModel5.msg);
                    }
                }
                break;

            }
        }
    }

    /**
     * Copies the server's WeChat order fields onto a PayReq and sends it through the api
     * registered in initView.
     */
    private void WechatPay(WeChatInfo wechatinfo) {
        PayReq request = new PayReq();
        request.appId = wechatinfo.appId;
        request.partnerId = wechatinfo.partnerId;
        request.prepayId = wechatinfo.prepayId;
        request.nonceStr = wechatinfo.NonceStr;
        request.timeStamp = wechatinfo.timeStamp;
        request.packageValue = wechatinfo.packageX;
        request.sign = wechatinfo.Sign;
        request.extData = "app data";
        api.sendReq(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep holding the finished activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }
}
