package com.pridatec.mclibrary.port;

/**
 * Result of a network call, delivered on the main thread.
 * success: the server answered with HTTP 2xx; data: the body (or the error text); code: the HTTP
 * status, or -1 when no answer came.
 */
public interface InternetCallBack {
    void onGetting(Boolean success, String data, int code);
}
