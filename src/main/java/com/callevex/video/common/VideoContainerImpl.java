/*
 * Abstract base whose loadVideoAD is empty, so subclasses calling super get nothing extra.
 */
package com.callevex.video.common;

import android.app.Activity;

public abstract class VideoContainerImpl implements VideoContainer {
    @Override
    public void loadVideoAD(Activity activity, final VideoADListener videoADListener) {

    }

}
