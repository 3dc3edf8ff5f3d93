/*
 * Displays an OSS upload on screen and hands the result back to the screen that started it. The
 * upload code calls the package-private updateProgress, uploadComplete and uploadFail, and each
 * call posts its work with runOnUiThread. Progress shows the upload dialog the first time it is
 * called. Success or failure first closes the dialog, then updates the optional views, and finally
 * calls the URL listener or the failure callback. Any of the dialog, image view, text view and
 * listeners may be null.
 */
package com.pridatec.artworm.oss;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatec.mclibrary.dialog.UploadDialog;

/**
 * Shows an OSS upload on screen: progress in the upload dialog (and the optional status text),
 * the uploaded picture in the optional ImageView, and finally the object's URL to the listener.
 * Every call may come from an upload thread; the work is done on the activity's UI thread.
 */
public class UIDisplayer {
    private final Activity activity;
    private final ImageView imageView;
    private final UploadDialog uploadDialog;
    private final TextView infoView;
    /**
     * This field is set after construction, so a URL reported before it is set is lost.
     */
    private onOssUrlListener onOssUrlListener;
    private Runnable onUploadFail;

    public interface onOssUrlListener {
        void getOssUrl(String ossUrl);
    }

    /**
     * This form has no image or text view, so feedback comes only from the dialog, the toast and
     * the listeners.
     */
    public UIDisplayer(Activity activity, UploadDialog uploadDialog) {
        this(null, uploadDialog, null, activity);
    }

    public UIDisplayer(ImageView imageView, UploadDialog uploadDialog, TextView infoView, Activity activity) {
        this.imageView = imageView;
        this.uploadDialog = uploadDialog;
        this.infoView = infoView;
        this.activity = activity;
    }

    public void setOnOssUrlListener(onOssUrlListener listener) {
        this.onOssUrlListener = listener;
    }

    /** Runs on the UI thread after a failed upload, so the screen can offer another try. */
    public void setOnUploadFailListener(Runnable listener) {
        this.onUploadFail = listener;
    }

    /**
     * OssService uses this activity as the Context when it builds its own OSS client.
     */
    Activity getActivity() {
        return activity;
    }

    /** percent: 0..100 */
    void updateProgress(final int percent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (uploadDialog != null) {
                    // The dialog is shown lazily on the first progress report, and not for an
                    // activity that is finishing, because a dialog window cannot attach to a
                    // closing activity.
                    if (!uploadDialog.isShowing() && !activity.isFinishing()) {
                        uploadDialog.show();
                    }
                    uploadDialog.setData(percent, "上传中");
                }
                if (infoView != null) {
                    // For example, 42 is shown as "42%".
                    infoView.setText(percent + "%");
                }
            }
        });
    }

    void uploadComplete(final String localFile, final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is closed before any other result is shown, so it never stays open
                // after the upload ends.
                dismissDialog();
                if (infoView != null) {
                    infoView.setText("上传成功");
                }
                // The extension test ignores case: "photo.JPG" matches, while a video such as
                // ".mp4" is never decoded into the image view.
                String lower = localFile.toLowerCase();
                if (imageView != null && (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png"))) {
                    // decodeFile loads the whole picture at its full size on the UI thread.
                    imageView.setImageBitmap(BitmapFactory.decodeFile(localFile));
                }
                if (onOssUrlListener != null) {
                    // This runs last, after the views are updated, and receives the object's
                    // public URL.
                    onOssUrlListener.getOssUrl(url);
                }
            }
        });
    }

    void uploadFail(final String info) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                if (infoView != null) {
                    // info may be empty, for example when neither exception carried a message, and
                    // then the text view is cleared.
                    infoView.setText(info);
                }
                // The toast appears whether or not a failure callback is set, and it runs before
                // that callback.
                Toast.makeText(activity, "上传失败，请重试", Toast.LENGTH_SHORT).show();
                if (onUploadFail != null) {
                    onUploadFail.run();
                }
            }
        });
    }

    private void dismissDialog() {
        // The isShowing check makes repeated calls harmless, for example a failure arriving after
        // the dialog was already closed.
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }
}
