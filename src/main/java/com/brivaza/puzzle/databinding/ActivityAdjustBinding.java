/*
 * Binds the nine required child views of the adjust screen, under a RelativeLayout root. These are
 * the title bar, four tab rows, the RecyclerView and two text views. inflate produces the root
 * view and passes it to bind. bind resolves every id in a fixed order and only then calls the
 * private constructor. The first id that cannot be found makes it throw, so a binding never holds
 * a null view.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

/**
 * activity_adjust.xml
 */
public final class ActivityAdjustBinding implements ViewBinding {
    /**
     * Typed RelativeLayout to match the cast applied in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * These final fields are assigned once and stay non-null for the binding's life.
     */
    @NonNull
    public final ImageView imgActivityAdjustReturn;

    @NonNull
    public final RelativeLayout layoutActivityAdjustTitle;

    @NonNull
    public final LinearLayout llActivityAdjustAdd;

    @NonNull
    public final LinearLayout llActivityAdjustBorder;

    @NonNull
    public final LinearLayout llActivityAdjustSort;

    @NonNull
    public final LinearLayout llActivityAdjustTab;

    @NonNull
    public final RecyclerView recyclerActivityAdjust;

    @NonNull
    public final TextView tvActivityAdjustSave;

    @NonNull
    public final TextView tvActivityAdjustTitle;

    /**
     * Only bind calls this, after all nine lookups succeeded.
     */
    private ActivityAdjustBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgActivityAdjustReturn,
            @NonNull RelativeLayout layoutActivityAdjustTitle,
            @NonNull LinearLayout llActivityAdjustAdd,
            @NonNull LinearLayout llActivityAdjustBorder,
            @NonNull LinearLayout llActivityAdjustSort,
            @NonNull LinearLayout llActivityAdjustTab,
            @NonNull RecyclerView recyclerActivityAdjust,
            @NonNull TextView tvActivityAdjustSave,
            @NonNull TextView tvActivityAdjustTitle) {
        this.rootView = rootView;
        this.imgActivityAdjustReturn = imgActivityAdjustReturn;
        this.layoutActivityAdjustTitle = layoutActivityAdjustTitle;
        this.llActivityAdjustAdd = llActivityAdjustAdd;
        this.llActivityAdjustBorder = llActivityAdjustBorder;
        this.llActivityAdjustSort = llActivityAdjustSort;
        this.llActivityAdjustTab = llActivityAdjustTab;
        this.recyclerActivityAdjust = recyclerActivityAdjust;
        this.tvActivityAdjustSave = tvActivityAdjustSave;
        this.tvActivityAdjustTitle = tvActivityAdjustTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false and handled by addView below, so bind receives the inflated
        // root and not the parent; a null parent with attachToParent true would fail at addView.
        View root = inflater.inflate(R.layout.activity_adjust, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdjustBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks out with id still naming the view that was not
        // found, skipping construction.
        missingId: {
            id = R.id.img_activity_adjust_return;
            ImageView imgActivityAdjustReturn = ViewBindings.findChildViewById(rootView, id);
            if (imgActivityAdjustReturn == null) {
                break missingId;
            }

            id = R.id.layout_activity_adjust_title;
            RelativeLayout layoutActivityAdjustTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutActivityAdjustTitle == null) {
                break missingId;
            }

            id = R.id.ll_activity_adjust_add;
            LinearLayout llActivityAdjustAdd = ViewBindings.findChildViewById(rootView, id);
            if (llActivityAdjustAdd == null) {
                break missingId;
            }

            id = R.id.ll_activity_adjust_border;
            LinearLayout llActivityAdjustBorder = ViewBindings.findChildViewById(rootView, id);
            if (llActivityAdjustBorder == null) {
                break missingId;
            }

            id = R.id.ll_activity_adjust_sort;
            LinearLayout llActivityAdjustSort = ViewBindings.findChildViewById(rootView, id);
            if (llActivityAdjustSort == null) {
                break missingId;
            }

            id = R.id.ll_activity_adjust_tab;
            LinearLayout llActivityAdjustTab = ViewBindings.findChildViewById(rootView, id);
            if (llActivityAdjustTab == null) {
                break missingId;
            }

            // The RecyclerView is found like any other child; adapters and layout managers are not
            // set here.
            id = R.id.recycler_activity_adjust;
            RecyclerView recyclerActivityAdjust = ViewBindings.findChildViewById(rootView, id);
            if (recyclerActivityAdjust == null) {
                break missingId;
            }

            id = R.id.tv_activity_adjust_save;
            TextView tvActivityAdjustSave = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityAdjustSave == null) {
                break missingId;
            }

            id = R.id.tv_activity_adjust_title;
            TextView tvActivityAdjustTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityAdjustTitle == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the root must be a RelativeLayout or
            // the cast throws.
            return new ActivityAdjustBinding((RelativeLayout) rootView, imgActivityAdjustReturn,
                    layoutActivityAdjustTitle, llActivityAdjustAdd, llActivityAdjustBorder,
                    llActivityAdjustSort, llActivityAdjustTab, recyclerActivityAdjust,
                    tvActivityAdjustSave, tvActivityAdjustTitle);
        }
        // Converts the numeric id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
