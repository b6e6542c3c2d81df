/*
 * Holds the item_vertical_preview layout's RelativeLayout root and its single ImageView. Both
 * inflate overloads end in bind, the only caller of the private constructor, so an instance exists
 * only when the image view was found.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

/**
 * 纵向滚动预览的item
 *
 */
public final class ItemVerticalPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgItemVerticalPreview;

    private ItemVerticalPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgItemVerticalPreview) {
        this.rootView = rootView;
        this.imgItemVerticalPreview = imgItemVerticalPreview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout params are not made for any container and the root
     * stays detached.
     */
    @NonNull
    public static ItemVerticalPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVerticalPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives layout params suited to it while deferring
        // the add; a true attachToParent needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_vertical_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVerticalPreviewBinding bind(@NonNull View rootView) {
        // With one required view there is no labelled block; a missing img_item_vertical_preview
        // raises a NullPointerException carrying its resource name.
        int id = R.id.img_item_vertical_preview;
        ImageView imgItemVerticalPreview = ViewBindings.findChildViewById(rootView, id);
        if (imgItemVerticalPreview == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemVerticalPreviewBinding((RelativeLayout) rootView, imgItemVerticalPreview);
    }
}
