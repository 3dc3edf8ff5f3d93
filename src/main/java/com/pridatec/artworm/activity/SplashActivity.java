/*
 * Shows a full-screen splash image and moves on to MainActivity after three seconds. initView sets
 * the layout and reads a first-login flag from shared preferences. setOthers starts a banner
 * request and posts the delayed switch, and onDestroy removes pending posts. The banner reply
 * comes back through httpResponse, which puts the first banner image into splashAD when the reply
 * succeeds with code 1 and a non-empty list.
 */
package com.pridatec.artworm.activity;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BannerInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.artworm.utils.MacUtils;
import com.pridatec.mclibrary.utils.currency.SPUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_ad)
    ImageView splashAD;
    Boolean isFirstLogin;
    private final Handler mHandler = new Handler();

    @Override
    public void initView() {
        // Hides the status bar so the splash layout fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        LogUtil.setInitLog(this);

        // Defaults to true when the key has never been stored.
        isFirstLogin = SPUtils.getBoolean(this, "isFirstLogin", true);

    }

    @Override
    public void setListener() {
        // The numbers are passed through as given; the listener body is empty, so any reply to
        // this call is discarded.
        userOperation(this, 6, 4, 4, "", new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean b, int requestCode) {

            }
        });
    }

    @Override
    public void setOthers() {
        getSplash();
        // The delay runs independently of the banner request: after 3000 ms MainActivity starts
        // whether or not the image has arrived, and finish() takes the splash off the back stack.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // delayed switch, so a splash closed early does not still open MainActivity later.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * 获取设备信息
     */
    public void GetEquipmentInfo() {
        // Builds one labelled string per Build field, then logs each under the same tag, followed
        // by ANDROID_ID, IMSI and IMEI.
        String product = "产品 : " + android.os.Build.PRODUCT;
        String CPU_ABI = " CPU_ABI : " + android.os.Build.CPU_ABI;
        String TAGS = " 标签 : " + android.os.Build.TAGS;
        String VERSION_CODES = " VERSION_CODES.BASE: "
                + android.os.Build.VERSION_CODES.BASE;
        String MODEL = " 型号 : " + android.os.Build.MODEL; // 手机型号
        String SDK = " SDK : " + android.os.Build.VERSION.SDK;
        String VERSION_RELEASE = " Android 版本 : " + android.os.Build.VERSION.RELEASE; // 手机版本
        String Device = " 驱动 : " + android.os.Build.DEVICE;

        String DISPLAY = " DISPLAY: " + android.os.Build.DISPLAY;
        String BRAND = " 品牌 : " + android.os.Build.BRAND;
        String BOARD = " 基板 : " + android.os.Build.BOARD;
        String FINGERPRINT = " 设备标识 : " + android.os.Build.FINGERPRINT;
        String ID = " 版本号 : " + android.os.Build.ID;
        String MANUFACTURER = " 制造商 : " + android.os.Build.MANUFACTURER;
        String USER = " 用户 : " + android.os.Build.USER;

        String CPU_ABI2 = " CPU_ABI2 : " + android.os.Build.CPU_ABI2;

        String HARDWARE = " 硬件 : " + android.os.Build.HARDWARE;

        String HOST = " 主机地址 :" + android.os.Build.HOST;
        String UNKNOWN = " 未知信息 : " + android.os.Build.UNKNOWN;
        String TYPE = " 版本类型 : " + android.os.Build.TYPE;

        String TIME = " 时间 : " + android.os.Build.TIME;
        String RADIO = " Radio : " + android.os.Build.RADIO;
        String SERIAL = " 序列号 : " + android.os.Build.SERIAL;// 硬件序列号

        LogUtil.LogI("设备信息", product);
        LogUtil.LogI("设备信息", CPU_ABI);
        LogUtil.LogI("设备信息", TAGS);
        LogUtil.LogI("设备信息", VERSION_CODES);
        LogUtil.LogI("设备信息", MODEL);
        LogUtil.LogI("设备信息", SDK);
        LogUtil.LogI("设备信息", VERSION_RELEASE);
        LogUtil.LogI("设备信息", Device);
        LogUtil.LogI("设备信息", DISPLAY);
        LogUtil.LogI("设备信息", BRAND);
        LogUtil.LogI("设备信息", BOARD);
        LogUtil.LogI("设备信息", FINGERPRINT);
        LogUtil.LogI("设备信息", ID);
        LogUtil.LogI("设备信息", MANUFACTURER);
        LogUtil.LogI("设备信息", USER);
        LogUtil.LogI("设备信息", CPU_ABI2);
        LogUtil.LogI("设备信息", HARDWARE);
        LogUtil.LogI("设备信息", HOST);
        LogUtil.LogI("设备信息", UNKNOWN);
        LogUtil.LogI("设备信息", TYPE);
        LogUtil.LogI("设备信息", TIME);
        LogUtil.LogI("设备信息", RADIO);
        LogUtil.LogI("设备信息", SERIAL);
        // ANDROID_ID comes straight from Settings.Secure. IMSI and IMEI come from MacUtils and are
        // appended to their labels without a separator.
        LogUtil.LogI("设备信息ANDROID_ID", android.provider.Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID));
        LogUtil.LogI("设备信息", "IMSI" + MacUtils.getIMSI(this));
        LogUtil.LogI("设备信息", "IMEI" + MacUtils.getIMEI(this));

    }

    private void getSplash() {
        // CreateParamsUtil turns this raw map into the request body, with the token from the app
        // instance and label sent as the integer 3.
        Map map = new HashMap();
        map.put("access_token", App.getInstance().getToken());
        map.put("label",3);
        Observable<BaseModel<List<BannerInfo>>> observable = RtRxOkHttp.getApiService().getCourseBanner(CreateParamsUtil.createRequestBody(map));
        // This activity is passed as the listener with request code 5, so the reply arrives in
        // httpResponse below.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 5);
    }

    @Override
    public void httpResponse(Object o, boolean b, int requestCode) {
        // requestCode is not checked, so any reply routed to this activity is handled as a banner
        // list. When b is false, the image view keeps whatever the layout gave it.
        if(b){
            BaseModel<List<BannerInfo>> item = (BaseModel<List<BannerInfo>>) o;
            if(item.code==1){
                List<BannerInfo> data = item.data;
                // Only the first banner's image is shown, and an empty list leaves the splash
                // image unchanged.
                if(data.size()>0){
                    // Uses the library's App class, not the artworm App that supplied the token.
                    com.pridatec.mclibrary.app.App.setImage(this,data.get(0).image,splashAD);
                }
            }
        }
    }
}
