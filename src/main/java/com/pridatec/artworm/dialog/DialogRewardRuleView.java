/*
 * Shows a dialog with a rule text passed to the constructor and a close button. The text is
 * applied in onCreate, when the dialog is first shown. It is applied only when non-empty, and
 * otherwise the layout's own text for that view stays. ruleContent must be non-null, because
 * onCreate calls equals on it.
 */
package com.pridatec.artworm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pridatec.artworm.R;

/**
 * name：dialog
 * 打赏
 */

public class DialogRewardRuleView extends Dialog implements View.OnClickListener {
    Context mContext;
    ImageButton dialog_reward_rule_close_img;
    TextView dialog_reward_rule_tv;
    private PromptClickSureListener mListener;
    String ruleContent = "";

    public DialogRewardRuleView(Context context, String ruleContent) {
        super(context, R.style.CommonDialog);
        mContext = context;
        this.ruleContent = ruleContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_rule_view);
        dialog_reward_rule_close_img = (ImageButton) findViewById(R.id.dialog_reward_rule_close_img);
        dialog_reward_rule_tv = (TextView) findViewById(R.id.dialog_reward_rule_tv);
        if (!ruleContent.equals("")) {
            dialog_reward_rule_tv.setText(ruleContent);
        }
        dialog_reward_rule_close_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the close button is registered with this listener, so no other id reaches this
        // switch.
        switch (view.getId()) {
            case R.id.dialog_reward_rule_close_img:
                dismiss();
                break;
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    public interface PromptClickSureListener {
        void onSure();
    }
}
