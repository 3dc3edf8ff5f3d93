/*
 * Centred notice dialog with a close icon and a confirm text. Confirm calls
 * OnConfirmListener.onSure and then dismisses, while the icon only dismisses.
 */
package com.pridatec.artworm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.artworm.R;

public class PaperNoEntryDialog extends Dialog implements View.OnClickListener {
    private OnConfirmListener onConfirmListener;
    Context mContext;
    ImageView ivClose;
    TextView tvConfirm;

    public PaperNoEntryDialog(Context context, OnConfirmListener onConfirmListener) {
        super(context, R.style.CommonDialog);
        mContext = context;
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_entry_chapter);
        // Gravity is set after the content view, so the window is centred when the dialog is
        // created.
        getWindow().setGravity(Gravity.CENTER);
        ivClose = (ImageView) findViewById(R.id.iv_no_entry_close);
        tvConfirm = (TextView) findViewById(R.id.tv_no_entry_confirm);
        // Both views send their clicks to onClick, which branches on the view id.
        ivClose.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_no_entry_close:
                dismiss();
                break;
            case R.id.tv_no_entry_confirm:
                // The callback runs before dismiss; a null listener makes confirm act like close.
                if (null != onConfirmListener) {
                    onConfirmListener.onSure();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Fired only by the confirm text, not by the close icon.
     */
    public interface OnConfirmListener {
        void onSure();
    }
}
