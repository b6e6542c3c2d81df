/*
 * Binds the item_nine_photo layout, a RelativeLayout root with a single ImageView. inflate creates
 * the views and bind checks that the image exists before building the binding, throwing
 * NullPointerException with the resource name otherwise.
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
public final class ItemNinePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgItemNinePhoto;

  /**
   * Private, so instances come only from bind after its null check.
   */
  private ItemNinePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgItemNinePhoto) {
    this.rootView = rootView;
    this.imgItemNinePhoto = imgItemNinePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNinePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNinePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching, if asked for, happens through addView below.
    View root = inflater.inflate(R.layout.item_nine_photo, parent, false);
    // parent must be non-null in this branch, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNinePhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_item_nine_photo;
      ImageView imgItemNinePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgItemNinePhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemNinePhotoBinding((RelativeLayout) rootView, imgItemNinePhoto);
    }
    // Reached only through the break; the message carries the readable name of
    // img_item_nine_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
