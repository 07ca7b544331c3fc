/*
 * Part of the ad-mediation stand-in (the ad service is not rebuilt here): what every ad loader
 * shares. A load is logged with its ad id and answered later on the main looper, as the service
 * answers.
 */
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.common.util.MLog;

public abstract class AdLoader {
    protected final Context mContext;
    private final String mAdId;

    protected AdLoader(Context context, String adId) {
        mContext = context;
        mAdId = adId;
    }

    public void onCreate() {
    }

    protected void answer(String kind, Runnable loaded) {
        MLog.d("MMAd", "load " + kind + " " + mAdId);
        new Handler(Looper.getMainLooper()).post(loaded);
    }
}
