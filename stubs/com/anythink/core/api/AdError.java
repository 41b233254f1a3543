/*
 * Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here. No network:
 * a request with a placement id fills, an empty one fails with an AdError.
 */
package com.anythink.core.api;

import android.text.TextUtils;

public class AdError {
    private final String desc;

    public AdError(String desc) {
        this.desc = desc;
    }

    /** Null when the placement id can fill, else the error that a load gets. */
    public static AdError check(String placementId) {
        // Only an empty or null id fails in this stub; TopOn's loads can also fail for network
        // reasons or no fill.
        return TextUtils.isEmpty(placementId) ? new AdError("placement id is empty") : null;
    }

    @Override
    public String toString() {
        return "AdError{desc=" + desc + "}";
    }
}
