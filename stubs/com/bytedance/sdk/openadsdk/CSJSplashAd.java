// Stand-in for the ad SDK's CSJSplashAd (com.bytedance.sdk.openadsdk): a placeholder splash that reports
// shown once on screen and closes itself when its countdown (StandIn.SPLASH_MS) is over; "Skip" closes it at once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** The SDK's close types: skip pressed, countdown over. */
    private static final int CLOSE_SKIP = 1;
    private static final int CLOSE_COUNTDOWN_OVER = 2;

    private final AdSlot slot;
    private final MediationBaseManager manager;
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.manager = StandIn.manager(slot, "splash");
    }

    public void showSplashView(ViewGroup container) {
        View view = StandIn.placeholder(container.getContext(), 0, "Skip",
                v -> {
                    if (listener != null) listener.onSplashAdClick(this);
                },
                v -> close(CLOSE_SKIP));
        StandIn.onFirstAttach(view, () -> {
            if (listener != null) listener.onSplashAdShow(this);
            StandIn.postDelayed(() -> close(CLOSE_COUNTDOWN_OVER), StandIn.SPLASH_MS);
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void close(int closeType) {
        if (closed) return;
        closed = true;
        if (listener != null) listener.onSplashAdClose(this, closeType);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.extra(slot);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }
}
