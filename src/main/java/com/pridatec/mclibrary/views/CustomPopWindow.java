/*
 * Builds a PopupWindow around a given view through PopupWindowBuilder and exposes only dropping it
 * under an anchor and closing it. The builder collects the view, the animation switch and a
 * dismiss listener, and each create() call turns them into a new, configured popup.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-width popup around a given view that drops down under an anchor and closes on an
 * outside tap.
 */
public class CustomPopWindow {
    private final PopupWindow popupWindow;

    private CustomPopWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        /**
         * True keeps the default animation; false turns it off in create().
         */
        private boolean animal = true;
        private PopupWindow.OnDismissListener dismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        /**
         * Whether the popup fades in and out (the system animation) or appears at once.
         */
        public PopupWindowBuilder setAnimal(boolean animal) {
            this.animal = animal;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public CustomPopWindow create() {
            // Width matches the parent and height wraps the view; the last argument makes the
            // popup focusable, so it takes input while open.
            PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A fully transparent background, together with outside touches enabled, lets a tap
            // outside close the popup without drawing a backdrop.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setOutsideTouchable(true);
            if (!animal) {
                // Style 0 means no animation.
                window.setAnimationStyle(0);
            }
            if (dismissListener != null) {
                window.setOnDismissListener(dismissListener);
            }
            return new CustomPopWindow(window);
        }
    }
}
