package com.core.util;

import org.json.JSONObject;

public class Tools {
    /**
     * An absent key gives "" rather than an exception.
     */
    public static String getJsonString(JSONObject json, String key) {
        return json.optString(key);
    }

    /**
     * An absent key gives 0 rather than an exception.
     */
    public static int getJsonInt(JSONObject json, String key) {
        return json.optInt(key);
    }
}
