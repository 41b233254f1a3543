/*
 * Checks Configure.isOpen and the plain getters against the remote config. Audit mode is worked
 * out from the launch count and from serverVersion against the manifest versionCode, and the
 * inAudit pref overrides both. Each case rewrites the prefs or restarts the application with a new
 * config, then reads the switch again.
 */
package com.callevex.sdk;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;

import com.callevex.TestSupport;
import com.xy.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: remote switches. */
@RunWith(RobolectricTestRunner.class)
public class SwitchesTest {

    @Test
    public void auditFollowsLaunchesServerVersionAndTheInAuditPref() throws Exception {
        // serverVersion 0 is below the manifest's versionCode 1: the first 6 launches are audited
        Activity act = TestSupport.start(TestSupport.config("{\"serverVersion\":0}"));
        assertTrue(Configure.isOpen(act, "isAudit"));
        // Each Configure.init counts a launch: launches 2 through 6 stay audited, and the seventh,
        // just below, does not.
        for (int launch = 2; launch <= 6; launch++) Configure.init(act);
        assertTrue(Configure.isOpen(act, "isAudit"));
        Configure.init(act);
        assertFalse(Configure.isOpen(act, "isAudit"));
        // inAudit 2 forces audit on even past six launches.
        SpUtils.put(act, "inAudit", 2);
        assertTrue(Configure.isOpen(act, "isAudit"));
        // inAudit 1 forces audit off even on the first launch.
        SpUtils.put(act, "enterCount", 1);
        SpUtils.put(act, "inAudit", 1);
        assertFalse(Configure.isOpen(act, "isAudit"));
        // the server knows this version (serverVersion 1 == versionCode): no audit
        SpUtils.put(act, "inAudit", 0);
        // The stub's serverVersion equals the versionCode, so a restart with the plain stub ends
        // audit.
        TestSupport.startApplication(TestSupport.config("{}"));
        assertFalse(Configure.isOpen(act, "isAudit"));
    }

    @Test
    public void plainKeysReadTheRemoteConfig() throws Exception {
        TestSupport.startApplication(TestSupport.config("{\"ad_icon\":0}"));
        Context ctx = RuntimeEnvironment.getApplication();
        // ad_offer is on in the stub; a missing key reads as false.
        assertTrue(Configure.isOpen(ctx, "ad_offer"));
        assertFalse(Configure.isOpen(ctx, "ad_icon"));
        assertFalse(Configure.isOpen(ctx, "missing"));
        assertEquals("https://play.google.com/store/apps/details?id=com.callevex",
                Configure.getString(ctx, "shareUrl"));
        // getInt gives 0 for a missing key while getIntDefine gives -1, so a caller can tell
        // missing apart from zero.
        assertEquals(1, Configure.getInt(ctx, "ad_exit"));
        assertEquals(0, Configure.getInt(ctx, "missing"));
        assertEquals(1, Configure.getIntDefine(ctx, "ad_exit"));
        assertEquals(-1, Configure.getIntDefine(ctx, "missing"));
        assertEquals(1, Configure.isSuperh("taptap"));
        assertEquals(0, Configure.isSuperh("cross"));
        assertEquals(5, Configure.getAscribeto("adcount"));
        // The stub allows the cross banner but not the cross float.
        assertTrue(Configure.isCrossBanner());
        assertFalse(Configure.isCroosFloat());

        TestSupport.startApplication(TestSupport.config(
                "{\"superh\":null,\"cross\":{\"mainSwitch\":0,\"bannerPlay\":1}}"));
        assertEquals(0, Configure.isSuperh("taptap"));
        assertFalse(Configure.isCrossBanner());
        // A null dataPlay also blocks the cross banner.
        TestSupport.startApplication(TestSupport.config("{\"dataPlay\":null}"));
        assertFalse(Configure.isCrossBanner());
    }
}
