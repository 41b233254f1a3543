/*
 * Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here. No network:
 * a request with a placement id fills, an empty one fails with an AdError.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * The request is answered before makeAdRequest returns here; TopOn's SDK calls the listener
     * after a network request.
     */
    public void makeAdRequest() {
        AdError error = AdError.check(placementId);
        if (error != null) {
            listener.onNativeAdLoadFail(error);
            return;
        }
        nativeAd = new NativeAd(placementId);
        listener.onNativeAdLoaded();
    }

    /** The loaded ad, handed out once; null when none is loaded. */
    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
