/*
 * Sign-in prompt dialog using the CommonDialog style. The layout and both buttons are set up in
 * onCreate, so those fields stay null until the dialog is first shown. The confirm button and the
 * close button both only dismiss it.
 */
package com.pridatec.artworm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.pridatec.artworm.R;

public class SignInDialogView extends Dialog implements View.OnClickListener {
    private PromptClickSureListener mListener;
    Context mContext;
    Button btn_sign_in_confirm;
    ImageButton itn_sign_in_close;


    public SignInDialogView(Context context) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in_view);
        btn_sign_in_confirm = (Button) findViewById(R.id.btn_sign_in_confirm);
        itn_sign_in_close = (ImageButton) findViewById(R.id.itn_sign_in_close);
        btn_sign_in_confirm.setOnClickListener(this);
        itn_sign_in_close.setOnClickListener(this);
    }


    public interface PromptClickSureListener {
        public void onSure();
    }

    @Override
    public void onClick(View v) {
        // Both ids fall through to the same dismiss call; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.btn_sign_in_confirm:
            case R.id.itn_sign_in_close:

                dismiss();
                break;
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

}
