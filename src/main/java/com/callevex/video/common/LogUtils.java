/*
 * Writes messages at error level through android.util.Log with a fixed arrow prefix, using LOG_E
 * as the tag when the given tag is null.
 */
package com.callevex.video.common;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, Object msg) {

        if (tag == null) {
            tag = "LOG_E";
        }

        Log.e(tag, "----------------------------------->>>>" + msg);
    }

    /**
     * Object tags become strings through String.valueOf, so the tag object's toString names the
     * log tag.
     */
    public static void log(Object tag, Object msg) {
        if (tag == null) {
            tag = "LOG_E";
        }

        Log.e(String.valueOf(tag), "----------------------------------->>>>" + msg);
    }

    public static void log(String tag) {

        if (tag == null) {
            tag = "LOG_E";
        }

        Log.e(tag, "----------------------------------->>>>");
    }

    public static void log(Object tag) {
        if (tag == null) {
            tag = "LOG_E";
        }

        Log.e(String.valueOf(tag), "---------------------------------->>>>");
    }
}
