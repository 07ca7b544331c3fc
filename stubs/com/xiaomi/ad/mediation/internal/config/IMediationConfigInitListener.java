/* Stand-in for the ad-mediation SDK's start callback (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errCode);
}
