/*
 * Wraps one private preferences file named "config" that holds every key the app stores. Each
 * write opens an editor and applies it at once, and each read supplies a default for a missing
 * key.
 */
package com.zenmevan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, one file for all keys.
 */
public final class PrefUtils {

    private static final String PREF_NAME = "config";

    private PrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background but updates the in-memory values first, so a get
        // right after a put already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as "", which LoginHelper tests with TextUtils.isEmpty.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
