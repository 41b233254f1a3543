/*
 * Takes apps from the HttpjsonUtils play list in turn, so each call shows the next one. There is
 * one instance per activity, and showing removes the previous bar first. A click opens the app's
 * market address through open, which SpotsCrossView also uses.
 */
package com.callevex.cross;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callevex.sdk.Configure;
import com.xy.httpreq.HttpjsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 互推 banner：底部一条，依次显示 dataPlay 中的一个应用，点击打开其市场地址
 */
public class BannerCrossView {
    private static final String TAG = "BannerCrossView";
    /**
     * The instance is replaced when a different activity asks, so the bar and the rotation index
     * belong to the last activity only.
     */
    private static BannerCrossView bannerCrossView;
    private final Activity activity;
    private View bar;
    private int index;

    private BannerCrossView(Activity activity) {
        this.activity = activity;
    }

    public static BannerCrossView getInstance(Activity activity) {
        if (bannerCrossView == null || bannerCrossView.activity != activity) {
            bannerCrossView = new BannerCrossView(activity);
        }
        return bannerCrossView;
    }

    public void showBannerCross() {
        if (!Configure.isCrossBanner()) {
            return;
        }
        JSONArray apps = HttpjsonUtils.getInstance().getDataPlay();
        if (apps.length() == 0) {
            return;
        }
        // The modulo keeps the pick in range while the counter grows. With 3 apps, calls 0, 1, 2
        // and 3 pick entries 0, 1, 2 and 0.
        final JSONObject app = apps.optJSONObject(index++ % apps.length());
        closeBannerCross();
        TextView view = new TextView(activity);
        view.setText(app.optString("name"));
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1565C0);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(activity, app.optString("pkg"));
            }
        });
        activity.addContentView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar = view;
        Log.d(TAG, "show:" + app);
    }

    public void closeBannerCross() {
        // When no bar is shown, or it is already detached, this only clears the field.
        if (bar != null && bar.getParent() != null) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
        bar = null;
    }

    static void open(Activity activity, String pkg) {
        // A missing handler for the URL, or any other exception, is only logged, so a click does
        // not throw.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Configure.getPlayUrl(activity, pkg, false))));
        } catch (Exception e) {
            Log.d(TAG, "open fail:" + pkg);
        }
    }
}
