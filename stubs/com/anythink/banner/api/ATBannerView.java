/*
 * Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here. No network:
 * a request with a placement id fills, an empty one fails with an AdError.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.AdError;

/** A loaded banner is a plain bar with the word "Ad". */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Here the listener is called before loadAd returns and no request is made; TopOn's SDK loads
     * over the network and calls back later.
     */
    public void loadAd() {
        AdError error = AdError.check(placementId);
        if (error != null) {
            listener.onBannerFailed(error);
            return;
        }
        removeAllViews();
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (50 * getResources().getDisplayMetrics().density)));
        listener.onBannerLoaded();
    }

    public void destroy() {
        removeAllViews();
    }
}
