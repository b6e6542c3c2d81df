/*
 * Fetches and shows a splash ad in the given container, then calls SplashCallback.success once the
 * ad has ended and the activity is in the foreground. Leaving is gated by canJump, a two-step
 * flag: next calls success only when canJump is already true; otherwise it just sets the flag.
 * onPause clears the flag. The host must forward onPause and onResume so that a dismissal during
 * pause is completed on return. With no ad, the exit is delayed so the splash lasts at least 5000
 * ms from the fetch.
 */
package com.brivaza.puzzle.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashAdWrapper implements SplashADListener {


    private static final String TAG = "SplashAdWrapper";

    private Activity mActivity;
    /**
     * handleMessage adds nothing here; the handler only carries the delayed exit posted by onNoAD
     * and is cleared in destroy.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 是否可以跳转到下一页
     */
    public boolean canJump = false;

    private boolean needStartDemoList = true;// 是否需要启动 DemoList 页面
    private static final String SKIP_TEXT = "跳过 %d";

    private SplashAD splashAD;

    // 无广告时开屏页最小展示时间
    private int minSplashTimeWhenNoAD = 5000;

    /**
     * 开始拉取广告的时间
     */

    private long fetchSplashADTime = 0;

    private FrameLayout mFrameActivitySplashContainer;
    private RelativeLayout mRlActivitySplash;
    private TextView mTvActivitySplashCountdown;
    /**
     * Records that the ad has ended, so onResume can complete an exit that arrived while paused.
     */
    private boolean mADDismissed;
    private SplashCallback mSplashCallback;

    public SplashAdWrapper(Activity activity,
                           RelativeLayout rlActivitySplash,
                           FrameLayout frameActivitySplashContainer,
                           TextView tvActivitySplashCountdown
    ) {
        mActivity = activity;
        mRlActivitySplash = rlActivitySplash;
        mFrameActivitySplashContainer = frameActivitySplashContainer;
        mTvActivitySplashCountdown = tvActivitySplashCountdown;
    }


    /**
     * Passes a fetch delay of 0 and this object as listener; all results come back through the
     * SplashADListener methods below.
     */
    public void startLoad() {
        fetchSplashAD(mActivity, mFrameActivitySplashContainer, mTvActivitySplashCountdown, getPosId(), this, 0);
    }

    public void setSplashCallback(SplashCallback splashCallback) {
        mSplashCallback = splashCallback;
    }

    /**
     * 拉取开屏广告并展示。
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮（未使用）
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer,
                               View skipContainer, String posId, SplashADListener adListener, int fetchDelay) {
        // Timestamp taken before the ad is created, so onNoAD measures elapsed time from the start
        // of the fetch.
        fetchSplashADTime = System.currentTimeMillis();
        splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
        splashAD.fetchAdOnly();

        splashAD.showAd(adContainer);
    }

    @Override
    public void onADPresent() {// 广告展示
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADClicked() {
        Log.d(TAG, "onADClicked() called");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        Math.round(millisUntilFinished / 1000f);
    }

    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        mADDismissed = true;
        next();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i(
                "AD_DEMO",
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                        error.getErrorMsg()));
        // 无广告时，从拉取广告开始算起至少停留 minSplashTimeWhenNoAD 后再跳转
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从拉广告开始到onNoAD已经消耗了多少时间
        // Example: onNoAD after 1,200 ms waits 5000 - 1200 = 3,800 ms; after 6,000 ms the delay is
        // 0. Either way, the exit then goes through next, like a dismissal.
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD
                - alreadyDelayMills;//已经超过minSplashTimeWhenNoAD的，不再delay
        // The posted exit is cancelled if destroy runs first, since destroy removes every pending
        // callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mADDismissed = true;
                next();
            }
        }, shouldDelayMills);

    }

    @Override
    public void onADLoaded(long expireTimestamp) {
    }

    public void setNeedStartDemoList(boolean needStartDemoList) {
        this.needStartDemoList = needStartDemoList;
    }

    /**
     * The first call only sets canJump; success fires only on a call made while canJump is already
     * true, so success is never called while the activity is paused.
     */
    private void next() {
        if (canJump) {
            if(mSplashCallback != null){
                mSplashCallback.success();
            }
        } else {
            canJump = true;
        }
    }

    /**
     * With canJump cleared, a dismissal during pause only sets the flag, and onResume then
     * completes the exit.
     */
    public void onPause() {
        canJump = false;
    }

    /**
     * Calls next before setting the flag, so a dismissal that came while paused exits on return;
     * without a prior dismissal, it only sets canJump so the coming next can exit.
     */
    public void onResume() {
        if (mADDismissed && canJump) {
            next();
        }
        canJump = true;
    }

    /**
     * Cancels a pending no-ad exit, so success is not called after the host is gone.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }


    private String getPosId() {
        return  "9031671014807836";
    }

    public  interface SplashCallback{
        void success();
    }
}
