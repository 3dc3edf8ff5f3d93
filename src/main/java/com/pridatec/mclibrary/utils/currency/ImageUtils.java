/*
 * Shrinks an image file to a JPEG copy in two stages. Decoding at a power-of-two sample size
 * brings the longest side to at most MAX_SIDE. JPEG quality is then lowered step by step until the
 * bytes fit MAX_BYTES or quality reaches 10.
 */
package com.pridatec.mclibrary.utils.currency;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 300 * 1024;

    /**
     * Writes a smaller JPEG copy of the image at from to the file to: at most 1280 px a side and
     * about 300 KB. Nothing is written when from can't be decoded.
     */
    public static void zipImage(String from, String to) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(from, options);
        int sample = 1;
        // Doubles until the longest side divided by sample is at most 1280: a 5000 px side gives
        // 5000/4 = 1250, so sample is 4. An unreadable file leaves sample at 1, and the full
        // decode below then yields null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(from, options);
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality goes 90, 80, … down to 10. At 10 the bytes are written even if still above
        // MAX_BYTES, so the 300 KB is a target, not a limit.
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(target)) {
            out.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
