package com.pridatec.mclibrary.utils.function;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPraise {
    /**
     * The value of a top-level field of a JSON object as text (nested objects as JSON text);
     * "" when the field is missing or the text is not a JSON object.
     */
    public static String optCode(String json, String key) {
        if (json == null) {
            return "";
        }
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }
}
