/* Stand-in for the ad-mediation SDK's ad request (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/** The stand-in's ads show in their containers or not at all, so the activity setters keep nothing. */
public class MMAdConfig {
    public enum Orientation { ORIENTATION_VERTICAL }

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int adCount = 1;
    public Orientation interstitialOrientation;
    private ViewGroup mBannerContainer;
    private ViewGroup mTemplateContainer;

    public void setInsertActivity(Activity activity) {
    }

    public void setRewardVideoActivity(Activity activity) {
    }

    public void setBannerActivity(Activity activity) {
    }

    public void setFeedActivity(Activity activity) {
    }

    public void setBannerContainer(ViewGroup container) {
        mBannerContainer = container;
    }

    public ViewGroup getBannerContainer() {
        return mBannerContainer;
    }

    public void setTemplateContainer(ViewGroup container) {
        mTemplateContainer = container;
    }

    public ViewGroup getTemplateContainer() {
        return mTemplateContainer;
    }
}
