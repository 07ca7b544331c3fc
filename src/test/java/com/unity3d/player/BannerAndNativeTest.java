/*
 * Checks the banner, template and feed ads that the activity adds to its content view beside the
 * player: where each one sits by its FrameLayout gravity, when it appears, and what the game is
 * told when it closes. The helpers take the content view's last child as the newest ad view. The
 * feed helper pumps the main looper until the feed's image has a drawable. Show and hide calls
 * made before the matching load are expected to add nothing, leaving only the player in the
 * content view.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class BannerAndNativeTest extends GameTestBase {
    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** The view the activity added last, beside the player. */
    private View added() {
        // With no ad added, the last child is the player itself, so callers first run a load that
        // adds a view.
        return content().getChildAt(content().getChildCount() - 1);
    }

    /** Logs in, which loads the feed ad, then shows it; returns the feed view once its image is drawn. */
    private View showFeedAfterLogin(boolean up) throws InterruptedException {
        activity.LoginGame();
        unity();
        activity.ShowNative(up);
        unity();
        ImageView image = added().findViewById(R.id.view_large_image);
        // Sleeping in real time as well as idling the main looper lets work that the looper does
        // not drive finish. 100 rounds of 20 ms bound the wait to about two seconds.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNotNull(image.getDrawable());
        return added();
    }

    private static int gravity(View view) {
        // Valid only for views added with FrameLayout.LayoutParams; any other params type throws
        // ClassCastException.
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
    }

    @Test
    public void bannerShowsAtTheBottomAndHidesOnlyOnceLoaded() {
        // Before LoadBanner, show and hide change nothing, so the count of 1 below is the player
        // alone.
        activity.ShowBanner();
        activity.HideBanner();
        unity();
        assertEquals(1, content().getChildCount());

        activity.LoadBanner();
        unity();
        ViewGroup banner = (ViewGroup) added();
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, gravity(banner));
        assertEquals(1, banner.getChildCount());
        activity.HideBanner();
        unity();
        assertEquals(View.GONE, banner.getVisibility());
        activity.ShowBanner();
        unity();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Tapping the ad view dismisses it, and the game is expected to receive OnBannerClose with
        // "1".
        banner.getChildAt(0).performClick();
        assertEquals(List.of(sent("TKNAnalysis", "OnBannerClose", "1")), unity());
    }

    @Test
    public void templateAdShowsCentredOnceLoaded() {
        // The template ad reports its close to TKNAdManager, unlike the other ads, which report to
        // TKNAnalysis.
        String closed = sent("TKNAdManager", "OnInterstitialClose", "");
        assertFalse(activity.HasNative2());
        activity.ShowNative2();
        assertEquals(List.of(closed), unity());
        assertEquals(1, content().getChildCount());

        activity.LoadNative2();
        unity();
        assertTrue(activity.HasNative2());
        ViewGroup container = (ViewGroup) added();
        assertEquals(Gravity.CENTER, gravity(container));
        activity.ShowNative2();
        // Even a loaded template reports closed at once, while its view stays in the centred
        // container.
        assertEquals(List.of(closed), unity());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void feedAdShowsOnlyAfterLoginAndCloses() throws InterruptedException {
        activity.ShowNative(true);
        activity.HideNative();
        assertEquals(List.of(sent("TKNAnalysis", "OnNativeClose", "")), unity());
        assertEquals(1, content().getChildCount());

        View feed = showFeedAfterLogin(true);
        assertEquals(Gravity.TOP, gravity(feed));
        assertEquals("Feed ad title", ((TextView) feed.findViewById(R.id.view_title)).getText().toString());
        assertEquals("Feed ad description", ((TextView) feed.findViewById(R.id.view_desc)).getText().toString());
        assertEquals("Open", ((TextView) feed.findViewById(R.id.view_ad_cta)).getText().toString());
        assertEquals(View.GONE, feed.findViewById(R.id.view_icon).getVisibility());
        assertNotNull(((ImageView) feed.findViewById(R.id.imageView2)).getDrawable());

        // imageButton2 acts as the close button: tapping it sends OnNativeClose "1" and hides the
        // feed view.
        feed.findViewById(R.id.imageButton2).performClick();
        assertEquals(List.of(sent("TKNAnalysis", "OnNativeClose", "1")), unity());
        assertEquals(View.GONE, feed.getVisibility());
    }

    @Test
    public void feedAdShownAgainAtTheBottomReplacesTheFirstAndHides() throws InterruptedException {
        View first = showFeedAfterLogin(true);
        activity.ShowNative(false);
        unity();
        View feed = added();
        assertEquals(Gravity.BOTTOM, gravity(feed));
        activity.HideNative();
        assertEquals(List.of(sent("TKNAnalysis", "OnNativeClose", "")), unity());
        assertEquals(View.GONE, feed.getVisibility());
        // isShown is false once the view or any parent is gone or detached, so this holds whether
        // the first feed was hidden or removed.
        assertFalse(first.isShown());
    }
}
