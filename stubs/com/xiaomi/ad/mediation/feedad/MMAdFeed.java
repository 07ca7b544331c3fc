/* Stand-in for the ad-mediation SDK's feed ad loader (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> ads);
    }

    private final Context mContext;
    private final String mAdId;

    public MMAdFeed(Context context, String adId) {
        mContext = context;
        mAdId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        MLog.d("MMAd", "load feed " + mAdId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(mContext))));
    }
}
