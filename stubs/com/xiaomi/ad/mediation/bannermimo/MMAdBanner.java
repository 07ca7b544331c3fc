/* Stand-in for the ad-mediation SDK's banner loader (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.AdLoader;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner extends AdLoader {
    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }

    public MMAdBanner(Context context, String adId) {
        super(context, adId);
    }

    /**
     * Always loads one banner and never calls onBannerAdLoadError, unlike real network requests.
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        answer("banner", () -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config))));
    }
}
