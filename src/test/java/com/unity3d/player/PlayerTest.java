/*
 * Checks how the activity drives the player through the Android lifecycle: immersive start, memory
 * trims, new intents, touch events, unload and destroy. In multi-window mode, pause and resume are
 * expected to move from onPause and onResume to onStop and onRestart. Each step is followed by a
 * read of the player log since the previous read.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class PlayerTest extends GameTestBase {
    /**
     * The six flags of sticky immersive full screen; the test masks the decor view's flags with
     * this set, so other flags do not matter.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Keeps only the pause and resume lines, so that other player messages do not disturb the
     * lifecycle checks.
     */
    private static List<String> pauses() {
        return unity().stream().filter(line -> line.equals("pause") || line.equals("resume")).collect(Collectors.toList());
    }

    @Test
    public void startShowsThePlayerImmersive() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals(IMMERSIVE, activity.getWindow().getDecorView().getSystemUiVisibility() & IMMERSIVE);
    }

    @Test
    public void pausesOnPauseOutsideMultiWindow() {
        controller.pause();
        assertEquals(List.of("pause"), pauses());
        // Outside multi-window mode, stop and restart send nothing; only onResume resumes the
        // player.
        controller.stop().restart();
        assertEquals(List.of(), pauses());
        controller.resume();
        assertEquals(List.of("resume"), pauses());
    }

    @Test
    public void pausesOnStopInMultiWindow() {
        // In multi-window mode the player is expected to keep running while the activity is
        // paused, to pause only on stop, and to resume on restart.
        shadowOf(activity).setInMultiWindowMode(true);
        controller.pause();
        assertEquals(List.of(), pauses());
        controller.stop();
        assertEquals(List.of("pause"), pauses());
        controller.restart();
        assertEquals(List.of("resume"), pauses());
        controller.resume();
        assertEquals(List.of(), pauses());
    }

    @Test
    public void forwardsEventsAndOnlyCriticalTrims() {
        // Only TRIM_MEMORY_RUNNING_CRITICAL is expected to reach the player, as lowMemory;
        // RUNNING_LOW is dropped.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertEquals(List.of(), unity());
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(List.of("lowMemory"), unity());

        Intent intent = new Intent("next");
        controller.newIntent(intent);
        // The activity is expected to take the new intent as its own and also pass it to the
        // player.
        assertSame(intent, activity.getIntent());
        assertTrue(unity().contains("newIntent " + intent));

        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(unity().get(0).startsWith("injectEvent MotionEvent"));
    }

    @Test
    public void destroyEndsThePlayerAndUnloadMovesTheTaskBack() {
        // Unloading the player is expected to move the task to the back.
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        controller.pause().stop().destroy();
        assertTrue(unity().contains("destroy"));
    }
}
