// Stand-in for the ad SDK's TTRewardVideoAd (com.bytedance.sdk.openadsdk): a placeholder "video" laid over
// the activity; watched to the end (StandIn.VIDEO_MS) it grants the reward and closes, skipped it grants none.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    /** Valid for an hour from loading. */
    private static final long VALID_MS = 60 * 60 * 1000L;

    private final AdSlot slot;
    private final MediationBaseManager manager;
    private final long expirationTimestamp = System.currentTimeMillis() + VALID_MS;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
        this.manager = StandIn.manager(slot, "reward");
    }

    public void showRewardVideoAd(Activity activity) {
        MediationAdSlot m = slot.mediationAdSlot;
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
                    if (listener == null) return;
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, m == null ? 0 : m.getRewardAmount(), m == null ? null : m.getRewardName(), 0, null);
                    listener.onRewardArrived(true, 0, new Bundle());
                },
                () -> {
                    if (listener != null) listener.onAdClose();
                });
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.extra(slot);
    }
}
