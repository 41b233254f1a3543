/*
 * Drives SdkManager's public calls as a game would, against the adapters that config tags select.
 * What was shown is read from private fields (bannerContainer, spots, sdks) through
 * TestSupport.getField and from adapter log lines through ShadowLog. The cases cover banner
 * rotation and placement, spot rotation and preloading, the ad_offer/ad_icon/ad_index switches,
 * and per-source spot frequency from ad_interval. They also cover the splash hold window, the
 * custom native overlay, and onDestory reaching every adapter.
 */
package com.callevex.manager;

import static com.callevex.TestSupport.config;
import static com.callevex.TestSupport.getField;
import static com.callevex.TestSupport.logs;
import static com.callevex.TestSupport.start;
import static com.callevex.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerView;
import com.callevex.manager.topon.SplashLoader;
import com.callevex.sdk.Configure;
import com.xy.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Jobs 3 to 7 and the showSpot(source) rules, as a game calls SdkManager. */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    private static int gravity(View v) {
        // The cast assumes the view's parent is a FrameLayout, as with bannerContainer inside the
        // activity content.
        return ((FrameLayout.LayoutParams) v.getLayoutParams()).gravity;
    }

    @Test
    public void bannersTakeTurnsInConfigOrderAndMoveToTheTop() throws Exception {
        // "nope" names no registered adapter; taptap and then toponnative give the rotation order.
        start(config("{\"banners\":\"nope,taptap,toponnative\"}"));
        SdkManager m = SdkManager.getInstance();
        RelativeLayout box = getField(m, "bannerContainer");
        m.showBanner();
        // A second show while a banner is up adds no second child.
        m.showBanner(); // one banner at a time
        assertEquals(1, box.getChildCount());
        assertTrue(box.getChildAt(0) instanceof ATBannerView); // "nope" has no adapter: skipped
        m.closeBanner();
        assertEquals(0, box.getChildCount());
        m.showBanner();
        // The second banner is the native one. Its two TextViews carry the label and the
        // native-banner placement id from the remote config.
        assertEquals(Arrays.asList("Ad", "Sponsored, placement b_remote_native_banner"), texts(box));
        m.closeBanner();
        assertEquals(0, box.getChildCount());
        // Closing leaves the container's gravity at the bottom; only showTopBanner moves it.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(box));
        m.showTopBanner(); // the list starts over
        // After toponnative the rotation wraps back to taptap, skipping "nope" again.
        assertTrue(box.getChildAt(0) instanceof ATBannerView);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(box));
    }

    @Test
    public void spotShowsTheInterstitialAndPreloadsTheNextSpot() throws Exception {
        Activity a = start(config("{\"spots\":\"taptap,toponnative\"}"));
        SdkManager m = SdkManager.getInstance();
        // Loading before the first show lets the interstitial be ready when showSpot runs.
        m.loadSpot();
        m.showSpot();
        assertTrue(logs("InterLoader").contains("inter show:ATAdInfo{placementId=b_remote_inter}"));
        // After a show the manager logs the spot list and the type it loads next, which is the
        // entry after taptap.
        assertTrue(logs("SdkManager").endsWith("spot load:[taptap, toponnative]  type:toponnative\n"));
        m.showSpot();
        assertTrue(texts(a.findViewById(android.R.id.content)).contains("Sponsored, placement b_remote_native"));
        assertTrue(logs("SdkManager").endsWith("type:taptap\n")); // the list starts over
    }

    @Test
    public void withTheSwitchesOffNothingShows() throws Exception {
        // All three switches are 0, so every show call below must return without displaying
        // anything.
        Activity a = start(config("{\"ad_offer\":0,\"ad_icon\":0,\"ad_index\":0}"));
        SdkManager m = SdkManager.getInstance();
        RelativeLayout box = getField(m, "bannerContainer");
        m.showBanner();
        m.showTopBanner();
        m.showSpot();
        assertEquals(0, box.getChildCount());
        // showTopBanner did not move the container while switched off, so gravity is still bottom.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(box));
        assertFalse(logs("InterLoader").contains("inter show"));
        // With the switches off, showSplash returns false and starts no SplashLoader.
        assertFalse(m.showSplash(new FrameLayout(a)));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void spotForASourceShowsFromItsStartIndexEveryRateCalls() throws Exception {
        // Start index 1 and rate 3 for "result" pin calls 3 and 6 of six as the shown ones.
        Activity a = start(config("{}")); // "result": index 1, rate 3; interval 0
        SdkManager m = SdkManager.getInstance();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 6; i++) shown.append(m.showSpot("result") ? 'T' : 'F');
        assertEquals("FFTFFT", shown.toString());
        // The pref under the source name counts every call, shown or not (6). showcount_spot
        // counts only shown spots (2).
        assertEquals(6, SpUtils.getInt(a, "result"));
        assertEquals(2, SpUtils.getInt(a, "showcount_spot"));
        String events = logs("AdReqUtils");
        assertTrue(events.contains("event 60005\n")); // ascribeto.adcount 5, at the sixth call
        // indexOf equals lastIndexOf also when the text is absent, so this checks that
        // spost_view_ad was logged at most once across the six calls.
        assertEquals(events.indexOf("spost_view_ad"), events.lastIndexOf("spost_view_ad"));
        assertTrue(m.showSpot(" ")); // no source: always, uncounted
        // The blank source never writes a count under its own name.
        assertEquals(0, SpUtils.getInt(a, " "));
        shown.setLength(0);
        for (int i = 0; i < 4; i++) shown.append(m.showSpot("pause") ? 'T' : 'F');
        assertEquals("TTFT", shown.toString()); // "pause": index 0, rate 2
    }

    @Test
    public void spotsNamingNoAdapterTakeTurnsThroughTheLoadedOnes() throws Exception {
        // No tag names a loaded adapter, so the spot list read back from the spots field is filled
        // from the adapters that are loaded.
        start(config("{\"spots\":\"nope\"}"));
        SdkManager m = SdkManager.getInstance();
        m.showSpot();
        m.showSpot();
        List<String> spots = getField(m, "spots");
        // The trailing space in "show:<type> " keeps one adapter name from matching as a prefix of
        // another.
        assertTrue(logs("SdkManager").contains("show:" + spots.get(0) + " "));
        assertTrue(logs("SdkManager").contains("show:" + spots.get(1) + " "));
    }

    @Test
    public void withAnIntervalOverTenSecondsTimeDecidesNotTheRate() throws Exception {
        Activity a = start(config("{\"ad_interval\":{\"interval\":30,"
                + "\"rates\":[{\"name\":\"result\",\"index\":1,\"rate\":3}]}}"));
        SdkManager m = SdkManager.getInstance();
        // startTime is a nanoTime stamp; moving it 31 s back stands in for elapsed time without
        // sleeping, and 31 s is past the 30 s interval.
        m.startTime = System.nanoTime() - 31_000_000_000L;
        assertFalse(m.showSpot("result")); // before the start index
        assertTrue(m.showSpot("result")); // 31 s since the last
        assertFalse(m.showSpot("result")); // just shown; the rate would show here
        // Another 31 s back puts the elapsed time past the 30 s interval again.
        m.startTime -= 31_000_000_000L;
        assertTrue(m.showSpot("result")); // the rate would not
        // All four calls were counted, shown or not.
        assertEquals(4, SpUtils.getInt(a, "result"));
    }

    @Test
    public void splashRunsSplashLoaderAndHoldsTheNextForSixSeconds() throws Exception {
        Activity a = start(config("{}"));
        // toSplash starts SplashLoader with the int extra type set to 1.
        Configure.toSplash(a, "");
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(SplashLoader.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", 0));
        // Taking the loader to resumed makes it show the splash with the remote placement id and
        // then finish itself.
        assertTrue(Robolectric.buildActivity(SplashLoader.class, intent).setup().get().isFinishing());
        assertTrue(logs("SplashLoader").contains("splash show:ATAdInfo{placementId=b_remote_splash}"));
        SdkManager m = SdkManager.getInstance();
        // Right after a splash, showSplash refuses and starts nothing. Moving splashtime 7000 ms
        // back, past the 6 s hold, lets the next call through.
        assertFalse(m.showSplash(new FrameLayout(a)));
        assertNull(shadowOf(a).getNextStartedActivity());
        SpUtils.put(a, "splashtime", System.currentTimeMillis() - 7000);
        assertTrue(m.showSplash(new FrameLayout(a)));
    }

    @Test
    public void aFailedSplashFinishesAndDoesNotHoldTheNext() throws Exception {
        // The override replaces the whole adConfig, so only bid is set and the splash placement is
        // missing; the loader fails.
        Activity a = start(config("{\"adConfig\":{\"bid\":\"b\"}}")); // no splash id
        SdkManager m = SdkManager.getInstance();
        assertTrue(m.showSplash(new FrameLayout(a)));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(SplashLoader.class, intent).setup().get().isFinishing());
        // A failed splash sets no hold, so an immediate second call is allowed.
        assertTrue(m.showSplash(new FrameLayout(a)));
    }

    @Test
    public void customNativeShowsOverTheActivityUntilClosed() throws Exception {
        Activity a = start(config("{}"));
        View content = a.findViewById(android.R.id.content);
        SdkManager.getInstance().showCusNative("level");
        assertTrue(texts(content).containsAll(Arrays.asList("Ad", "Sponsored, placement b_remote_native")));
        SdkManager.getInstance().closeCusNative();
        // closeCusNative removes every view it added to content.
        assertEquals(Collections.emptyList(), texts(content));
    }

    @Test
    public void destroyReachesEveryAdapter() throws Exception {
        start(config("{}"));
        // The live map is edited, so onDestory also reaches these two proxies. Each proxy records
        // "key.method" for every call it receives.
        Map<String, ISdk> sdks = getField(SdkManager.getInstance(), "sdks");
        List<String> calls = new ArrayList<>();
        for (String key : new String[]{"one", "two"}) {
            sdks.put(key, (ISdk) Proxy.newProxyInstance(ISdk.class.getClassLoader(), new Class<?>[]{ISdk.class},
                    (proxy, method, args) -> {
                        calls.add(key + "." + method.getName());
                        return null;
                    }));
        }
        SdkManager.getInstance().onDestory();
        // Sorting removes any dependence on the map's iteration order; only the proxies record
        // calls, so the real adapters do not show up in the list.
        Collections.sort(calls);
        assertEquals(Arrays.asList("one.onDestory", "two.onDestory"), calls);
    }
}
