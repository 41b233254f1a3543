/*
 * Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here. No network:
 * a request with a placement id fills, an empty one fails with an AdError.
 */
package com.anythink.core.api;

/**
 * Holds only the placement id, unlike TopOn's ATAdInfo, which also reports the network and revenue
 * details of the shown ad.
 */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + "}";
    }
}
