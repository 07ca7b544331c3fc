/*
 * Runs the game's activity through create, start and resume, then invokes its public methods by
 * reflection in the order named by the calls system property. For each call it prints the call and
 * any non-null result. After each step it prints the player log lines and the text of any new
 * toast. An entry "Name:value" calls the one-argument boolean overload, and any other entry calls
 * the no-argument method.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * The start: launches the game's activity, then calls its public methods by name as the Unity game
 * does through AndroidJavaObject, in the order given, and prints what comes back.
 * mvn -q test -Dtest=GameStart -Dcalls=LoginGame,HasRewardVideo,ShowRewardVideo,ShowNative:true
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    /**
     * The number of toasts already printed; only a rise over this count prints the latest text, so
     * an old toast is not printed twice.
     */
    private int mToasts;

    @Test
    public void start() throws Exception {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume().get();
        print();
        for (String call : System.getProperty("calls", "").split(",")) {
            // An absent property gives one empty entry, and trailing commas give blank ones; all
            // of these are skipped.
            if (call.isBlank()) {
                continue;
            }
            // Only the part after the first colon is used. "ShowNative:true" calls
            // ShowNative(true), and any value but "true" (in any case) parses as false.
            String[] nameAndArg = call.trim().split(":");
            System.out.println("> " + call.trim());
            Object result;
            if (nameAndArg.length > 1) {
                Method method = UnityPlayerActivity.class.getMethod(nameAndArg[0], boolean.class);
                result = method.invoke(activity, Boolean.parseBoolean(nameAndArg[1]));
            } else {
                Method method = UnityPlayerActivity.class.getMethod(nameAndArg[0]);
                result = method.invoke(activity);
            }
            if (result != null) {
                System.out.println("returned " + result);
            }
            print();
        }
    }

    private void print() {
        // Runs posted callbacks before the log is read, then clears the log so that each step
        // prints only its own lines.
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("Unity: " + item.msg);
        }
        ShadowLog.clear();
        if (ShadowToast.shownToastCount() > mToasts) {
            mToasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
