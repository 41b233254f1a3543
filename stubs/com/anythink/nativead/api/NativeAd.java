/*
 * Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here. No network:
 * a request with a placement id fills, an empty one fails with an AdError.
 */
package com.anythink.nativead.api;

public class NativeAd {
    private final String placementId;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public ATNativeMaterial getAdMaterial() {
        return new ATNativeMaterial() {
            @Override
            public String getTitle() {
                // Fixed text in this stub; TopOn's material comes from the ad it served.
                return "Ad";
            }

            @Override
            public String getDescriptionText() {
                return "Sponsored, placement " + placementId;
            }
        };
    }
}
