/*
 * Binds one filter list item layout, a relative-layout root with an image view and a text view, to
 * typed final fields. The overload taking a parent and a flag lets a caller inflate the row
 * against a parent for its layout parameters while leaving it unattached. bind resolves both
 * children and throws a NullPointerException naming the first one missing.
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

import com.brivaza.puzzle.R;

public final class ItemActivityFilterListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgItemFilterList;

  @NonNull
  public final TextView tvItemActivityFilterList;

  private ItemActivityFilterListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgItemFilterList, @NonNull TextView tvItemActivityFilterList) {
    this.rootView = rootView;
    this.imgItemFilterList = imgItemFilterList;
    this.tvItemActivityFilterList = tvItemActivityFilterList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only supplies layout parameters; the inflater returns the layout's
    // own root rather than the parent only because this argument is false.
    View root = inflater.inflate(R.layout.item_activity_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityFilterListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is searched first, then the text; the id left behind on break identifies which of
    // the two was missing.
    missingId: {
      id = R.id.img_item_filter_list;
      ImageView imgItemFilterList = ViewBindings.findChildViewById(rootView, id);
      if (imgItemFilterList == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_filter_list;
      TextView tvItemActivityFilterList = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityFilterList == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new ItemActivityFilterListBinding((RelativeLayout) rootView, imgItemFilterList,
          tvItemActivityFilterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
