/*
 * Shows a message with a confirm and a cancel button. The constructor stores the text and the
 * listener, and a null listener switches on info-only mode. onCreate binds both buttons to onClick
 * and hides the cancel button in that mode. Confirm runs the listener, if any, and then dismisses;
 * cancel only dismisses.
 */
package com.pridatec.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridatec.mclibrary.R;

public class PromptDialog extends Dialog implements View.OnClickListener {
    private Button mCloseBtn;
    private TextView mInfo;
    private PromptClickSureListener mListener;
    private String mPromptInfo;
    private Button mSureBtn;
    private TextView tvTitle;
    private boolean isOnlyInfo;

    public interface PromptClickSureListener {
        void onSure();
    }

    public PromptDialog(Context context, String promptInfo, PromptClickSureListener listener) {
        super(context, R.style.CommonDialog);
        mPromptInfo = promptInfo;
        mListener = listener;

        // With a null listener there is nothing for confirm to trigger, so only the confirm button
        // is kept. A caller can still turn this off with setOnlyInfo(false) before showing.
        if (mListener == null) {
            setOnlyInfo(true);
        }
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        getWindow().setGravity(17);
        mInfo = (TextView) findViewById(R.id.tv_dialog_content);
        mInfo.setText(mPromptInfo);
        mSureBtn = (Button) findViewById(R.id.btn_dialog_submit);
        mCloseBtn = (Button) findViewById(R.id.btn_dialog_cancel);
        mSureBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        // isOnlyInfo is read only here, so setOnlyInfo must be called before the first show to
        // change the buttons.
        if (isOnlyInfo) {
            mCloseBtn.setVisibility(View.GONE);
        } else {
            mCloseBtn.setVisibility(View.VISIBLE);
        }


    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v.getId() == R.id.btn_dialog_submit) {
            // With no listener, as in info-only mode, confirm only dismisses.
            if (mListener != null)
                mListener.onSure();
            dismiss();
        }
        if (v.getId() == R.id.btn_dialog_cancel) {
            dismiss();
        }
    }

    @Override // android.app.Dialog
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    public boolean isOnlyInfo() {
        return isOnlyInfo;
    }

    public void setOnlyInfo(boolean onlyInfo) {
        isOnlyInfo = onlyInfo;
    }

    /**
     * The buttons exist only after onCreate, and onCreate does not reapply this text. So setSubmit
     * and setClean take effect only when called after the dialog has been shown; earlier calls are
     * ignored.
     */
    public void setSubmit(String sucBTN) {
        if (mSureBtn != null) {
            mSureBtn.setText(sucBTN);
        }
    }

    public void setClean(String cleBTN) {
        if (mCloseBtn != null) {
            mCloseBtn.setText(cleBTN);
        }
    }
}
