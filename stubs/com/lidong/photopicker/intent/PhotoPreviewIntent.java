// Stand-in for lidong PhotoPicker (not served by Maven Central): an intent that views the current photo with the system viewer (ACTION_VIEW).
package com.lidong.photopicker.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public class PhotoPreviewIntent extends Intent {

    private ArrayList<String> paths;
    private int current;

    public PhotoPreviewIntent(Context context) {
        // Opens only the current photo in the system viewer. The library opens its own preview
        // screen, which pages through every path.
        super(Intent.ACTION_VIEW);
    }

    public void setPhotoPaths(ArrayList<String> paths) {
        this.paths = paths;
        putStringArrayListExtra("extra_photos", paths);
        showCurrent();
    }

    public void setCurrentItem(int currentItem) {
        current = currentItem;
        putExtra("extra_current_item", currentItem);
        showCurrent();
    }

    public void setCurrentNum(int num) {
        putExtra("extra_current_num", num);
    }

    public void setImageWhere(int where) {
        putExtra("extra_image_where", where);
    }

    private void showCurrent() {
        if (paths != null && current >= 0 && current < paths.size() && paths.get(current) != null) {
            String path = paths.get(current);
            Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
            setDataAndType(uri, "image/*");
        }
    }
}
