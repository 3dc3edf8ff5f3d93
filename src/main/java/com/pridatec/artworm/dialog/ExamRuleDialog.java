/*
 * Presents a rule text in a bottom-anchored dialog tied to an Activity. The constructor inflates
 * the layout and wires the close icon. Each showDialog call sets the text, installs the view as
 * content, sizes and positions the window, and then shows it. Showing is skipped when the activity
 * is finishing or the dialog is already open, so a repeat call on an open dialog only updates the
 * text.
 */
package com.pridatec.artworm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.artworm.R;
import com.pridatec.mclibrary.utils.currency.Utils;

public class ExamRuleDialog extends Dialog {
    private View mSelectorView;
    /**
     * Kept as an Activity rather than a Context, because showing checks isFinishing and
     * positioning reads the activity's WindowManager.
     */
    private Activity mContext;
    ImageView ivClose;
    TextView tvContent;

    public ExamRuleDialog(Activity context) {
        super(context, R.style.transparentFrameWindowStyle);
        mContext = context;
        if (mSelectorView == null) {
            mSelectorView = LayoutInflater.from(mContext).inflate(R.layout.exam_dialog_rule, null);
        }
        ivClose = (ImageView) mSelectorView.findViewById(R.id.iv_dialog_list_close);
        tvContent = (TextView) mSelectorView.findViewById(R.id.tv_item_rule_content);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void showDialog(String content) {
        tvContent.setText(content);
        setCanceledOnTouchOutside(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        mSelectorView.setLayoutParams(layoutParams);
        setContentView(mSelectorView);
        setShowPosition();
        if (mContext != null && !mContext.isFinishing()) {
            if (!isShowing()) {
                show();
            }
        }
    }

    //设置dialog位置
    private void setShowPosition() {
        //按底部显示
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomAnimation);//设置动画
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = 0;
        // y is set to the full screen height, read from the activity's default display.
        int mScreenHeight = mContext.getWindowManager().getDefaultDisplay().getHeight();
        params.y = mScreenHeight;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Integer division happens before the multiplication: a display height of 1922 gives 1922
        // / 4 = 480, then 480 * 3 = 1440.
        params.height = Utils.getDisplayHeight(mContext) / 4 * 3;
        // Applies the edited attributes to the dialog's window.
        onWindowAttributesChanged(params);
        setCanceledOnTouchOutside(true);
    }
}
