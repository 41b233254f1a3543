/*
 * Checks the dialogs and intents Configure raises: the exit confirmation, the share chooser,
 * market links, clipboard copy, and the rate prompt. The rate prompt is gated by the "rate" pref
 * and by the ad_gameresult_ad count against the configured rate. Dialogs are read through
 * ShadowAlertDialog and their buttons clicked, with the main looper idled so the posted dismiss
 * and finish work runs before the asserts.
 */
package com.callevex.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.callevex.TestSupport;
import com.xy.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 10: prompts and links. */
@RunWith(RobolectricTestRunner.class)
public class PromptsTest {
    /**
     * The market URI for the app's own package, expected from toMore, toRate and showRate.
     */
    private static final String MARKET = "market://details?id=com.callevex";

    @Test
    public void exitAdAsksAndOnlyQuitFinishes() throws Exception {
        Activity act = TestSupport.start(TestSupport.config("{}"));
        Configure.exitAd(act, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Notice", shadowOf(dialog).getTitle().toString());
        assertEquals("Do you want to quit the game?", shadowOf(dialog).getMessage().toString());
        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Cancel", cancel.getText().toString());
        cancel.performClick();
        // Button handlers and dismissal run through the main looper; idling it runs them before
        // the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(act.isFinishing());

        Configure.exitAd(act, true);
        // Each exitAd call builds a new dialog, so the latest is the second one.
        Button quit = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Quit", quit.getText().toString());
        quit.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(act.isFinishing());
    }

    @Test
    public void shareMoreAndCopy() throws Exception {
        Activity act = TestSupport.start(TestSupport.config("{}"));
        Configure.toShare(act);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I am playing Callevex Game, get it here: "
                + "https://play.google.com/store/apps/details?id=com.callevex",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Play Callevex Game with me", send.getStringExtra(Intent.EXTRA_SUBJECT));

        Configure.toMore(act);
        assertEquals(MARKET, shadowOf(act).getNextStartedActivity().getDataString());
        // With false, getPlayUrl builds the market-scheme link for the given package.
        assertEquals("market://details?id=com.x", Configure.getPlayUrl(act, "com.x", false));
        // copy trims the leading spaces and the trailing newline before putting the text on the
        // clipboard.
        Configure.copy("  code 42\n", act);
        ClipboardManager cm = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code 42", cm.getText().toString());
    }

    @Test
    public void rateOpensTheMarketEveryRateResults() throws Exception {
        Activity act = TestSupport.start(TestSupport.config("{}"));
        ShadowActivity shadow = shadowOf(act);
        // With false, no dialog is shown: the market opens at once and the "rate" pref becomes
        // true.
        Configure.toRate(act, false);
        Intent market = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(MARKET, market.getDataString());
        assertTrue(SpUtils.getBoolean(act, "rate"));
        // the dialog asks only while not rated; its "Rate now" rates
        Configure.toRate(act, true);
        // Already rated, so no dialog appears; none was shown earlier in this test, so the latest
        // is null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Clearing the pref lets the dialog show again.
        SpUtils.put(act, "rate", false);
        Configure.toRate(act, true);
        // "Rate now" is the negative button.
        Button rate = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Rate now", rate.getText().toString());
        rate.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MARKET, shadow.getNextStartedActivity().getDataString());
        assertTrue(SpUtils.getBoolean(act, "rate"));

        // ad_interval.rate 3: only a count above 1 that 3 divides asks
        for (int count : new int[] {0, 4, 6}) {
            // Worked cases with rate 3: 0 is not above 1, 3 does not divide 4, and 6 passes, so
            // only 6 opens the market. Each pass pops the started intent, so none carries into the
            // next count.
            SpUtils.put(act, "ad_gameresult_ad", count);
            Configure.showRate(act);
            Intent next = shadow.getNextStartedActivity();
            assertEquals("count " + count, count == 6, next != null && MARKET.equals(next.getDataString()));
        }
        // rate 1 never asks
        act = TestSupport.start(TestSupport.config("{\"ad_interval\":{\"rate\":1}}"));
        // The override replaces ad_interval with just rate 1; count 2 starts nothing.
        SpUtils.put(act, "ad_gameresult_ad", 2);
        Configure.showRate(act);
        assertNull(shadowOf(act).getNextStartedActivity());
        // in audit the rate comes from ad_interval_audit
        act = TestSupport.start(TestSupport.config(
                "{\"serverVersion\":0,\"ad_interval_audit\":{\"rate\":2}}"));
        // serverVersion 0 puts the first launch in audit, so rate 2 comes from ad_interval_audit;
        // 4 is above 1 and 2 divides it, so the market opens.
        SpUtils.put(act, "ad_gameresult_ad", 4);
        Configure.showRate(act);
        assertEquals(MARKET, shadowOf(act).getNextStartedActivity().getDataString());
    }
}
