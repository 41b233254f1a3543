/*
 * Control runs entirely through the listener. loadAd in onCreate leads to onAdLoaded, which shows
 * the ad in the content frame. onAdShow stores the time, and either onAdDismiss or onNoAdError
 * ends the activity.
 */
package com.callevex.manager.topon;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.callevex.manager.TopOnSdk;
import com.callevex.sdk.Configure;
import com.xy.utils.SpUtils;

/**
 * Shows a TopOn splash (first spsid id) in its own content, and finishes when it is dismissed or
 * fails. The time it shows is kept under "splashtime" for SdkManager.showSplash.
 */
public class SplashLoader extends Activity {
    private static final String TAG = "SplashLoader";
    private ATSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout container = new FrameLayout(this);
        setContentView(container);
        final String spsid = Configure.getIdModel(TopOnSdk.TAG).getSpsid();
        // The type extra is only logged; it reads 0 when the intent has none.
        Log.i(TAG, "splash type:" + getIntent().getIntExtra("type", 0) + " id:" + spsid);
        splashAd = new ATSplashAd(this, spsid, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // The ad is shown whether or not isTimeout is set.
                splashAd.show(SplashLoader.this, container);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.e(TAG, "splash failed:" + adError);
                // Finishing here returns the user to the caller instead of leaving an empty frame.
                finish();
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                Log.i(TAG, "splash show:" + atAdInfo);
                // The time is stored in milliseconds since the epoch, as System.currentTimeMillis
                // gives it.
                SpUtils.put(SplashLoader.this, "splashtime", System.currentTimeMillis());
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo) {
                Log.i(TAG, "splash dismiss");
                finish();
            }
        });
        splashAd.loadAd();
    }
}
