/* Stand-in for the game-center sign-in service's exit callback (not rebuilt here). */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
