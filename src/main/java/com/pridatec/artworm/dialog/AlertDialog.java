/*
 * Shows a centered prompt with main text, an optional second message and two buttons whose labels
 * can be overridden. The three constructors only store values; onCreate binds the views and
 * applies the text, and onClick routes the submit button to onSure and the cancel button to
 * onClose before dismissing. The label setters take effect only once the views exist.
 */
package com.pridatec.artworm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pridatec.artworm.R;

public class AlertDialog extends Dialog implements View.OnClickListener {

    private TextView tvMessage;
    private String mPromptInfo;
    /**
     * Optional; the message view is made visible only when this is non-empty.
     */
    private String mPromptmessage;

    /**
     * These override the cancel and submit labels; null or empty keeps the layout's text.
     */
    private String leftBtnText;
    private String rightBtnText;
    /**
     * 提示信息显示控件
     */
    private TextView mInfo;
    /**
     * 关闭弹出框按键
     */
    private Button mCloseBtn;
    /**
     * 提交按钮
     */
    private Button mSureBtn;

    private PromptClickSureListener mListener;

    public AlertDialog(Context context, String promptInfo, PromptClickSureListener listener) {
        super(context, R.style.CommonDialog);
        this.mPromptInfo = promptInfo;
        this.mListener = listener;
    }

    public AlertDialog(Context context, String promptInfo, String promptmessage, PromptClickSureListener listener) {
        super(context, R.style.CommonDialog);
        this.mPromptInfo = promptInfo;
        this.mPromptmessage = promptmessage;
        this.mListener = listener;
    }

    public AlertDialog(Context context, String promptInfo, String promptmessage, String leftBtnText, String
            rightBtnText, PromptClickSureListener listener) {
        super(context, R.style.CommonDialog);
        this.mPromptInfo = promptInfo;
        this.mListener = listener;
        this.mPromptmessage = promptmessage;
        this.leftBtnText = leftBtnText;
        this.rightBtnText = rightBtnText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt_theme);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        mInfo = (TextView) findViewById(R.id.tv_dialog_content);
        mInfo.setText(mPromptInfo);
        mSureBtn = (Button) findViewById(R.id.btn_dialog_submit);
        mCloseBtn = (Button) findViewById(R.id.btn_dialog_cancel);
        tvMessage = (TextView) findViewById(R.id.tv_dialog_message);
        // When the message is empty, the message view keeps whatever visibility the layout gives
        // it.
        if (!TextUtils.isEmpty(mPromptmessage)) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(mPromptmessage);
        }
        if (!TextUtils.isEmpty(leftBtnText)) {
            mCloseBtn.setText(leftBtnText);
        }
        if (!TextUtils.isEmpty(rightBtnText)) {
            mSureBtn.setText(rightBtnText);
        }
        mSureBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }

    /**
     * The listener is optional; either way the dialog dismisses after a button click.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_dialog_submit) {
            if (mListener != null) {
                mListener.onSure();
            }
            dismiss();
        }
        if (view.getId() == R.id.btn_dialog_cancel) {
            if (mListener != null) {
                mListener.onClose();
            }
            dismiss();
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    /**
     * Calls show only when the dialog is not already showing.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Before onCreate, mSureBtn is null, so this call does nothing and onCreate later applies
     * rightBtnText or the layout default instead; call it after show to change the label.
     */
    public void setSubmit(String Submit) {
        if (mSureBtn != null) {
            mSureBtn.setText(Submit);
        }
    }

    /**
     * Same rule as setSubmit, for the cancel button and leftBtnText.
     */
    public void setClean(String Clean) {
        if (mCloseBtn != null) {
            mCloseBtn.setText(Clean);
        }
    }

    public interface PromptClickSureListener {
        void onSure();

        void onClose();
    }
}
