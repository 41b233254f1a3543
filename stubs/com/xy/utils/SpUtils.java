/*
 * Stand-in for the game maker's common library (not served by any registry): a small working
 * replacement with only the members that this library calls.
 */
package com.xy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static final String NAME = "xy_sp";

    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context ctx, String key, int value) {
        sp(ctx).edit().putInt(key, value).apply();
    }

    public static void put(Context ctx, String key, boolean value) {
        sp(ctx).edit().putBoolean(key, value).apply();
    }

    public static void put(Context ctx, String key, String value) {
        sp(ctx).edit().putString(key, value).apply();
    }

    public static void put(Context ctx, String key, long value) {
        sp(ctx).edit().putLong(key, value).apply();
    }

    public static int getInt(Context ctx, String key) {
        return sp(ctx).getInt(key, 0);
    }

    public static String getStr(Context ctx, String key) {
        return sp(ctx).getString(key, "");
    }

    public static boolean getBoolean(Context ctx, String key) {
        return sp(ctx).getBoolean(key, false);
    }

    /** The value under key, of the type of the default, or the default when unset. */
    public static Object getKey(Context ctx, String key, Object def) {
        SharedPreferences sp = sp(ctx);
        if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        }
        return sp.getString(key, def == null ? null : def.toString());
    }
}
