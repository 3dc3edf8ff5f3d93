/*
 * Activates a book either from a typed code or from a scanned QR code, and also opens content that
 * a scan points to. The confirm button sends the typed code together with the book id from the
 * launching intent. The QR button opens the scanner, and onActivityResult parses the scan. It then
 * opens a web page or a course list, starts book or VIP activation, or sends the raw text to the
 * server to resolve. Each request tags its response with a type number that httpResponse switches
 * on: 1 for book activation, 2 for a resolved media link, 4 for VIP activation.
 */
package com.pridatec.artworm.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.BigImgActivity;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.school.SchoolListActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.BookInfo;
import com.pridatec.artworm.bean.QRInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.artworm.utils.QrCodeUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivationActivity extends BaseActivity {

    @BindView(R.id.et_activation_code)
    EditText etActivationCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_qr_activate)
    TextView tvQRActivate;
    /**
     * Book id from the launch intent, sent as bookid on activation; it is -1 when the extra is
     * missing.
     */
    int id;
    /**
     * Used only to title and illustrate the audio player when a scanned code resolves to audio.
     */
    BookInfo bookInfo;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_book_activation);
        id = getIntent().getIntExtra("id", -1);
        bookInfo = getIntent().getParcelableExtra("BookInfo");
    }

    @Override
    public void setListener() {
        tvConfirm.setOnClickListener(this);
        tvQRActivate.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("激活图书");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Empty input is rejected inside confim, not here.
                String code = Utils.getText(etActivationCode);
                confim(code);
                break;
            case R.id.tv_qr_activate:
                // Login is required before scanning; request code 1000 is matched in
                // onActivityResult.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                startActivityForResult(new Intent(this,CaptureActivity.class),1000);
                break;
        }
    }

    /**
     * Sends an activation code, either typed or taken from a parsed scan of type 3, for the
     * current book. The response arrives as type 1; on success the screen returns RESULT_OK to its
     * caller and closes.
     */
    private void confim(String qrcode) {
        if (TextUtils.isEmpty(qrcode)) {
            toastMsg("请填写激活码");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("string_code", qrcode);
        params.put("bookid", id);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().activaBook(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * Asks the server to resolve scan text that QrCodeUtils could not parse; the type 2 reply
     * carries a media URL. Unlike the other requests, this one shows the loading dialog first.
     */
    private void distingCode(String qrcode) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("qrcode", qrcode);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().distingCode(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    /**
     * Type 4 request for a scan whose parsed type is 4; its reply message is shown whatever the
     * outcome code.
     */
    private void activateVip(String qrcode) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("qrcode", qrcode);
        Observable<BaseModel<QRInfo>> observable = RtRxOkHttp.getApiService().activateVip(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 4);
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int type) {
        dismissLoading();
        if (isSuccess)
            switch (type) {
                case 1:
                    BaseModel codes = (BaseModel) result;
                    if (codes.code == 1) {
                        toastMsg("激活成功");
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        toastMsg(codes.msg);
                    }
                    break;
                case 2:
                    BaseModel<String> codes2 = (BaseModel<String>) result;
                    if (codes2.code == 1) {
                        // The extension test is a case-sensitive substring match on the returned
                        // URL, except that mp4 is checked in both cases. For example, a link
                        // ending in .MOV falls through to the audio branch.
                        if (codes2.data.contains(".MP4") || codes2.data.contains
                                (".mp4") || codes2.data.contains(".avi")
                                || codes2.data.contains(".mov") || codes2.data.contains(".wmv")) {
                            startActivity(new Intent(this, VideoPlayActivity.class).putExtra("url", codes2.data));
                        } else if (codes2.data.contains(".png") || codes2.data.contains(".jpg")) {
                            List<String> strings = new ArrayList<>();
                            strings.add(codes2.data);
                            // A single image is shown, with the QR button as the shared-element
                            // anchor.
                            openImages(0,strings,strings,tvQRActivate);
                        } else {
                            // Anything not matched as video or image is treated as audio. This
                            // branch reads title and thumb from bookInfo, so the BookInfo extra
                            // must have been supplied.
                            startActivity(new Intent(this, AudioPlayActivity.class)
                                    .putExtra("title", bookInfo.title)
                                    .putExtra("url", codes2.data)
                                    .putExtra("img", bookInfo.thumb));
                        }
                    } else {
                        toastMsg(codes2.msg);

                    }
                    break;
                case 4:
                    toastMsg(((BaseModel) result).msg);
                    break;
            }
    }

    /**
     * Opens the image viewer at position. Both lists are copied into ArrayLists because the intent
     * extras take that concrete type. On Lollipop and later the view is shared with the viewer
     * under the name IMG_TRANSITION; on older versions a fade animation is used.
     */
    public void openImages(int position, List<String> thumurl, List<String> thumurl2, View view) {
        Intent intent = new Intent(this, BigImgActivity.class);
        intent.putExtra("TRANSITION", true);
        ArrayList<String> thumurl1 = new ArrayList<>();
        thumurl1.addAll(thumurl);
        ArrayList<String> thumurl3 = new ArrayList<>();
        thumurl3.addAll(thumurl2);
        intent.putExtra("thumurl", thumurl1);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("list", thumurl3);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(view, "IMG_TRANSITION"));
            Bundle bundle = optionsCompat.toBundle();
            ActivityCompat.startActivity(this, intent, bundle);
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1000){
            //处理扫描结果
            if (resultCode == RESULT_OK) {
                if (data != null){
                    String content = data.getStringExtra("codedContent");
                    LogUtil.LogI("扫码结果",content);
                    // A null result means the text is not a recognised format, so it is sent to
                    // the server instead; a parsed type other than 1 to 4 does nothing.
                    QRInfo qrInfo = QrCodeUtils.getQrCode(content);
                    if (qrInfo!=null){
                        if (qrInfo.getType()==1){ //URL
                            startActivity(new Intent(this,WebViewActivity.class)
                                    .putExtra("url",qrInfo.getUrl())
                                    .putExtra("whereCode",1030));
                        }else if (qrInfo.getType()==2){ //课程
                            startActivity(new Intent(this, SchoolListActivity.class)
                                    .putExtra("classifyId",qrInfo.getId()));
                        }else if (qrInfo.getType()==3){ //图书激活码
                            confim(qrInfo.getId());
                        }else if (qrInfo.getType()==4){
                            activateVip(qrInfo.getId());
                        }
                    }else {
                        distingCode(content);
                    }
                    // Runs for every scan that returned data, whatever branch ran above, and
                    // reports the book id and raw content; the listener ignores the reply.
                    userOperation(this, 4, 11,
                            id, content,
                            new HttpRxListener() {
                                @Override
                                public void httpResponse(Object result, boolean isSuccess, int type) {

                                }
                            });
                }else {
                    // Reached when the scanner returned OK but no data; a scan that does not
                    // return OK shows nothing.
                    toastMsg("二维码识别失败");
                }
            }
        }
    }
}
