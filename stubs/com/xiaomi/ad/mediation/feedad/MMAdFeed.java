/* Stand-in for the ad-mediation SDK's feed ad loader (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.AdLoader;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdFeed extends AdLoader {
    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> ads);
    }

    public MMAdFeed(Context context, String adId) {
        super(context, adId);
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        answer("feed", () -> listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(mContext))));
    }
}
