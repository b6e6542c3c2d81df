/*
 * Shows a banner ad inside a given FrameLayout and reloads it after the user closes it. startLoad
 * builds a fresh banner view through getBanner, which first removes and destroys any previous
 * view, so the frame holds one banner at a time. SDK callbacks switch the frame's visibility: it
 * is shown when an ad is received and hidden on close until the replacement banner arrives.
 */
package com.brivaza.puzzle.ad;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class BannerAdWrapper implements UnifiedBannerADListener {
    private final static String TAG = "BannerAdWrapper";
    private UnifiedBannerView bv;
    private String bannerPosId;
    private Activity mActivity;
    private AdListenerImpl mAdListener;
    private FrameLayout mFrameFragmentHomeBanner;

    public BannerAdWrapper(Activity activity, FrameLayout mFrameFragmentHomeBanner) {
        mActivity = activity;
        this.mFrameFragmentHomeBanner = mFrameFragmentHomeBanner;
        mAdListener = new AdListenerImpl(activity);
    }


    public void startLoad() {
        getBanner().loadAD();
    }

    @Override
    public void onADClicked() {
        Log.d(TAG, "onADClicked() called");
    }

    @Override
    public void onADClosed() {
        // Notifies the listener, hides the frame, then builds and loads a replacement banner;
        // onADReceive makes the frame visible again.
        mAdListener.close();

        mFrameFragmentHomeBanner.setVisibility(View.GONE);

        if(mFrameFragmentHomeBanner != null){
            getBanner().loadAD();
        }
    }

    @Override
    public void onADExposure() {
        Log.d(TAG, "onADExposure() called");
    }


    @Override
    public void onADLeftApplication() {
        Log.d(TAG, "onADLeftApplication() called");
    }

    @Override
    public void onADReceive() {
        mFrameFragmentHomeBanner.setVisibility(View.VISIBLE);

        Log.d(TAG, "onADReceive() called");
    }


    @Override
    public void onNoAD(AdError adError) {
        Log.d(TAG, "onNoAD() called with: adError = [" + adError + "]");
    }
    /**
     * Each call replaces the banner: the old view is detached and destroyed before a new one is
     * created with this object as its listener and added to the frame.
     */
    private UnifiedBannerView getBanner() {
        if (bv != null) {
            mFrameFragmentHomeBanner.removeView(bv);
            bv.destroy();
        }
        // 一个Activity中只添加一个BannerView
        bannerPosId = getBannerPosID();
        bv = new UnifiedBannerView(mActivity, bannerPosId, this);
        bv.setRefresh(10);
        mFrameFragmentHomeBanner.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Height is width divided by 6.4: for example, a 1080 px wide screen gives 1080 / 6.4 =
        // 168.75, rounded to 169 px.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    /**
     * Releases the current banner view but keeps the reference, so a later startLoad still removes
     * it from the frame before creating the next one.
     */
    public void destroy() {
        if (bv != null) {
            bv.destroy();
        }
    }

    private String getBannerPosID() {
        return "7061177182340315";

    }


}
