/*
 * Turns the fragment_gpu_image layout into one object with typed references. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up five child views by id
 * and builds an instance only when all five exist. Every field is final and set once, so a binding
 * keeps the same views for its whole life. A missing view stops creation with a
 * NullPointerException naming its id.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class FragmentGpuImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFragmentGpuImageCancel;

  @NonNull
  public final ImageView imgFragmentGpuImageSave;

  @NonNull
  public final RelativeLayout rlFragmentGpuImage;

  @NonNull
  public final SeekBar sbFragmentGpuImage;

  @NonNull
  public final TextView tvFragmentGpuImageAdjust;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields it sets
   * is null.
   */
  private FragmentGpuImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFragmentGpuImageCancel, @NonNull ImageView imgFragmentGpuImageSave,
      @NonNull RelativeLayout rlFragmentGpuImage, @NonNull SeekBar sbFragmentGpuImage,
      @NonNull TextView tvFragmentGpuImageAdjust) {
    this.rootView = rootView;
    this.imgFragmentGpuImageCancel = imgFragmentGpuImageCancel;
    this.imgFragmentGpuImageSave = imgFragmentGpuImageSave;
    this.rlFragmentGpuImage = rlFragmentGpuImage;
    this.sbFragmentGpuImage = sbFragmentGpuImage;
    this.tvFragmentGpuImageAdjust = tvFragmentGpuImageAdjust;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpuImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpuImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, while
    // parent still shapes the root's layout params. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gpu_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpuImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks stop at the first miss. If the save icon is absent, the cancel icon already found is
    // dropped, the last three ids are never searched, and the message names
    // img_fragment_gpu_image_save.
    missingId: {
      id = R.id.img_fragment_gpu_image_cancel;
      ImageView imgFragmentGpuImageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentGpuImageCancel == null) {
        break missingId;
      }

      id = R.id.img_fragment_gpu_image_save;
      ImageView imgFragmentGpuImageSave = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentGpuImageSave == null) {
        break missingId;
      }

      id = R.id.rl_fragment_gpu_image;
      RelativeLayout rlFragmentGpuImage = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentGpuImage == null) {
        break missingId;
      }

      id = R.id.sb_fragment_gpu_image;
      SeekBar sbFragmentGpuImage = ViewBindings.findChildViewById(rootView, id);
      if (sbFragmentGpuImage == null) {
        break missingId;
      }

      id = R.id.tv_fragment_gpu_image_adjust;
      TextView tvFragmentGpuImageAdjust = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentGpuImageAdjust == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException instead of the
      // missing-view error.
      return new FragmentGpuImageBinding((ConstraintLayout) rootView, imgFragmentGpuImageCancel,
          imgFragmentGpuImageSave, rlFragmentGpuImage, sbFragmentGpuImage,
          tvFragmentGpuImageAdjust);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
