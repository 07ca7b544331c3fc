/*
 * Stand-in for the ad-mediation SDK's entry point (the ad service is not rebuilt here): its start
 * always succeeds, answered later on the main looper.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        MLog.d("MMAd", "init " + appId + " debug=" + config.debug + " staging=" + config.staging);
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
