/*
 * Contract for a reward-video adapter: load with a listener, then show and destroy.
 */
package com.callevex.video.common;

import android.app.Activity;

public interface VideoContainer {
    void loadVideoAD(Activity activity, VideoADListener videoADListener);

    void show();

    void destroy();
}
