/*
 * Stand-in for the game maker's common library (not served by any registry): a small working
 * replacement with only the members that this library calls.
 */
package com.xy.httpreq;

import android.util.Log;

/** The analytics reporter, kept plain: each event is one line in Android's log. */
public class AdReqUtils {
    public static final String TAG = "AdReqUtils";
    private static final AdReqUtils instance = new AdReqUtils();

    public static AdReqUtils getInstance() {
        return instance;
    }

    public void setCommonEvent(String type) {
        Log.i(TAG, "event " + type);
    }

    public void setRecord(AdType adType, AdType action, AdType source, String extra, String placementId) {
        Log.i(TAG, "record " + adType + " " + action + " " + source + " " + extra + " " + placementId);
    }
}
