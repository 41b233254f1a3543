/*
 * Covers Utils resource and manifest lookups, copyFile's writing, dpAdapt/spAdapt scaling, and the
 * logging path. LogUtils and the library's own logging must reach android.util.Log as ShadowLog
 * records it. The class qualifiers fix a 360x640 dp screen at xxhdpi, density 3, so the scaling
 * numbers come out exact.
 */
package com.callevex.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.callevex.sdk.Configure;
import com.callevex.video.common.LogUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Random;

/** Job 11, Utils, and job 13, logging. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class UtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void findsResourcesAndManifestActivities() {
        Context ctx = RuntimeEnvironment.getApplication();
        // getId resolves an id by type and name, and returns 0 when nothing matches, as the third
        // check shows.
        int raw = Utils.getId(ctx, "raw", "base_cccore");
        // getResourceName returns "package:type/name"; dropping the package part keeps the check
        // free of it.
        assertEquals("raw/base_cccore", ctx.getResources().getResourceName(raw).split(":")[1]);
        assertEquals("Callevex Game", ctx.getString(Utils.getId(ctx, "string", "app_name")));
        assertEquals(0, Utils.getId(ctx, "string", "no_such_name"));
        // cManifestAct is true only for classes declared as activities in the manifest;
        // InterLoader is not one.
        assertTrue(Utils.cManifestAct(ctx, "com.callevex.manager.topon.SplashLoader"));
        assertFalse(Utils.cManifestAct(ctx, "com.callevex.manager.topon.InterLoader"));
    }

    @Test
    public void copyFileWritesTheBytesUnderNewFolders() throws Exception {
        byte[] data = new byte[100_000]; // over copyFile's 48 KiB buffer
        // A fixed seed makes any failure repeat with the same bytes.
        new Random(1).nextBytes(data);
        // The a/b folders do not exist yet, so copyFile has to create them.
        File dest = new File(tmp.getRoot(), "a/b/c.bin");
        assertTrue(Utils.copyFile(new ByteArrayInputStream(data), dest.getPath()));
        assertArrayEquals(data, Files.readAllBytes(dest.toPath()));
        // an existing file is replaced, not appended to
        assertTrue(Utils.copyFile(new ByteArrayInputStream(new byte[] {1, 2}), dest.getPath()));
        assertArrayEquals(new byte[] {1, 2}, Files.readAllBytes(dest.toPath()));
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("broken");
            }
        };
        // A read failure makes copyFile return false instead of throwing.
        assertFalse(Utils.copyFile(broken, dest.getPath()));
    }

    @Test
    public void adaptScalesByTheSmallerScreenSide() {
        // the doc comment's 1080x1920 screen at density 3
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // Portrait is 1080x1920 px at density 3, so the smaller side is 360 dp and a base of 360
        // gives factor 1. 10 dp then becomes 30 px. The sp result is not multiplied by density, so
        // it stays 10.
        assertEquals(30, Utils.dpAdapt(act, 10, 360));
        assertEquals(10, Utils.spAdapt(act, 10, 360));
        // landscape: the smaller side is now the height, 360 dp
        RuntimeEnvironment.setQualifiers("+land");
        // The activity is rebuilt so its resources pick up the landscape qualifier.
        act = Robolectric.buildActivity(Activity.class).setup().get();
        // Width is now the long side, proving the rotation took effect.
        assertEquals(1920, act.getResources().getDisplayMetrics().widthPixels);
        // 10 * 360 / 320 = 11.25, times 3 is 33.75, plus 0.5 gives 34.25, which truncates to 34.
        assertEquals(34, Utils.dpAdapt(act, 10, 320)); // 10 * 360 / 320 * 3 + 0.5
        // 11.25 plus 0.5 is 11.75, which truncates to 11.
        assertEquals(11, Utils.spAdapt(act, 10, 320)); // 10 * 360 / 320 + 0.5
    }

    @Test
    public void logLinesReachTheAndroidLog() {
        // LogUtils.log writes at ERROR under the given tag, with the value after ">>>>".
        LogUtils.log("Ads", 42);
        // A null tag falls back to "LOG_E", as the later check shows.
        LogUtils.log((String) null, "x");
        Configure.destory(); // logs through MyLog.d
        // The first entry under "Ads" in this test, which is the one logged above.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals(Log.ERROR, item.type);
        assertTrue(item.msg.endsWith(">>>>42"));
        assertTrue(ShadowLog.getLogsForTag("LOG_E").get(0).msg.endsWith(">>>>x"));
        // MyLog.d logs at DEBUG under "Configure".
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("Configure").get(0).type);
    }
}
