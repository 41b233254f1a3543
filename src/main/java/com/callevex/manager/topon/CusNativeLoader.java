/*
 * Reuses NativeLoader's load and overlay through its own singleton. source is only logged and does
 * not change which ad is requested; destroy removes the overlay through close.
 */
package com.callevex.manager.topon;

import android.app.Activity;
import android.util.Log;

/**
 * A native ad shown over the activity for a game spot (source), as NativeLoader shows it.
 */
public class CusNativeLoader extends NativeLoader {
    private static CusNativeLoader cusNativeLoader;

    public static CusNativeLoader getInstance() {
        if (cusNativeLoader == null) {
            cusNativeLoader = new CusNativeLoader();
        }
        return cusNativeLoader;
    }

    public void setCustomShow(Activity activity, String source) {
        Log.i(TAG, "custom native source:" + source);
        load(activity);
    }

    public void destroy() {
        close();
    }
}
