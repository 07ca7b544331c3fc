/*
 * Hosts the Unity player in a full-screen Android activity and connects the game to a game-center
 * login/exit SDK and a mediated ad SDK. onCreate builds the UnityPlayer, and the lifecycle,
 * memory, focus, key and touch overrides forward to it. The capitalized public methods drive
 * login, exit and five kinds of ad: interstitial, reward video, banner, template and feed. Ads
 * load only after login: LoginGame's success callback calls initMiMoNewSdk, and that init's
 * success preloads the interstitial, reward video and feed ad. Each ad keeps a loader field and a
 * loaded-ad field, which load callbacks fill and show callbacks clear, and results go back to
 * Unity through UnitySendMessage.
 */
package com.unity3d.player;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives the player's unload and quit callbacks through IUnityPlayerLifecycleEvents,
 * because it passes itself as the listener when it constructs UnityPlayer.
 */
public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {

    /**
     * Created in onCreate and used by every forwarding override below, so none of them may run
     * before onCreate.
     */
    protected UnityPlayer mUnityPlayer;
    /**
     * Log tag shared by the Log.i calls. The MLog calls use their own fixed tag instead.
     */
    private String TAG = "DecorLife";
    // 广告SDK应用id
    private static final String AD_APP_ID = "YOUR_MIMO_APP_ID";

    // 横幅广告id
    private static final String BANNER_ID = "YOUR_BANNER_AD_ID";

    // 原生模板广告id
    private static final String TEMPLATE_ID = "YOUR_TEMPLATE_AD_ID";
    // 原生自渲染广告id
    private static final String FEED_ID= "YOUR_FEED_AD_ID";

    // 插屏广告id（图片与视频轮换）
    private static final String INTERSTITIAL_ID_PIC = "YOUR_INTERSTITIAL_PIC_AD_ID";
    /**
     * Only LoadInterstitial reads the two interstitial ids, and it picks between them using
     * mInterstitialLoadCount.
     */
    private static final String INTERSTITIAL_ID_VIDEO = "YOUR_INTERSTITIAL_VIDEO_AD_ID";
    /**
     * Counts interstitial loader creations. Its parity picks the ad id: the first load makes it 1
     * (odd, video id) and the second makes it 2 (even, picture id).
     */
    private int mInterstitialLoadCount;

    // 激励视频广告id
    private static final String REWARD_ID = "YOUR_REWARD_VIDEO_AD_ID";

    // 全屏插屏广告
    private MMFullScreenInterstitialAd mInterstitialAd;
    /**
     * Non-null from LoadInterstitial until a load failure or a show callback clears it. While it
     * is set, LoadInterstitial does nothing, so at most one interstitial loads at a time.
     */
    private MMAdFullScreenInterstitial mInterstitial;

    // 激励视频广告
    private MMRewardVideoAd mRewardVideoAd;
    /**
     * Recreated on every LoadRewardVideo call. HasRewardVideo needs both this and mRewardVideoAd
     * to be non-null.
     */
    private MMAdRewardVideo mRewardVideo;

    // banner
    private MMAdBanner mAdBanner;
    /**
     * Bottom-centred container that LoadBanner adds to the content view. ShowBanner and HideBanner
     * only change its visibility.
     */
    private FrameLayout mBannerlayout;
    /**
     * Refers to the same view as mBannerlayout. It is handed to the ad config as the banner
     * container.
     */
    private ViewGroup mContainer;
    /**
     * First ad from the latest banner load. ShowBanner and HideBanner do nothing while it is null.
     */
    private MMBannerAd mBannerAd;

    // native1
    private MMAdFeed mAdFeed;
    /**
     * First ad from the latest feed load. ShowNative renders only when it is set, and a successful
     * load replaces it.
     */
    private MMFeedAd mFeedAd;
    /**
     * The feed-ad view on screen. RenderNative removes it and puts a new one in its place on each
     * call, and HideNative hides it.
     */
    private View mView;

    // native2
    private MMTemplateAd mTemplateAd;
    private MMAdTemplate mAdTemplate;
    /**
     * Centred container created by LoadNative2 that the template ad renders into.
     */
    private ViewGroup mContainerNative;

    /**
     * The title feature must be requested before super.onCreate and setContentView, or the window
     * rejects it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // updateUnityCommandLineArguments returns its input unchanged here. The result is written
        // back into the launch intent's "unity" extra before UnityPlayer is constructed, so a
        // subclass can rewrite the arguments.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Reports user consent to the game-center SDK at startup. LoginGame reports it again just
        // before logging in.
        MiCommplatform.getInstance().onUserAgreed(UnityPlayer.currentActivity);

        // Sticky immersive mode hides the status and navigation bars. The LAYOUT flags lay the
        // player out as if the bars were absent, so the content does not resize when the bars
        // briefly reappear.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );

        // From Android P on, content may draw into the display-cutout area along the short edges.
        // Older versions have no such attribute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

    }

    /**
     * Consent entry point. Its only effect is to ask for the phone-state permission group if it is
     * missing.
     */
    public void AlertUserAgreement(){
        requestPhoneState();
    }

    /**
     * The success callback is the only place that starts the first interstitial, reward video and
     * feed loads. Because LoginGame calls this only after a successful login, no ads preload
     * before that. On failure the error code is logged and nothing is retried. The string argument
     * is passed through as the app name.
     */
    private void initMiMoNewSdk(){
        MiMoNewSdk.init(UnityPlayer.currentActivity, AD_APP_ID, "装修人生", new MIMOAdSdkConfig.Builder()
                .setDebug(false)
                .setStaging(false)
                .build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                MLog.d("Demo", "mediation config init success");
                Log.i(TAG, "onSuccess: ");
                LoadInterstitial();
                LoadRewardVideo();
                LoadNative();
            }

            @Override
            public void onFailed(int errCode) {
                MLog.d("Demo", "mediation config init failed" + errCode);
                Log.i(TAG, "onFailed: ");
            }

        });
    }

    /**
     * Asks only when READ_PHONE_STATE is not yet granted. If it is granted, the other permissions
     * in the group are not asked for again.
     */
    public void requestPhoneState() {
        if (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity.getApplication().getApplicationContext(),
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        }
    }
    private void requestPermission() {
        // Runtime permission requests exist only from Android M on. Below that, this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(
                    UnityPlayer.currentActivity,
                    new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.INTERNET
                    },
                    100
            );
        }
    }

    /**
     * Starts the game-center login flow. Only result code 0 has an effect: it tells the Unity
     * object "Bg" through LoginGameCallBack with "1" and then starts the ad SDK. Every other code
     * only logs or is ignored, and Unity gets no callback for it.
     */
    public void LoginGame()
    {
        MiCommplatform.getInstance().onUserAgreed(UnityPlayer.currentActivity);
        requestPhoneState();
        MiCommplatform.getInstance().miLogin(UnityPlayer.currentActivity, new OnLoginProcessListener(){
            @Override
            public void finishLoginProcess(int code,MiAccountInfo accountInfo)
            {
                switch (code) {
                    case 0:{
                        MLog.d("Demo", "Login success");
                        UnityPlayer.UnitySendMessage("Bg","LoginGameCallBack", "1");
                        initMiMoNewSdk();
                        break;
                    }
                    // These two codes fall through to an empty branch, so they do not even log.
                    case -12:
                    case -18006:{
                        break;
                    }
                    case -102:{
                        MLog.d("Demo", "Login failed");
                        break;
                    }
                    default:{
                        MLog.d("Demo", "Login failed");
                        break;
                    }
                }
            }//注意错误码的判断
        });
    }
    /**
     * Shows the SDK's exit flow. The process is killed only when the callback returns 10001; any
     * other code leaves the game running. onKeyDown uses the same logic for the back key.
     */
    public void ExitGame()
    {
        MiCommplatform.getInstance().miAppExit(UnityPlayer.currentActivity, new OnExitListner()
        {
            @Override
            public void onExit(int code)
            {
                if(code == 10001)
                    Process.killProcess(Process.myPid());
            }
        });

    }

    /**
     * Does nothing while a loader already exists, so repeated calls cannot stack loads. The result
     * arrives in mFullScreenInterstitialAdListener, which sets mInterstitialAd or, on failure,
     * clears mInterstitial so the next call can try again.
     */
    public void LoadInterstitial(){
        if(mInterstitial == null){
            // Pre-increment, then parity: for example, mInterstitialLoadCount 4 becomes 5, 5 % 2 is
            // 1, and the video id is chosen.
            String interstitialAdId = (0 == (++mInterstitialLoadCount % 2))? INTERSTITIAL_ID_PIC : INTERSTITIAL_ID_VIDEO;
            mInterstitial = new MMAdFullScreenInterstitial(UnityPlayer.currentActivity, interstitialAdId);
            mInterstitial.onCreate();
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;

            adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;

            adConfig.setInsertActivity(UnityPlayer.currentActivity);
            // mFullScreenInterstitialAdListener is a field initialised with the instance, so it
            // already exists by the time this runs.
            mInterstitial.load(adConfig, mFullScreenInterstitialAdListener);
        }
    }

    /**
     * Requires both the loader and a loaded ad. Either one being null means nothing can be shown.
     */
    public boolean HasInterstitial(){
        return mInterstitialAd != null && mInterstitial != null;
    }

    /**
     * When nothing is ready, it sends OnInterstitialClose right away. Unity therefore receives the
     * same close message as when a shown ad ends.
     */
    public void ShowInterstitial(){
        if(mInterstitialAd == null || mInterstitial == null){
            UnityPlayer.UnitySendMessage("TKNAnalysis","OnInterstitialClose","");
            return;
        }

        // showAd is posted to the main looper, while the interaction listener below is set right
        // away on the calling thread. The listener is therefore in place before the posted show
        // runs, even when this is called on the main thread.
        final Handler handler = new Handler(  Looper.getMainLooper() );
        handler.post( new Runnable(){
            public void run(){
                mInterstitialAd.showAd(UnityPlayer.currentActivity);
            }
        } );

        // Every callback except onAdShown and onAdClicked sends OnInterstitialClose, and every one
        // except onAdClicked clears both fields. Once they are cleared, HasInterstitial is false
        // and LoadInterstitial will create a new loader with the other ad id.
        mInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                mInterstitialAd = null;
                mInterstitial = null;
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                UnityPlayer.UnitySendMessage("TKNAnalysis","OnInterstitialClose","");
                mInterstitialAd = null;
                mInterstitial = null;
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                UnityPlayer.UnitySendMessage("TKNAnalysis","OnInterstitialClose","");
                mInterstitialAd = null;
                mInterstitial = null;
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg) {
                UnityPlayer.UnitySendMessage("TKNAnalysis","OnInterstitialClose","");
                mInterstitialAd = null;
                mInterstitial = null;
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {

            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                UnityPlayer.UnitySendMessage("TKNAnalysis","OnInterstitialClose","");
                mInterstitialAd = null;
                mInterstitial = null;
            }
        });
    }

    // 插屏广告事件监听实现
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener =
            new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                    // A null ad counts as a load failure. Clearing mInterstitial lets the next
                    // LoadInterstitial start a new load.
                    if (ad == null) {
                        MLog.d("Demo", "InterstitialAd Loaded failed");
                        UnityPlayer.UnitySendMessage("TKNAnalysis","OnInterstitialClose","");
                        mInterstitial = null;
                    } else {
                        mInterstitialAd = ad;
                        MLog.d("Demo", "InterstitialAd Loaded success");
                    }
                }

                // Unity receives OnInterstitialClose on a load error too, so one message covers
                // "no ad shown" for every path.
                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                    UnityPlayer.UnitySendMessage("TKNAnalysis","OnInterstitialClose","");
                    mInterstitial = null;
                }
            };

    /**
     * Called automatically after ad-SDK init succeeds. Each call replaces mRewardVideo but leaves
     * any earlier mRewardVideoAd in place until a load or show callback changes it.
     * mRewardVideoAdListener handles the result.
     */
    public void LoadRewardVideo(){
        Log.i(TAG, "LoadRewardVideo: ");
        mRewardVideo = new MMAdRewardVideo(UnityPlayer.currentActivity, REWARD_ID);
        mRewardVideo.onCreate();

        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;

        mmAdConfig.setRewardVideoActivity(UnityPlayer.currentActivity);
        mRewardVideo.load(mmAdConfig, mRewardVideoAdListener);
    }

    /**
     * True only when both a loader and a loaded ad exist. The log lines mark which branch was
     * taken.
     */
    public boolean HasRewardVideo(){
        Log.i(TAG, "HasRewardVideo: ");
        if(mRewardVideo == null || mRewardVideoAd == null){
            Log.i(TAG, "HasRewardVideo1: ");
            return false;
        }
        Log.i(TAG, "HasRewardVideo2: ");
        return true;
    }

    /**
     * With no ad ready, it shows a toast saying no video is cached yet and sends
     * OnRewardVideoClose with "0", then returns without showing anything.
     */
    public void ShowRewardVideo(){
        Log.i(TAG, "ShowRewardVideo: ");
        if(!HasRewardVideo()){
            Toast.makeText(UnityPlayer.currentActivity, "暂时没有视频缓存，请检查网络设置或者耐心等待广告加载", Toast.LENGTH_SHORT).show();
            UnityPlayer.UnitySendMessage("TKNAnalysis","OnRewardVideoClose","0");
            return;
        }

        mRewardVideoAd.showAd(UnityPlayer.currentActivity);

        // The argument sent to OnRewardVideoClose encodes the outcome: onAdReward sends "1", and
        // error, skip and close send "0". onAdShown and onAdVideoComplete send nothing. Every
        // callback except onAdClicked clears mRewardVideoAd, so HasRewardVideo turns false once
        // playback starts.
        mRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                mRewardVideoAd = null;
                MLog.d("Demo", "RewardVideo onAdShown");
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                MLog.d("Demo", "RewardVideo onAdClicked");
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                mRewardVideoAd = null;
                UnityPlayer.UnitySendMessage("TKNAnalysis","OnRewardVideoClose","0");
                MLog.d("Demo", "RewardVideo onAdError");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                mRewardVideoAd = null;
                UnityPlayer.UnitySendMessage("TKNAnalysis","OnRewardVideoClose","0");
                MLog.d("Demo", "RewardVideo onAdVideoSkipped");
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                mRewardVideoAd = null;
                MLog.d("Demo", "RewardVideo onAdVideoComplete");
            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                mRewardVideoAd = null;
                UnityPlayer.UnitySendMessage("TKNAnalysis","OnRewardVideoClose","0");
                MLog.d("Demo", "RewardVideo onAdClosed");
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward adReward) {
                mRewardVideoAd = null;
                UnityPlayer.UnitySendMessage("TKNAnalysis","OnRewardVideoClose","1");
                MLog.d("Demo", "RewardVideo onAdReward");
            }
        });
    }

    /**
     * Only a non-null ad is stored. A null result or a load error sends OnRewardVideoClose with
     * "0" and leaves mRewardVideoAd unchanged.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
            if (rewardVideoAd != null) {
                mRewardVideoAd = rewardVideoAd;
                MLog.d("Demo", "RewardVideo Loaded success");
                Log.i(TAG, "onRewardVideoAdLoaded: 0");
            } else {
                UnityPlayer.UnitySendMessage("TKNAnalysis","OnRewardVideoClose","0");
                MLog.d("Demo", "RewardVideo Loaded failed");
                Log.i(TAG, "onRewardVideoAdLoaded: 1");
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            UnityPlayer.UnitySendMessage("TKNAnalysis","OnRewardVideoClose","0");
            Log.i(TAG, "onRewardVideoAdLoadError: "+error.errorMessage + error.errorCode);
        }
    };

    /**
     * All of the work is posted to the main looper because it creates views and adds them to the
     * activity. Each call adds another full-width container at the bottom and rebinds
     * mBannerlayout and mContainer to it. The config asks for 640x320 images in a 640x100 view.
     */
    public void LoadBanner() {
        final Handler handler = new Handler(  Looper.getMainLooper() );
        handler.post( new Runnable(){
            public void run(){
                mBannerlayout = new FrameLayout(UnityPlayer.currentActivity);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                UnityPlayer.currentActivity.addContentView(mBannerlayout, lp);
                mContainer = mBannerlayout;

                mAdBanner = new MMAdBanner(UnityPlayer.currentActivity, BANNER_ID);
                mAdBanner.onCreate();

                MMAdConfig mmAdConfig = new MMAdConfig();
                mmAdConfig.supportDeeplink = true;
                mmAdConfig.imageWidth = 640;
                mmAdConfig.imageHeight = 320;
                mmAdConfig.viewWidth = 640;
                mmAdConfig.viewHeight = 100;

                mmAdConfig.setBannerContainer(mContainer);//展示广告的容器
                mmAdConfig.setBannerActivity(UnityPlayer.currentActivity);//activity实例
        // On success, only the first ad in the list is kept and it is shown at once through
        // ShowBanner2. An empty or null list returns without any change.
        mAdBanner.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                //广告加载成功，返回广告对象
                if(ads == null || ads.size() <= 0){
                    return;
                }else {
                    Log.i(TAG, "LoadBanner: Success");
                    mBannerAd = ads.get(0);
                    ShowBanner2();
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                Log.i(TAG, "LoadBanner: Failed");
            }
        });
            }});
    }
    /**
     * Assumes mBannerAd is set, which is the case when the load callback calls this. The show runs
     * on the main looper. Only a dismissal is reported to Unity, with OnBannerClose "1".
     */
    public void ShowBanner2(){
        final Handler handler = new Handler(  Looper.getMainLooper() );
        handler.post( new Runnable(){
            public void run(){
                mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "LoadBanner: Show");
                    }
                    @Override
                    public void onAdRenderFail(int code, String msg) {
                        Log.i(TAG, "LoadBanner: RenderFail" + msg);
                    }
                    @Override
                    public void onAdClicked() {

                    }
                    @Override
                    public void onAdDismissed() {
                        UnityPlayer.UnitySendMessage("TKNAnalysis","OnBannerClose","1");
                        Log.i(TAG, "LoadBanner: Dismissed");
                    }
                });
        }
        });
    }

    /**
     * Changes only the container's visibility on the main thread. It has no effect until a banner
     * ad has loaded, and it never reloads.
     */
    public void ShowBanner(){
        if(mBannerAd != null){
            final Handler handler = new Handler(  Looper.getMainLooper() );
            handler.post( new Runnable(){
                public void run(){
                    mBannerlayout.setVisibility(View.VISIBLE);
                }});
        }
    }

    public void HideBanner(){
        if(mBannerAd != null){
            final Handler handler = new Handler(  Looper.getMainLooper() );
            handler.post( new Runnable(){
                public void run(){
                    mBannerlayout.setVisibility(View.GONE);
                }});
        }
    }

    /**
     * True only when both the template loader and a loaded template ad exist, as ShowNative2
     * needs.
     */
    public boolean HasNative2(){
        return mAdTemplate != null && mTemplateAd != null;
    }

    /**
     * Runs on the main looper because it creates a centred, full-width container with zero padding
     * and adds it to the activity. Each call adds a new container and a new loader. On success
     * only the first template ad is kept, in mTemplateAd.
     */
    public void LoadNative2(){
        final Handler handler = new Handler(  Looper.getMainLooper() );
        handler.post( new Runnable(){
            public void run() {
                mContainerNative = new FrameLayout(UnityPlayer.currentActivity);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                UnityPlayer.currentActivity.addContentView(mContainerNative, lp);

                mAdTemplate = new MMAdTemplate(UnityPlayer.currentActivity, TEMPLATE_ID);
                mAdTemplate.onCreate();

                MMAdConfig mmAdConfig = new MMAdConfig();

                mmAdConfig.imageHeight = 1920;
                mmAdConfig.imageWidth = 1080;

                mContainerNative.setPadding(0, 0, 0, 0);
                mmAdConfig.setTemplateContainer(mContainerNative);

                mAdTemplate.load(mmAdConfig, new MMAdTemplate.TemplateAdListener() {
                    @Override
                    public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                        if (ads != null && ads.size() > 0) {
                            mTemplateAd = ads.get(0);
                            Log.i(TAG, "LoadNative: Success");
                        } else {
                            Log.i(TAG, "LoadNative: fail");
                        }
                    }

                    @Override
                    public void onTemplateAdLoadError(MMAdError error) {
                        Log.i(TAG, "LoadNative: failed" + error);
                    }
                });
            }});
    }
    /**
     * Shows the template ad into its container only when both the ad and the loader exist.
     * onAdShow clears mTemplateAd, so each loaded ad shows once. The Unity message after the if is
     * sent whether or not anything was shown.
     */
    public void ShowNative2(){
        final Handler handler = new Handler(  Looper.getMainLooper() );
        handler.post( new Runnable(){
            public void run() {
                if (mTemplateAd != null && mAdTemplate != null) {
                    mTemplateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            mTemplateAd = null;
                            Log.i(TAG, "LoadNative: show");
                        }
                        @Override
                        public void onAdLoaded() {
                            Log.i(TAG, "LoadNative: Loaded");
                        }
                        @Override
                        public void onAdRenderFailed() {
                            Log.i(TAG, "LoadNative: RenderFailed");
                        }
                        @Override
                        public void onAdClicked() {

                        }
                        @Override
                        public void onAdDismissed() {
                            Log.i(TAG, "LoadNative: Dismissed");
                        }
                        @Override
                        public void onError(MMAdError error) {
                            MLog.e("TemplateAdFragment", "code = " + error.errorCode + "msg = " + error.errorMessage);
                        }
                    });
                }
                UnityPlayer.UnitySendMessage("TKNAdManager", "OnInterstitialClose", "");
            }});
    }
    /**
     * Runs on the calling thread, unlike the other loaders, and is called from the ad-SDK init
     * callback. It asks for a single 240x240 feed ad and keeps the first one returned. An empty
     * result or an error leaves any earlier mFeedAd in place.
     */
    public void LoadNative(){
                mAdFeed = new MMAdFeed(UnityPlayer.currentActivity, FEED_ID);
                mAdFeed.onCreate();

                MMAdConfig mmAdConfig = new MMAdConfig();
                mmAdConfig.imageWidth = 240;
                mmAdConfig.imageHeight = 240;
                mmAdConfig.adCount = 1;

                mmAdConfig.setFeedActivity(UnityPlayer.currentActivity);
                mAdFeed.load(mmAdConfig, new MMAdFeed.FeedAdListener() {
                    @Override
                    public void onFeedAdLoadError(MMAdError error) {
                        Log.i(TAG, "LoadNative: fail" + error);
                    }

                    @Override
                    public void onFeedAdLoaded(List<MMFeedAd> ads) {
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        Log.i(TAG, "LoadNative: success");
                        mFeedAd = ads.get(0);
                    }
                });
    }
    /**
     * Renders only when a feed ad has loaded. RenderNative is posted to the main looper because it
     * inflates views and adds them. The up flag chooses whether the view is pinned to the top
     * (true) or the bottom (false).
     */
    public void ShowNative(boolean up){
        if(mFeedAd != null){
            final Handler handler = new Handler(  Looper.getMainLooper() );
            handler.post( new Runnable(){
                public void run(){
                    RenderNative(up);
                }});
        }
    }

    /**
     * Each call removes the earlier feed view, inflates a fresh fragment_feed_ad view, adds it to
     * the activity and points mView at it. The ad is then registered so the SDK can track
     * impressions and clicks, and the text, logo and image are filled from mFeedAd.
     */
    private void RenderNative(boolean up){
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }

        // The decor view's content frame is passed only so the inflated root gets layout params.
        // With attachToRoot false, the view is attached later by addContentView using lp.
        mView = LayoutInflater.from(UnityPlayer.currentActivity).inflate(R.layout.fragment_feed_ad, UnityPlayer.currentActivity.getWindow().getDecorView().findViewById(android.R.id.content), false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if(up){
            lp.gravity = Gravity.TOP;
        }else{
            lp.gravity = Gravity.BOTTOM;
        }

        UnityPlayer.currentActivity.addContentView(mView,lp);

        mView.setVisibility(View.VISIBLE);
        ViewGroup adContainer = mView.findViewById(R.id.view_ad_container);
        ViewGroup bannerClickView = mView.findViewById(R.id.view_ad_view);
        TextView ctaClickView = mView.findViewById(R.id.view_ad_cta);

        // The ad view group is registered as the click area and the call-to-action text as the
        // creative view. The SDK receives both lists.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(bannerClickView);

        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(ctaClickView);

        FrameLayout.LayoutParams lpContainer = new FrameLayout.LayoutParams(0, 0);

        mFeedAd.registerView(UnityPlayer.currentActivity, adContainer, bannerClickView, clickViewList, creativeViewList, lpContainer, new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdShown(MMFeedAd ad) {
                Log.i(TAG, "LoadNative: show");
            }

            @Override
            public void onAdClicked(MMFeedAd ad) {
                Log.i(TAG, "LoadNative: click");
            }

            @Override
            public void onAdError(MMFeedAd ad, MMAdError error) {
                Log.i(TAG, "LoadNative: error");
            }
        },null);

        ((TextView) mView.findViewById(R.id.view_title)).setText(mFeedAd.getTitle());
        ((TextView) mView.findViewById(R.id.view_desc)).setText(mFeedAd.getDescription());

        ImageView adLogo = mView.findViewById(R.id.view_ad_logo);
        // A missing logo clears any bitmap the view showed before.
        if (mFeedAd.getAdLogo() != null) {
            adLogo.setImageBitmap(mFeedAd.getAdLogo());
        } else {
            adLogo.setImageBitmap(null);
        }

        // The layout's own call-to-action text is kept when the ad supplies an empty or null one.
        if (!TextUtils.isEmpty(mFeedAd.getCTAText())) {
            ctaClickView.setText(mFeedAd.getCTAText());
        }

        ImageView iconView = mView.findViewById(R.id.view_icon);
        ImageView bannerView = mView.findViewById(R.id.view_large_image);
        FrameLayout videoView = mView.findViewById(R.id.view_video_container);

        // 单图
        if (mFeedAd.getPatternType() == 1) {
            if (mFeedAd.getImageList().size() > 0) {
                // Glide loads the first image URL into the large image view asynchronously. The
                // icon and video views are hidden so that only the banner image shows.
                Glide.with(UnityPlayer.currentActivity).load(mFeedAd.getImageList().get(0).getUrl()).into(bannerView);
                bannerView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                ImageButton closeButton = mView.findViewById(R.id.imageButton2);
                // The close button hides this view without removing it from the hierarchy and
                // reports OnNativeClose with "1" to Unity.
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UnityPlayer.UnitySendMessage("TKNAnalysis","OnNativeClose","1");
                        mView.setVisibility(View.GONE);
                    }});
                closeButton.setImageDrawable(UnityPlayer.currentActivity.getResources().getDrawable(R.mipmap.close2));

                ImageView adLogoImage = mView.findViewById(R.id.imageView2);
                adLogoImage.setImageDrawable(UnityPlayer.currentActivity.getResources().getDrawable(R.mipmap.adlogo));
                adLogoImage.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            } else {
                // A single-image ad with an empty image list shows a toast saying the image URL is
                // empty and renders no image.
                Toast.makeText( UnityPlayer.currentActivity, "图片url为空", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Always sends OnNativeClose with an empty argument, even when no view exists. The feed view,
     * mView, is hidden on the main looper.
     */
    public void HideNative() {
        UnityPlayer.UnitySendMessage("TKNAnalysis","OnNativeClose","");
        if(mView != null){
            final Handler handler = new Handler(  Looper.getMainLooper() );
            handler.post( new Runnable(){
                public void run() {
                    mView.setVisibility(View.GONE);
                }});
        }
    }

    /**
     * Moves the task to the background instead of finishing, so the activity and its ad state stay
     * alive after the player unloads.
     */
    @Override
    public void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
    }

    /**
     * Updating getIntent() lets later reads of the activity's intent see the new one.
     */
    @Override protected void onNewIntent(Intent intent)
    {
        // Keep the latest intent available to the Unity side.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    /**
     * The loaded reward and interstitial ads are released before the player. Ads that are null,
     * because they were never loaded or were already shown, are skipped.
     */
    @Override protected void onDestroy ()
    {
        if(mRewardVideoAd != null){
            mRewardVideoAd.destroy();
        }
        if(mInterstitialAd != null){
            mInterstitialAd.onDestroy();
        }
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    // With resizable (multi-window) support, the player is paused/resumed in
    // onStop()/onStart(); otherwise in onPause()/onResume().
    @Override protected void onStop()
    {
        super.onStop();

        // In non-resizable mode onPause handles pausing, so this returns early.
        if(!MultiWindowSupport.getAllowResizableWindow(this)) return;

        mUnityPlayer.pause();
    }

    @Override protected void onStart()
    {
        super.onStart();

        if(!MultiWindowSupport.getAllowResizableWindow(this)) return;

        mUnityPlayer.resume();
    }

    @Override protected void onPause()
    {
        super.onPause();

        // In resizable mode the player keeps running while it is visible but unfocused. Pausing
        // then happens in onStop instead.
        if(MultiWindowSupport.getAllowResizableWindow(this)) return;

        mUnityPlayer.pause();
    }

    @Override protected void onResume()
    {
        super.onResume();

        if(MultiWindowSupport.getAllowResizableWindow(this)) return;

        mUnityPlayer.resume();
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    /**
     * Only the running-critical level reaches the player. Milder trim levels are left to the
     * system.
     */
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        if(level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Multiple-key events, such as character strings from some input methods, go straight to
        // the player because onKeyDown and onKeyUp do not receive them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is consumed here and never reaches the player. It opens the SDK exit flow,
        // which kills the process only on code 10001.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            MiCommplatform.getInstance().miAppExit(UnityPlayer.currentActivity, new OnExitListner()
            {
                @Override
                public void onExit(int code)
                {
                    if(code == 10001)
                        Process.killProcess(Process.myPid());
                }
            });
            return true;
        }
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Hook for subclasses to change the Unity command line. onCreate stores its result in the
     * intent's "unity" extra, and null passes through unchanged.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }
}
