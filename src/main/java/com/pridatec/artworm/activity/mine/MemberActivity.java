/*
 * Shows the membership purchase screen: it fetches the member offer from the server, shows its
 * price, struck-through old price, a countdown and a web page, and lets the user buy or renew.
 * initView sets the layout, setListener configures the web view, progress bar and buy button, and
 * setOthers starts the offer request. Both network calls go through RtRxOkHttp with this activity
 * as listener, and httpResponse tells them apart by request code: 1 for order creation, 2 for the
 * offer info. A purchase ends at once when the order needs no payment, or through PayActivity,
 * whose OK result under 6010 marks the user as member and closes this screen.
 */
package com.pridatec.artworm.activity.mine;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.PayActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OrderCreateInfo;
import com.pridatec.artworm.bean.VipInfo;
import com.pridatec.artworm.event.UserInfoChangeEvent;
import com.pridatec.artworm.event.VIPStatusChangeEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.CountDownUtils;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员开通{@link com.pridatec.artworm.activity.mine}
 */

public class MemberActivity extends BaseActivity implements HttpRxListener{
    /**
     * These view fields are assigned by resource id in MemberActivity$$ViewBinder, and its
     * unbinder sets them back to null.
     */
    @BindView(R.id.tv_price_realpay)
    TextView tvPrice;
    @BindView(R.id.tv_price_realpay_old)
    TextView tvPriceOld;
    @BindView(R.id.tv_vip_time)
    TextView tvTime;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btn_vip_buy)
    Button btnBuy;
    /**
     * Page shown in the web view; replaced by vip_url from the offer response and reloaded on
     * every handled configuration change.
     */
    String targetUrl;
    /**
     * Set only after onPause has paused the web view, so onResume resumes it only after a matching
     * pause.
     */
    public Boolean isOnPause = false;
    /**
     * Cancelled when the screen is left by back or destroyed, in each case only if it is not null.
     */
    private CountDownTimer mTimer;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        // The layout must be set here, before setListener reaches the bound view fields.
        setContentView(R.layout.activity_member_mine);
        targetUrl = "http://www.vendor.example";
    }

    @Override
    public void setListener() {
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        // The "supportZoom" extra, false when absent, switches both zoom support and the built-in
        // zoom controls.
        boolean isSupportZoom = getIntent().getBooleanExtra("supportZoom", false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportZoom(isSupportZoom);
        webView.getSettings().setBuiltInZoomControls(isSupportZoom );
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);//flash
        webView.getSettings().setGeolocationEnabled(true);//地理位置
        webView.getSettings().setDomStorageEnabled(true); //打开本地缓存提供JS调用
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //先不加载图片
        webView.getSettings().setBlockNetworkImage(true);
        //Client
        webView.setWebViewClient(new WebViewClient() {
            // Keeps http and https links inside this web view; any other scheme, for example a
            // tel: link, goes to the system as a browsable ACTION_VIEW intent. Returning true
            // tells the WebView the URL was handled here. A failed start, such as no app for the
            // scheme, is caught and only printed.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("http") || url.startsWith("https")) {
                        webView.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //开启图片加载
                webView.getSettings().setBlockNetworkImage(false);
                // Images blocked during setup are released once the page finishes, so text is
                // shown before images download.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        //ChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar is hidden; any lower value shows it again if hidden and sets the
                // percentage, so a navigation after a finished page brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyVIP();
            }
        });
    }

    @Override
    public void setOthers() {
        getVipInfo();
        setTopBarLeftClick(new BaseActivity.OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                solvebBack();
            }
        });
    }

    /**
     * Without a token the user is sent to login and no order is made. Otherwise a type 3 order is
     * requested, and its result arrives in httpResponse under request code 1.
     */
    private void buyVIP(){
        if(TextUtils.isEmpty(App.getInstance().getToken())){
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("type", 3);//vip
        Observable<BaseModel<OrderCreateInfo>> observable = RtRxOkHttp.getApiService().orderCreate(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    private void getVipInfo(){
        // Sends the token with model 1; the response under request code 2 fills the price texts,
        // web page and countdown.
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("model", 1);
        Observable<BaseModel<VipInfo>> observable = RtRxOkHttp.getApiService().getVIPInfo(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object objResult, boolean isSuccess, int requestCode) {
        // The loading dialog is dismissed for every response, success or failure, since both
        // buyVIP and getVipInfo show it.
        dismissLoading();
        if (isSuccess) {
            BaseModel model;
            switch (requestCode) {
                case 1:
                    model = (BaseModel) objResult;
                    // Code 1 counts as server success; any other code only shows the server's
                    // message.
                    if (model.code == 1) {
                        //创建支付订单
                        if(((OrderCreateInfo)model.data).attr == 0){
                            // With attr 0 the purchase is treated as complete: the local vipStatus
                            // becomes "1", events tell other screens to refresh, and onResume is
                            // called to switch the button and title to the renewal texts.
                            toastMsg("购买成功");
                            App.getInstance().dataBasic.vipStatus = "1";
                            EventBus.getDefault().post(new VIPStatusChangeEvent());
                            EventBus.getDefault().post(new UserInfoChangeEvent());
                            onResume();
                        }else{
                            // Any other attr opens PayActivity with the order number; its outcome
                            // returns in onActivityResult under 6010.
                            startActivityForResult(new Intent(MemberActivity.this, PayActivity.class)
                                    .putExtra("order_no", ((OrderCreateInfo)model.data).order_no), 6010);
                        }
                    } else {
                        toastMsg(model.msg);
                    }
                    break;
                case 2:
                    model = (BaseModel) objResult;
                    if (model.code == 1) {
                        // The server's page replaces targetUrl, so later configuration changes
                        // reload this page.
                        targetUrl = ((VipInfo)model.data).vip_url;
                        webView.loadUrl(targetUrl);
                        tvPrice.setText("会员￥" + ((VipInfo)model.data).vip_fee);
                        tvPriceOld.setText("原价￥" + ((VipInfo)model.data).ygold);
                        tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线效果

                        // The time left is end_time minus DateUtils.getTime(); CountDownUtils is
                        // given mHandler, which writes each message's text into tvTime.
                        new CountDownUtils().main(((VipInfo)model.data).end_time - DateUtils.getTime(), mHandler);
                    }
                    break;
            }
        }
    }

    //倒计时 handler
    private Handler mHandler = new Handler() {
        // Only what 1 updates the label, showing msg.obj's text after the prefix; other message
        // codes are ignored.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (null != msg) {
                        tvTime.setText("距离结束还剩：" + msg.obj.toString());
                    } else {
                        tvTime.setText("距离结束还剩：0天 00:00:00");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Back first walks the web view history; only when no earlier page is left does the activity
     * finish and cancel the timer if set. The top bar's left button and the hardware back key both
     * route here.
     */
    public void solvebBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            MemberActivity.this.finish();
            if (mTimer != null) {
                mTimer.cancel();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        try {
            if (webView != null) {
                // WebView.onPause is called by reflection; if the call throws, the exception is
                // printed and isOnPause stays false, so onResume will not try to resume.
                webView.getClass().getMethod("onPause").invoke(webView,  (Object[]) null);
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reloads targetUrl on every configuration change this activity receives, before passing
        // the change to the superclass.
        webView.loadUrl(targetUrl);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // vipStatus "0" shows the open-membership texts; any other value, including null, shows
        // the renewal texts.
        if("0".equals(App.getInstance().dataBasic.vipStatus)){
            btnBuy.setText("开通会员");
            setTopBar("开通超级会员");
        }else{
            btnBuy.setText("续费会员");
            setTopBar("续费超级会员");
        }

        try {
            // The flag is cleared only after the reflective call succeeds; if it throws, the flag
            // stays true and the resume is tried again on the next onResume.
            if (isOnPause) {
                if (webView != null) {
                    webView.getClass().getMethod("onResume").invoke(webView,  (Object[]) null);
                }
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to solvebBack; all other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            solvebBack();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from PayActivity under 6010 counts as a purchase: status and events are
        // set, 6010 is returned to the caller as result code, and the screen closes. Any other
        // result leaves it open.
        if (requestCode == 6010 && resultCode == RESULT_OK) {
            App.getInstance().dataBasic.vipStatus = "1";
            EventBus.getDefault().post(new VIPStatusChangeEvent());
            EventBus.getDefault().post(new UserInfoChangeEvent());
            toastMsg("会员购买成功");
            setResult(6010);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown timer with the activity, if one is set.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
