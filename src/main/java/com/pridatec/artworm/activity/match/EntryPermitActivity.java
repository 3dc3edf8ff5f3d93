/*
 * Shows the user's entry details for one match: setOthers sends the token and match id to the
 * server, and httpResponse fills the text views and draws a QR code from the returned number. The
 * whereCode extra picks the exit, with 5014 making the top-bar back button act like the submit
 * button and 4070 hiding the submit button. Both submit paths end in submitDate, which calls
 * AppManager.finishOtherActivity with MainActivity.class.
 */
package com.pridatec.artworm.activity.match;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.zxing.WriterException;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.MatchApplyInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.yzq.zxinglibrary.encode.CodeCreator;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：准考证/ 录取通知书
 */

public class EntryPermitActivity extends BaseActivity implements HttpRxListener, View.OnClickListener {

    @BindView(R.id.entry_explain)
    TextView entryExplain;
    @BindView(R.id.entry_name)
    TextView entryName;
    @BindView(R.id.entry_area)
    TextView entryArea;
    @BindView(R.id.entry_number)
    TextView entryNumber;
    @BindView(R.id.entry_qr)
    ImageView entryQR;
    @BindView(R.id.entry_match)
    TextView entryMatch;
    @BindView(R.id.entry_submit)
    StateButton entrySubmit;

    int whereCode = 5000;
    int matchID = 0;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_entry);
        whereCode = getIntent().getIntExtra("whereCode", 5000);
        // A missing cid extra becomes -1 and is still sent as the match id.
        matchID = getIntent().getIntExtra("cid", -1);
    }

    @Override
    public void setListener() {
        entrySubmit.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("参赛信息");
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                // Only whereCode 5014 routes back through submitDate; every other value just
                // finishes this activity.
                if (whereCode == 5014) {           //录取确认
                    submitDate();
                } else {                //准考证
                    finish();
                }
            }
        });
        if (whereCode == 4070) {//准考证---我的赛事
            entrySubmit.setVisibility(View.GONE);
            entrySubmit.setClickable(false);
        }
        // Runs last in setOthers, after the layout from initView is in place, so the response can
        // fill the bound views.
        getMatchEntryPermit();
    }

    private void getMatchEntryPermit() {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("cid", matchID);

        Observable<BaseModel<MatchApplyInfo>> observable = RtRxOkHttp.getApiService().getMatchEntryPermit(CreateParamsUtil.createRequestBody(map));
        // Request code 1 is the only one httpResponse acts on.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object response, boolean success, int requestCode) {
        dismissLoading();
        // On failure, or a server code other than 1, only the loading indicator is dismissed and
        // the views keep their layout text.
        if (success && requestCode == 1) {
            BaseModel data = (BaseModel) response;
            if (data.code == 1) {
                entryExplain.setText(((MatchApplyInfo) data.data).description);
                entryName.setText(((MatchApplyInfo) data.data).name);
                entryArea.setText(((MatchApplyInfo) data.data).city);
                entryNumber.setText(((MatchApplyInfo) data.data).number);
                entryMatch.setText(((MatchApplyInfo) data.data).title);
                // The QR encodes the same number shown in entryNumber.
                drawQR(((MatchApplyInfo) data.data).number);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.entry_submit:
                submitDate();
                break;
        }
    }

    public void submitDate() {
        AppManager.finishOtherActivity(MainActivity.class);
    }

    //二维码
    public void drawQR(String num) {
        // An empty number shows a toast and leaves the QR view as it was.
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(this, "信息错误，请返回刷新后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap logoBitmap = null;
        try {
            // Encoding is requested at 450 by 450 with no logo; if it throws WriterException, the
            // bitmap stays null and the view is not changed.
            logoBitmap = CodeCreator.createQRCode(num, 450, 450, null);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (logoBitmap != null) {
            entryQR.setImageBitmap(logoBitmap);
        }
    }
}
