/*
 * Binds the five required views of the clip screen, under a RelativeLayout root. These include a
 * PuzzleView, a GuideView, a return image, a layout and a save text. inflate produces the root and
 * bind resolves each id in turn. It throws on the first missing one, so every field is non-null
 * once built.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;
import com.brivaza.puzzle.views.GuideView;
import com.brivaza.puzzle.views.PuzzleView;

/**
 * activity_clip.xml
 */
public final class ActivityClipBinding implements ViewBinding {
    /**
     * Cast to RelativeLayout in bind before being stored here.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Field name differs from the layout file, but the id lookup in bind decides which view lands
     * here.
     */
    @NonNull
    public final PuzzleView customActivityAdjust;

    @NonNull
    public final GuideView guideActivityClip;

    @NonNull
    public final ImageView imgActivityClipReturn;

    @NonNull
    public final RelativeLayout layoutActivityClip;

    @NonNull
    public final TextView tvActivityClipSave;

    /**
     * Private constructor; bind is the only caller.
     */
    private ActivityClipBinding(@NonNull RelativeLayout rootView,
            @NonNull PuzzleView customActivityAdjust, @NonNull GuideView guideActivityClip,
            @NonNull ImageView imgActivityClipReturn, @NonNull RelativeLayout layoutActivityClip,
            @NonNull TextView tvActivityClipSave) {
        this.rootView = rootView;
        this.customActivityAdjust = customActivityAdjust;
        this.guideActivityClip = guideActivityClip;
        this.imgActivityClipReturn = imgActivityClipReturn;
        this.layoutActivityClip = layoutActivityClip;
        this.tvActivityClipSave = tvActivityClipSave;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation; attachment happens by addView so bind always gets the
        // inflated root.
        View root = inflater.inflate(R.layout.activity_clip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClipBinding bind(@NonNull View rootView) {
        int id;
        // The label lets each failed lookup jump straight to the error path with id naming the
        // missing view.
        missingId: {
            id = R.id.custom_activity_adjust;
            PuzzleView customActivityAdjust = ViewBindings.findChildViewById(rootView, id);
            if (customActivityAdjust == null) {
                break missingId;
            }

            id = R.id.guide_activity_clip;
            GuideView guideActivityClip = ViewBindings.findChildViewById(rootView, id);
            if (guideActivityClip == null) {
                break missingId;
            }

            id = R.id.img_activity_clip_return;
            ImageView imgActivityClipReturn = ViewBindings.findChildViewById(rootView, id);
            if (imgActivityClipReturn == null) {
                break missingId;
            }

            id = R.id.layout_activity_clip;
            RelativeLayout layoutActivityClip = ViewBindings.findChildViewById(rootView, id);
            if (layoutActivityClip == null) {
                break missingId;
            }

            id = R.id.tv_activity_clip_save;
            TextView tvActivityClipSave = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityClipSave == null) {
                break missingId;
            }

            // Runs only after all five views were found.
            return new ActivityClipBinding((RelativeLayout) rootView, customActivityAdjust,
                    guideActivityClip, imgActivityClipReturn, layoutActivityClip, tvActivityClipSave);
        }
        // Reports the missing view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
