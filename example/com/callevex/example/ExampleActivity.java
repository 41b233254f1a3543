/*
 * Sets up the ad library and offers one button per ad entry point. onCreate starts the
 * configuration and the two manager singletons, then fills a column of buttons that call into
 * them. The lifecycle callbacks pass resume, pause, back and destroy on to the same singletons, so
 * they follow the activity.
 */
package com.callevex.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.common.VideoADManager;
import com.callevex.video.topon.TopOnRewardVideoContainer;

/**
 * The host's part, as a game writes it: start the library, then show ads from buttons.
 */
public class ExampleActivity extends Activity {
    private static final String TAG = "ExampleActivity";
    /**
     * ExampleLauncher reaches this column as the first child of the content frame and casts every
     * child to Button, so it should hold only buttons.
     */
    private LinearLayout buttons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        setContentView(buttons);

        // These run on every creation of the activity, for example again when a rotation recreates
        // it.
        Configure.initApplication(getApplicationContext());
        SdkManager.getInstance().init(this);
        VideoADManager.getInstance().init(this);
        TopOnRewardVideoContainer.AutoAd(this);

        button("Banner", v -> SdkManager.getInstance().showBanner());
        button("Top banner", v -> SdkManager.getInstance().showTopBanner());
        button("Close banner", v -> SdkManager.getInstance().closeBanner());
        button("Spot", v -> SdkManager.getInstance().showSpot("pause"));
        button("Splash", v -> Configure.toSplash(this, ""));
        button("Native", v -> SdkManager.getInstance().showCusNative("example"));
        // Loading and showing are split: the video is shown only when onReady arrives, and
        // onReward or onNoReward then report the outcome, here only to the log.
        button("Reward video", v -> VideoADManager.getInstance().loadVideoAD(new VideoADListener() {
            @Override
            public void onReady() {
                Log.i(TAG, "reward video ready");
                VideoADManager.getInstance().show();
            }

            @Override
            public void onReward() {
                Log.i(TAG, "reward given");
            }

            @Override
            public void onNoReward() {
                Log.i(TAG, "no reward");
            }
        }));
        button("Rate", v -> Configure.toRate(this, true));
        button("Share", v -> Configure.toShare(this));
        button("Exit", v -> Configure.exitAd(this, true));
    }

    /**
     * Buttons are appended in call order, so the launcher clicks them top to bottom in the order
     * of the calls above.
     */
    private void button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        buttons.addView(button);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoADManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoADManager.getInstance().onPause();
    }

    @Override
    public void onBackPressed() {
        // This is passed on before super, because the default back handling finishes the activity.
        VideoADManager.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        SdkManager.getInstance().onDestory();
        VideoADManager.getInstance().destroyAll();
        super.onDestroy();
    }
}
