// Stand-in for lidong PhotoPicker (not served by Maven Central): an intent to the picker screen (PhotoPickerActivity).
package com.lidong.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.lidong.photopicker.PhotoPickerActivity;
import com.lidong.photopicker.SelectModel;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void setSelectModel(SelectModel model) {
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, model == SelectModel.MULTI);
    }

    public void setShowCarema(boolean showCamera) {
        putExtra("show_camera", showCamera);
    }

    public void setMaxTotal(int total) {
        putExtra("max_select_count", total);
    }
}
