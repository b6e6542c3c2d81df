/*
 * Wraps the item_puzzle_vertical layout, whose RelativeLayout root must contain three ImageViews
 * and a nested RelativeLayout. inflate feeds the inflated root to bind, which resolves the four
 * children in a fixed order and throws on the first absent one, so a returned binding never holds
 * a null field.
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

// 纵向拼图的item
public final class ItemPuzzleVerticalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgItemAdjust;

    @NonNull
    public final ImageView imgItemAdjustSelected;

    @NonNull
    public final ImageView imgItemAdjustSort;

    /**
     * Found by id under the root, so it is a different view from rootView, which is the root
     * itself.
     */
    @NonNull
    public final RelativeLayout rootItemAdjust;

    private ItemPuzzleVerticalBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgItemAdjust, @NonNull ImageView imgItemAdjustSelected,
            @NonNull ImageView imgItemAdjustSort, @NonNull RelativeLayout rootItemAdjust) {
        this.rootView = rootView;
        this.imgItemAdjust = imgItemAdjust;
        this.imgItemAdjustSelected = imgItemAdjustSelected;
        this.imgItemAdjustSort = imgItemAdjustSort;
        this.rootItemAdjust = rootItemAdjust;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching, leaving the caller to add
     * the root to a container.
     */
    @NonNull
    public static ItemPuzzleVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPuzzleVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the layout params suited to that
        // parent; the separate addView below does the attaching.
        View root = inflater.inflate(R.layout.item_puzzle_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPuzzleVerticalBinding bind(@NonNull View rootView) {
        // Lookups run img_item_adjust, then the selected, sort and root_item_adjust views; the
        // labelled break leaves id at the first one missing, so with the first two present and the
        // sort view absent the error names img_item_adjust_sort.
        int id;
        missingId: {
            id = R.id.img_item_adjust;
            ImageView imgItemAdjust = ViewBindings.findChildViewById(rootView, id);
            if (imgItemAdjust == null) {
                break missingId;
            }

            id = R.id.img_item_adjust_selected;
            ImageView imgItemAdjustSelected = ViewBindings.findChildViewById(rootView, id);
            if (imgItemAdjustSelected == null) {
                break missingId;
            }

            id = R.id.img_item_adjust_sort;
            ImageView imgItemAdjustSort = ViewBindings.findChildViewById(rootView, id);
            if (imgItemAdjustSort == null) {
                break missingId;
            }

            id = R.id.root_item_adjust;
            RelativeLayout rootItemAdjust = ViewBindings.findChildViewById(rootView, id);
            if (rootItemAdjust == null) {
                break missingId;
            }

            return new ItemPuzzleVerticalBinding((RelativeLayout) rootView, imgItemAdjust,
                    imgItemAdjustSelected, imgItemAdjustSort, rootItemAdjust);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
