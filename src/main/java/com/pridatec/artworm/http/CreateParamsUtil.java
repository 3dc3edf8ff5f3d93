/*
 * Serializes a parameter map to JSON with Gson and wraps it as an OkHttp request body typed
 * application/json; charset=utf-8.
 */
package com.pridatec.artworm.http;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns request parameters into a JSON request body.
 */
public class CreateParamsUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody createRequestBody(Map params) {
        // A new Gson is built on each call. A null map becomes the JSON text null.
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
