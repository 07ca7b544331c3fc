/*
 * Stand-in for the ad-mediation SDK's feed ad (the ad service is not rebuilt here): fixed plain
 * texts and one image, a drawable of the framework's read through the app, never fetched from the
 * network.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    public static class Image {
        private final String mUrl;

        Image(String url) {
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }
    }

    private final List<Image> mImages;
    private FeedAdInteractionListener mListener;

    MMFeedAd(Context context) {
        // The only image is a local android.resource URI, whereas the real SDK's feed ads carry
        // image URLs from the ad service.
        mImages = Collections.singletonList(new Image(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getPackageName() + "/" + android.R.drawable.ic_menu_gallery));
    }

    public String getTitle() {
        return "Feed ad title";
    }

    public String getDescription() {
        return "Feed ad description";
    }

    public String getCTAText() {
        return "Open";
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public int getPatternType() {
        return 1;
    }

    public List<Image> getImageList() {
        return mImages;
    }

    public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams layoutParams,
                             FeedAdInteractionListener listener, List<View> extraClickViews) {
        mListener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> mListener.onAdClicked(this));
        }
        mListener.onAdShown(this);
    }
}
