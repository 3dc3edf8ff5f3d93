package com.pridatec.artworm.views;

import android.widget.PopupWindow;

/**
 * The app's single pop-up menu. The back key asks whether it is showing and, if so, closes it
 * instead of leaving the screen.
 */
public class PopupMenuView {
    private static PopupMenuView instance;
    private PopupWindow popupWindow;

    public static synchronized PopupMenuView getInstance() {
        if (instance == null) {
            instance = new PopupMenuView();
        }
        return instance;
    }

    private PopupMenuView() {
    }

    public boolean _isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /** Closes the menu (the action of tapping its background). */
    public void _rlClickAction() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
