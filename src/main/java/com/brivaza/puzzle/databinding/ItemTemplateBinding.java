/*
 * Wraps the item_template layout, a RelativeLayout root holding a CardView, two ImageViews and two
 * TextViews. Callers obtain it from inflate or bind; bind resolves all five children in order and
 * throws a NullPointerException naming the first one not found, so each public field is non-null
 * once an instance exists.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

/**
 * 模板item
 */
public final class ItemTemplateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The five public fields are final and set once in the constructor; bind reaches the
     * constructor only after all five lookups succeed.
     */
    @NonNull
    public final CardView cardItemTemplate;

    @NonNull
    public final ImageView imgItemTemplate;

    @NonNull
    public final ImageView imgItemTemplateDelete;

    @NonNull
    public final TextView tvItemTemplate;

    @NonNull
    public final TextView tvItemTemplateInvalid;

    private ItemTemplateBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardItemTemplate,
            @NonNull ImageView imgItemTemplate, @NonNull ImageView imgItemTemplateDelete,
            @NonNull TextView tvItemTemplate, @NonNull TextView tvItemTemplateInvalid) {
        this.rootView = rootView;
        this.cardItemTemplate = cardItemTemplate;
        this.imgItemTemplate = imgItemTemplate;
        this.imgItemTemplateDelete = imgItemTemplateDelete;
        this.tvItemTemplate = tvItemTemplate;
        this.tvItemTemplateInvalid = tvItemTemplateInvalid;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, for when the caller adds the root itself.
     */
    @NonNull
    public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here; addView below
        // attaches it, and a null parent with attachToParent true would throw there.
        View root = inflater.inflate(R.layout.item_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTemplateBinding bind(@NonNull View rootView) {
        // Order of lookups: card, image, delete image, name text, invalid text. For example, if
        // the first three are present and tv_item_template is absent, id holds that id at the
        // break and the message names it; later views are not checked.
        int id;
        missingId: {
            id = R.id.card_item_template;
            CardView cardItemTemplate = ViewBindings.findChildViewById(rootView, id);
            if (cardItemTemplate == null) {
                break missingId;
            }

            id = R.id.img_item_template;
            ImageView imgItemTemplate = ViewBindings.findChildViewById(rootView, id);
            if (imgItemTemplate == null) {
                break missingId;
            }

            id = R.id.img_item_template_delete;
            ImageView imgItemTemplateDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgItemTemplateDelete == null) {
                break missingId;
            }

            id = R.id.tv_item_template;
            TextView tvItemTemplate = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTemplate == null) {
                break missingId;
            }

            id = R.id.tv_item_template_invalid;
            TextView tvItemTemplateInvalid = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTemplateInvalid == null) {
                break missingId;
            }

            // The cast to RelativeLayout assumes the layout's root element is one; otherwise this
            // throws ClassCastException after every lookup has passed.
            return new ItemTemplateBinding((RelativeLayout) rootView, cardItemTemplate,
                    imgItemTemplate, imgItemTemplateDelete, tvItemTemplate, tvItemTemplateInvalid);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
