/*
 * Stand-in for the game maker's common library (not served by any registry): a small working
 * replacement with only the members that this library calls.
 */
package com.util;

import android.util.Log;

public class MyLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }
}
