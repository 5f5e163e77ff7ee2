/*
 * Typed get and set wrappers over the default SharedPreferences for a Context. Each call looks the
 * preferences up afresh. Getters return the given default when the key is absent, and setters
 * write one key and report the outcome.
 */
package com.evlalin.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BasicUserPreferences {
    public static SharedPreferences getPreferences(final Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public static String getString(Context mContext, String path, String defaultValue) {
        return getPreferences(mContext).getString(path, defaultValue);
    }

    public static boolean setString(Context mContext, String path, String value) {
        // commit() writes synchronously and returns true only if the value reached storage, so
        // callers can detect a failed write, at the cost of blocking the calling thread.
        return getPreferences(mContext).edit().putString(path, value).commit();
    }

    public static boolean getBoolean(Context mContext, String path, boolean defaultValue) {
        return getPreferences(mContext).getBoolean(path, defaultValue);
    }

    public static boolean setBoolean(Context mContext, String path, boolean value) {
        return getPreferences(mContext).edit().putBoolean(path, value).commit();
    }

    public static int getInt(Context mContext, String path, int defaultValue) {
        return getPreferences(mContext).getInt(path, defaultValue);
    }

    public static boolean setInt(Context mContext, String path, int value) {
        return getPreferences(mContext).edit().putInt(path, value).commit();
    }

    public static long getLong(Context mContext, String path, long defaultValue) {
        return getPreferences(mContext).getLong(path, defaultValue);
    }

    public static boolean setLong(Context mContext, String path, long value) {
        return getPreferences(mContext).edit().putLong(path, value).commit();
    }
}
