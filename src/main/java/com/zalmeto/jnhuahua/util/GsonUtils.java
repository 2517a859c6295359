package com.zalmeto.jnhuahua.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {
    /** The object that json describes, or null when it is not such JSON. */
    public static <T> T stringToObject(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
