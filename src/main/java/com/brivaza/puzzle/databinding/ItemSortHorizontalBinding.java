/*
 * Binds the item_sort_horizontal layout: a RelativeLayout root with two ImageViews found by id.
 * Both inflate overloads inflate and then call bind, the one factory for instances, which fails
 * fast instead of returning a binding with null views.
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
 * 条目，调整item的顺序，横向滚动
 */
public final class ItemSortHorizontalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up by img_item_sort_vertical, the same id ItemSortVerticalBinding uses, though here
     * it comes from item_sort_horizontal.
     */
    @NonNull
    public final ImageView imgItemSortVertical;

    @NonNull
    public final ImageView imgItemSortVerticalOrder;

    private ItemSortHorizontalBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgItemSortVertical, @NonNull ImageView imgItemSortVerticalOrder) {
        this.rootView = rootView;
        this.imgItemSortVertical = imgItemSortVertical;
        this.imgItemSortVerticalOrder = imgItemSortVerticalOrder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSortHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSortHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent while passing false lets it make the root's layout params
        // for that parent without adding it; attaching happens in the next step only on request.
        View root = inflater.inflate(R.layout.item_sort_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSortHorizontalBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error code, with id left
        // at the failing id; if only the order image is missing, the message names
        // img_item_sort_vertical_order.
        missingId: {
            id = R.id.img_item_sort_vertical;
            ImageView imgItemSortVertical = ViewBindings.findChildViewById(rootView, id);
            if (imgItemSortVertical == null) {
                break missingId;
            }

            id = R.id.img_item_sort_vertical_order;
            ImageView imgItemSortVerticalOrder = ViewBindings.findChildViewById(rootView, id);
            if (imgItemSortVerticalOrder == null) {
                break missingId;
            }

            return new ItemSortHorizontalBinding((RelativeLayout) rootView, imgItemSortVertical,
                    imgItemSortVerticalOrder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
