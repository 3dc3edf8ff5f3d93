/*
 * Builds a short, centered toast with a custom layout that holds an icon and a line of text, and
 * lets callers show, cancel, move or retext it. Each working constructor inflates the layout, sets
 * the text, loads one of four drawables through Glide and attaches the view to a new Toast. The
 * instance keeps the text view and the toast, so later calls to setMsg, setGravity, show and hide
 * all act on the toast built in the constructor.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pridatec.mclibrary.R;

public class MyToastIcon {

    /**
     * Parallel to notes: the same tag index picks both the icon and its message, so valid tags are
     * 0 to 3 and any other tag throws ArrayIndexOutOfBoundsException in the constructor.
     */
    int[] icon = {R.drawable.icon_toast_failed, R.drawable.icon_toast_succeed, R.drawable.icon_toast_fast, R.drawable.icon_toast_network};
    String[] notes = {"操作失败", "操作成功", "操作太频繁了\n歇一会儿吧", "网络连接失败"};
    private Toast mToast;
    TextView textView;
    ImageView iv_toast_status;

    /**
     * Throws on every call, so instances can only come from the parameterized constructors or
     * makeText.
     */
    public MyToastIcon() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * The tag selects the matching entries of icon and notes, for example tag 1 loads the second
     * drawable together with the second message.
     */
    public MyToastIcon(Context context, int tag) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_icon, null);
        textView = view.findViewById(R.id.tv_toast_notes);
        iv_toast_status = view.findViewById(R.id.iv_toast_status);
        textView.setText(notes[tag]);
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Center-cropped with the full disk cache strategy, so repeated toasts reuse Glide's
        // cached image.
        Glide.with(context).load(icon[tag]).apply(requestOptions).into(iv_toast_status);
        mToast = new Toast(context);
        mToast.setDuration(Toast.LENGTH_SHORT);                         //设置时长
        mToast.setGravity(Gravity.CENTER, 0, 0);   //居中显示
        mToast.setView(view);
    }

    /**
     * Lets the caller supply any text while roseResId picks one of the same four icons; a value
     * outside 0 to 3 matches no case and no image is loaded into the view.
     */
    public MyToastIcon(Context context, CharSequence tvString, int roseResId) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_icon, null);
        textView = view.findViewById(R.id.tv_toast_notes);
        iv_toast_status = view.findViewById(R.id.iv_toast_status);
        textView.setText(tvString);
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        switch (roseResId) {
            case 0:
                Glide.with(context).load(R.drawable.icon_toast_failed).apply(requestOptions).into(iv_toast_status);
                break;
            case 1:
                Glide.with(context).load(R.drawable.icon_toast_succeed).apply(requestOptions).into(iv_toast_status);
                break;
            case 2:
                Glide.with(context).load(R.drawable.icon_toast_fast).apply(requestOptions).into(iv_toast_status);
                break;
            case 3:
                Glide.with(context).load(R.drawable.icon_toast_network).apply(requestOptions).into(iv_toast_status);
                break;
        }

        mToast = new Toast(context);
        mToast.setDuration(Toast.LENGTH_SHORT);                         //设置时长
        mToast.setGravity(Gravity.CENTER, 0, 0);   //居中显示
        mToast.setView(view);
    }


    /**
     * The third argument is forwarded as the icon selector, so 0 to 3 choose the icon; the toast's
     * length is LENGTH_SHORT, set in the constructor.
     */
    public static MyToastIcon makeText(Context context, CharSequence text, int duration) {

        return new MyToastIcon(context, text, duration);
    }

    /**
     * Changes the text of the view already attached to the toast, so it can be called after
     * construction and before or between show calls.
     */
    public void setMsg(String msg) {
        textView.setText(msg);
    }

    public void show() {
        if (mToast != null) {
            mToast.show();
        }
    }

    public void hide() {
        if (mToast != null) {
            // Cancel dismisses the toast if it is showing or removes it if it is still queued.
            mToast.cancel();
        }
    }

    /**
     * 设置Toast位置
     *
     * @param gravity Gravity
     * @param xOffset x偏移
     * @param yOffset y偏移
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (mToast != null) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }
    }

}
