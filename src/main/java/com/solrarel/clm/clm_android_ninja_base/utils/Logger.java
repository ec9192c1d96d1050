/*
 * Static logging helpers that check Ninja.isDebug() on every call, so switching debug mode takes
 * effect at once. Each call builds its tag from TAG plus the caller's group and tag, then hands
 * the message to android.util.Log.
 */
package com.solrarel.clm.clm_android_ninja_base.utils;

import android.util.Log;

import com.solrarel.clm.clm_android_ninja_base.Ninja;

/**
 * The tracking library's log: writes to logcat only while Ninja is in debug mode. The calls that
 * take an int first pass a log group; it is kept in the tag.
 */
public final class Logger {

    /**
     * Prefix of every tag: a tagged call logs under e.g. "Ninja-Hydra", while a grouped one logs
     * under "Ninja3-Hydra" for group 3, with no dash between the prefix and the group.
     */
    public static final String TAG = "Ninja";

    private Logger() {
    }

    private static boolean enabled() {
        return Ninja.isDebug();
    }

    public static void d(String message) {
        // String.valueOf makes a null message show up as the text "null" instead of reaching Log
        // as null.
        if (enabled()) Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        if (enabled()) Log.d(TAG + "-" + tag, String.valueOf(message));
    }

    public static void d(int group, String tag, String message) {
        if (enabled()) Log.d(TAG + group + "-" + tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        if (enabled()) Log.i(TAG + "-" + tag, String.valueOf(message));
    }

    public static void i(int group, String tag, String message) {
        if (enabled()) Log.i(TAG + group + "-" + tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        if (enabled()) Log.w(TAG + "-" + tag, String.valueOf(message));
    }

    public static void e(String message) {
        if (enabled()) Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        if (enabled()) Log.e(TAG + "-" + tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (enabled()) Log.e(TAG + "-" + tag, String.valueOf(message), throwable);
    }

    public static void e(int group, Throwable throwable) {
        // The group alone forms the tag, e.g. "Ninja3". The message is the trace text from
        // getErrorString.
        if (enabled()) Log.e(TAG + group, getErrorString(throwable), throwable);
    }

    /**
     * Delegates to StringUtils, so a null throwable gives an empty message.
     */
    public static String getErrorString(Throwable throwable) {
        return StringUtils.getErrorString(throwable);
    }
}
