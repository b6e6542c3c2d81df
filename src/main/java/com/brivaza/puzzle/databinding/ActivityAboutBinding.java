/*
 * Binds the six required child views of the about screen layout to typed final fields, under a
 * LinearLayout root. inflate inflates the layout and hands the root to bind. bind looks up each
 * child by id and builds the object only when all are present; otherwise it throws, naming the
 * first missing id.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

/**
 * activity_about.xml
 */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Returned by getRoot; typed LinearLayout because bind casts the root view to it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is set once in the constructor and is never null, since bind stops at any
     * missing child.
     */
    @NonNull
    public final FrameLayout frameActivityAboutBanner;

    @NonNull
    public final ImageView imgActivityAboutReturn;

    @NonNull
    public final RelativeLayout rlActivityAboutPrivacy;

    @NonNull
    public final RelativeLayout rlActivityAboutProtocol;

    @NonNull
    public final RelativeLayout rlActivityAboutTeenager;

    @NonNull
    public final RelativeLayout rlActivityAboutUpdate;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ActivityAboutBinding(@NonNull LinearLayout rootView,
                                 @NonNull FrameLayout frameActivityAboutBanner,
                                 @NonNull ImageView imgActivityAboutReturn,
                                 @NonNull RelativeLayout rlActivityAboutPrivacy,
                                 @NonNull RelativeLayout rlActivityAboutProtocol,
                                 @NonNull RelativeLayout rlActivityAboutTeenager,
                                 @NonNull RelativeLayout rlActivityAboutUpdate) {
        this.rootView = rootView;
        this.frameActivityAboutBanner = frameActivityAboutBanner;
        this.imgActivityAboutReturn = imgActivityAboutReturn;
        this.rlActivityAboutPrivacy = rlActivityAboutPrivacy;
        this.rlActivityAboutProtocol = rlActivityAboutProtocol;
        this.rlActivityAboutTeenager = rlActivityAboutTeenager;
        this.rlActivityAboutUpdate = rlActivityAboutUpdate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the layout is inflated with no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and added manually, so root is always the inflated view
        // itself; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this block leaves it holding the first
        // id not found.
        missingId: {
            id = R.id.frame_activity_about_banner;
            FrameLayout frameActivityAboutBanner = ViewBindings.findChildViewById(rootView, id);
            if (frameActivityAboutBanner == null) {
                break missingId;
            }

            id = R.id.img_activity_about_return;
            ImageView imgActivityAboutReturn = ViewBindings.findChildViewById(rootView, id);
            if (imgActivityAboutReturn == null) {
                break missingId;
            }

            id = R.id.rl_activity_about_privacy;
            RelativeLayout rlActivityAboutPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (rlActivityAboutPrivacy == null) {
                break missingId;
            }

            id = R.id.rl_activity_about_protocol;
            RelativeLayout rlActivityAboutProtocol = ViewBindings.findChildViewById(rootView, id);
            if (rlActivityAboutProtocol == null) {
                break missingId;
            }

            id = R.id.rl_activity_about_teenager;
            RelativeLayout rlActivityAboutTeenager = ViewBindings.findChildViewById(rootView, id);
            if (rlActivityAboutTeenager == null) {
                break missingId;
            }

            id = R.id.rl_activity_about_update;
            RelativeLayout rlActivityAboutUpdate = ViewBindings.findChildViewById(rootView, id);
            if (rlActivityAboutUpdate == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout.
            return new ActivityAboutBinding((LinearLayout) rootView, frameActivityAboutBanner,
                    imgActivityAboutReturn, rlActivityAboutPrivacy, rlActivityAboutProtocol,
                    rlActivityAboutTeenager, rlActivityAboutUpdate);
        }
        // The error message uses the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
