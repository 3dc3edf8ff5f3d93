/*
 * Shows a centered confirm dialog with a cancel button and a submit button. The buttons are wired
 * in onCreate, which runs when the dialog is first shown. Submit calls
 * OnRewardReplyListener.onSure when a listener was given, then dismisses; cancel only dismisses.
 */
package com.pridatec.artworm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pridatec.artworm.R;

/**
 * name：dialog
 * 选择网络章节
 */

public class OnlineChapterDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    TextView tv_online_buy_notes_submit;
    private OnRewardReplyListener onRewardReplyListener;

    public OnlineChapterDialog(Context context, OnRewardReplyListener onRewardReplyListener) {
        super(context, R.style.CommonDialog);
        mContext = context;
        this.onRewardReplyListener = onRewardReplyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_online_chapter);
        getWindow().setGravity(Gravity.CENTER);
        tv_online_buy_notes_submit = (TextView) findViewById(R.id.tv_online_buy_notes_submit);
        tv_online_buy_notes_submit.setOnClickListener(this);
        // The cancel view is not kept in a field; onClick tells the two buttons apart by view id.
        findViewById(R.id.tv_online_buy_notes_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_online_buy_notes_cancel:
                dismiss();
                break;
            case R.id.tv_online_buy_notes_submit:
                if (onRewardReplyListener != null) {
                    onRewardReplyListener.onSure();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    /**
     * Callback for the submit button; it carries no data.
     */
    public interface OnRewardReplyListener {
        void onSure();
    }
}
