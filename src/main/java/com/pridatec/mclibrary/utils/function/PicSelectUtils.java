/*
 * Holds the state of one pick at a time. startSelect stores the request code, listener and wanted
 * types, then launches the camera or gallery under private request codes. The activity must
 * forward its results to onActivityResult. That method turns the result into a Bitmap, crops it if
 * avatar is set, saves a JPEG copy, and calls the listener. A second startSelect before the result
 * arrives replaces the stored listener and types.
 */
package com.pridatec.mclibrary.utils.function;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picks one image with the system camera or gallery. The activity hands its results to
 * onActivityResult; the listener then gets the image in the forms asked for in startSelect
 * (a Bitmap and/or the path of a JPEG copy in the app's cache). As an avatar the image is cut to
 * the aspect ratio given in the constructor (square by default).
 */
public class PicSelectUtils {
    /**
     * Private codes used with startActivityForResult. The caller's own code is kept in requestCode
     * and only handed back, so the caller may use any value.
     */
    private static final int REQUEST_CAMERA = 6101;
    private static final int REQUEST_GALLERY = 6102;
    private static final int MAX_SIDE = 1280;

    public enum PicType {
        Bitmap, FilePath
    }

    public interface OnSelectListener {
        /**
         * values has one entry per PicType given to startSelect, in the same order: a Bitmap for
         * Bitmap, and a String path for FilePath.
         */
        void select(int requestCode, Object... values);
    }

    private final Activity activity;
    private final int aspectX;
    private final int aspectY;
    private boolean avatar;
    private int requestCode;
    private OnSelectListener listener;
    private PicType[] types;

    public PicSelectUtils(Activity activity) {
        this(activity, 1, 1);
    }

    public PicSelectUtils(Activity activity, int aspectX, int aspectY) {
        this.activity = activity;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public void setAvatar(boolean avatar) {
        this.avatar = avatar;
    }

    /**
     * Opens the camera (true) or the gallery (false). requestCode is handed back to the listener.
     */
    public void startSelect(Boolean fromCamera, int requestCode, OnSelectListener listener, PicType... types) {
        this.requestCode = requestCode;
        this.listener = listener;
        this.types = types;
        if (Boolean.TRUE.equals(fromCamera)) {
            // No output file is given, so the camera app returns only a small thumbnail in the
            // result's "data" extra, which onActivityResult reads.
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    /**
     * Results of other requests, cancelled picks and images that can't be read or saved are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || listener == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            Object thumb = data.getExtras().get("data");
            if (thumb instanceof Bitmap) {
                bitmap = (Bitmap) thumb;
            }
        } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            bitmap = decode(data.getData());
        } else {
            return;
        }
        if (bitmap == null) {
            return;
        }
        if (avatar) {
            bitmap = cropToAspect(bitmap);
        }
        String path = save(bitmap);
        if (path == null) {
            return;
        }
        // With no types the listener is still called, with an empty array, and the JPEG copy is
        // written either way.
        Object[] values = new Object[types == null ? 0 : types.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = types[i] == PicType.Bitmap ? bitmap : path;
        }
        // Passes the code stored by startSelect, not the private code this method received.
        listener.select(this.requestCode, values);
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = activity.getContentResolver().openInputStream(uri);
            // The first pass reads only the size. The stream is then closed and reopened, because
            // the first pass consumed it.
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // For a 4000×3000 photo, 4000/2 = 2000 and 4000/4 = 1000 ≤ 1280, so sample is 4 and
            // the image decodes at about 1000×750.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    // The largest centred part of the image with the ratio aspectX:aspectY.
    private Bitmap cropToAspect(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        if (aspectX <= 0 || aspectY <= 0) {
            return src;
        }
        int cropW = w;
        // Fits the full width first. For 1:1 on 800×600, cropH is 800, which is more than 600, so
        // the crop becomes 600×600 at x offset 100.
        int cropH = w * aspectY / aspectX;
        if (cropH > h) {
            cropH = h;
            cropW = h * aspectX / aspectY;
        }
        // An image already in the ratio is returned unchanged, without a copy.
        if (cropW == w && cropH == h) {
            return src;
        }
        return Bitmap.createBitmap(src, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
    }

    private String save(Bitmap bitmap) {
        // The external cache is preferred; the internal cache is used when there is no external
        // one.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File file = new File(dir, "pic_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false result from compress becomes an IOException, so the partly written file is
            // deleted below.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("JPEG compression failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }
}
