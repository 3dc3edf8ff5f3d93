/*
 * Shows upload progress in a dialog that outside touches do not close at first. onCreate builds
 * the views and shows the first message. setData updates them while the dialog is visible and lets
 * outside touches dismiss it once the upload reports completion.
 */
package com.pridatec.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.views.CustomProgressBar;

public class UploadDialog extends Dialog {
    TextView baifenbi;
    CustomProgressBar cb;
    Context context;
    String msg;
    TextView tv_msg;

    public UploadDialog(Context context, String msg) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.msg = msg;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_data);
        this.cb = (CustomProgressBar) findViewById(R.id.jindu);
        this.baifenbi = (TextView) findViewById(R.id.baifenbi);
        this.tv_msg = (TextView) findViewById(R.id.tv_msg);
        this.tv_msg.setText(this.msg);
        getWindow().setGravity(17);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = -2;
        lp.height = -2;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    /**
     * jindu is a whole percent: 40 becomes 0.4 for cb.setPercent and the label reads 40%. Updates
     * made while the dialog is not showing are dropped. Only exactly 100 lets outside touches
     * close the dialog, and nothing here turns that setting back off.
     */
    public void setData(int jindu, String msg) {
        if (isShowing()) {
            this.cb.setPercent(((double) jindu) / 100.0d);
            this.baifenbi.setText(jindu + "%");
            this.tv_msg.setText(msg);
            if (jindu == 100) {
                setCanceledOnTouchOutside(true);
            }
        }
    }
}
