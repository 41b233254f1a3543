/*
 * Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here. No network:
 * a request with a placement id fills, an empty one fails with an AdError.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

/** Auto-loading: every placement given to init is loaded, and loaded again after each show. */
public class ATRewardVideoAutoAd {
    private static final Set<String> placements = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static ATRewardVideoAutoLoadListener loadListener;

    public static void init(Activity activity, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        loadListener = listener;
        for (String placementId : placementIds) {
            placements.add(placementId);
            load(placementId);
        }
    }

    private static void load(String placementId) {
        AdError error = AdError.check(placementId);
        if (error != null) {
            loadListener.onRewardVideoAutoLoadFail(placementId, error);
        } else {
            ready.add(placementId);
            loadListener.onRewardVideoAutoLoaded(placementId);
        }
    }

    public static boolean isAdReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        ATAdInfo info = new ATAdInfo(placementId);
        if (!ready.remove(placementId)) {
            listener.onRewardedVideoAdPlayFailed(new AdError("ad is not ready"), info);
            return;
        }
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
        // Here the reload finishes before show returns, so isAdReady is true again at once;
        // TopOn's auto-loading refills over the network afterwards.
        if (placements.contains(placementId)) {
            load(placementId);
        }
    }
}
