// Part of the stand-in for the ad SDK (com.bytedance.sdk.openadsdk): every load succeeds, with no
// network, and answers on the main thread in the SDK's order (loaded, then cached/rendered).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

class StandInAdNative implements TTAdNative {
    private final Context context;

    StandInAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        // The timeout is ignored, and the load is always answered on the main thread; the real SDK
        // fails the load once the timeout runs out.
        CSJSplashAd ad = new CSJSplashAd(context, adSlot);
        StandIn.post(() -> {
            listener.onSplashLoadSuccess(ad);
            StandIn.post(() -> listener.onSplashRenderSuccess(ad));
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(adSlot);
        StandIn.post(() -> {
            listener.onFullScreenVideoAdLoad(ad);
            StandIn.post(() -> {
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
        StandIn.post(() -> {
            listener.onRewardVideoAdLoad(ad);
            StandIn.post(() -> {
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        });
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        List<TTFeedAd> ads = new ArrayList<>();
        // Always yields max(1, adCount) ads, so a count of 0 still gives one; the real SDK may
        // fill fewer.
        for (int i = 0; i < Math.max(1, adSlot.adCount); i++) {
            ads.add(new TTFeedAd(context, adSlot));
        }
        StandIn.post(() -> listener.onFeedAdLoad(ads));
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, adSlot.adCount); i++) {
            ads.add(new TTNativeExpressAd(context, adSlot));
        }
        StandIn.post(() -> listener.onNativeExpressAdLoad(ads));
    }
}
