/*
 * Shows download progress in a dialog that outside touches do not close. The constructor stores
 * the first message, onCreate builds the views and shows it, and setData then updates them while
 * the dialog is visible.
 */
package com.pridatec.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.views.CustomProgressBar;

public class DownloadProgressDialog extends Dialog {
    TextView baifenbi;
    CustomProgressBar cb;
    Context context;
    String msg;
    TextView tv_msg;

    public DownloadProgressDialog(Context context, String msg) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.msg = msg;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_progress);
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
     * jindu is a fraction: cb.setPercent gets it unchanged and the label shows it times 100,
     * truncated, so 0.456 gives 45%. Calls made while the dialog is not showing are dropped, so
     * views that are still unset before onCreate are never touched.
     */
    public void setData(double jindu, String msg) {
        if (isShowing()) {
            this.cb.setPercent(jindu);
            this.baifenbi.setText(((int) (100.0d * jindu)) + "%");
            this.tv_msg.setText(msg);
        }
    }
}
