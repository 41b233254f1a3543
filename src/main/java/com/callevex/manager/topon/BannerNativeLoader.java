/*
 * Requests a TopOn native ad for the first natids id and, once it loads, adds NativeLoader's card
 * for it to the given container. Only the last added card is tracked in adView. setBannerShow
 * removes that card first, and destory removes it without touching a pending request.
 */
package com.callevex.manager.topon;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.callevex.manager.TopOnSdk;
import com.callevex.sdk.Configure;

/**
 * TopOn native ad (first natids id) shown in the banner container.
 */
public class BannerNativeLoader {
    private static final String TAG = "BannerNativeLoader";
    private static BannerNativeLoader bannerNativeLoader;
    private View adView;

    public static BannerNativeLoader getInstance() {
        if (bannerNativeLoader == null) {
            bannerNativeLoader = new BannerNativeLoader();
        }
        return bannerNativeLoader;
    }

    public void setBannerShow(final Activity activity, final ViewGroup container) {
        destory();
        final String natids = Configure.getIdModel(TopOnSdk.TAG).getNatids();
        // A one-element array lets the anonymous listener reach the ATNative built in the same
        // statement, which a plain local could not do before it is assigned.
        final ATNative[] atNative = new ATNative[1];
        atNative[0] = new ATNative(activity, natids, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.i(TAG, "banner native loaded:" + natids);
                // The card is built and added only here, so a request that fails or never returns
                // leaves the container unchanged.
                adView = NativeLoader.adView(activity, atNative[0].getNativeAd());
                container.addView(adView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.e(TAG, "banner native failed:" + natids + " " + adError);
            }
        });
        atNative[0].makeAdRequest();
    }

    public void destory() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
