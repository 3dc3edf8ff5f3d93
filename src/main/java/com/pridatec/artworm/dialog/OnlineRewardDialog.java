/*
 * Centred two-button confirmation dialog. Submit calls OnRewardReplyListener.onSure and then
 * dismisses, while cancel only dismisses. The listener comes from the constructor and may be null.
 */
package com.pridatec.artworm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pridatec.artworm.R;

public class OnlineRewardDialog extends Dialog implements View.OnClickListener {
    private OnRewardReplyListener onRewardReplyListener;
    Context mContext;
    TextView tv_online_buy_notes_cancel;
    TextView tv_online_buy_notes_submit;

    public OnlineRewardDialog(Context context, OnRewardReplyListener onRewardReplyListener) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
        this.onRewardReplyListener = onRewardReplyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_online_reward);

        // Gravity is applied after the content view is set, so the window is centred when the
        // dialog is first created.
        getWindow().setGravity(Gravity.CENTER);

        tv_online_buy_notes_submit = (TextView) findViewById(R.id.tv_online_buy_notes_submit);
        tv_online_buy_notes_cancel = (TextView) findViewById(R.id.tv_online_buy_notes_cancel);
        // Both views send their clicks to onClick below, which picks the action by view id.
        tv_online_buy_notes_submit.setOnClickListener(this);
        tv_online_buy_notes_cancel.setOnClickListener(this);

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
                // onSure runs before dismiss; with a null listener, submit behaves like cancel and
                // just closes.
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
     * Called only from the submit view, never from cancel.
     */
    public interface OnRewardReplyListener {
        void onSure();
    }
}
