/*
 * Turns a media Uri into a readable file path and a size, and appends to a compression log.
 * getFilePath returns the path of file: Uris, and of Uris with no scheme, unchanged. For content:
 * Uris it tries the provider's DATA column and keeps it only if that file exists; otherwise it
 * copies the stream into the cache directory. queryColumn is the shared single-row lookup and
 * returns null on any failure, which callers treat as "not available". Both writeFile overloads
 * append to the same log file.
 */
package com.pridatec.artworm.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

/**
 * Turns a picked media Uri into a local file path and size, and keeps the video compression log.
 */
public class UtilVideoPath {
    /**
     * Name of the log file inside the app's files directory.
     */
    private static final String LOG_NAME = "compress_log.txt";

    /**
     * A file: Uri gives its path; a content: Uri gives the media store's file path or, when the
     * provider has none, a copy of the content in the cache directory.
     *
     * @throws URISyntaxException for a null Uri or one of another scheme
     */
    public static String getFilePath(Context context, Uri uri) throws URISyntaxException {
        if (uri == null) {
            throw new URISyntaxException("null", "no uri");
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            throw new URISyntaxException(uri.toString(), "unsupported scheme");
        }
        // DATA can be absent or point to a file this app cannot see, hence the existence check
        // before trusting it.
        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        if (path != null && new File(path).exists()) {
            return path;
        }
        // A failed copy returns an empty string rather than throwing.
        return copyToCache(context, uri);
    }

    public static long getFileSize(Context context, Uri uri) {
        if (uri == null) {
            return 0;
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            // The size column is read as a string and parsed; a missing or unparsable value falls
            // back to the file length below.
            String size = queryColumn(context, uri, OpenableColumns.SIZE);
            if (size != null) {
                try {
                    return Long.parseLong(size);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        String path = uri.getPath();
        // File.length gives 0 for a path that is not a real file, so such a Uri reports a size of
        // 0.
        return path == null ? 0 : new File(path).length();
    }

    /** Appends text to the compression log in the app's files directory. */
    public static void writeFile(Context context, String text) {
        FileWriter writer = null;
        try {
            // Opened in append mode, so each call adds to the log instead of replacing it.
            writer = new FileWriter(new File(context.getFilesDir(), LOG_NAME), true);
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Ends one compression's entry in the log with a separator line. */
    public static void writeFile(Context context) {
        writeFile(context, "----------\n");
    }

    /**
     * Reads one column from the first row only, and returns null when there is no row, the column
     * is absent, or the query throws.
     */
    private static String queryColumn(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null || name.isEmpty()) {
            name = "media_" + System.currentTimeMillis();
        }
        // getName strips any directory part of the display name so the copy stays directly in the
        // cache directory; a second copy with the same name overwrites the first.
        File out = new File(context.getCacheDir(), new File(name).getName());
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return "";
            }
            os = new FileOutputStream(out);
            // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (IOException ignored) {
            }
        }
    }
}
