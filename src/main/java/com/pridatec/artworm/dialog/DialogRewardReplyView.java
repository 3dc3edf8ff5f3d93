/*
 * Shows a centered dialog with a recipient's photo and name, the user's balance in 虫币 and an
 * amount field, and hands the entered amount to a callback. The constructor only stores the
 * values. The views are looked up and filled in onCreate, which the Dialog runs when it is first
 * shown. An input filter on the amount field limits how many digits may follow a decimal point.
 * Confirming passes the field text to OnRewardReplyListener.onSure and closes, the recharge link
 * opens RechargeActivity and closes, and the close button just closes.
 */
package com.pridatec.artworm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.mine.wallet.RechargeActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.mclibrary.utils.currency.Utils;

import java.util.Random;

/**
 * name：dialog
 * 打赏
 */

public class DialogRewardReplyView extends Dialog implements View.OnClickListener {
    Context mContext;
    ImageView dialog_reward_reply_photo_img;
    TextView dialog_reward_reply_name_tv, dialog_reward_reply_balance_tv, dialog_reward_reply_recharge_tv;
    ImageButton dialog_reward_reply_close_ibt, dialog_reward_reply_money_reduce_ibt, dialog_reward_reply_money_add_ibt;
    EditText dialog_reward_reply_money_edt;
    Button dialog_reward_reply_submit_btn;
    /**
     * May be null; the confirm button then only dismisses the dialog.
     */
    private OnRewardReplyListener onRewardReplyListener;
    String name, photo, money;
    /**
     * Number of digits allowed after the decimal point in the amount field; with 1, the filter
     * below rejects any further digit once one already follows the dot. It is also the bound
     * passed to Random.nextInt.
     */
    private static final int DECIMAL_DIGITS = 1;

    public DialogRewardReplyView(Context context, String name, String photo, String money, OnRewardReplyListener onRewardReplyListener) {
        super(context, R.style.CommonDialog);
        this.onRewardReplyListener = onRewardReplyListener;
        mContext = context;
        this.name = name;
        this.photo = photo;
        this.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_reply_view);
        getWindow().setGravity(Gravity.CENTER);
        int h = 0;
        Random rand = new Random();
        // Random.nextInt(1) can only return 0, so random = 0 + 0 % 2 = 0 and the amount field
        // starts as "0".
        int random = h + rand.nextInt(DECIMAL_DIGITS) % (DECIMAL_DIGITS - h + 1);
        dialog_reward_reply_photo_img = (ImageView) findViewById(R.id.dialog_reward_reply_photo_img);
        dialog_reward_reply_name_tv = (TextView) findViewById(R.id.dialog_reward_reply_name_tv);
        dialog_reward_reply_close_ibt = (ImageButton) findViewById(R.id.dialog_reward_reply_close_ibt);
        dialog_reward_reply_money_reduce_ibt = (ImageButton) findViewById(R.id.dialog_reward_reply_money_reduce_ibt);
        dialog_reward_reply_money_edt = (EditText) findViewById(R.id.dialog_reward_reply_money_edt);
        dialog_reward_reply_money_add_ibt = (ImageButton) findViewById(R.id.dialog_reward_reply_money_add_ibt);
        dialog_reward_reply_balance_tv = (TextView) findViewById(R.id.dialog_reward_reply_balance_tv);
        dialog_reward_reply_recharge_tv = (TextView) findViewById(R.id.dialog_reward_reply_recharge_tv);
        dialog_reward_reply_submit_btn = (Button) findViewById(R.id.dialog_reward_reply_submit_btn);
        App.setImage(mContext, photo, dialog_reward_reply_photo_img);
        dialog_reward_reply_name_tv.setText(name);
        dialog_reward_reply_balance_tv.setText(money + "虫币");
        dialog_reward_reply_money_edt.setText(random + "");
        dialog_reward_reply_recharge_tv.setOnClickListener(this);
        dialog_reward_reply_close_ibt.setOnClickListener(this);
        dialog_reward_reply_submit_btn.setOnClickListener(this);
        InputFilter lengthfilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 删除等特殊字符，直接返回
                if ("".equals(source.toString())) {
                    return null;
                }
                // Judges the text as it was before this edit. Splitting on a literal dot gives a
                // second part only when dest has a dot followed by at least one character, because
                // split drops trailing empty strings, so "3." still accepts one more digit.
                String dValue = dest.toString();
                String[] splitArray = dValue.split("\\.");
                if (splitArray.length > 1) {
                    String dotValue = splitArray[1];
                    // diff is the digits already after the dot, plus one, minus the allowed count,
                    // and that many characters are cut from the end of the insertion. Example:
                    // dest "3.5" and typing "7" give dotValue "5" and diff = 1 + 1 - 1 = 1, so
                    // subSequence(0, 0) returns "" and the keystroke is dropped.
                    int diff = dotValue.length() + 1 - DECIMAL_DIGITS;
                    if (diff > 0) {
                        return source.subSequence(start, end - diff);
                    }
                }
                return null;
            }
        };
        // The new array replaces whatever filters the field had before.
        dialog_reward_reply_money_edt.setFilters(new InputFilter[]{lengthfilter});
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_reward_reply_submit_btn:
                if (onRewardReplyListener != null) {
                    // Passes the field text as a string; parsing and checking the amount are left
                    // to the listener.
                    onRewardReplyListener.onSure(Utils.getText(dialog_reward_reply_money_edt));
                }
                dismiss();
                break;
            case R.id.dialog_reward_reply_close_ibt:
                dismiss();
                break;
            case R.id.dialog_reward_reply_recharge_tv:
                // Started from the dialog's own context, and the dialog is dismissed so it is not
                // left open behind the new activity.
                mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                dismiss();
                break;
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    /**
     * Receives the amount text when the confirm button is tapped.
     */
    public interface OnRewardReplyListener {
        void onSure(String rewardMones);
    }
}
