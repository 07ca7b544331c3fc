/*
 * Checks the interstitial and reward-video calls that the game makes on the activity. It reads ad
 * requests from the lines logged under MMAd and reads the messages sent to the player. Each read
 * through logged or unity idles the main looper and clears the log, so a test reads once to drop
 * earlier lines and each assertion sees only what happened since the previous read.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

public class AdTest extends GameTestBase {
    /**
     * The message expected when an interstitial closes, in the same format the player log uses.
     */
    private static final String INTERSTITIAL_CLOSE = sent("TKNAnalysis", "OnInterstitialClose", "");

    @Test
    public void interstitialPlaysThenReloadsWithTheOtherId() {
        activity.LoginGame();
        assertTrue(logged("MMAd").contains("load interstitial YOUR_INTERSTITIAL_VIDEO_AD_ID"));
        activity.LoadInterstitial();
        // No second request is expected while the interstitial loaded at login is still held.
        assertEquals(List.of(), logged("MMAd"));

        activity.ShowInterstitial();
        assertTrue(unity().contains(INTERSTITIAL_CLOSE));
        assertFalse(activity.HasInterstitial());

        activity.LoadInterstitial();
        // After one interstitial has played, the next load is expected to ask for the other ad id.
        assertEquals(List.of("load interstitial YOUR_INTERSTITIAL_PIC_AD_ID"), logged("MMAd"));
        assertTrue(activity.HasInterstitial());
    }

    @Test
    public void interstitialWithNoneLoadedClosesAtOnce() {
        activity.ShowInterstitial();
        assertEquals(List.of(INTERSTITIAL_CLOSE), unity());
    }

    @Test
    public void rewardVideoRewardsThenCloses() {
        activity.LoginGame();
        // Drops the login messages so that only the reward lines are compared.
        unity();
        activity.ShowRewardVideo();
        assertEquals(List.of(sent("TKNAnalysis", "OnRewardVideoClose", "1"),
                sent("TKNAnalysis", "OnRewardVideoClose", "0")), unity());
        assertFalse(activity.HasRewardVideo());
    }

    @Test
    public void rewardVideoWithNoneLoadedSaysSo() {
        activity.ShowRewardVideo();
        assertEquals(List.of(sent("TKNAnalysis", "OnRewardVideoClose", "0")), unity());
        assertEquals("暂时没有视频缓存，请检查网络设置或者耐心等待广告加载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void destroyReleasesLoadedAdsBeforeThePlayer() {
        activity.LoginGame();
        unity();
        controller.pause().stop().destroy();
        List<String> releases = ShadowLog.getLogs().stream().map(item -> item.msg)
                .filter(msg -> msg.endsWith("destroyed") || msg.equals("destroy")).collect(Collectors.toList());
        assertEquals(List.of("reward video destroyed", "interstitial destroyed", "destroy"), releases);
    }
}
