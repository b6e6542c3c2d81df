/*
 * Holds the item_segementation_color layout's RelativeLayout root with its ColorView and ImageView
 * children, created only through bind, which inflate calls after inflating the XML. bind checks
 * the ColorView first and then the ImageView, so the first missing one is the one reported.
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

import com.brivaza.imageeditor.views.ColorView;
import com.brivaza.puzzle.R;

// 抠图颜色的item
public final class ItemSegementationColorBinding implements ViewBinding {
    /**
     * Returned from getRoot; the cast in bind means the layout's root element must be a
     * RelativeLayout or a ClassCastException follows.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ColorView colorItemSegementationColor;

    @NonNull
    public final ImageView imgItemSegementationColor;

    private ItemSegementationColorBinding(@NonNull RelativeLayout rootView,
            @NonNull ColorView colorItemSegementationColor,
            @NonNull ImageView imgItemSegementationColor) {
        this.rootView = rootView;
        this.colorItemSegementationColor = colorItemSegementationColor;
        this.imgItemSegementationColor = imgItemSegementationColor;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSegementationColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSegementationColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the optional addView below decides attaching;
        // with attachToParent true and parent null that call throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_segementation_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSegementationColorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.color_item_segementation_color;
            ColorView colorItemSegementationColor = ViewBindings.findChildViewById(rootView, id);
            if (colorItemSegementationColor == null) {
                break missingId;
            }

            id = R.id.img_item_segementation_color;
            ImageView imgItemSegementationColor = ViewBindings.findChildViewById(rootView, id);
            if (imgItemSegementationColor == null) {
                break missingId;
            }

            return new ItemSegementationColorBinding((RelativeLayout) rootView,
                    colorItemSegementationColor, imgItemSegementationColor);
        }
        // Reached only by a break, with id holding the id that was being looked up;
        // getResourceName gives its readable name, which is appended to the message of the thrown
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
