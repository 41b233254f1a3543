/*
 * Callbacks a container fires to report readiness and reward outcome.
 */
package com.callevex.video.common;

public interface VideoADListener {
    void onReady();

    void onReward();

    void onNoReward();
}
