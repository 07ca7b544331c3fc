/*
 * Stand-in for the Unity engine's player view (the engine is not rebuilt here). It keeps the
 * current activity and the lifecycle listener, and logs under the tag "Unity" each message and
 * event that the real player would receive, so a run shows what the game is told.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";
    public static Activity currentActivity;
    private final IUnityPlayerLifecycleEvents mListener;

    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents listener) {
        super(activity);
        currentActivity = activity;
        mListener = listener;
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(\"" + arg + "\")");
    }

    public void newIntent(Intent intent) {
        Log.i(TAG, "newIntent " + intent);
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void lowMemory() {
        Log.i(TAG, "lowMemory");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(TAG, "configurationChanged " + newConfig);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(KeyEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }

    public boolean injectEvent(MotionEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }

    public void destroy() {
        Log.i(TAG, "destroy");
        mListener.onUnityPlayerQuitted();
    }
}
