/*
 * Shows a centred confirm-or-cancel dialog. The submit text runs the optional onSure callback and
 * then closes the dialog, and the cancel text only closes it.
 */
package com.pridatec.artworm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pridatec.artworm.R;

public class DialogOnlineBuyNotesView extends Dialog  implements View.OnClickListener {

    Context mContext;
    /**
     * May be null. onClick checks it before calling, so in that case submit just closes the
     * dialog.
     */
    private OnRewardReplyListener onRewardReplyListener;
    TextView tv_online_buy_notes_submit, tv_online_buy_notes_cancel;

    public DialogOnlineBuyNotesView(Context context,   OnRewardReplyListener onRewardReplyListener) {
        super(context, R.style.CommonDialog);

        mContext = context;
        this.onRewardReplyListener = onRewardReplyListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_online_buy);
        getWindow().setGravity(Gravity.CENTER);

        // The layout must contain both ids, because click listeners are set on the found views
        // without a null check.
        tv_online_buy_notes_submit = findViewById(R.id.tv_online_buy_notes_submit);
        tv_online_buy_notes_cancel = findViewById(R.id.tv_online_buy_notes_cancel);

        tv_online_buy_notes_submit.setOnClickListener(this);
        tv_online_buy_notes_cancel.setOnClickListener(this);

    }

    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    @Override
    public void onClick(View v) {
        // Both texts share this handler and are told apart by view id; an id that matches neither
        // case does nothing.
        switch (v.getId()) {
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

    public interface OnRewardReplyListener {
        void onSure();
    }

}
