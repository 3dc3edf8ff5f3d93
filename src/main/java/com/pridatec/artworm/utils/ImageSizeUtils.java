/*
 * Sets an ImageView to a fixed width and a height that keeps a remote image's aspect ratio.
 * startResize opens the URL on a new thread and decodes only the image header, which fills
 * outWidth and outHeight without loading any pixels. The layout change is then posted to a
 * main-looper handler because views may only be changed on the UI thread. A network error or an
 * unreadable image leaves the view as it was.
 */
package com.pridatec.artworm.utils;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the pixel size of an image URL (bounds only, off the main thread) and then sizes the
 * ImageView to the given width with the image's aspect ratio.
 */
public class ImageSizeUtils {
    private final int width;
    private final String url;
    private final ImageView imageView;

    public ImageSizeUtils(int width, String url, ImageView imageView) {
        this.width = width;
        this.url = url;
        this.imageView = imageView;
    }

    public void startResize() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // With bounds-only decoding, decodeStream returns no bitmap and fills only the
                // size fields of options.
                options.inJustDecodeBounds = true;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // 10-second connect and read timeouts stop the worker thread from waiting
                    // forever on a stalled server.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    BitmapFactory.decodeStream(in, null, options);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // The size fields stay non-positive when the header could not be read; this also
                // keeps the division below from dividing by zero.
                if (options.outWidth <= 0 || options.outHeight <= 0) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        // A view that has not been added to a parent has no layout params, so
                        // there is nothing to resize.
                        if (lp == null) {
                            return;
                        }
                        lp.width = width;
                        // height = outHeight × width / outWidth, computed in float and truncated;
                        // an 800×600 image at width 400 gets height 300.
                        lp.height = (int) ((float) options.outHeight * width / options.outWidth);
                        imageView.setLayoutParams(lp);
                    }
                });
            }
        }).start();
    }
}
