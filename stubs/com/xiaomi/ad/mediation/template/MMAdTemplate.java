/* Stand-in for the ad-mediation SDK's template ad loader (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }

    private final String mAdId;

    public MMAdTemplate(Context context, String adId) {
        mAdId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        MLog.d("MMAd", "load template " + mAdId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config))));
    }
}
