/*
 * Runs the settings screen: each row either opens another screen, dials the support number or logs
 * the user out. setOthers starts two requests, the support phone (code 1) and the agreement list
 * (code 2). Both replies arrive in httpResponse, which writes the number into tvPhone and stores
 * the two agreement URLs. Those URL fields stay empty until the reply arrives, so a tap on an
 * agreement row before then sends the request again instead of opening a page. Rows that need an
 * account check the App token and open LoginActivity when it is empty.
 */
package com.pridatec.artworm.activity.mine.setting;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.mine.address.AddressManageActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AgreementInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.event.OtherLoginEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_privacy_agreement)
    TextView tvPrivacyAgreement;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_pay_password)
    TextView tvPayPassword;
    @BindView(R.id.tv_change_password)
    TextView tvChangePassword;
    @BindView(R.id.tv_exit)
    TextView exitView;
    @BindView(R.id.tv_address)
    TextView tv_address;

    /**
     * Both stay null until a successful code-2 reply sets them; the agreement click cases read
     * them.
     */
    private String agreementServiceUrl, agreementPrivacyUrl;
    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void setListener() {
        // All nine rows route to onClick through the activity itself.
        tvPhone.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        tvPayPassword.setOnClickListener(this);
        tvChangePassword.setOnClickListener(this);
        exitView.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        tvPrivacyAgreement.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("设置");
        // Only getCustomer shows loading, but httpResponse dismisses it on either reply, so
        // whichever reply arrives first closes the indicator.
        getCustomer();
        getAgreement();
        // Exit visibility is decided once here, from whether a token exists at this moment.
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            exitView.setVisibility(View.VISIBLE);
        } else {
            exitView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_phone:
                //拨打电话
                call();
                break;
            case R.id.tv_feedback:
                //反馈
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                openActivity(this, FeedBackActivity.class);
                break;
            case R.id.tv_agreement:
                //协议
                if (TextUtils.isEmpty(agreementServiceUrl)) {
                    getAgreement();
                    return;
                }
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("url", agreementServiceUrl));
                break;
            case R.id.tv_privacy_agreement:
                //隐私协议
                if (TextUtils.isEmpty(agreementPrivacyUrl)) {
                    getAgreement();
                    return;
                }
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("title", "隐私协议")
                        .putExtra("url", agreementPrivacyUrl));
                break;
            case R.id.tv_about:
                //关于我们
                openActivity(this, AboutActivity.class);
                break;
            case R.id.tv_pay_password:
                //支付密码
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                openActivity(this, PayPasswordActivity.class);
                break;
            case R.id.tv_change_password:
                //修改密码
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                openActivity(this, PsWdChangeActivity.class);
                break;
            case R.id.tv_exit:
                //退出登录
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // The listener ignores isSuccess, so the local logout, the event and finish happen
                // whatever the request's outcome.
                this.userOperation(SettingActivity.this, 6, 3, 3, "", new HttpRxListener() {
                    @Override
                    public void httpResponse(Object obj, boolean isSuccess, int flag) {
                        // The token is cleared before the event is posted, so anything handling
                        // the event already sees the user as logged out.
                        App.getInstance().setOutLogin();
                        EventBus.getDefault().post(new OtherLoginEvent("1"));
                        SettingActivity.this.finish();
                    }
                });

                break;
            case R.id.tv_address:
                //地址管理
                openActivity(this, AddressManageActivity.class);
                break;


        }
    }

    private void call() {
        // Dials only when the row has text; ACTION_DIAL opens the dialer with the number filled in
        // and does not place the call.
        if (!TextUtils.isEmpty(Utils.getText(tvPhone))) {
            Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Utils.getText(tvPhone)));
            startActivity(intentPhone);
        }
    }

    /**
     * 获取协议
     */
    private void getAgreement() {
        // The map stays empty, so the request body carries no parameters.
        Map<String, Object> map = new HashMap<>();
        Observable<BaseModel<List<AgreementInfo>>> observable = RtRxOkHttp.getApiService()
                .getAgreement(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    /**
     * 获取客服电话
     */
    private void getCustomer() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        Observable<BaseModel<String>> callObservable = RtRxOkHttp.getApiService()
                .getCustomer(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(callObservable, this, 1);
    }

    @Override
    public void httpResponse(Object obj, boolean isSuccess, int requestCode) {
        dismissLoading();
        if (isSuccess) {
            // Codes match the senders: 1 from getCustomer, 2 from getAgreement.
            switch (requestCode) {
                case 1:
                    //电话
                    BaseModel<String> baseModel = (BaseModel<String>) obj;
                    // A code other than 1 leaves the phone row's text unchanged.
                    if (baseModel.code == 1) {
                        tvPhone.setText(baseModel.data);
                    }
                    break;
                case 2:
                    BaseModel<List<AgreementInfo>> modelList = (BaseModel<List<AgreementInfo>>) obj;
                    if (modelList.code == 1) {
                        List<AgreementInfo> agreementList = modelList.data;
                        // Each item is sorted by type, 0 for service and 1 for privacy, and other
                        // types are skipped; if two items share a type, the later one's URL wins.
                        for (int i = 0; i < agreementList.size(); i++) {
                            AgreementInfo agreementInfo = agreementList.get(i);
                            if (agreementInfo.getType() == 0) {
                                agreementServiceUrl = agreementInfo.getUrl();
                            } else if (agreementInfo.getType() == 1) {
                                agreementPrivacyUrl = agreementInfo.getUrl();
                            }
                        }
                    }
                    break;
            }
        }
    }
}
