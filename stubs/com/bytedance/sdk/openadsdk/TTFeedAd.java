// Stand-in for the ad SDK's TTFeedAd (com.bytedance.sdk.openadsdk): an express feed ad whose view is the
// "AD" placeholder. render() reports success; it reports shown when its view gets on screen, clicked on a
// tap, and its close label acts as the dislike panel (shown, then a choice).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

public class TTFeedAd {
    private final AdSlot slot;
    private final MediationBaseManager manager;
    private final View view;
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTFeedAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.manager = StandIn.manager(slot, "feed");
        this.view = StandIn.placeholder(context, slot.height, "\u00d7",
                v -> {
                    if (renderListener != null) renderListener.onAdClick();
                },
                v -> {
                    if (dislike != null) {
                        dislike.onShow();
                        dislike.onSelected(0, "close", false);
                    }
                });
        StandIn.onFirstAttach(view, () -> {
            if (renderListener != null) renderListener.onAdShow();
        });
    }

    public View getAdView() {
        return view;
    }

    public void render() {
        StandIn.post(() -> {
            if (renderListener != null) renderListener.onRenderSuccess(view, slot.width, slot.height, true);
        });
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.extra(slot);
    }

    public void destroy() {
        manager.destroy();
    }
}
