/*
 * Binds the activity_filter_list layout's root LinearLayout, an image view and a RecyclerView into
 * final fields. bind looks up the two child ids in order and throws a NullPointerException naming
 * the first one missing; both inflate overloads end there.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class ActivityFilterListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgActivityFilterListReturn;

  @NonNull
  public final RecyclerView recyclerActivityFilterList;

  private ActivityFilterListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgActivityFilterListReturn,
      @NonNull RecyclerView recyclerActivityFilterList) {
    this.rootView = rootView;
    this.imgActivityFilterListReturn = imgActivityFilterListReturn;
    this.recyclerActivityFilterList = recyclerActivityFilterList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root; a parent only lends LayoutParams.
    View root = inflater.inflate(R.layout.activity_filter_list, parent, false);
    // Needs a non-null parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are missing, only img_activity_filter_list_return is reported, since it is
   * checked first.
   */
  @NonNull
  public static ActivityFilterListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_activity_filter_list_return;
      ImageView imgActivityFilterListReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityFilterListReturn == null) {
        break missingId;
      }

      id = R.id.recycler_activity_filter_list;
      RecyclerView recyclerActivityFilterList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActivityFilterList == null) {
        break missingId;
      }

      // A root of another class throws a ClassCastException here, after both children were found.
      return new ActivityFilterListBinding((LinearLayout) rootView, imgActivityFilterListReturn,
          recyclerActivityFilterList);
    }
    // Resource name of the missing id, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
