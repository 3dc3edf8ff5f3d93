/*
 * Fetches an image on a new background thread for each call and hands the decoded bitmap to the
 * main thread through a Handler, because views may only be changed there. The address goes through
 * ProgressUploadFile.serverUrl before connecting, and caches are turned off. Exceptions only print
 * a stack trace, and the ImageView keeps its old image.
 */
package com.pridatec.mclibrary.utils.function;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.pridatec.mclibrary.utils.okHttp.ProgressUploadFile;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image from a URL without caching (for captcha images that change on every request)
 * and shows it in an ImageView.
 */
public class NormalLoadPictrue {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread created
     * this object.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void getPicture(final String url, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(ProgressUploadFile.serverUrl(url)).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setUseCaches(false);
                    // Any status other than 200 ends the thread quietly; the finally block still
                    // disconnects.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
