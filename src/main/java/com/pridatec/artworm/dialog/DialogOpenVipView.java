/*
 * Shows a centred dialog built from an OpenVipInfo: a notes text, a QR image loaded from its URL
 * and a styled account id. The save and copy buttons hand the QR URL and the id to an optional
 * listener and leave the dialog open. The cancel button and the close icon only dismiss it.
 */
package com.pridatec.artworm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.OpenVipInfo;

public class DialogOpenVipView extends Dialog implements View.OnClickListener {

    Context mContext;
    /**
     * Must be non-null by the time onCreate runs, where its notes, qr_url and wx fields fill the
     * views.
     */
    OpenVipInfo openVipInfo;
    TextView tv_open_vip_notes, tv_open_vip_wx;
    ImageView iv_open_vip_wxq, iv_open_vip_close;
    Button btn_open_vip_save_wxq, btn_open_vip_cope_wx, btn_open_vip_cancel;
    RelativeLayout dialog_open_vip;

    /**
     * Optional. Each button checks it for null at click time, so without a listener save and copy
     * do nothing.
     */
    public OpenVipResultListener openVipResultListener;

    public void setOpenVipResultListener(OpenVipResultListener openVipResultListener) {
        this.openVipResultListener = openVipResultListener;
    }

    public DialogOpenVipView(Context context, OpenVipInfo openVipInfo) {
        super(context, R.style.CommonDialog);
        mContext = context;
        this.openVipInfo = openVipInfo;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_vip);
        getWindow().setGravity(Gravity.CENTER);

        tv_open_vip_notes = findViewById(R.id.tv_open_vip_notes);
        iv_open_vip_wxq = findViewById(R.id.iv_open_vip_wxq);
        tv_open_vip_wx = findViewById(R.id.tv_open_vip_wx);
        btn_open_vip_save_wxq = findViewById(R.id.btn_open_vip_save_wxq);
        btn_open_vip_cope_wx = findViewById(R.id.btn_open_vip_cope_wx);
        btn_open_vip_cancel = findViewById(R.id.btn_open_vip_cancel);
        iv_open_vip_close = findViewById(R.id.iv_open_vip_close);

        tv_open_vip_notes.setText(openVipInfo.notes);
        App.setImage(mContext, openVipInfo.qr_url, iv_open_vip_wxq);
        tv_open_vip_wx.setText(openVipInfo.wx);
        // Html.fromHtml renders two font spans, a grey label followed by the id in a darker
        // colour. The result replaces the plain id set on the previous line.
        tv_open_vip_wx.setText(Html.fromHtml("<font color='#999999'>微信号 </font>" +
                "<font color='#333333'>" + openVipInfo.wx + "</font>"));


        btn_open_vip_save_wxq.setOnClickListener(this);
        btn_open_vip_cope_wx.setOnClickListener(this);
        btn_open_vip_cancel.setOnClickListener(this);
        iv_open_vip_close.setOnClickListener(this);


    }

    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    @Override
    public void onClick(View v) {

        // Save and copy only forward the stored fields and leave the dialog showing; cancel and
        // the close icon both just dismiss.
        switch (v.getId()) {
            case R.id.btn_open_vip_save_wxq:
                if (openVipResultListener != null) {
                    openVipResultListener.saveWxQ(openVipInfo.qr_url);
                }
                break;
            case R.id.btn_open_vip_cope_wx:

                if (openVipResultListener != null) {
                    openVipResultListener.copeWx(openVipInfo.wx);
                }
                break;

            case R.id.btn_open_vip_cancel:
                dismiss();
                break;

            case R.id.iv_open_vip_close:
                dismiss();
                break;
        }

    }


    public interface OpenVipResultListener {
        void saveWxQ(String qr_url);

        void copeWx(String wx);

    }

}
