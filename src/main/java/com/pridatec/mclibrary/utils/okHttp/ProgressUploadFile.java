package com.pridatec.mclibrary.utils.okHttp;

import android.os.Handler;
import android.os.Looper;

import com.pridatec.mclibrary.port.InternetCallBack;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Posts multipart forms (file uploads) with OkHttp and reports the answer on the main thread.
 */
public class ProgressUploadFile {
    /** Setting that points every host the code names at another server (scheme://host:port). */
    private static final String SERVER_PROPERTY = "artworm.server";

    public interface ProgressListener {
        void onProgress(long written, long total);
    }

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The URL with its scheme, host and port replaced by the setting artworm.server when that is
     * set; path and query stay.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = url == null ? null : HttpUrl.parse(url);
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null || base == null) {
            return url;
        }
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    /**
     * A body that streams the file and reports the bytes written so far to the listener.
     * contentType may be null (sent as application/octet-stream), listener may be null.
     */
    public RequestBody createProgressRequestBody(final MediaType contentType, final File file, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType != null ? contentType : MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (Source source = Okio.source(file)) {
                    long total = contentLength();
                    long written = 0;
                    long read;
                    while ((read = source.read(sink.buffer(), 8192)) != -1) {
                        written += read;
                        sink.flush();
                        if (listener != null) {
                            listener.onProgress(written, total);
                        }
                    }
                }
            }
        };
    }

    /**
     * Posts the form to url. The callback gets (true, body, HTTP code) for a 2xx answer,
     * (false, body, HTTP code) for another answer and (false, error text, -1) when no answer came.
     */
    public void update(String url, MultipartBody.Builder builder, final InternetCallBack callBack) {
        Request request = new Request.Builder().url(serverUrl(url)).post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callBack, false, String.valueOf(e.getMessage()), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    deliver(callBack, response.isSuccessful(), body, response.code());
                } catch (IOException e) {
                    deliver(callBack, false, String.valueOf(e.getMessage()), -1);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final InternetCallBack callBack, final boolean success, final String data, final int code) {
        if (callBack == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onGetting(success, data, code);
            }
        });
    }
}
