/*
 * Binds the layout_title layout, a RelativeLayout root with a required ImageView and TextView.
 * inflate inflates, then calls bind, which checks the image first and the text second, throwing
 * for the first one absent; a returned binding has both set.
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

/**
 * 标题条
 */
public final class LayoutTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgLayoutTitleReturn;

    @NonNull
    public final TextView tvLayoutTitleName;

    private LayoutTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgLayoutTitleReturn, @NonNull TextView tvLayoutTitleName) {
        this.rootView = rootView;
        this.imgLayoutTitleReturn = imgLayoutTitleReturn;
        this.tvLayoutTitleName = tvLayoutTitleName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for its layout params but never attaches there; attaching happens
     * only through the addView call when attachToParent is true, which then needs a non-null
     * parent.
     */
    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the code after the labelled block can name it; if
        // img_layout_title_return is found but tv_layout_title_name is not, the message ends with
        // the latter's resource name.
        int id;
        missingId: {
            id = R.id.img_layout_title_return;
            ImageView imgLayoutTitleReturn = ViewBindings.findChildViewById(rootView, id);
            if (imgLayoutTitleReturn == null) {
                break missingId;
            }

            id = R.id.tv_layout_title_name;
            TextView tvLayoutTitleName = ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutTitleName == null) {
                break missingId;
            }

            // The cast requires the root element of layout_title to be a RelativeLayout.
            return new LayoutTitleBinding((RelativeLayout) rootView, imgLayoutTitleReturn,
                    tvLayoutTitleName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
