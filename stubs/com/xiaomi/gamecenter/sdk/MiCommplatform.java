/*
 * Stand-in for the game-center sign-in service (not rebuilt here): a login that always succeeds
 * with an account, answered later on the main looper, and a plain dialog for the exit flow.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiCommplatform {
    private static final int EXIT_LEAVE = 10001;
    private static final int EXIT_STAY = 10002;
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private boolean mUserAgreed;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Activity activity) {
        mUserAgreed = true;
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.finishLoginProcess(0, new MiAccountInfo()));
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setPositiveButton("Leave", (dialog, which) -> listener.onExit(EXIT_LEAVE))
                .setNegativeButton("Stay", (dialog, which) -> listener.onExit(EXIT_STAY))
                .show();
    }
}
