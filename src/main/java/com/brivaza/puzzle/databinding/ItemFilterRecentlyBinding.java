/*
 * Turns the item_filter_recently layout into a holder of its RelativeLayout root and single
 * ImageView. inflate creates the views and bind finds the image under the root, storing both in
 * final fields.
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
public final class ItemFilterRecentlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFilterRecently;

  /**
   * Private, so an instance comes only from bind, which has already checked that the image exists.
   */
  private ItemFilterRecentlyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFilterRecently) {
    this.rootView = rootView;
    this.imgFilterRecently = imgFilterRecently;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching happens separately below so the method can
    // return the binding around the root.
    View root = inflater.inflate(R.layout.item_filter_recently, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterRecentlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_filter_recently;
      ImageView imgFilterRecently = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterRecently == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ItemFilterRecentlyBinding((RelativeLayout) rootView, imgFilterRecently);
    }
    // Reached only through the break; getResourceName turns the numeric id into a readable name,
    // one ending in id/img_filter_recently, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
