/*
 * Binds item_home_tab, whose root is a LinearLayout, unlike the RelativeLayout roots of the
 * sibling bindings, with an ImageView and a TextView inside. inflate and bind together either
 * yield a binding whose fields are all non-null or throw NullPointerException naming the missing
 * view.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

@SuppressWarnings("all")
public final class ItemHomeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItemHomeTab;

  @NonNull
  public final TextView tvItemHomeTab;

  private ItemHomeTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgItemHomeTab,
      @NonNull TextView tvItemHomeTab) {
    this.rootView = rootView;
    this.imgItemHomeTab = imgItemHomeTab;
    this.tvItemHomeTab = tvItemHomeTab;
  }

  /**
   * Returns the LinearLayout type, so callers can use linear-layout members without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first; if it is missing, the text view is never searched and the message names
      // img_item_home_tab.
      id = R.id.img_item_home_tab;
      ImageView imgItemHomeTab = ViewBindings.findChildViewById(rootView, id);
      if (imgItemHomeTab == null) {
        break missingId;
      }

      id = R.id.tv_item_home_tab;
      TextView tvItemHomeTab = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHomeTab == null) {
        break missingId;
      }

      // The cast matches the LinearLayout root; a layout whose root is another type would fail
      // here with ClassCastException.
      return new ItemHomeTabBinding((LinearLayout) rootView, imgItemHomeTab, tvItemHomeTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
