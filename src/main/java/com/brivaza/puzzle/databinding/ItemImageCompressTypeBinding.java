/*
 * Wraps item_image_compress_type, a RelativeLayout root holding one TextView. bind requires that
 * TextView to exist; if it does not, bind throws NullPointerException carrying its resource name.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

@SuppressWarnings("all")
public final class ItemImageCompressTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvItemImageCompressType;

  /**
   * Private, so bind is the only route to an instance and its null check always runs first.
   */
  private ItemImageCompressTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvItemImageCompressType) {
    this.rootView = rootView;
    this.tvItemImageCompressType = tvItemImageCompressType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageCompressTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageCompressTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; the optional attach is done separately below so the
    // method can still return a binding around the root.
    View root = inflater.inflate(R.layout.item_image_compress_type, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageCompressTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item_image_compress_type;
      TextView tvItemImageCompressType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemImageCompressType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemImageCompressTypeBinding((RelativeLayout) rootView, tvItemImageCompressType);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
