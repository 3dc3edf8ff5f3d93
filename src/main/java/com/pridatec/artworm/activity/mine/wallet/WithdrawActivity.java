/*
 * Shows the balance passed in, lets the user type a withdrawal amount, enables submit only once
 * that amount reaches 20, and then fetches an IP and posts a withdrawal carrying the amount, the
 * IP and an auth code passed in. initView must run before setOthers because it reads the extras
 * that setOthers displays. The response arrives in httpResponse under request code 1, and both a
 * successful response and the top-bar back action finish with result 4022.
 */
package com.pridatec.artworm.activity.mine.wallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.LqfUtils;
import com.pridatec.mclibrary.utils.currency.Utils;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * @描述：提现页页面
 */
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.withdraw_money_tv)
    TextView withdraw_money_tv;

    @BindView(R.id.withdraw_money_edt)
    EditText withdraw_money_edt;

    @BindView(R.id.withdraw_submit_btn)
    Button withdraw_submit_btn;

    /**
     * Taken from the "AuthCode" extra and sent as openid_code; it is null when the extra is
     * absent, since getStringExtra returns null then.
     */
    String authCode = "";

    /**
     * Balance text from the "Balance" extra, shown unchanged by setOthers.
     */
    String balanceStr = "";

    String withdrawMoney = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_withdraw);
        authCode = getIntent().getStringExtra("AuthCode");
        balanceStr = getIntent().getStringExtra("Balance");
    }

    @Override
    public void setListener() {
        setTopBar("用户提现");
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                // Leaves with 4022, the same result httpResponse sets after a successful
                // withdrawal.
                setResult(4022);
                finish();
            }
        });
        withdraw_submit_btn.setOnClickListener(this);
        withdraw_money_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that BigDecimal cannot parse, such as "." or "-", keeps this false and the
                // button disabled.
                boolean enough = false;
                if(!s.toString().equals("")){
                    // Enables submit only while the amount is at least 20, e.g. "25". Empty
                    // text is skipped before parsing.
                    try {
                        enough = new BigDecimal(s.toString()).compareTo(new BigDecimal(20)) >= 0;
                    } catch (NumberFormatException e) {
                        enough = false;
                    }
                }
                withdraw_submit_btn.setEnabled(enough);
            }
        });
    }

    @Override
    public void setOthers() {
        withdraw_money_tv.setText(balanceStr);
    }

    public void getAliAuthInfo() {
        // The request is built only inside the callback, after LqfUtils reports an IP, so the
        // amount is read from the field at that moment rather than at click time.
        new LqfUtils().setOnIpListener(new LqfUtils.onIpListener() {
            @Override
            public void getIp(String ip) {
                Map<String, Object> map = new HashMap<>();
                map.put("access_token", App.getInstance().getToken());
                map.put("money", Utils.getText(withdraw_money_edt));
                map.put("login_ip", ip);
                map.put("openid_code",authCode);
                Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().startWithdrawAliPay(CreateParamsUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(observable, WithdrawActivity.this, 1);
            }
        });
    }

    @Override
    public void httpResponse(Object result, boolean isOk, final int requestCode) {
        dismissLoading();
        if (isOk) {
            switch (requestCode) {
                case 1:
                    BaseModel<String> baseModel1 = (BaseModel<String>) result;
                    // Code 1 finishes with 4022; in every ok response the server message is shown,
                    // whether or not the withdrawal succeeded.
                    if (baseModel1.code == 1) {
                        setResult(4022);
                        finish();
                    }
                    toastMsg(baseModel1.msg);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.withdraw_submit_btn:
                // No amount check happens here; the button's enabled state from the watcher is the
                // only gate.
                getAliAuthInfo();
                break;

        }
    }


}
