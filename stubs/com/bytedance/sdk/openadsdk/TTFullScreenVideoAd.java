// Stand-in for the ad SDK's TTFullScreenVideoAd (com.bytedance.sdk.openadsdk): a placeholder "video" laid
// over the activity; it completes and closes by itself after StandIn.VIDEO_MS, or is skipped with its close label.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final AdSlot slot;
    private final MediationBaseManager manager;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
        this.manager = StandIn.manager(slot, "fullscreen");
    }

    public void showFullScreenVideoAd(Activity activity) {
        // Lays the placeholder over this activity's content view, where the real SDK opens its own
        // full-screen activity.
        StandIn.showVideo(activity,
                () -> {
                    if (listener != null) listener.onAdShow();
                },
                () -> {
                    if (listener != null) listener.onAdVideoBarClick();
                },
                () -> {
                    if (listener != null) listener.onSkippedVideo();
                },
                () -> {
                    if (listener != null) listener.onVideoComplete();
                },
                () -> {
                    if (listener != null) listener.onAdClose();
                });
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.extra(slot);
    }
}
