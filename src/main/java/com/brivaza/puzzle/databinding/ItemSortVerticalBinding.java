/*
 * Binds the item_sort_vertical layout in the same way as its horizontal counterpart, with the same
 * two ImageView ids under a RelativeLayout root. inflate inflates and delegates to bind, which
 * either returns a binding with both views set or throws naming the absent one.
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
 * 条目，调整item的顺序，纵向滚动
 */
public final class ItemSortVerticalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by img_item_sort_vertical; the horizontal item binding looks up the same id, so both
     * layouts carry a view with it.
     */
    @NonNull
    public final ImageView imgItemSortVertical;

    @NonNull
    public final ImageView imgItemSortVerticalOrder;

    private ItemSortVerticalBinding(@NonNull RelativeLayout rootView,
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

    /**
     * Convenience form with no parent: the root is neither attached nor given parent-specific
     * layout params.
     */
    @NonNull
    public static ItemSortVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSortVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sort_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSortVerticalBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is the main image, then the order image; a break leaves id at whichever was
        // not found, and the code after the block reports it.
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

            return new ItemSortVerticalBinding((RelativeLayout) rootView, imgItemSortVertical,
                    imgItemSortVerticalOrder);
        }
        // getResourceName yields the package:type/entry form of the id, which makes the
        // NullPointerException message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
