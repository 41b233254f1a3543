/*
 * Keeps at most one TopOn banner view. load tears down the previous view, builds a new one for the
 * first bid id, adds it to the container and starts loading; results are only logged. destory
 * removes and destroys the current view.
 */
package com.callevex.manager.topon;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.AdError;
import com.callevex.manager.TopOnSdk;
import com.callevex.sdk.Configure;

/**
 * TopOn banner (first bid id), shown in the banner container.
 */
public class BannerLoader {
    private static final String TAG = "BannerLoader";
    private static BannerLoader bannerLoader;
    private ATBannerView bannerView;

    public static BannerLoader getInstance() {
        if (bannerLoader == null) {
            bannerLoader = new BannerLoader();
        }
        return bannerLoader;
    }

    public void load(Activity activity, ViewGroup container) {
        destory(container);
        final String bid = Configure.getIdModel(TopOnSdk.TAG).getBid();
        bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(bid);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.i(TAG, "banner loaded:" + bid);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e(TAG, "banner failed:" + bid + " " + adError);
            }
        });
        // The view is added before loadAd, so it is already in place when the ad arrives. A failed
        // load leaves the empty view in the container.
        container.addView(bannerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerView.loadAd();
    }

    public void destory(ViewGroup container) {
        if (bannerView != null) {
            // removeView affects this container only. The field is cleared so that a second call
            // does nothing.
            container.removeView(bannerView);
            bannerView.destroy();
            bannerView = null;
        }
    }
}
