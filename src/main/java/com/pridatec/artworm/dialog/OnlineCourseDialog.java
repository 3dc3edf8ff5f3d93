/*
 * Centred confirmation dialog whose submit view calls OnRewardReplyListener.onSure and then
 * dismisses. The listener comes from the constructor and may be null.
 */
package com.pridatec.artworm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pridatec.artworm.R;

public class OnlineCourseDialog extends Dialog implements View.OnClickListener {
    private OnRewardReplyListener onRewardReplyListener;
    Context mContext;
    TextView tv_online_buy_notes_submit;

    public OnlineCourseDialog(Context context, OnRewardReplyListener onRewardReplyListener) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
        this.onRewardReplyListener = onRewardReplyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_online_course);

        // Gravity is applied after setContentView, so the window is centred once the dialog is
        // first created.
        getWindow().setGravity(Gravity.CENTER);

        tv_online_buy_notes_submit = (TextView) findViewById(R.id.tv_online_buy_notes_submit);
        tv_online_buy_notes_submit.setOnClickListener(this);

    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_online_buy_notes_cancel:
                dismiss();
                break;
            case R.id.tv_online_buy_notes_submit:
                // onSure runs before dismiss, so the caller's work starts while the dialog is
                // still up; with a null listener, submit only closes it.
                if (null != onRewardReplyListener) {
                    onRewardReplyListener.onSure();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Callback for the submit tap.
     */
    public interface OnRewardReplyListener {
        void onSure();
    }
}
