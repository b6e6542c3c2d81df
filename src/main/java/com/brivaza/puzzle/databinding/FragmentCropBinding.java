/*
 * Binds the fragment_crop layout: three required children (two image views and a RecyclerView) are
 * looked up below the root ConstraintLayout and stored in final fields. inflate builds the tree
 * and hands it to bind; bind either returns a fully populated instance or throws naming the first
 * absent view. Nothing here configures the views; callers do that through the fields.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class FragmentCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFragmentCropCancel;

  @NonNull
  public final ImageView imgFragmentCropSave;

  @NonNull
  public final RecyclerView recyclerFragmentCropRatio;

  private FragmentCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFragmentCropCancel, @NonNull ImageView imgFragmentCropSave,
      @NonNull RecyclerView recyclerFragmentCropRatio) {
    this.rootView = rootView;
    this.imgFragmentCropCancel = imgFragmentCropCancel;
    this.imgFragmentCropSave = imgFragmentCropSave;
    this.recyclerFragmentCropRatio = recyclerFragmentCropRatio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps parent's layout params for the root
    // whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.img_fragment_crop_cancel;
      ImageView imgFragmentCropCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentCropCancel == null) {
        break missingId;
      }

      id = R.id.img_fragment_crop_save;
      ImageView imgFragmentCropSave = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentCropSave == null) {
        break missingId;
      }

      // A RecyclerView is found like any other view; no adapter or layout manager is set here.
      id = R.id.recycler_fragment_crop_ratio;
      RecyclerView recyclerFragmentCropRatio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentCropRatio == null) {
        break missingId;
      }

      // Arguments go in constructor order, and the root must be a ConstraintLayout or the cast
      // fails.
      return new FragmentCropBinding((ConstraintLayout) rootView, imgFragmentCropCancel,
          imgFragmentCropSave, recyclerFragmentCropRatio);
    }
    // getResourceName turns the failed id into a readable name; an id unknown to these resources
    // would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
