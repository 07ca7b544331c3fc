/* Stand-in for the ad-mediation SDK's interstitial loader (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.AdLoader;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial extends AdLoader {
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    public MMAdFullScreenInterstitial(Context context, String adId) {
        super(context, adId);
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        // Never fails; the real loader can report onFullScreenInterstitialAdLoadError.
        answer("interstitial", () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()));
    }
}
