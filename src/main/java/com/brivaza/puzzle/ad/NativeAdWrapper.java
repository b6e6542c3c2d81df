/*
 * Loads one native express ad into a given FrameLayout and renders it there. startLoad builds the
 * SDK loader with a full-width, auto-height size and one of two position IDs chosen by isBanner,
 * then loadAd requests a single ad. onADLoaded makes the frame visible, adds the returned view and
 * calls render; onRenderSuccess then notifies the optional RenderCallback. Closing the ad hides
 * and empties the frame and destroys the view.
 */
package com.brivaza.puzzle.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAdWrapper implements NativeExpressAD.NativeExpressADListener {

    private static final String TAG = "NativeAdWrapper";
    private Context mActivity;

    /**
     * Read only in getBigPosId, so it must be set through setBanner before startLoad; a null
     * passed to setBanner would throw when unboxed there.
     */
    private Boolean isBanner = true;

    private NativeExpressADView nativeExpressADView;
    private NativeExpressAD nativeExpressAD;
    private AdListenerImpl mAdListener;
    private FrameLayout mFrameFragmentHomeHorizontal;

    /**
     * Optional; while null, a successful render is not reported to anyone.
     */
    private RenderCallback mRenderCallback;

    public NativeAdWrapper(Context activity, FrameLayout mFrameFragmentHomeHorizontal) {
        mActivity = activity;
        this.mFrameFragmentHomeHorizontal = mFrameFragmentHomeHorizontal;
        mAdListener = new AdListenerImpl(activity);
    }

    public void setRenderCallback(RenderCallback renderCallback) {
        mRenderCallback = renderCallback;
    }

    public void setBanner(Boolean banner) {
        isBanner = banner;
    }

    private ADSize getMyADSize() {
        // 1.1. 创建期望返回的广告 View 大小
        ADSize size = new ADSize(
                // 宽度占满，高度自适应
                ADSize.FULL_WIDTH,
                ADSize.AUTO_HEIGHT
        );

        return size;
    }

    /**
     * Each call creates a new loader and requests one ad with the position chosen by the current
     * isBanner value.
     */
    public void startLoad() {
        // 2. 创建 NativeExpressAD
        nativeExpressAD = new NativeExpressAD(mActivity, getMyADSize(), getBigPosId(), this);

        loadAd();
    }

    private String getBigPosId() {
        if(isBanner){
            return "9081771142748368";
        }
        else{
            return "1071780249625630";
        }

    }

    /**
     * Any exception from configuring or loading is caught and printed, so startLoad does not throw
     * from this step and the frame simply receives no ad.
     */
    private void loadAd() {
        try {
            // 3.1. 构建视频播放配置，使用 VideoOption.Builder
            VideoOption.Builder builder = new VideoOption.Builder();


            // 3.2. 设置视频自动播放策略
            builder.setAutoPlayPolicy(1);

            // 3.3. 使用builder成员函数生成配置参数
            VideoOption videoOption = builder.build();

            // 3.4. 在 loadAd 前，使用 setVideoOption 配置 NativeExpressAD 视频广告返回样式
            nativeExpressAD.setVideoOption(videoOption);
            // 4. 调用 loadAd 拉取一条广告
            nativeExpressAD.loadAD(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // A previous close may have hidden the frame, so it is shown again before the new view is
        // added.
        if(mFrameFragmentHomeHorizontal.getVisibility() != View.VISIBLE){
            mFrameFragmentHomeHorizontal.setVisibility(View.VISIBLE);
        }
        // 5.1. 获取返回的NativeExpressADView并展示广告
        nativeExpressADView = adList.get(0);
        // Only the first view is used, matching the request count of 1 in loadAd; the list is
        // assumed to be non-empty.
        mFrameFragmentHomeHorizontal.addView(nativeExpressADView);
        // 5.2. 调用render方法后sdk才会开始展示广告
        nativeExpressADView.render();

    }

    /**
     * Fires after render() from onADLoaded has succeeded; a render failure reaches onRenderFail,
     * which reports nothing.
     */
    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        if(mRenderCallback != null){
            mRenderCallback.success();
        }
    }


    @Override
    public void onRenderFail(NativeExpressADView adView) {

    }

    @Override
    public void onADExposure(NativeExpressADView adView) {

    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        mAdListener.close();

        // The child-count check means a close on an already emptied frame does nothing beyond the
        // listener call.
        if (mFrameFragmentHomeHorizontal != null && mFrameFragmentHomeHorizontal.getChildCount() > 0) {
            mFrameFragmentHomeHorizontal.setVisibility(View.GONE);
            mFrameFragmentHomeHorizontal.removeAllViews();
            // 销毁之前的 AD
            destroyAd();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d(TAG, "onNoAD() called with: adError = [" + adError + "]");
        Log.d(TAG, "adError.getErrorCode():"+adError.getErrorCode());
        Log.d(TAG, "adError.getErrorMsg():"+adError.getErrorMsg());
    }



    /**
     * Destroys only the most recently loaded view; the loader object stays as it is.
     */
    public void destroyAd() {
        if (nativeExpressADView!=null) {
            nativeExpressADView.destroy();
        }
    }

    /**
     * Implemented by the host to learn that the loaded ad has rendered.
     */
    public interface RenderCallback {
        void success();
    }

    public interface CloseCallback {
        void close();
    }

}
