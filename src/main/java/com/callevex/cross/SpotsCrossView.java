/*
 * Shows a full-screen overlay that lists every app of the HttpjsonUtils play list, plus a Close
 * item. Each entry opens its market address through BannerCrossView.open. There is one instance
 * per activity and one overlay per instance: showing removes any earlier overlay, and Close
 * removes it again.
 */
package com.callevex.cross;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.sdk.Configure;
import com.xy.httpreq.HttpjsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 互推插屏：全屏列出 dataPlay 中的应用，点击打开其市场地址，带关闭按钮
 */
public class SpotsCrossView {
    private static SpotsCrossView spotsCrossView;
    private final Activity activity;
    /**
     * The overlay now on screen, or null once close has run.
     */
    private View layout;

    private SpotsCrossView(Activity activity) {
        this.activity = activity;
    }

    public static SpotsCrossView getInstance(Activity activity) {
        if (spotsCrossView == null || spotsCrossView.activity != activity) {
            spotsCrossView = new SpotsCrossView(activity);
        }
        return spotsCrossView;
    }

    public void showSpotsCross() {
        if (!Configure.isCrossSpot()) {
            return;
        }
        // The old overlay is removed before building, so repeated calls on one instance don't
        // stack overlays.
        close();
        JSONArray apps = HttpjsonUtils.getInstance().getDataPlay();
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0xCC000000);
        // Clickable, so touches on the dimmed area stop here and don't reach the views beneath.
        root.setClickable(true);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        list.setPadding(24, 24, 24, 24);
        // With an empty play list, only the Close item is shown.
        for (int i = 0; i < apps.length(); i++) {
            final JSONObject app = apps.optJSONObject(i);
            TextView item = new TextView(activity);
            item.setText(app.optString("name"));
            item.setTextColor(Color.BLACK);
            item.setTextSize(18);
            item.setPadding(0, 16, 0, 16);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerCrossView.open(activity, app.optString("pkg"));
                }
            });
            list.addView(item);
        }
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.RED);
        close.setGravity(Gravity.CENTER);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        list.addView(close);
        // The list is centred vertically at full width over the dimmed backdrop.
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // addContentView places the overlay above the existing content and makes it fill the
        // screen.
        activity.addContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout = root;
    }

    private void close() {
        // The getParent check lets close run again after the view was removed, without error.
        if (layout != null && layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        layout = null;
    }
}
