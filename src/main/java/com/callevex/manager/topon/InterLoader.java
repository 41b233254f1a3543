/*
 * Keeps one ATInterstitial for the first spoid id, together with the activity it was built for,
 * and rebuilds both when a different activity calls. Each showad shows the ad if one is ready and
 * otherwise only starts a load for a later call. After a close, the listener loads the next ad.
 */
package com.callevex.manager.topon;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.callevex.manager.TopOnSdk;
import com.callevex.sdk.Configure;

/**
 * TopOn interstitial (first spoid id): shown when ready, else loaded; a closed one loads the next.
 */
public class InterLoader {
    private static final String TAG = "InterLoader";
    private static InterLoader interLoader;
    private ATInterstitial interstitial;
    private Activity activity;

    public static InterLoader getInstance() {
        if (interLoader == null) {
            interLoader = new InterLoader();
        }
        return interLoader;
    }

    public void showad(Activity act) {
        // The ad and its listener belong to the activity they were built with, so a new activity
        // gets a new pair.
        if (interstitial == null || activity != act) {
            activity = act;
            final String spoid = Configure.getIdModel(TopOnSdk.TAG).getSpoid();
            interstitial = new ATInterstitial(act, spoid);
            interstitial.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    Log.i(TAG, "inter loaded:" + spoid);
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Log.e(TAG, "inter failed:" + spoid + " " + adError);
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    Log.i(TAG, "inter show:" + atAdInfo);
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    Log.i(TAG, "inter close:" + atAdInfo);
                    // Reloading on close keeps an ad on hand for the next showad.
                    interstitial.load();
                }
            });
        }
        if (interstitial.isAdReady()) {
            interstitial.show(activity);
        } else {
            interstitial.load();
        }
    }
}
