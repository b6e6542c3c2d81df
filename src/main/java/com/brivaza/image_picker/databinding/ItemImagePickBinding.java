/*
 * Gives typed access to one picked-image item layout: a ConstraintLayout root holding the ivDelete
 * ImageView and the ivImageThumb AppCompatImageView. inflate builds the layout and hands it to
 * bind. bind finds both views by id and throws if either is missing, so the fields are never null
 * once built.
 */
package com.brivaza.image_picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.image_picker.R;

public final class ItemImagePickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivImageThumb;

  private ItemImagePickBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull AppCompatImageView ivImageThumb) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImageThumb = ivImageThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that a given parent still supplies layout params;
    // attaching happens only if requested.
    View root = inflater.inflate(R.layout.item_image_pick, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it holds the id of the view that was not
    // found; ivDelete is checked before ivImageThumb.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivImageThumb;
      AppCompatImageView ivImageThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivImageThumb == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemImagePickBinding((ConstraintLayout) rootView, ivDelete, ivImageThumb);
    }
    // The message names the resource, for example package:id/ivImageThumb, rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
