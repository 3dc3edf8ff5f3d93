// Stand-in for lidong PhotoPicker (not served by Maven Central): an intent to the system image picker (ACTION_PICK).
package com.lidong.photopicker.intent;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.lidong.photopicker.SelectModel;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(Intent.ACTION_PICK);
        setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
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
