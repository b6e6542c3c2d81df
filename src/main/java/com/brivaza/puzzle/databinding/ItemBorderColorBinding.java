/*
 * Binds the border color item layout, a relative-layout root with two plain views, to typed final
 * fields. Both inflate overloads end in bind, which finds the two views by id in order and fails
 * with a NullPointerException naming the first one it cannot find.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class ItemBorderColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field without a cast.
   */
  @NonNull
  public final View viewItemBorderColor;

  @NonNull
  public final View viewItemBorderColorMask;

  private ItemBorderColorBinding(@NonNull RelativeLayout rootView,
      @NonNull View viewItemBorderColor, @NonNull View viewItemBorderColorMask) {
    this.rootView = rootView;
    this.viewItemBorderColor = viewItemBorderColor;
    this.viewItemBorderColorMask = viewItemBorderColorMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBorderColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBorderColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root rather than the parent; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_border_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBorderColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.view_item_border_color;
      View viewItemBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBorderColor == null) {
        break missingId;
      }

      // Searched only after the first view was found; if view_item_border_color is missing, this
      // id is never assigned and the mask's presence is not checked.
      id = R.id.view_item_border_color_mask;
      View viewItemBorderColorMask = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBorderColorMask == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new ItemBorderColorBinding((RelativeLayout) rootView, viewItemBorderColor,
          viewItemBorderColorMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
