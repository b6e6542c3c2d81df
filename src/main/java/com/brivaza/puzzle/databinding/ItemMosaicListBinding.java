/*
 * Wraps the item_mosaic_list layout, a RelativeLayout root with two ImageViews. inflate builds the
 * views and hands the root to bind. bind finds img_item_mosaic_list first, then
 * img_item_mosaic_status, and throws NullPointerException naming whichever is missing first.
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

@SuppressWarnings("all")
public final class ItemMosaicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgItemMosaicList;

  @NonNull
  public final ImageView imgItemMosaicStatus;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ItemMosaicListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgItemMosaicList, @NonNull ImageView imgItemMosaicStatus) {
    this.rootView = rootView;
    this.imgItemMosaicList = imgItemMosaicList;
    this.imgItemMosaicStatus = imgItemMosaicStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMosaicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMosaicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; the attach flag is handled below so the
    // root, not the parent, is bound.
    View root = inflater.inflate(R.layout.item_mosaic_list, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMosaicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_item_mosaic_list;
      ImageView imgItemMosaicList = ViewBindings.findChildViewById(rootView, id);
      if (imgItemMosaicList == null) {
        break missingId;
      }

      // Example: if only the list image exists, id becomes R.id.img_item_mosaic_status before this
      // lookup, so the exception names the status image.
      id = R.id.img_item_mosaic_status;
      ImageView imgItemMosaicStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgItemMosaicStatus == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemMosaicListBinding((RelativeLayout) rootView, imgItemMosaicList,
          imgItemMosaicStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
