/*
 * Requests a TopOn native ad for the first nativeid id and, when it loads, shows it full-screen
 * over the activity with a Close item. load only sends the request. show builds the overlay, and
 * the static adView builds the card, which BannerNativeLoader also uses for its container. Each
 * instance tracks at most one overlay: show removes the earlier one first, and close takes it off;
 * CusNativeLoader also calls close.
 */
package com.callevex.manager.topon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.callevex.manager.TopOnSdk;
import com.callevex.sdk.Configure;

/**
 * TopOn native ad (first nativeid id) shown over the activity as an interstitial, with a close
 * control that removes it.
 */
public class NativeLoader {
    /**
     * Package-visible so that CusNativeLoader logs under the same tag.
     */
    static final String TAG = "NativeLoader";
    private static NativeLoader nativeLoader;
    /**
     * The overlay now attached, or null. NativeLoader's singleton and CusNativeLoader's singleton
     * each track their own.
     */
    private View overlay;

    public static NativeLoader getInstance() {
        if (nativeLoader == null) {
            nativeLoader = new NativeLoader();
        }
        return nativeLoader;
    }

    public void load(final Activity activity) {
        final String nativeid = Configure.getIdModel(TopOnSdk.TAG).getNativeid();
        // The same one-element array as in BannerNativeLoader, so the listener can reach the
        // request object.
        final ATNative[] atNative = new ATNative[1];
        atNative[0] = new ATNative(activity, nativeid, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.i(TAG, "native loaded:" + nativeid);
                // Nothing is shown until this callback; a failed load is only logged.
                show(activity, atNative[0].getNativeAd());
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.e(TAG, "native failed:" + nativeid + " " + adError);
            }
        });
        atNative[0].makeAdRequest();
    }

    private void show(Activity activity, NativeAd nativeAd) {
        close();
        FrameLayout layout = new FrameLayout(activity);
        layout.setBackgroundColor(0xAA000000);
        // Clickable, so touches on the dimmed area don't reach the views beneath.
        layout.setClickable(true);
        LinearLayout card = adView(activity, nativeAd);
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.RED);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // Close is appended after the title and description, so it sits at the bottom of the card.
        card.addView(close);
        layout.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        activity.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = layout;
        Log.i(TAG, "native show");
    }

    void close() {
        // The getParent check lets close run twice, or after the view was detached some other way,
        // without error.
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    /**
     * The native ad's title and description as plain TextViews.
     */
    static LinearLayout adView(Context context, NativeAd nativeAd) {
        // Only the title and description text are used; no other part of the material is shown.
        ATNativeMaterial material = nativeAd.getAdMaterial();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(24, 24, 24, 24);
        TextView title = new TextView(context);
        title.setText(material.getTitle());
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        card.addView(title);
        TextView desc = new TextView(context);
        desc.setText(material.getDescriptionText());
        desc.setTextColor(Color.DKGRAY);
        card.addView(desc);
        return card;
    }
}
