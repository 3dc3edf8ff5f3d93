/*
 * OkHttp interceptor that passes each request on unchanged and then inspects the response before
 * returning it. checkTokenFailed buffers the response body and logs the URL, the request body and
 * the response text. It then posts an OtherLoginEvent when the JSON code is "0" and throws on
 * authentication-failure text. intercept catches anything that check throws, so problems found in
 * the check never stop the response from being returned.
 */
package com.pridatec.artworm.http;

import com.pridatec.artworm.event.OtherLoginEvent;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.mclibrary.utils.function.JsonPraise;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Token过期处理
 */

public class TokenIntercetor implements Interceptor {
    public static final String KEY_TOKEN = "__token__";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The lock is on the class and is held across chain.proceed, so requests through any
        // instance of this interceptor run one at a time.
        synchronized (TokenIntercetor.class) {
            // 原始请求
            Request originalRequest = chain.request();
            // Rebuilds the request without changes. The copy is what gets sent, while the original
            // is kept so its body can be logged.
            Request compressedRequest = originalRequest.newBuilder()
                    .build();

            Response response = chain.proceed(compressedRequest);

            // Token过期处理
            try {
                checkTokenFailed(response, originalRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }
    }

    /**
     * 多端登录提示
     *
     * @param response 请求返回的结果
     */
    private void checkTokenFailed(Response response, Request request) throws Exception {
        ResponseBody responseBody = response.body();
        if (null != response && null != response.body()) {
            BufferedSource source = responseBody.source();
            // Pulls the whole body into the source's buffer. Reading a clone of that buffer below
            // leaves the body unread for whoever consumes the response next.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            // Starts with the platform default charset and replaces it with the one named in the
            // Content-Type header when there is one; an unsupported name is printed and the
            // default is kept.
            Charset charset = Charset.defaultCharset();
            MediaType contentType = responseBody.contentType();

            if (contentType != null) {
                try {
                    charset = contentType.charset(charset);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            String responseResult = buffer.clone().readString(charset);
            String parms = null;
            // Request bodies are logged only up to 8000 bytes; an unknown length reports -1 and so
            // is also logged.
            if (request.body() != null && request.body().contentLength() <= 8000) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                BufferedSink sink = Okio.buffer(Okio.sink(baos));
                request.body().writeTo(sink);
                sink.flush();
                sink.close();
                // Decoded with the platform default charset.
                parms = baos.toString();
                baos.close();
            }

            LogUtil.LogV("请求接口", response.request().url().toString());
            LogUtil.LogV("请求参数", parms + "");
            if (200 == response.code()) {
                LogUtil.LogI("请求返回", responseResult);
            } else {
                LogUtil.LogE("报错返回", responseResult);
            }

            // JsonPraise.optCode reads the code field from the response text, and a value of "0"
            // is broadcast on the default EventBus for subscribers to handle.
            if ("0".equals(JsonPraise.optCode(responseResult, "code"))) {
                EventBus.getDefault().post(new OtherLoginEvent("0"));
            }

            // This exception only reaches the catch in intercept, which prints it, and the
            // response is still returned to the caller.
            if (responseResult.contains("authentication_failed") || responseResult.contains("Load current user fialed, please login again")) {
                throw new Exception();
            }
        }
    }
}
