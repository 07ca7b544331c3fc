/* Stand-in for the ad-mediation SDK's template ad loader (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.AdLoader;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

/**
 * Each load posts exactly one template ad and never calls onTemplateAdLoadError.
 */
public class MMAdTemplate extends AdLoader {
    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }

    public MMAdTemplate(Context context, String adId) {
        super(context, adId);
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        answer("template", () -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config))));
    }
}
