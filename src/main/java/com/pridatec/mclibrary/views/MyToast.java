package com.pridatec.mclibrary.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A centred text toast; hide() takes it off the screen before its time is up.
 */
public class MyToast {
    private final Toast toast;

    private MyToast(Toast toast) {
        this.toast = toast;
    }

    public static MyToast makeText(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return new MyToast(toast);
    }

    public void show() {
        toast.show();
    }

    public void hide() {
        toast.cancel();
    }
}
