/* Stand-in for the game-center sign-in service's account (not rebuilt here). */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
