/*
 * Covers startup: the remote config registers three adapters under the tags taptap, toponnative
 * and cross, each the getInstance singleton of its class. Remote adConfig ids, given to the
 * manifest's channel, replace the local ones. A listed adapter class with no getInstance is
 * skipped, and with adConfig null the local ids stay.
 */
package com.callevex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.callevex.TestSupport;
import com.callevex.entry.AdConfigModel;
import com.callevex.entry.AdIdModel;
import com.callevex.manager.SdkManager;
import com.callevex.manager.TopOnNativeSdk;
import com.callevex.manager.TopOnSdk;
import com.callevex.manager.ToponCrossSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Jobs 1 and 2: Configure.initApplication, then SdkManager.init on an activity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void startRegistersAdaptersAndFillsIdsFromTheRemoteConfig() throws Exception {
        Activity activity = TestSupport.start(TestSupport.config("{}"));

        Map<String, Object> sdks = TestSupport.getField(SdkManager.getInstance(), "sdks");
        // Exactly the three adapters the stub config defines, and no more.
        assertEquals(3, sdks.size());
        assertEquals(TopOnSdk.getInstance(), sdks.get("taptap"));
        assertEquals(TopOnNativeSdk.getInstance(), sdks.get("toponnative"));
        assertEquals(ToponCrossSdk.getInstance(), sdks.get("cross"));
        assertEquals(3, Configure.banners.size());

        // the remote adConfig, given to the channel of the manifest, replaces base_idconfig's ids
        AdIdModel ids = Configure.getIdModel("taptap");
        assertEquals("b_remote_banner", ids.getBid());
        assertEquals("b_remote_reward", ids.getAwardid());
        assertEquals("taptap", Configure.getChannel(activity));
        // The first launch after a fresh start counts as enter 1.
        assertEquals(1, Configure.getEnterCount());
        assertTrue(Configure.isOpenOffer(activity));
    }

    @Test
    public void anAdapterClassWithoutGetInstanceIsLeftOut() throws Exception {
        // Only the application step runs here, so an extra entry can go into Configure.sdks before
        // SdkManager.init reads it.
        TestSupport.startApplication(TestSupport.config("{}"));
        AdConfigModel plain = new AdConfigModel();
        // java.lang.Object loads, so both class lookups succeed, but it has no getInstance, so it
        // is left out and the count stays at 3.
        plain.setAdapterClassName("java.lang.Object");
        plain.setCheckClassName("java.lang.Object");
        Configure.sdks.put("plain", plain);
        SdkManager.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());

        Map<String, Object> sdks = TestSupport.getField(SdkManager.getInstance(), "sdks");
        assertEquals(3, sdks.size());
    }

    @Test
    public void withoutRemoteIdsTheLocalIdConfigStays() throws Exception {
        // adConfig becomes JSONObject.NULL, so no remote ids arrive and base_idconfig's local ids
        // remain.
        TestSupport.start(TestSupport.config("{\"adConfig\":null}"));

        AdIdModel ids = Configure.getIdModel("taptap");
        assertEquals("b_local_banner", ids.getBid());
        assertEquals("b_local_inter", ids.getSpoid());
        assertEquals("b_local_native_banner", ids.getNatids());
    }
}
