/*
 * Shows a loading dialog that outside touches do not close, whose text can be changed after
 * creation through setTV_Loading.
 */
package com.pridatec.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pridatec.mclibrary.R;

public class LoadingDialog extends Dialog {
    private TextView tv_loading;

    public LoadingDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        this.tv_loading = (TextView) findViewById(R.id.tv_loading);
        getWindow().setGravity(17);
        getWindow().getAttributes();
        setCanceledOnTouchOutside(false);
    }

    /**
     * tv_loading is assigned only in onCreate, so call this after the dialog has been shown;
     * before that the field is still null.
     */
    public void setTV_Loading(String msg) {
        this.tv_loading.setText(msg);
    }
}
