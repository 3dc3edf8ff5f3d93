/*
 * Application class, built on MultiDexApplication, that creates an ArtWorm folder on external
 * storage at startup when storage is mounted. Its static helpers load images into ImageViews with
 * Glide from a string, a resource id, a local file path, a byte array or a video frame. One helper
 * also resizes the view to match the image's aspect ratio. A static string set through setBug and
 * read through getbug is what BugAboutActivity displays.
 */
package com.pridatec.mclibrary.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDexApplication;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.security.MessageDigest;

public class App extends MultiDexApplication {
    /**
     * Shared by the whole process and null until setBug is called.
     */
    private static String bug;

    @Override
    public void onCreate() {
        super.onCreate();

        initDir();
    }

    private void initDir() {
        String storageState = Environment.getExternalStorageState();
        // When storage is not mounted, no folder is created.
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            File sdDir = null;
            sdDir = Environment.getExternalStorageDirectory();
            File filePath = new File(sdDir + "/ArtWorm");
            // mkdirs also creates any missing parent folders; its boolean result is ignored.
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
        }

    }

    public static void setImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);

    }

    public static void setImage(Context context, int path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);

    }

    public static void setLocalImage(Context context, String filePath, ImageView imageView) {
        File file = new File(filePath);

        Glide.with(context).load(Uri.fromFile(file)).into(imageView);

    }

    // Shows the video frame at the given second
    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeInSeconds) {

        // frameOf takes microseconds, so 3 seconds becomes 3 * 1000 * 1000 = 3,000,000.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeInSeconds * 1000 * 1000);
        // OPTION_CLOSEST asks the retriever for the frame closest to that time, not the nearest
        // sync frame.
        requestOptions.set(VideoBitmapDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // The transform returns the bitmap unchanged; its only effect is the bytes it adds to the
        // disk cache key.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // These key bytes are the package name plus a fixed suffix, the same for every
                    // call.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

    public static void setImage(Context context, byte[] path, ImageView ivIcon) {
        Glide.with(context).load(path).into(ivIcon);
    }

    public static void setBug(String bugs) {
        bug = bugs;
    }

    public static String getbug() {
        return bug;
    }

    public static void setRealImage(final Context context, String url, final ImageView ivContent, final int width){
        Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                //根据图片的宽高比设置控件的真实大小
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivContent.getLayoutParams();
                // The cast above needs ivContent to sit inside a LinearLayout, otherwise it throws
                // ClassCastException.
                layoutParams.width = width;
                // The height keeps the image's ratio at the given width; for example, an 800x600
                // image with width 400 gives 600 * 400 / 800 = 300. The float arithmetic keeps the
                // fraction until the final cast.
                layoutParams.height = (int) ((float) drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth());
                ivContent.setLayoutParams(layoutParams);

                // The drawable is set by hand because a custom SimpleTarget does not put it into
                // the view.
                ivContent.setImageDrawable(drawable);
            }
        });

    }
}
