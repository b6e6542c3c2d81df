/*
 * Binds the item_text_typeface_more layout, a RelativeLayout root with one required TextView.
 * inflate inflates the XML and hands the root to bind, which needs only one lookup and so throws
 * directly rather than through a labelled block.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

/**
 * 更多字体的item
 */
public final class ItemTextTypefaceMoreBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvItemTextTypefaceMore;

    private ItemTextTypefaceMoreBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvItemTextTypefaceMore) {
        this.rootView = rootView;
        this.tvItemTextTypefaceMore = tvItemTextTypefaceMore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextTypefaceMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextTypefaceMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so attaching follows attachToParent alone; the parent, if any,
        // only sets the root's layout params.
        View root = inflater.inflate(R.layout.item_text_typeface_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextTypefaceMoreBinding bind(@NonNull View rootView) {
        // The single lookup searches under rootView; if tv_item_text_typeface_more is absent, its
        // resource name goes into the NullPointerException message.
        int id = R.id.tv_item_text_typeface_more;
        TextView tvItemTextTypefaceMore = ViewBindings.findChildViewById(rootView, id);
        if (tvItemTextTypefaceMore == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The RelativeLayout cast requires that root type in the layout, or a ClassCastException
        // is thrown.
        return new ItemTextTypefaceMoreBinding((RelativeLayout) rootView, tvItemTextTypefaceMore);
    }
}
