/*
 * Downloads an image from a URL and stores it as a JPEG in the shared pictures collection through
 * MediaStore. downloadImg runs save on a new thread and reports the result through the caller's
 * handler. save returns false on every failure path (empty URL, network or decode error, failed
 * insert or stream), so the handler gets exactly one message per call.
 */
package com.pridatec.artworm.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves an image from a URL into the phone's pictures (MediaStore) on a worker thread, then sends
 * the handler what 1 on success or what 0 on failure.
 */
public class ImgDownloads {

    public static void downloadImg(final Context context, final String url, final String title, final Handler handler) {
        // Only the application context reaches the thread, so the download does not hold on to an
        // Activity.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sent from the worker thread; the message is handled on the looper the caller's
                // handler is bound to.
                handler.sendEmptyMessage(save(appContext, url, title) ? 1 : 0);
            }
        }).start();
    }

    private static boolean save(Context context, String url, String title) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            InputStream in = conn.getInputStream();
            // decodeStream returns null when the data is not an image it can read, which is
            // checked below.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap == null) {
                return false;
            }
            // A null or empty title becomes "image"; the appended milliseconds keep each saved
            // name distinct.
            String name = (title == null || title.isEmpty() ? "image" : title) + "_" + System.currentTimeMillis() + ".jpg";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.TITLE, title);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // insert creates the entry and returns its Uri; the image bytes are written to that
            // Uri next.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            if (out == null) {
                return false;
            }
            try {
                // The picture is re-encoded as a JPEG at quality 100 whatever its original format,
                // and compress's result becomes the return value. The stream is closed even if
                // compress throws.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
