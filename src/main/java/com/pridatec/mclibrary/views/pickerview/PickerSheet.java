/*
 * Builds a bottom-sheet layout in code for the picker dialogs. The constructor makes a white
 * column with a bar holding 取消, the title and 完成 above an empty row; callers add wheels with
 * addWheel, set their own handler on finish, then call attach to make the layout the dialog's
 * content. 取消 only dismisses the dialog.
 */
package com.pridatec.mclibrary.views.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.mclibrary.R;

/**
 * The bottom sheet shared by the picker dialogs: a bar with 取消, the title and 完成 over a row
 * of wheels.
 */
class PickerSheet {
    /**
     * Package-visible so each picker can add wheels and set what 完成 does.
     */
    final LinearLayout wheels;
    final TextView finish;
    private final LinearLayout root;

    PickerSheet(final Dialog dialog, String title) {
        Context context = dialog.getContext();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, "取消", pad);
        TextView tvTitle = text(context, title, pad);
        tvTitle.setGravity(Gravity.CENTER);
        finish = text(context, "完成", pad);
        finish.setTextColor(0xFF80D680);
        bar.addView(cancel);
        // Width 0 with weight 1 lets the title take all leftover space, pushing 取消 to the left
        // edge and 完成 to the right.
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(finish);
        root.addView(bar);
        wheels = new LinearLayout(context);
        root.addView(wheels);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    LoopView addWheel(Context context) {
        LoopView loopView = new LoopView(context);
        // Picker wheels stop at their ends instead of wrapping, so the year wheel cannot jump from
        // its last year to its first.
        loopView.setNotLoop();
        // Zero width with equal weights splits the row evenly among however many wheels are added.
        wheels.addView(loopView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return loopView;
    }

    void attach(Dialog dialog) {
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Clearing the decor padding lets the sheet span the full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Anchored to the bottom with the menu slide animation, like a bottom-placed CustomDialog.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animstyle);
    }

    private static TextView text(Context context, String s, int pad) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF333333);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
