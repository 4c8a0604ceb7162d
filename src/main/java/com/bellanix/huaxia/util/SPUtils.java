/*
 * Wraps a named private SharedPreferences file of the application. getInstance makes a new wrapper
 * on every call. Each put writes one value with apply(), which returns before the disk write
 * finishes, and the getters fall back to defaults when a key is absent.
 */
package com.bellanix.huaxia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellanix.huaxia.HXApplication;

/**
 * 文件描述：SharedPreferences工具，未保存的int值返回-1
 */
public class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(String spName) {
        // Uses the application instance, so HXApplication must already exist before any call.
        sp = HXApplication.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String spName) {
        return new SPUtils(spName);
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        // With no default given, a missing int reads as -1, which UserUtils takes to mean that no
        // user id is stored.
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public String getString(String key) {
        // A missing string reads as an empty string, not null.
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
