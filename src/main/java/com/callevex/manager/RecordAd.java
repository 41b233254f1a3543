/*
 * Joins the enum constant names with an underscore, so Award and click give Award_click. It then
 * sends that name to MobclickAgent.onEvent and logs it.
 */
package com.callevex.manager;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

/**
 * Sends each ad step to Umeng as one event, named by type and action (e.g. "Award_show").
 */
public class RecordAd {
    public enum Type {
        Award
    }

    public enum Action {
        req, show, click, fail
    }

    public static void record(Activity activity, Type type, Action action) {
        String event = type + "_" + action;
        MobclickAgent.onEvent(activity, event);
        Log.d("RecordAd", "record:" + event);
    }
}
