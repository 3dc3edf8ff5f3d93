/*
 * getMyGold fetches the coin balance on start and again after every return from recharge, withdraw
 * or the bill screen. httpResponse writes it to both tvBalance and balance. The last fetched
 * balance is handed to the withdraw screen as the "Balance" extra. The two record tabs are the
 * same fragment class, told apart by the boolean given to getInstance.
 */
package com.pridatec.artworm.activity.mine.wallet;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MyPagerAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.fragment.mine.MineBillRecordFragment;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的钱包: the coin balance, recharge and withdraw, and the records (wallet and exam-review
 * income) in two tabs; "账单" opens the bill.
 */
public class MyWealthActivity extends BaseActivity {
    private TextView tvBalance;
    /**
     * Last balance the server returned, kept as its text; stays empty until the first reply with
     * code 1.
     */
    private String balance = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_wealth);
        tvBalance = findView(R.id.tv_wealth_balance);
        // Fixed-size list from Arrays.asList; the false instance backs 钱包明细 and the true one 点评收入,
        // matching the title order.
        List<BaseFragment> viewList = Arrays.<BaseFragment>asList(MineBillRecordFragment.getInstance(false), MineBillRecordFragment.getInstance(true));
        ViewPager vpWealth = findView(R.id.vp_wealth);
        vpWealth.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), Arrays.asList("钱包明细", "点评收入"), viewList));
        ((TabLayout) findView(R.id.tb_wealth)).setupWithViewPager(vpWealth);
    }

    @Override
    public void setListener() {
        setTopBar("", "我的钱包", "账单");
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                // The child's result code is not checked; starting for a result only makes
                // onActivityResult fire on return.
                startActivityForResult(new Intent(MyWealthActivity.this, MyBillActivity.class), 1);
            }
        });
        findView(R.id.btn_wealth_recharge).setOnClickListener(this);
        findView(R.id.btn_wealth_withdraw).setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        getMyGold();
    }

    private void getMyGold() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getMyGold(CreateParamsUtil.createRequestBody(params)), this, 1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_wealth_recharge:
                startActivityForResult(new Intent(this, RechargeActivity.class), 1);
                break;
            case R.id.btn_wealth_withdraw:
                // Passes the text of the last fetched balance, not a number.
                startActivityForResult(new Intent(this, WithdrawActivity.class).putExtra("Balance", balance), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from recharge, withdraw or the bill: the balance may have changed.
        getMyGold();
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {
        // Only code 1 updates the balance; a failed or rejected reply keeps the old value and
        // text. Data "120" shows 120虫币.
        if (isSuccess && ((BaseModel<String>) result).code == 1) {
            balance = ((BaseModel<String>) result).data;
            tvBalance.setText(balance + "虫币");
        }
    }
}
