/*
 * Shows one to three choice buttons and a cancel button in a dialog tied to the Activity passed
 * in. showSelectDialog checks its arguments and fills the reused layout by index. It then sizes
 * the layout and places the window through setShowPosition. Last, it shows the dialog unless the
 * Activity is finishing or the dialog is already up.
 */
package com.pridatec.mclibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.utils.currency.Utils;

/**
 * 底部选择弹出框类
 */
public class SelectorDialog extends Dialog {

    private Activity mContext = null;
    /**
     * Built on the first showSelectDialog call and reused by every later one.
     */
    private View mSelectorView;

    /**
     * 构造函数
     *
     * @param context
     */
    public SelectorDialog(Activity context) {
        super(context, R.style.transparentFrameWindowStyle);
        this.mContext = context;
    }

    /**
     * 选取对话框
     */

    public void showSelectDialog(int showTotal, String[] showTitles,
                                 View.OnClickListener[] showListeners) {
        // showTotal must be at least 1 and equal to the length of both arrays, so titles and
        // listeners pair up by index; otherwise nothing happens and no dialog appears. Counts
        // above 3 pass this check but match no branch below, so only button 1 is updated.
        if ((showTotal < 1) || (showTotal != showTitles.length)
                || (showTotal != showListeners.length)) {
            return;
        }

        // The view is inflated once and reused, so visibility from an earlier call stays. The 3
        // and 2 branches set button 2 and its divider back to visible.
        if (mSelectorView == null) {
            mSelectorView = LayoutInflater.from(mContext).inflate(R.layout.dialog_selector, null);
        }

        Button btnSelect1 = (Button) mSelectorView.findViewById(R.id.btn_dialog_select1);
        Button btnSelect2 = (Button) mSelectorView.findViewById(R.id.btn_dialog_select2);
        Button btnSelect3 = (Button) mSelectorView.findViewById(R.id.btn_dialog_select3);
        TextView tvLine3 = (TextView) mSelectorView.findViewById(R.id.tv_select_line3);
        TextView tvLine2 = (TextView) mSelectorView.findViewById(R.id.tv_select_line2);
        Button btnCancel = (Button) mSelectorView.findViewById(R.id.btn_select_cancel);
        //底部取消按钮，直接消失
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnSelect1.setText(showTitles[0]);
        btnSelect1.setOnClickListener(showListeners[0]);
        if (showTotal == 3) {
            btnSelect3.setVisibility(View.VISIBLE);
            tvLine3.setVisibility(View.VISIBLE);
            btnSelect3.setText(showTitles[2]);
            btnSelect3.setOnClickListener(showListeners[2]);
            btnSelect2.setVisibility(View.VISIBLE);
            tvLine2.setVisibility(View.VISIBLE);
            btnSelect2.setText(showTitles[1]);
            btnSelect2.setOnClickListener(showListeners[1]);
        } else if (showTotal == 2) {
            btnSelect3.setVisibility(View.GONE);
            tvLine3.setVisibility(View.GONE);
            btnSelect2.setVisibility(View.VISIBLE);
            tvLine2.setVisibility(View.VISIBLE);
            btnSelect2.setText(showTitles[1]);
            btnSelect2.setOnClickListener(showListeners[1]);
        } else if (showTotal == 1) {
            btnSelect3.setVisibility(View.GONE);
            tvLine3.setVisibility(View.GONE);
            btnSelect2.setVisibility(View.GONE);
            tvLine2.setVisibility(View.GONE);
        }

        // The root gets full width and a height from Utils.dp2Px(mContext, 300.0F), set before it
        // becomes the content view.
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.dp2Px(mContext, 300.0F));// 垂直居中
        clp.gravity = Gravity.CENTER_VERTICAL;
        mSelectorView.setLayoutParams(clp);

        this.setContentView(mSelectorView);

        // The window is configured before the finishing check, so a dialog for a finishing
        // Activity is set up but never shown.
        this.setShowPosition();
        // 防止上下文被销毁
        if ((null == this.mContext) || mContext.isFinishing()) {
            return;
        }
        // If the dialog is already up, the new content has already been set on it, so it is
        // updated in place without a second show.
        if (isShowing()) {
            return;
        }
        this.show();
    }

    /**
     * 设置弹出框显示的位置
     */
    private void setShowPosition() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // y is the display height, width matches the parent and height wraps the content. lp is
        // the window's own attributes object, edited in place and then handed to
        // onWindowAttributesChanged.
        lp.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(true);
    }
}
