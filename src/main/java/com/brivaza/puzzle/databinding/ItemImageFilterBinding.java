/*
 * Holds the views of one item_image_filter entry: a RoundCornerView, two ImageViews and a TextView
 * under a RelativeLayout root. Both inflate paths end in bind, which can also be applied to a view
 * inflated elsewhere. bind resolves the four ids in declaration order and either returns a fully
 * populated binding or throws for the first id it cannot find. The root is kept private and
 * exposed through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.imageeditor.views.RoundCornerView;
import com.brivaza.puzzle.R;

@SuppressWarnings("all")
public final class ItemImageFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as RoundCornerView, so the view under img_item_image_filter must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundCornerView imgItemImageFilter;

  @NonNull
  public final ImageView imgItemImageFilterPreview;

  @NonNull
  public final ImageView imgItemImageFilterSelected;

  @NonNull
  public final TextView tvItemImageFilter;

  private ItemImageFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerView imgItemImageFilter, @NonNull ImageView imgItemImageFilterPreview,
      @NonNull ImageView imgItemImageFilterSelected, @NonNull TextView tvItemImageFilter) {
    this.rootView = rootView;
    this.imgItemImageFilter = imgItemImageFilter;
    this.imgItemImageFilterPreview = imgItemImageFilterPreview;
    this.imgItemImageFilterSelected = imgItemImageFilterSelected;
    this.tvItemImageFilter = tvItemImageFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attach; the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_filter, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_item_image_filter;
      RoundCornerView imgItemImageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgItemImageFilter == null) {
        break missingId;
      }

      id = R.id.img_item_image_filter_preview;
      ImageView imgItemImageFilterPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgItemImageFilterPreview == null) {
        break missingId;
      }

      // Example: with the RoundCornerView and the preview image found but the selected image
      // missing, the break leaves id at R.id.img_item_image_filter_selected, and the text view is
      // never searched.
      id = R.id.img_item_image_filter_selected;
      ImageView imgItemImageFilterSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgItemImageFilterSelected == null) {
        break missingId;
      }

      id = R.id.tv_item_image_filter;
      TextView tvItemImageFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvItemImageFilter == null) {
        break missingId;
      }

      return new ItemImageFilterBinding((RelativeLayout) rootView, imgItemImageFilter,
          imgItemImageFilterPreview, imgItemImageFilterSelected, tvItemImageFilter);
    }
    // In that case the message reads Missing required view with ID: followed by a
    // package:type/entry name ending in id/img_item_image_filter_selected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
