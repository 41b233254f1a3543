/*
 * Stand-in for the game maker's common library (not served by any registry): a small working
 * replacement with only the members that this library calls.
 */
package com.xy.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.util.MyLog;

public class AppMarketUtils {
    public static void gotoMarket(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            MyLog.d("AppMarketUtils", "no market: " + e.getMessage());
        }
    }
}
