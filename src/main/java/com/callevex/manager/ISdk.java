/*
 * Callers pass in the ViewGroup to draw into. init takes the host activity, and onDestory releases
 * what the adapter holds.
 */
package com.callevex.manager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * An ad adapter that SdkManager registers by the tag of raw/base_cccore.
 */
public interface ISdk {
    void init(Activity activity);

    void showBanner(ViewGroup container);

    void closeBanner(ViewGroup container);

    void showSplash(ViewGroup container);

    void showSpot(ViewGroup container);

    void loadSpot();

    void onDestory();
}
