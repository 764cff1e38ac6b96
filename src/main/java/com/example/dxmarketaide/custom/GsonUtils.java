/*
 * Reuses one Gson instance for every parse instead of building one per call.
 */
package com.example.dxmarketaide.custom;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * Parses gsonString into cls, or gives null when it is empty.
     */
    public static <T> T gsonToBean(String gsonString, Class<T> cls) {
        // Malformed JSON makes fromJson throw instead of returning null.
        return gson.fromJson(gsonString, cls);
    }
}
