/*
 * Bottom menu dialog with one to three option buttons plus a cancel button. showSelectDialog
 * checks its arguments and inflates the menu view once, then reuses it. It labels the buttons and
 * shows or hides them to match the item count, places the window along the bottom of the screen,
 * and shows it. Because every call reconfigures the same view, button visibility is set explicitly
 * each time rather than carried over from the previous call.
 */
package com.pridatec.artworm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pridatec.artworm.R;
import com.pridatec.mclibrary.utils.currency.Utils;

public class SelectorBottomDialog extends Dialog {
    private View mSelectorView;
    //context
    private Activity mContext = null;

    public SelectorBottomDialog(Activity context) {
        super(context, R.style.transparentFrameWindowStyle);
        mContext = context;
    }

    /**
     * 设置菜单内容项
     * param itemsCount      菜单项数量
     * param menuContents    内容项
     * param listenerList    各项需要绑定的事件
     */
    public void showSelectDialog(int itemsCount, String[] menuContents, View.OnClickListener[] listenerList) {
        // Returns without showing anything unless the count is at least 1 and equals both array
        // lengths; for example, a count of 2 with three labels is ignored.
        if (itemsCount < 1 || itemsCount != menuContents.length || itemsCount != listenerList.length) {
            return;
        }

        if (mSelectorView == null) {
            mSelectorView = LayoutInflater.from(mContext).inflate(R.layout.dialog_selector_bottom, null);
        }

        //初始化视图
        Button btnSelect1 = (Button) mSelectorView.findViewById(R.id.btn_dialog_select1);
        Button btnSelect2 = (Button) mSelectorView.findViewById(R.id.btn_dialog_select2);
        Button btnSelect3 = (Button) mSelectorView.findViewById(R.id.btn_dialog_select3);

        Button btnSelectCancel = (Button) mSelectorView.findViewById(R.id.btn_select_cancel);
        btnSelectCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //设置菜单内容项
        btnSelect1.setText(menuContents[0]);
        btnSelect1.setOnClickListener(listenerList[0]);
        // Reset to visible because an earlier one-item call may have hidden it.
        btnSelect2.setVisibility(View.VISIBLE);

        // Only counts of 1, 2 and 3 adjust the second and third buttons.
        if (itemsCount == 3) {
            btnSelect3.setVisibility(View.VISIBLE);
            btnSelect3.setText(menuContents[2]);
            btnSelect3.setOnClickListener(listenerList[2]);

            btnSelect2.setText(menuContents[1]);
            btnSelect2.setOnClickListener(listenerList[1]);

        } else if (itemsCount == 2) {
            btnSelect3.setVisibility(View.GONE);
            btnSelect2.setText(menuContents[1]);
            btnSelect2.setOnClickListener(listenerList[1]);
        } else if (itemsCount == 1) {
            btnSelect3.setVisibility(View.GONE);
            btnSelect2.setVisibility(View.GONE);
        }

        //调整控件高度
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2Px(mContext, 300.0F));
        layoutParam.gravity = Gravity.CENTER_VERTICAL;
        mSelectorView.setLayoutParams(layoutParam);

        setContentView(mSelectorView);
        setShowPosition();
        // Skips show() while the activity is finishing, so no window is attached to an activity
        // being closed. It also skips while the dialog is already visible, so a repeated call only
        // updates the content.
        if (mContext != null && !mContext.isFinishing() && !isShowing()) {
            show();
        }
    }

    /**
     * 设置菜单显示的位置，以及宽高
     */
    private void setShowPosition() {
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = mContext.getWindowManager().getDefaultDisplay().getHeight();//设置的y坐标点就是Activity的高度
        // Full width with wrap-content height makes the dialog span the screen and size itself to
        // the menu.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the modified attributes to the dialog window.
        onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(true);
    }
}
