/*
 * Stand-in for the ad-mediation SDK's template ad (the ad service is not rebuilt here): a
 * placeholder in the request's template container, dismissed by a tap.
 */
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.AdPlaceholder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdLoaded();

        void onAdRenderFailed();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);
    }

    private final MMAdConfig mConfig;

    MMTemplateAd(MMAdConfig config) {
        mConfig = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        listener.onAdLoaded();
        AdPlaceholder.show(mConfig.getTemplateContainer(), "Template ad", listener::onAdDismissed);
        listener.onAdShow();
    }
}
