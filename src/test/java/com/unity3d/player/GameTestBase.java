package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Launches the game's activity as Android does; the tests read what the player was told. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<UnityPlayerActivity> controller;
    protected UnityPlayerActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        ShadowLog.clear();
    }

    /** Runs the main looper, then returns the lines logged under a tag since the last call. */
    protected static List<String> logged(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> lines = ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
        ShadowLog.clear();
        return lines;
    }

    protected static List<String> unity() {
        return logged("Unity");
    }

    protected static String sent(String gameObject, String method, String arg) {
        return "UnitySendMessage " + gameObject + "." + method + "(\"" + arg + "\")";
    }
}
