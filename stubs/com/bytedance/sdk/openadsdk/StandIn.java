// Part of the stand-in for the ad SDK (com.bytedance.sdk.openadsdk): the shared plumbing of the
// placeholder ads (main-thread posting, the "AD" placeholder view, the video overlay).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.HashMap;
import java.util.Map;

final class StandIn {
    /** How long the splash counts down, and how long a placeholder video "plays". */
    static final long SPLASH_MS = 3000;
    static final long VIDEO_MS = 3000;

    private static int requestCount;

    private StandIn() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    static MediationBaseManager manager(AdSlot slot, String ritType) {
        return new MediationBaseManager(new MediationAdEcpmInfo(slot.codeId, "standin-" + (++requestCount), ritType));
    }

    static Map<String, Object> extra(AdSlot slot) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("prime_rit", slot.codeId);
        return extra;
    }

    /**
     * The placeholder: "AD" in white on a solid blue-grey, with a small close label at the top right.
     * A height of 0 or less means wrap content.
     */
    static FrameLayout placeholder(Context context, int height, String closeLabel,
                                   View.OnClickListener onAd, View.OnClickListener onClose) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(20);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(0xFF546E7A);
        ad.setMinHeight((int) (56 * density));
        ad.setOnClickListener(onAd);
        frame.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText(closeLabel);
        close.setTextColor(Color.WHITE);
        close.setTextSize(14);
        int pad = (int) (8 * density);
        close.setPadding(pad, pad / 2, pad, pad / 2);
        close.setOnClickListener(onClose);
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }

    /** Runs r (posted) once the view is first attached to a window: that is when an ad counts as shown. */
    static void onFirstAttach(View view, Runnable r) {
        if (view.isAttachedToWindow()) {
            post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Shows a full-screen placeholder over the activity's content: shown, then after VIDEO_MS the video
     * completes and the ad closes by itself. The close label skips it before then.
     */
    static void showVideo(Activity activity, Runnable onShow, Runnable onClick, Runnable onSkip,
                          Runnable onComplete, Runnable onClose) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        boolean[] completedClosed = new boolean[2];
        View[] overlay = new View[1];
        Runnable close = () -> {
            if (completedClosed[1]) return;
            completedClosed[1] = true;
            root.removeView(overlay[0]);
            onClose.run();
        };
        Runnable complete = () -> {
            if (completedClosed[1]) return;
            completedClosed[0] = true;
            onComplete.run();
            close.run();
        };
        overlay[0] = placeholder(activity, 0, "\u00d7", v -> onClick.run(), v -> {
            if (!completedClosed[0]) onSkip.run();
            close.run();
        });
        onFirstAttach(overlay[0], () -> {
            onShow.run();
            postDelayed(complete, VIDEO_MS);
        });
        root.addView(overlay[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
