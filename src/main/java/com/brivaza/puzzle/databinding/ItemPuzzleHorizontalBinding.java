/*
 * Binds the item_puzzle_horizontal layout: two ImageViews and a RelativeLayout under
 * root_item_adjust, all inside a RelativeLayout root. inflate creates the views and passes the
 * root to bind. bind looks the three children up in order and either returns a binding with every
 * field set or throws NullPointerException naming the first missing id.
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
public final class ItemPuzzleHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Along with imgItemAdjustSelected, this is one of two separate ImageViews; bind requires both
   * ids to be present.
   */
  @NonNull
  public final ImageView imgItemAdjust;

  @NonNull
  public final ImageView imgItemAdjustSelected;

  /**
   * A RelativeLayout found by id beneath the root and held apart from rootView; the root itself is
   * reachable only through getRoot.
   */
  @NonNull
  public final RelativeLayout rootItemAdjust;

  private ItemPuzzleHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgItemAdjust, @NonNull ImageView imgItemAdjustSelected,
      @NonNull RelativeLayout rootItemAdjust) {
    this.rootView = rootView;
    this.imgItemAdjust = imgItemAdjust;
    this.imgItemAdjustSelected = imgItemAdjustSelected;
    this.rootItemAdjust = rootItemAdjust;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPuzzleHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzleHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below so the root, not the parent,
    // is bound.
    View root = inflater.inflate(R.layout.item_puzzle_horizontal, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzleHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_item_adjust;
      ImageView imgItemAdjust = ViewBindings.findChildViewById(rootView, id);
      if (imgItemAdjust == null) {
        break missingId;
      }

      id = R.id.img_item_adjust_selected;
      ImageView imgItemAdjustSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgItemAdjustSelected == null) {
        break missingId;
      }

      // Example: if both images are found but root_item_adjust is not, id holds
      // R.id.root_item_adjust at the break and the message names it.
      id = R.id.root_item_adjust;
      RelativeLayout rootItemAdjust = ViewBindings.findChildViewById(rootView, id);
      if (rootItemAdjust == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemPuzzleHorizontalBinding((RelativeLayout) rootView, imgItemAdjust,
          imgItemAdjustSelected, rootItemAdjust);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
