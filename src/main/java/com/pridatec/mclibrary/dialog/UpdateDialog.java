/*
 * Shows a titled update prompt with a confirm and a cancel button. The constructor stores the
 * title, the text and the listener, and a null listener turns on info-only mode. onCreate fills
 * the views and labels the cancel button by that mode. onClick sends confirm to the listener, and
 * sends cancel either to dismissal or to ending the process.
 */
package com.pridatec.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridatec.mclibrary.R;

/**
 * 升级弹出框
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    private String title;//标题
    private TextView mInfo;//提示内容
    private String mPromptInfo;//提示信息
    private PromptClickSureListener mListener;//方法接口
    private Button mSureBtn;//确定
    private Button mCloseBtn;//取消
    private TextView tvTitle;//标题
    private boolean isOnlyInfo;//没有监听时为true，取消按钮改为退出应用

    public interface PromptClickSureListener {
        void onSure();
    }

    public UpdateDialog(Context context, String title, String mPromptInfo, PromptClickSureListener mListener) {
        super(context, R.style.CommonDialog);
        this.mPromptInfo = mPromptInfo;
        this.mListener = mListener;
        this.title = title;

        // Without a listener, confirm would only dismiss, so this mode makes cancel exit the app
        // instead. setOnlyInfo can change the mode, but onCreate reads the flag once for the label
        // while onClick reads it on every click.
        if (this.mListener == null) {
            setOnlyInfo(true);
        }
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        getWindow().setGravity(17);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        mInfo = (TextView) findViewById(R.id.tv_dialog_content);
        mInfo.setText(mPromptInfo);
        mSureBtn = (Button) findViewById(R.id.btn_dialog_submit);
        mCloseBtn = (Button) findViewById(R.id.btn_dialog_cancel);
        mSureBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        tvTitle.setText(title);
        if (isOnlyInfo) {
            mCloseBtn.setText("暂时退出");
        } else {
          mCloseBtn.setText("取消");

        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v.getId() == R.id.btn_dialog_submit) {
            if (this.mListener != null) {
                this.mListener.onSure();
            }
            dismiss();
        }
        if (v.getId() == R.id.btn_dialog_cancel) {
            //退出APP
            if (isOnlyInfo) {
                // System.exit(0) ends the whole process at once, not just this dialog or its
                // Activity, so nothing after it on this path runs.
                System.exit(0);
            } else {
                //弹出框隐藏
                dismiss();
            }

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
     * Both setters act only after onCreate has created the buttons; earlier calls are ignored.
     * Calling setClean after showing replaces the label that onCreate chose, but not what the
     * cancel button does.
     */
    public void setSubmit(String sucBTN){
        if(mSureBtn != null){
            mSureBtn.setText(sucBTN);
        }
    }

    public void setClean(String cleBTN){
        if(mCloseBtn != null){
            mCloseBtn.setText(cleBTN);
        }
    }
}
