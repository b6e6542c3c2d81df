/*
 * Loads an interstitial ad and shows it as soon as it arrives. init replaces any previous ad
 * object, applies video options, then starts loading. The SDK then calls onADReceive, which
 * registers the media listener for video ads and calls showAD. Every other callback only logs. The
 * single ad object lives in iad, and destroy releases it.
 */
package com.brivaza.puzzle.ad;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class InterstitialAdWrapper implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    private static final String TAG = "InterstitialAdWrapper";
    private Activity mActivity;
    /**
     * Holds the one live ad object; showAD and onADReceive dereference it, so init must have run
     * before either is reached.
     */
    private UnifiedInterstitialAD iad;


    public InterstitialAdWrapper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Does nothing until init has created an ad object.
     */
    public void destroy() {
        Log.d(TAG, "destroy() called");
        if(iad != null){
            iad.destroy();
        }
    }

    /**
     * Order matters: setVideoOption and loadAD both dereference iad, so getIAD must run first, and
     * the video options are applied before the load starts.
     */
    public void init() {
        getIAD();
        setVideoOption();
        iad.loadAD();
    }

    /**
     * An ad that isValid rejects is skipped with only a log line; no callback or retry follows.
     */
    private void showAD() {
        Log.d(TAG, "showAD() called");
        Log.d(TAG, "iad.isValid():"+iad.isValid());
        if(iad.isValid()){
            iad.show();
        }
    }

    // 1. 创建 UnifiedInterstitialAD 对象
    // 创建下次 UnifiedInterstitial 对象前，需要进行原对象的 close 操作
    private UnifiedInterstitialAD getIAD() {
        // The reference is cleared after destroying, so the creation branch below always runs and
        // each init gets a brand-new ad object.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        String posId = getPosId();

        // 3. 创建 UnifiedInterstitialAD 对象
        if (iad == null) {
            iad = new UnifiedInterstitialAD(mActivity, posId, this);
        }


        return iad;
    }

    /**
     * Must run after getIAD and before loadAD; autoplay policy 1 and unmuted playback are passed
     * to the SDK unchanged.
     */
    private void setVideoOption() {
        // 设置广告视频播放参数
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(false)//设置视频播放是否静音
                .setAutoPlayPolicy(1)//自动播放策略
                .build();
        iad.setVideoOption(videoOption);
    }

    // 视频广告页面关闭的回调
    @Override
    public void onVideoPageClose() {
        Log.d(TAG, "onVideoPageClose() called");
    }

    @Override
    public void onRenderSuccess() {
        // 模板广告渲染成功回调
    }

    @Override
    public void onRenderFail() {
        // 模板广告渲染失败回调
    }

    // 广告展示回调
    @Override
    public void onADExposure() {
        Log.d(TAG, "onADExposure() called");
    }

    // 广告被点击回调
    @Override
    public void onADClicked() {
        Log.d(TAG, "onADClicked() called");
    }

    // 广告关闭回调
    @Override
    public void onADClosed() {
        Log.d(TAG, "onADClosed() called");
    }

    // 广告加载成功回调
    @Override
    public void onADReceive() {
        Log.d(TAG, "广告加载成功 ！ ");
        // 视频类广告
        if (iad.getAdPatternType() == 2) {
            iad.setMediaListener(this);
        }
        Log.d(TAG, "eCPMLevel = " + iad.getECPMLevel());
        // Showing happens right on load, so calling init alone is enough to put an ad on screen.
        showAD();
    }

    // 视频素材下载完成回调
    @Override
    public void onVideoCached() {
        Log.d(TAG, "onVideoCached() called");
    }

    // 插屏广告页面打开的回调
    @Override
    public void onADOpened() {
        Log.d(TAG, "onADOpened() called");
    }

    // 广告离开应用回调
    @Override
    public void onADLeftApplication() {
        Log.d(TAG, "onADLeftApplication() called");
    }

    // 广告加载失败回调
    @Override
    public void onNoAD(AdError adError) {
        // A load failure is only logged; nothing retries or tells the caller.
        Log.d(TAG, "onNoAD() called with: adError = [" + adError + "]");
        Log.d(TAG, "adError.getErrorCode():" + adError.getErrorCode());
        Log.d(TAG, adError.getErrorMsg());
    }

    @Override
    public void onVideoInit() {
        Log.d(TAG, "onVideoInit() called");
    }

    @Override
    public void onVideoLoading() {
        Log.d(TAG, "onVideoLoading() called");
    }

    @Override
    public void onVideoReady(long l) {
        Log.d(TAG, "onVideoReady() called with: l = [" + l + "]");
    }

    @Override
    public void onVideoStart() {
        Log.d(TAG, "onVideoStart() called");
    }

    @Override
    public void onVideoPause() {
        Log.d(TAG, "onVideoPause() called");
    }

    @Override
    public void onVideoComplete() {
        Log.d(TAG, "onVideoComplete() called");
    }

    @Override
    public void onVideoError(AdError adError) {
        Log.d(TAG, "onVideoError() called with: adError = [" + adError + "]");
    }

    @Override
    public void onVideoPageOpen() {
        Log.d(TAG, "onVideoPageOpen() called");
    }


    private String getPosId() {
        return "9071185237817356";
    }

}
