/*
 * Reads typed values from the app's private preferences file and picks the getter from the runtime
 * type of the default.
 */
package com.example.dxmarketaide.custom;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app's SharedPreferences.
 */
public class SPUtil {

    /**
     * The tests write through this same name, so a value they store is what getData returns.
     */
    public static final String FILE_NAME = "dxmarketaide";

    /**
     * Returns the value stored under key, of the same type as defaultObject, or defaultObject when
     * none is stored.
     */
    public static Object getData(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Any other default, null included, is read as a String, so a null default gives null when
        // the key is absent. SharedPreferences throws ClassCastException when the stored value has
        // another type than the chosen getter.
        return sp.getString(key, (String) defaultObject);
    }
}
