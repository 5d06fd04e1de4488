/*
 * Wraps one private SharedPreferences file, share_data, so that callers can pass plain Objects.
 * The runtime type of the value, or of the default, picks which typed setter or getter is used.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Boolean and Integer values that MainActivity stores (bFinishPay, orderID) in the app's
 * SharedPreferences.
 */
public class SPUtil {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a get right after this already sees the value.
        editor.apply();
    }

    /**
     * Gives defaultObject when the key is absent; its type says which kind of value is read.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        }
        // When the default is of another type, or null, the stored value is never read and the
        // default is returned as it is.
        return defaultObject;
    }
}
