// Stand-in for the ad SDK's TTNativeExpressAd (com.bytedance.sdk.openadsdk), used for banners: its view is
// the "AD" placeholder. render() reports success; it reports shown when its view gets on screen, clicked on a
// tap, and its close label acts as the dislike panel (shown, then a choice).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

public class TTNativeExpressAd implements TTClientBidding {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** The SDK's interaction type for an ad that opens a landing page. */
    private static final int INTERACTION_LANDING_PAGE = 3;

    private final AdSlot slot;
    private final MediationBaseManager manager;
    private final View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.manager = StandIn.manager(slot, "banner");
        this.view = StandIn.placeholder(context, slot.height, "\u00d7",
                v -> {
                    if (listener != null) listener.onAdClicked(v, INTERACTION_LANDING_PAGE);
                },
                v -> {
                    if (dislike != null) {
                        dislike.onShow();
                        dislike.onSelected(0, "close", false);
                    }
                });
        StandIn.onFirstAttach(view, () -> {
            if (listener != null) listener.onAdShow(view, INTERACTION_LANDING_PAGE);
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        StandIn.post(() -> {
            if (listener != null) listener.onRenderSuccess(view, slot.width, slot.height);
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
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
