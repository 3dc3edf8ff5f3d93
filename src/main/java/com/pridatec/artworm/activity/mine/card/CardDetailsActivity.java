/*
 * Shows one card or coupon from the card bag and lets the user act on it. setListener starts a
 * detail request keyed by the intent's number. Its reply (flag 1) fills the texts, stores the
 * amount as the button's tag, draws a QR code for member cards and lets addView choose the button.
 * A button press either opens order confirmation or sends a recharge request (flag 2). A
 * successful recharge, or a returning screen with result 1042 or 4020, fetches the details again.
 */
package com.pridatec.artworm.activity.mine.card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.zxing.WriterException;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.mine.wallet.MyWealthActivity;
import com.pridatec.artworm.activity.shop.OrderConfirmActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CardDetails;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.yzq.zxinglibrary.encode.CodeCreator;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CardDetailsActivity extends BaseActivity {
    @BindView(R.id.card_details_title_top_img)
    ImageView cardDetailsTitleTop_img;
    @BindView(R.id.card_details_title_bottom_tv)
    TextView cardDetailsTitleBottom_tv;
    @BindView(R.id.card_details_title_tv)
    TextView cardDetailsTitle_tv;
    @BindView(R.id.card_details_validity_tv)
    TextView cardDetailsValidity_tv;
    @BindView(R.id.card_details_introduce_tv)
    TextView cardDetailsIntroduce_tv;
    @BindView(R.id.card_details_serial_tv)
    TextView cardDetailsSerial_tv;
    @BindView(R.id.card_details_restrict_tv)
    TextView cardDetailsRestrict_tv;
    @BindView(R.id.card_details_submit_btn)
    Button cardDetailsSubmit_btn;
    @BindView(R.id.card_details_qr_lin)
    LinearLayout cardDetailsQRLin;
    @BindView(R.id.card_details_qr)
    ImageView cardDetailsQR;
    /**
     * Card identifier taken from the intent and sent with both the detail and the recharge
     * requests.
     */
    String number;
    /**
     * setOthers and httpResponse both treat any value other than 0 as a coupon.
     */
    int type = 0;//0会员卡 1优惠券
    String description;
    /**
     * Stays null until the first successful detail reply; addView and onClick both read it.
     */
    private com.pridatec.artworm.bean.CardDetails cardDetailsDate;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_card_details);
        // Defaults to 0, a member card, when the intent has no type extra.
        type = getIntent().getIntExtra("type", 0);
        description = getIntent().getStringExtra("description");
        number = getIntent().getStringExtra("number");
    }

    @Override
    public void setListener() {
        // The detail request sends number, so initView must already have read it from the intent.
        cardDetailsSubmit_btn.setOnClickListener(this);
        getCardDetails();
    }

    @Override
    public void setOthers() {
        // Only member cards show the QR container; drawQR is likewise called only when type is 0.
        if (type == 0) {
            setTopBar("会员卡详情");
            cardDetailsQRLin.setVisibility(View.VISIBLE);

        } else {
            setTopBar("优惠券详情");
            cardDetailsQRLin.setVisibility(View.GONE);

        }

    }

    /**
     * Holds the card's custom string from the last good reply. addView shows it as the redemption
     * code for attribute 3, and onClick parses it as an integer for attribute 4.
     */
    String customStr = "";

    //获取卡券详情
    private void getCardDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("number", number);
        Observable<BaseModel<com.pridatec.artworm.bean.CardDetails>> observable = RtRxOkHttp.getApiService().
                getCardBagDetails(CreateParamsUtil.createRequestBody(map));
        // Flag 1 routes the reply to the first case of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    //创建充值事件
    private void startEventRecharge() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        // The amount stored as the button tag is turned into text by concatenation, so an amount
        // of 10 is sent as "10".
        map.put("money", cardDetailsSubmit_btn.getTag() + "");
        map.put("number", number);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().
                startEventRecharge(CreateParamsUtil.createRequestBody(map));
        // Flag 2 routes the reply to the second case of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int flag) {
        // Dismissed before the isSuccess check, so a failed request also clears the loading indicator.
        dismissLoading();
        if (isSuccess) {
            switch (flag) {
                case 1:

                    BaseModel<com.pridatec.artworm.bean.CardDetails> m = (BaseModel<com.pridatec.artworm.bean.CardDetails>) result;
                    // Any reply code other than 1 leaves every view as it was.
                    if (m != null && m.code == 1) {
                        cardDetailsDate = m.data;

                        cardDetailsTitle_tv.setText(cardDetailsDate.coupon.name);
                        cardDetailsIntroduce_tv.setText(cardDetailsDate.coupon.description);
                        cardDetailsRestrict_tv.setText(cardDetailsDate.coupon.content);
                        cardDetailsValidity_tv.setText("有效期：" + cardDetailsDate.coupon.cycle);

                        // Stored on the button so addView can show it and startEventRecharge can
                        // send it without a second lookup.
                        cardDetailsSubmit_btn.setTag(cardDetailsDate.coupon.amount);
                        customStr = cardDetailsDate.custom;

                        if (type == 0)
                            drawQR(cardDetailsDate.code);
                        addView();
                    }

                    break;
                case 2:
                    BaseModel<String> m2 = (BaseModel<String>) result;
                    if (m2 != null && m2.code == 1) {
                        // Both requests succeeded, so the details are fetched again and addView
                        // re-checks the new status.
                        startActivityForResult(new Intent(this, MyWealthActivity.class), 4053);
                        getCardDetails();
                    }
                    // The server message is shown whatever the reply code.
                    toastMsg(m2.msg);
                    break;
            }
        }
    }

    /**
     * 按卡券的attribute和status设置兑换码、红包金额及按钮
     */
    public void addView() {
        // Worked case: attribute 3 with status 2 skips this branch and reaches the final else,
        // which hides the button and does not set the serial text.
        if (cardDetailsDate.coupon.attribute == 3 && cardDetailsDate.status != 2) {//兑换码
            cardDetailsSerial_tv.setText("兑换码：" + customStr);// 序列号
            cardDetailsSerial_tv.setVisibility(View.VISIBLE);
            cardDetailsSubmit_btn.setVisibility(View.GONE);
            cardDetailsSubmit_btn.setEnabled(false);
            return;
        } else if (cardDetailsDate.coupon.attribute == 4) {

            // Attribute 4 shows the button whatever the status is.
            cardDetailsSubmit_btn.setText("立即兑换");
            cardDetailsSubmit_btn.setEnabled(true);
            cardDetailsSubmit_btn.setVisibility(View.VISIBLE);
            return;

        } else if (cardDetailsDate.coupon.attribute == 5) {//红包
            // Reads the tag that httpResponse set just before calling addView.
            cardDetailsSerial_tv.setText("红包金额：" + cardDetailsSubmit_btn.getTag());
            cardDetailsSerial_tv.setVisibility(View.VISIBLE);
            //仅status为0时可提现
            if (cardDetailsDate.status == 0) {
                cardDetailsSubmit_btn.setText("我要提现");
                cardDetailsSubmit_btn.setEnabled(true);
                cardDetailsSubmit_btn.setVisibility(View.VISIBLE);
            } else {
                cardDetailsSubmit_btn.setEnabled(false);
                cardDetailsSubmit_btn.setVisibility(View.GONE);
            }

            return;
        } else {
            // The serial text view is not touched here, so it keeps whatever an earlier reply made
            // visible.
            cardDetailsSubmit_btn.setVisibility(View.GONE);
            cardDetailsSubmit_btn.setEnabled(false);
            return;
        }

    }

    public void drawQR(String code) {
        // An empty code shows a toast and leaves the QR image unchanged.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "卡号错误，请返回刷新后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = null;
        try {
            //生成二维码
            bitmap = CodeCreator.createQRCode(code, 450, 450, null);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // On WriterException the bitmap stays null, so the previous image remains.
        if (bitmap != null) {
            cardDetailsQR.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.card_details_submit_btn:
                // Follows addView, which enables the button only for attribute 4, or for attribute
                // 5 when status is 0. customStr is parsed as the "gID" extra and "gnum" is fixed
                // at 1.
                if (cardDetailsDate.coupon.attribute == 4) {
                    int index = Integer.parseInt(customStr);
                    startActivityForResult(new Intent(this, OrderConfirmActivity.class)
                            .putExtra("gID", index).putExtra("gnum", 1), 4053);
                } else if (cardDetailsDate.coupon.attribute == 5) { //红包
                    startEventRecharge();
                }
                break;

        }

    }

    /**
     * resultCode为1042或4020时重新获取卡券详情
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. Either screen started with 4053 triggers a refresh if it
        // returns one of these result codes.
        if (resultCode == 1042 || resultCode == 4020)
            getCardDetails();

    }
}
