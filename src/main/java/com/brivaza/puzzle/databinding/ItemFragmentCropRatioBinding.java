/*
 * Binds the item_fragment_crop_ratio layout, a RelativeLayout root with a ClipView and a TextView.
 * inflate creates the hierarchy and calls bind, which resolves both children by id in a fixed
 * order. It throws NullPointerException naming the first one not found, so a returned binding
 * never carries a null view.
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

import com.brivaza.imageeditor.views.ClipView;
import com.brivaza.puzzle.R;

@SuppressWarnings("all")
public final class ItemFragmentCropRatioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view found under clip_item_frag_crop_ratio must be a ClipView or subclass, since the
   * lookup result is cast to this type on assignment in bind.
   */
  @NonNull
  public final ClipView clipItemFragCropRatio;

  @NonNull
  public final TextView tvItemFragCropRatio;

  private ItemFragmentCropRatioBinding(@NonNull RelativeLayout rootView,
      @NonNull ClipView clipItemFragCropRatio, @NonNull TextView tvItemFragCropRatio) {
    this.rootView = rootView;
    this.clipItemFragCropRatio = clipItemFragCropRatio;
    this.tvItemFragCropRatio = tvItemFragCropRatio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentCropRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentCropRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fragment_crop_ratio, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentCropRatioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if the ClipView is found but the TextView is not, id is left at
      // R.id.tv_item_frag_crop_ratio when the break fires, so the message names that view.
      id = R.id.clip_item_frag_crop_ratio;
      ClipView clipItemFragCropRatio = ViewBindings.findChildViewById(rootView, id);
      if (clipItemFragCropRatio == null) {
        break missingId;
      }

      id = R.id.tv_item_frag_crop_ratio;
      TextView tvItemFragCropRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFragCropRatio == null) {
        break missingId;
      }

      return new ItemFragmentCropRatioBinding((RelativeLayout) rootView, clipItemFragCropRatio,
          tvItemFragCropRatio);
    }
    // getResourceName yields the package:type/entry form, so the text ends with the id's entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
