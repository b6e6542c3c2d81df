/*
 * Wraps the activity_sort layout so callers reach its root LinearLayout and five child views
 * through typed public fields instead of repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind resolves each child by ID in a fixed order and fails at once,
 * naming the first one it cannot find. A binding is only created inside bind after every lookup
 * succeeds, so no field of a returned object is null.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class ActivitySortBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameActivitySortAd;

  @NonNull
  public final ImageView imgActivitySortReturn;

  @NonNull
  public final RecyclerView recyclerActivitySort;

  @NonNull
  public final TextView tvActivityAdjustTitle;

  @NonNull
  public final TextView tvActivitySortConfirm;

  /**
   * Private, so bind, which null-checks every argument first, is the only way to build one.
   */
  private ActivitySortBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameActivitySortAd, @NonNull ImageView imgActivitySortReturn,
      @NonNull RecyclerView recyclerActivitySort, @NonNull TextView tvActivityAdjustTitle,
      @NonNull TextView tvActivitySortConfirm) {
    this.rootView = rootView;
    this.frameActivitySortAd = frameActivitySortAd;
    this.imgActivitySortReturn = imgActivitySortReturn;
    this.recyclerActivitySort = recyclerActivitySort;
    this.tvActivityAdjustTitle = tvActivityAdjustTitle;
    this.tvActivitySortConfirm = tvActivitySortConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static ActivitySortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, because an attached inflate returns
    // the parent rather than the layout root, and bind needs the root; a given parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_sort, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found, and the views after it are never searched.
    missingId: {
      id = R.id.frame_activity_sort_ad;
      FrameLayout frameActivitySortAd = ViewBindings.findChildViewById(rootView, id);
      if (frameActivitySortAd == null) {
        break missingId;
      }

      id = R.id.img_activity_sort_return;
      ImageView imgActivitySortReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgActivitySortReturn == null) {
        break missingId;
      }

      id = R.id.recycler_activity_sort;
      RecyclerView recyclerActivitySort = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActivitySort == null) {
        break missingId;
      }

      id = R.id.tv_activity_adjust_title;
      TextView tvActivityAdjustTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityAdjustTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_sort_confirm;
      TextView tvActivitySortConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySortConfirm == null) {
        break missingId;
      }

      return new ActivitySortBinding((LinearLayout) rootView, frameActivitySortAd,
          imgActivitySortReturn, recyclerActivitySort, tvActivityAdjustTitle, tvActivitySortConfirm);
    }
    // Example: if frame_activity_sort_ad and img_activity_sort_return are found but
    // recycler_activity_sort is not, id still holds R.id.recycler_activity_sort and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
