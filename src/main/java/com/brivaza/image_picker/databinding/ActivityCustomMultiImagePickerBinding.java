/*
 * Gives typed access to the views of the multi-image picker layout: the rvImages RecyclerView, the
 * topBack image and the tvConfirm and tvSelectCount text views, all under a LinearLayoutCompat
 * root. inflate builds the layout and passes it to bind. bind looks up each view by id once and
 * throws at once if any is absent, so callers read the fields instead of searching the view tree
 * again.
 */
package com.brivaza.image_picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.image_picker.R;

public final class ActivityCustomMultiImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final AppCompatImageView topBack;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSelectCount;

  private ActivityCustomMultiImagePickerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvImages, @NonNull AppCompatImageView topBack,
      @NonNull TextView tvConfirm, @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.rvImages = rvImages;
    this.topBack = topBack;
    this.tvConfirm = tvConfirm;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomMultiImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomMultiImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so a given parent still supplies layout params,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_custom_multi_image_picker, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomMultiImagePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so after a break, id names the first view in this
    // order that was not found.
    missingId: {
      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.top_back;
      AppCompatImageView topBack = ViewBindings.findChildViewById(rootView, id);
      if (topBack == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvSelectCount;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayoutCompat; any other view throws
      // ClassCastException.
      return new ActivityCustomMultiImagePickerBinding((LinearLayoutCompat) rootView, rvImages,
          topBack, tvConfirm, tvSelectCount);
    }
    // Turns the numeric id into its resource name for the message, in the form
    // package:id/tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
