/*
 * Binds the spinner_type layout, a ConstraintLayout root with one required RecyclerView. inflate
 * inflates the XML and hands the root to bind, the one place an instance is made, so
 * recyclerSpinnnerType is never null in a returned binding.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class SpinnerTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerSpinnnerType;

    private SpinnerTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerSpinnnerType) {
        this.rootView = rootView;
        this.recyclerSpinnnerType = recyclerSpinnnerType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with a null parent and no attaching.
     */
    @NonNull
    public static SpinnerTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so attaching depends only on attachToParent; a given parent still
        // lets the inflater build layout params of its type.
        View root = inflater.inflate(R.layout.spinner_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerTypeBinding bind(@NonNull View rootView) {
        // If recycler_spinnner_type is not found under rootView, its resource name is put in the
        // NullPointerException message; otherwise the root is cast to ConstraintLayout, which the
        // layout's root must be.
        int id = R.id.recycler_spinnner_type;
        RecyclerView recyclerSpinnnerType = ViewBindings.findChildViewById(rootView, id);
        if (recyclerSpinnnerType == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new SpinnerTypeBinding((ConstraintLayout) rootView, recyclerSpinnnerType);
    }
}
