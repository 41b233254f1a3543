/*
 * Reward-video adapter built on the ATRewardVideoAutoAd auto-loading API. AutoAd starts background
 * loading for the configured reward ids. loadVideoAD only checks whether the current awardid is
 * ready, reporting onReady or onNoReward, and records a request either way. show plays through the
 * auto API and maps its callbacks onto the VideoADListener. set and setshow drive a separate
 * per-instance ATRewardVideoAd with its own load and show, guarded by isReported instead of
 * isRewarded.
 */
package com.callevex.video.topon;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.callevex.manager.RecordAd;
import com.callevex.manager.TopOnSdk;
import com.callevex.sdk.Configure;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.common.VideoContainerImpl;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;

import java.util.List;

public class TopOnRewardVideoContainer extends VideoContainerImpl {

    private ATRewardVideoAd mRewardVideoAd;
    private Activity activity;
    private VideoADListener videoADListener;
    /**
     * Static and re-read on each loadVideoAD, so all instances use the most recently configured
     * id.
     */
    private static String awardid = Configure.getIdModel(TopOnSdk.TAG).getAwardid();
    boolean isRewarded = false;

    /**
     * Starts auto-loading ahead of loadVideoAD; with no configured ids it returns without
     * initializing anything.
     */
    public static void AutoAd(Activity activity) {
        Log.i("===============", "topon视频预加载");
        List<String> list = Configure.getIdModel(TopOnSdk.TAG).getAwardidList();
        if (list == null || list.size() == 0) {
            return;
        }
        ATRewardVideoAutoAd.init(activity, list.toArray(new String[list.size()]), new ATRewardVideoAutoLoadListener() {
            @Override
            public void onRewardVideoAutoLoaded(String s) {
                Log.i("===============", "topon视频预加载成功");
            }

            @Override
            public void onRewardVideoAutoLoadFail(String s, AdError adError) {
                Log.i("======topon激励视频错误", s + "==" + adError.toString());
            }
        });
    }

    /**
     * Read and written only by the listener built in set.
     */
    private boolean isReported = false;

    @Override
    public void loadVideoAD(Activity activity, final VideoADListener videoADListener) {
        super.loadVideoAD(activity, videoADListener);
        this.activity = activity;
        this.videoADListener = videoADListener;
        // Re-reading the id picks up configuration changed since the class loaded.
        awardid = Configure.getIdModel(TopOnSdk.TAG).getAwardid();
        if (ATRewardVideoAutoAd.isAdReady(awardid)) {
            videoADListener.onReady();
        } else {
            videoADListener.onNoReward();
        }
        // The request is recorded even when nothing is ready.
        RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.req);
        AdReqUtils.getInstance()
                .setRecord(AdType.reward, AdType.request, AdType.unknown, null, awardid);
    }

    @Override
    public void show() {
        // isRewarded records whether onReward fired during this showing. It is reset so that a close
        // or play failure reports onNoReward only when no reward was given.
        isRewarded = false;
        // Uses the activity and listener saved by loadVideoAD, so that call must come first.
        ATRewardVideoAutoAd.show(activity, awardid, new ATRewardVideoAutoEventListener() {
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

                if (!isRewarded) {
                    if (videoADListener != null) {
                        videoADListener.onNoReward();
                    }

                }

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                // Example: a close after onReward sends nothing more; a close with no reward sends
                // one onNoReward.
                if (!isRewarded) {
                    if (videoADListener != null) {
                        videoADListener.onNoReward();
                    }

                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                // Clicks are recorded both through RecordAd and through AdReqUtils.
                RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.click);
                AdReqUtils.getInstance()
                        .setRecord(AdType.reward, AdType.onclick, AdType.unknown, null, awardid);
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                isRewarded = true;
                if (videoADListener != null) {
                    videoADListener.onReward();
                }
            }
        });
        // The show is recorded right after the show call, whatever its callbacks report later.
        RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.show);
        AdReqUtils.getInstance().setRecord(AdType.reward, AdType.show, AdType.unknown, null, awardid);

    }

    /**
     * Empty, so the manager's destroy leaves this container and the auto-loading untouched.
     */
    @Override
    public void destroy() {
    }

    private void set() {

        // isReported marks that the outcome was already reported, by failure or reward.
        // onRewardedVideoAdClosed then sends no second onNoReward.
        isReported = false;

        // A fresh ATRewardVideoAd for the current activity and id; readiness arrives later through
        // onRewardedVideoAdLoaded.
        mRewardVideoAd = new ATRewardVideoAd(activity, awardid);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
                videoADListener.onReady();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.e("===============topon", errorCode.toString() + "==video");
                // Load failure reports onNoReward and records a fail, and isReported then
                // suppresses another report on close.
                videoADListener.onNoReward();
                isReported = true;
                RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.fail);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode,
                                                    ATAdInfo entity) {
                Log.e("====================", errorCode + "===" + entity.toString());
                videoADListener.onNoReward();

                isReported = true;
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                if (!isReported) {
                    videoADListener.onNoReward();
                }
            }

            @Override
            public void onReward(ATAdInfo entity) {
                // These callbacks have no null check, so loadVideoAD must have set videoADListener
                // before set runs.
                videoADListener.onReward();
                isReported = true;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.click);
                AdReqUtils.getInstance()
                        .setRecord(AdType.reward, AdType.onclick, AdType.unknown, null, awardid);
            }
        });
        mRewardVideoAd.load();

    }

    private void setshow() {
        // When not ready, this only starts another load; nothing plays on this call.
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(activity);
            RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.show);
            AdReqUtils.getInstance()
                    .setRecord(AdType.reward, AdType.show, AdType.unknown, null, awardid);
        } else {
            mRewardVideoAd.load();
        }
    }
}
