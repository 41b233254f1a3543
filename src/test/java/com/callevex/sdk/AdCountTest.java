/*
 * Pins which object Configure.getAdCount reads. Normally it is ad_interval; once the inAudit pref
 * marks audit, it is ad_interval_audit. Any source missing from the rates gets the default start 0
 * and rate 2. Configure.destory runs before the pref changes, and the second read then reflects
 * the audit object.
 */
package com.callevex.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.callevex.TestSupport;
import com.callevex.entry.AdCountCtr;
import com.callevex.entry.RateItem;
import com.xy.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Configure.getAdCount: the ad_interval of the remote config, or ad_interval_audit in audit. */
@RunWith(RobolectricTestRunner.class)
public class AdCountTest {

    private static void assertRate(int start, int rate, RateItem item) {
        // Joins start and rate into one string so a failure shows both together.
        assertEquals(start + "/" + rate, item.ad_spot_start + "/" + item.ad_spot_rate);
    }

    @Test
    public void ratesComeFromAdIntervalAndUnlistedSourcesGetTheDefault() throws Exception {
        Activity a = TestSupport.start(TestSupport.config("{\"ad_interval_audit\":{\"interval\":20}}"));
        AdCountCtr count = Configure.getAdCount(a);
        // The stub's ad_interval gives an interval of 0, not the 20 set only in the audit object.
        assertEquals(0, count.ad_interval);
        assertRate(1, 3, count.getRItem("result"));
        assertRate(0, 2, count.getRItem("unlisted"));

        Configure.destory();
        SpUtils.put(a, "inAudit", 2);
        count = Configure.getAdCount(a);
        assertEquals(20, count.ad_interval);
        // The audit object lists no rates, so "result" falls back to the default 0/2.
        assertRate(0, 2, count.getRItem("result"));
    }
}
