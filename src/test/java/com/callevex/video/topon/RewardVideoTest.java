/*
 * Drives a reward video through VideoADManager under Robolectric and records each VideoADListener
 * callback as a word in events. The first test runs TopOnRewardVideoContainer.AutoAd before
 * loadVideoAD and show, and expects exactly one ready and then one reward. In that test a load for
 * the name "unknown" must give null, and a show after it must add nothing. The second test skips
 * auto-loading, sets an award id of its own and expects two noReward answers.
 */
package com.callevex.video.topon;

import static com.callevex.TestSupport.config;
import static com.callevex.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.callevex.video.common.VideoADListener;
import com.callevex.video.common.VideoADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: a reward video through VideoADManager and TopOn's auto-loading. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    /**
     * Each callback appends its word and a space, so the asserts compare the whole ordered
     * sequence, trailing space included.
     */
    private final StringBuilder events = new StringBuilder();
    private final VideoADListener listener = new VideoADListener() {
        public void onReady() {
            events.append("ready ");
        }

        public void onReward() {
            events.append("reward ");
        }

        public void onNoReward() {
            events.append("noReward ");
        }
    };

    @Test
    public void anAutoLoadedVideoIsReadyAndRewards() throws Exception {
        Activity a = start(config("{}"));
        VideoADManager videos = VideoADManager.getInstance().init(a);
        TopOnRewardVideoContainer.AutoAd(a);
        videos.loadVideoAD(listener);
        videos.show();
        assertEquals("ready reward ", events.toString());
        assertNull(videos.loadVideoAD("unknown", listener));
        videos.show(); // nothing loaded
        assertEquals("ready reward ", events.toString());
    }

    @Test
    public void withoutAutoLoadingTheAnswerIsNoReward() throws Exception {
        // an id that no test auto-loads: the stand-in keeps readiness for the whole run
        Activity a = start(config("{\"adConfig\":{\"awardid\":\"b_never_auto_loaded\"}}"));
        VideoADManager videos = VideoADManager.getInstance().init(a);
        videos.loadVideoAD(listener);
        videos.show();
        assertEquals("noReward noReward ", events.toString());
    }
}
