/*
 * Exercises the cross-promotion adapter chosen by the "cross" tag. The banner shows one promoted
 * app at a time, pinned to the bottom, and moves to the next app on each show. The spot lists
 * every app plus a Close entry. Tapping an app opens its market page. A second case shows that
 * mainSwitch 0 in the cross object blocks both views.
 */
package com.callevex.cross;

import static com.callevex.TestSupport.config;
import static com.callevex.TestSupport.start;
import static com.callevex.TestSupport.texts;
import static com.callevex.TestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callevex.manager.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The cross-promotion banner and spot, as the "cross" tag of banners and spots. */
@RunWith(RobolectricTestRunner.class)
public class CrossViewTest {

    @Test
    public void crossBannerAndSpotShowThePromotedApps() throws Exception {
        Activity a = start(config("{\"banners\":\"cross\",\"spots\":\"cross\"}"));
        ViewGroup content = a.findViewById(android.R.id.content);
        SdkManager m = SdkManager.getInstance();
        m.showBanner();
        // A single-element list also proves the banner draws no other TextView, such as a close
        // label.
        assertEquals(Collections.singletonList("Block Puzzle"), texts(content));
        TextView bar = view(content, "Block Puzzle");
        // The cast assumes the bar sits directly in a FrameLayout.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) bar.getLayoutParams()).gravity);
        bar.performClick();
        // getNextStartedActivity pops the intent, so each check sees only what the latest click
        // started.
        assertEquals("market://details?id=com.callevex.blockpuzzle",
                shadowOf(a).getNextStartedActivity().getDataString());
        m.closeBanner();
        assertEquals(Collections.emptyList(), texts(content));
        m.showBanner(); // the next app
        assertEquals(Collections.singletonList("Bubble Pop"), texts(content));
        m.closeBanner();

        m.showSpot();
        // Tree order: the three app entries, then Close last.
        assertEquals(Arrays.asList("Block Puzzle", "Bubble Pop", "Solitaire Days", "Close"), texts(content));
        view(content, "Solitaire Days").performClick();
        assertEquals("market://details?id=com.callevex.solitaire",
                shadowOf(a).getNextStartedActivity().getDataString());
        view(content, "Close").performClick();
        // Close removes the whole spot, leaving no TextView under content.
        assertEquals(Collections.emptyList(), texts(content));
    }

    @Test
    public void withTheCrossMainSwitchOffNothingShows() throws Exception {
        Activity a = start(config("{\"banners\":\"cross\",\"spots\":\"cross\","
                + "\"cross\":{\"mainSwitch\":0,\"bannerPlay\":1,\"morePlay\":1}}"));
        ViewGroup content = a.findViewById(android.R.id.content);
        SdkManager.getInstance().showBanner();
        SdkManager.getInstance().showSpot();
        assertEquals(2, content.getChildCount()); // the library's banner and spot containers only
        // The containers are added even when nothing is shown, so the child count alone cannot
        // tell whether an ad appeared; the empty text list does.
        assertEquals(Collections.emptyList(), texts(content));
    }
}
