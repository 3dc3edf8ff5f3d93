/*
 * Wraps a caller-supplied view in a transparent-framed Dialog that DialogBuilder configures:
 * create() sets the content, outside-tap cancelling and window gravity, then stretches the window
 * to full width with wrapped height. showView and dismissView only act when the showing state
 * would change, so repeated calls do nothing extra.
 */
package com.pridatec.mclibrary.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pridatec.mclibrary.R;

/**
 * A dialog around a given view, full width, placed by gravity (e.g. at the bottom).
 */
public class CustomDialog extends Dialog {

    /**
     * Private, so every instance comes from DialogBuilder.create(), which is where the window gets
     * its layout.
     */
    private CustomDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
    }

    public void showView() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissView() {
        if (isShowing()) {
            dismiss();
        }
    }

    public static class DialogBuilder {
        private final Context context;
        private View view;
        /**
         * Defaults: centred, and closable by an outside tap.
         */
        private int gravity = Gravity.CENTER;
        private boolean cancelOnTouchOutside = true;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public DialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            this.cancelOnTouchOutside = cancel;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            Window window = dialog.getWindow();
            window.setGravity(gravity);
            // Only a bottom-placed dialog gets the menu enter and exit animation; other gravities
            // keep the theme's.
            if (gravity == Gravity.BOTTOM) {
                window.setWindowAnimations(R.style.main_menu_animstyle);
            }
            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            return dialog;
        }
    }
}
