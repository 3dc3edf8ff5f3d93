/*
 * A lazily created singleton shares one OkHttpClient and one main-thread Handler. download builds
 * the target file under external storage, enqueues the request and streams the body to disk on
 * OkHttp's worker thread. Every listener call is posted back through the Handler. The latest Call
 * is kept so pause can cancel it; starting another download replaces it, so pause then reaches
 * only the newest.
 */
package com.pridatec.mclibrary.utils.okHttp;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file at a time with OkHttp into a folder of external storage, reporting
 * progress (0-100) on the main thread.
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Call call;

    public interface OnDownloadListener {
        void onDownloadSuccess(String url, String filePath);

        void onDownloading(String url, int progress);

        void onDownloadFailed(String url);
    }

    /**
     * synchronized, so two threads calling get at the same moment still share one instance.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * The last part of the URL's path, e.g. "a.mp4" for "http://h/v/a.mp4?x=1".
     */
    public static String getNameFromUrl(String url) {
        String path = url;
        // The query is cut off first, so a '/' inside it can't move the name. A URL ending in '/'
        // gives "".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Downloads url into saveDir (a folder under external storage) as fileName; an empty name or
     * "-1" takes the name from the URL. Throws IOException when the folder can't be made.
     */
    public void download(final String url, String saveDir, String fileName, final OnDownloadListener listener) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = fileName == null || fileName.isEmpty() || "-1".equals(fileName) ? getNameFromUrl(url) : fileName;
        final File file = new File(dir, name);
        Request request = new Request.Builder().url(ProgressUploadFile.serverUrl(url)).build();
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancelling makes OkHttp report a failure; isCanceled tells that apart from a
                // real network error.
                if (!call.isCanceled()) {
                    failed(url, listener);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // Non-2xx answers are closed and reported as failures before any file is created.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    failed(url, listener);
                    return;
                }
                // contentLength is -1 when the server sends no length, and progress then stays 0
                // until success.
                long total = body.contentLength();
                long sum = 0;
                int last = -1;
                byte[] buf = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        // The multiplication is done in long: 30 000 000 of 60 000 000 bytes gives
                        // 50.
                        final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        // Only changed values are posted, so about one call goes out per percent
                        // rather than one per 8 KB buffer.
                        if (progress != last) {
                            last = progress;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(url, progress);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    // A read or write error, including one caused by a cancel in mid-stream,
                    // removes the partial file. Only a call that was not cancelled reports
                    // failure.
                    file.delete();
                    if (!call.isCanceled()) {
                        failed(url, listener);
                    }
                    return;
                } finally {
                    // Closed in finally, so the connection is released on success, on error and on
                    // cancel.
                    response.close();
                }
                // Posted after all progress posts, so the Handler delivers success last.
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadSuccess(url, file.getAbsolutePath());
                    }
                });
            }
        });
    }

    /**
     * Stops the running download and drops its partial file; its listener hears nothing more.
     */
    public void pause() {
        if (call != null) {
            call.cancel();
        }
    }

    private void failed(final String url, final OnDownloadListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(url);
            }
        });
    }

    /**
     * All listener calls pass through here, so they run on the main thread in the order they were
     * posted.
     */
    private void post(Runnable r) {
        handler.post(r);
    }
}
