/*
 * Shows a centred dialog holding one image with a close icon; the image comes either from a
 * drawable resource or from a URL. Tapping the image runs the optional sure callback and then
 * closes the dialog, and tapping the close icon only closes it.
 */
package com.pridatec.artworm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;

public class DialogEventView extends Dialog implements View.OnClickListener {

    Context mContext;
    ImageView dialog_event_close_img, dialog_event_img;

    String imgUrl = "";
    /**
     * In onCreate a non-zero resource id takes precedence. When the id is 0, the image is loaded
     * from imgUrl instead.
     */
    int imgID = 0;

    private PromptClickSureListener mListener; // listener

    public DialogEventView(Context context, int imgID, PromptClickSureListener listener) {
        super(context, R.style.CommonDialog);
        mListener = listener;
        mContext = context;
        this.imgID = imgID;
    }

    public DialogEventView(Context context, String imgUrl, PromptClickSureListener listener) {
        super(context, R.style.CommonDialog);
        mListener = listener;
        mContext = context;
        this.imgUrl = imgUrl;
    }

    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_event_view);
        getWindow().setGravity(Gravity.CENTER);


        dialog_event_close_img = (ImageView) findViewById(R.id.dialog_event_close_img);
        dialog_event_img = (ImageView) findViewById(R.id.dialog_event_img);

        // The resource is applied as the view's background, while the URL path goes through
        // App.setImage with the stored context.
        if (imgID != 0) {
            dialog_event_img.setBackgroundResource(imgID);
        } else {
            App.setImage(mContext, imgUrl, dialog_event_img);
        }
        dialog_event_close_img.setOnClickListener(this);
        dialog_event_img.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, so it fires while the dialog is still showing. A null
        // listener is skipped, and the dialog still closes.
        if (v.getId() == R.id.dialog_event_img) {

            if (mListener != null) {
                mListener.onSure();
            }
            dismiss();
        }

        if (v.getId() == R.id.dialog_event_close_img) {
            dismiss();
        }
    }


    public interface PromptClickSureListener {
        void onSure();
    }

}
