// Stand-in for the ad SDK's TTAdSdk (com.bytedance.sdk.openadsdk, not served by any registry):
// init and start always succeed, with no network; the ad manager hands out placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = StandInAdNative::new;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
    }

    /** Like the real SDK, answers later on the main thread. */
    public static void start(Callback callback) {
        StandIn.post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
