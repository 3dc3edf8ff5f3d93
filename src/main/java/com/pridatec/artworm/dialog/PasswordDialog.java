/*
 * Bottom sheet for entering a payment password on an on-screen keypad. The constructor inflates
 * the layout, binds views through ViewHolder, builds a CustomDialog and wires every key to
 * onClick, which appends a digit to the PayPsdInputView or removes one. When that view reports
 * inputFinished, the password goes to the InputFinishListener and the sheet closes. The
 * forgot-password link opens PayPasswordForgetActivity. Callers set the listener with
 * setListener(InputFinishListener) and open the sheet with showDialog, which clears earlier input.
 */
package com.pridatec.artworm.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.mine.setting.PayPasswordForgetActivity;
import com.pridatec.artworm.views.PayPsdInputView;
import com.pridatec.mclibrary.views.CustomDialog;

/**
 * Not a Dialog itself: it wraps a CustomDialog and acts as the click listener for all of its keys.
 */
public class PasswordDialog implements View.OnClickListener {
    private View view;
    private Context mContext;
    CustomDialog dialog;
    ViewHolder holder;
    InputFinishListener listener;

    public PasswordDialog(Context mContext) {
        this.mContext = mContext;
        // The order matters, because setListener reads holder, which initView creates.
        initView();
        setListener();
        setOthers();
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_password,
                null);
        holder = new ViewHolder(view);
        // Built once per instance with bottom gravity and cancel on outside tap; showDialog and
        // the listeners reuse it.
        dialog = new CustomDialog.DialogBuilder(mContext).setView(view)
                .setGravity(Gravity.BOTTOM).setCanceledOnTouchOutside(true).create();
    }

    private void setListener() {
        holder.ivClose.setOnClickListener(this);
        holder.tvNum0.setOnClickListener(this);
        holder.tvNum1.setOnClickListener(this);
        holder.tvNum2.setOnClickListener(this);
        holder.tvNum3.setOnClickListener(this);
        holder.tvNum4.setOnClickListener(this);
        holder.tvNum5.setOnClickListener(this);
        holder.tvNum6.setOnClickListener(this);
        holder.tvNum7.setOnClickListener(this);
        holder.tvNum8.setOnClickListener(this);
        holder.tvNum9.setOnClickListener(this);
        holder.tvNumBack.setOnClickListener(this);

        // onDifference and onEqual have empty bodies, so only inputFinished reacts to the input
        // view.
        holder.etPassword.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(String password) {
                // Without a listener, the finished password goes nowhere and the sheet stays open.
                if (listener != null) {
                    listener.inputFinish(password);
                    dialog.dismissView();
                }
            }
        });

        holder.tv_forget_pswd.setOnClickListener(this);
    }

    /**
     * Overloads the private no-argument setListener but only stores the callback; it can be set
     * before or after showDialog, since it is read only when input finishes.
     */
    public void setListener(InputFinishListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        // Clearing first means a reopened sheet starts from empty input rather than the last
        // password.
        holder.etPassword.setText("");
        dialog.showView();
    }

    @Override
    public void onClick(View v) {
        // Each digit key appends its digit as a one-character string; PayPsdInputView decides how
        // many digits complete the input.
        switch (v.getId()) {
            case R.id.iv_close:
                dialog.dismissView();
                break;
            case R.id.tv_num_0:
                holder.etPassword.addPassword("0");
                break;
            case R.id.tv_num_1:
                holder.etPassword.addPassword("1");
                break;
            case R.id.tv_num_2:
                holder.etPassword.addPassword("2");
                break;
            case R.id.tv_num_3:
                holder.etPassword.addPassword("3");
                break;
            case R.id.tv_num_4:
                holder.etPassword.addPassword("4");
                break;
            case R.id.tv_num_5:
                holder.etPassword.addPassword("5");
                break;
            case R.id.tv_num_6:
                holder.etPassword.addPassword("6");
                break;
            case R.id.tv_num_7:
                holder.etPassword.addPassword("7");
                break;
            case R.id.tv_num_8:
                holder.etPassword.addPassword("8");
                break;
            case R.id.tv_num_9:
                holder.etPassword.addPassword("9");
                break;
            case R.id.tv_num_back:
                holder.etPassword.backPassword();
                break;
            // The sheet stays open while the forgot-password screen starts.
            case R.id.tv_forget_pswd:
                //忘记密码
                mContext.startActivity(new Intent(mContext,
                        PayPasswordForgetActivity.class));
                break;
        }
    }

    /**
     * Called last by the constructor; it has no body.
     */
    private void setOthers() {

    }

    public interface InputFinishListener {
        void inputFinish(String content);
    }

    /**
     * Holds the keypad views; the fields are package-private so the Butterknife binder can assign
     * and clear them.
     */
    static class ViewHolder {
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.et_password)
        PayPsdInputView etPassword;
        @BindView(R.id.tv_num_1)
        TextView tvNum1;
        @BindView(R.id.tv_num_2)
        TextView tvNum2;
        @BindView(R.id.tv_num_3)
        TextView tvNum3;
        @BindView(R.id.tv_num_4)
        TextView tvNum4;
        @BindView(R.id.tv_num_5)
        TextView tvNum5;
        @BindView(R.id.tv_num_6)
        TextView tvNum6;
        @BindView(R.id.tv_num_7)
        TextView tvNum7;
        @BindView(R.id.tv_num_8)
        TextView tvNum8;
        @BindView(R.id.tv_num_9)
        TextView tvNum9;
        @BindView(R.id.tv_num_0)
        TextView tvNum0;
        @BindView(R.id.tv_num_back)
        TextView tvNumBack;
        @BindView(R.id.tv_forget_pswd)
        TextView tv_forget_pswd;

        ViewHolder(View view) {
            // Fills every @BindView field from view; a missing id throws here, during
            // PasswordDialog construction.
            ButterKnife.bind(this, view);
        }
    }

}
