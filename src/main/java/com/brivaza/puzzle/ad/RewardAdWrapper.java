/*
 * Loads a rewarded video and plays it once its material is cached, reporting progress through an
 * optional RewardCallback. startLoad creates a new ad object, clears the loaded and cached flags,
 * starts loading, then calls startLoad on the callback. onADLoad sets adLoaded; onVideoCached sets
 * videoCached, reports loadingComplete and calls showAd, which shows the ad only if it is loaded,
 * not yet shown and still valid. onReward reports success, and onError reports loadingComplete
 * then error.
 */
package com.brivaza.puzzle.ad;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardAdWrapper implements RewardVideoADListener {


    private static final String TAG = "RewardAdWrapper";

    private RewardVideoAD rewardVideoAD;

    /**
     * Set by onADLoad and checked by showAd before anything is shown.
     */
    private boolean adLoaded;// 广告加载成功回调

    private boolean videoCached; // 视频素材缓存成功。
    private Activity mActivity;
    private RewardCallback rewardCallback;

    public RewardAdWrapper(Activity activity) {
        mActivity = activity;
    }

    public void setRewardCallback(RewardCallback rewardCallback) {
        this.rewardCallback = rewardCallback;
    }

    public void startLoad() {
        init();
    }

    private void init() {
        // 1. 创建 RewardVideoAD 对象
        rewardVideoAD = new RewardVideoAD(mActivity, getPosID(), this,true);

        // The flags are reset for every load, so state left from an earlier ad cannot let showAd
        // pass its loaded check.
        adLoaded = false;
        videoCached = false;

        // 2. 加载广告，拉取广告填充数据
        rewardVideoAD.loadAD();


        // Reported after the load has been requested, so for a given load startLoad comes before
        // loadingComplete.
        if (rewardCallback != null) {
            rewardCallback.startLoad();
        }
    }

    @Override
    public void onADClick() {
        Log.d(TAG, "onADClick() called");
    }


    @Override
    public void onADClose() {
        Log.d(TAG, "onADClose() called");
    }

    @Override
    public void onADExpose() {
        Log.d(TAG, "onADExpose() called");
    }

    /**
     * success is the only signal that a reward was earned; the SDK's map is not read.
     */
    @Override
    public void onReward(Map<String, Object> map) {
        // 8. 发放激励
        if(rewardCallback != null){
            rewardCallback.success();
        }
    }


    @Override
    public void onADLoad() {
        // 6. 激励视频广告已加载成功，广告素材尚未缓存完成
        adLoaded = true;
        // Video and page reward types log different details; any other type logs nothing.
        if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_VIDEO) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel() + " ,video duration = " + rewardVideoAD.getVideoDuration());
        } else if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_PAGE) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel());
        }
    }

    @Override
    public void onADShow() {
        Log.d(TAG, "onADShow() called");
    }

    /**
     * Calls loadingComplete before error, matching the cached path, so a failed load still ends
     * its loading phase for the callback.
     */
    @Override
    public void onError(AdError error) {
        Log.e(TAG, "code:" + error.getErrorCode() + " msg:" + error.getErrorMsg());
        if (rewardCallback != null) {
            rewardCallback.loadingComplete();
            rewardCallback.error();
        }
    }

    @Override
    public void onVideoCached() {
        videoCached = true;

        Log.i(TAG, "onVideoCached");
        if (rewardCallback != null) {
            rewardCallback.loadingComplete();
        }
        // Shown automatically once cached. The SDK calls onADLoad before onVideoCached,
        // so adLoaded is normally already set.
        showAd();
    }

    @Override
    public void onVideoComplete() {
        Log.d(TAG, "onVideoComplete() called");
    }

    // 7. 展示激励视频广告
    private void showAd() {
        // 展示广告前判断广告是否已加载成功
        if (adLoaded) {
            // When the ad has already been shown or is no longer valid, the code only logs, so the
            // callback hears neither success nor error.
            if (!rewardVideoAD.hasShown()) {
                if (rewardVideoAD.isValid()) {//判断广告是否有效
                    rewardVideoAD.showAD();
                } else {
                    Log.d(TAG, "激励视频广告已过期，请再次请求广告后进行广告展示！");
                }
            } else {
                Log.d(TAG, "此条广告已经展示过，请再次请求广告后进行广告展示！");
            }
        } else {
            Log.d(TAG, "成功加载广告后再进行广告展示！");
            // Only the not-loaded case reports error to the callback.
            if (rewardCallback != null) {
                rewardCallback.error();
            }
        }
    }

    private String getPosID() {
        return "5061571282652254";
    }

    /**
     * Has no body; calling it releases nothing.
     */
    public void onDestroy() {
    }

    /**
     * Order seen by a host: startLoad once per load, then loadingComplete on caching or error,
     * then success on reward or error on failure.
     */
    public interface RewardCallback {
        void success();

        void loadingComplete();

        void startLoad();

        void error();
    }
}
