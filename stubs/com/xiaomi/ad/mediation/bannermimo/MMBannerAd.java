/*
 * Stand-in for the ad-mediation SDK's banner (the ad service is not rebuilt here): a placeholder
 * in the request's banner container, dismissed by a tap.
 */
package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.AdPlaceholder;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdShow();

        void onAdRenderFail(int code, String msg);

        void onAdClicked();

        void onAdDismissed();
    }

    private final MMAdConfig mConfig;

    MMBannerAd(MMAdConfig config) {
        mConfig = config;
    }

    public void show(AdBannerActionListener listener) {
        AdPlaceholder.show(mConfig.getBannerContainer(), "Banner ad", listener::onAdDismissed);
        listener.onAdShow();
    }
}
