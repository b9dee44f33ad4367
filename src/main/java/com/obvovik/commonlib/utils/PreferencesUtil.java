/*
 * Static wrapper over one SharedPreferences file named after the package plus "_preferences". init
 * must run before any getter, commit or clear, otherwise sPrefs is null and they throw
 * NullPointerException. MerchantApplication calls init in onCreate.
 */
package com.obvovik.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {

    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        sPrefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sPrefs.getString(key, def);
    }

    public static int getInt(String key, int def) {
        return sPrefs.getInt(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sPrefs.getBoolean(key, def);
    }

    /**
     * commit writes to disk synchronously and blocks the calling thread. Its success result is
     * discarded.
     */
    public static void commit(String key, String value) {
        sPrefs.edit().putString(key, value).commit();
    }

    public static void commit(String key, int value) {
        sPrefs.edit().putInt(key, value).commit();
    }

    public static void commit(String key, boolean value) {
        sPrefs.edit().putBoolean(key, value).commit();
    }

    /**
     * Removes every key in this preferences file.
     */
    public static void clear() {
        sPrefs.edit().clear().commit();
    }
}
