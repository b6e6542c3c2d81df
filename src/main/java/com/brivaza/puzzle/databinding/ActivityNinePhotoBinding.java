/*
 * Binds three views of the activity_nine_photo layout (the return image, the save text and the
 * app's NinePhotoView) under a LinearLayout root. inflate creates the tree and calls bind. bind
 * finds the three views by ID in that order and throws with the resource name of the first one it
 * cannot find.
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
import com.brivaza.puzzle.views.NinePhotoView;

@SuppressWarnings("all")
public final class ActivityNinePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNinePhotoReturn;

  @NonNull
  public final TextView tvNinePhotoSave;

  /**
   * Resolved by ID like the platform views, so the view under view_nine_photo must be a
   * NinePhotoView for the assignment in bind to succeed.
   */
  @NonNull
  public final NinePhotoView viewNinePhoto;

  private ActivityNinePhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNinePhotoReturn, @NonNull TextView tvNinePhotoSave,
      @NonNull NinePhotoView viewNinePhoto) {
    this.rootView = rootView;
    this.imgNinePhotoReturn = imgNinePhotoReturn;
    this.tvNinePhotoSave = tvNinePhotoSave;
    this.viewNinePhoto = viewNinePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNinePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNinePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given; the inflated root is attached in the
    // next step only if asked.
    View root = inflater.inflate(R.layout.activity_nine_photo, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNinePhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // If the save text is missing, id holds R.id.tv_nine_photo_save at the break and the
    // NinePhotoView is never searched.
    missingId: {
      id = R.id.img_nine_photo_return;
      ImageView imgNinePhotoReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgNinePhotoReturn == null) {
        break missingId;
      }

      id = R.id.tv_nine_photo_save;
      TextView tvNinePhotoSave = ViewBindings.findChildViewById(rootView, id);
      if (tvNinePhotoSave == null) {
        break missingId;
      }

      id = R.id.view_nine_photo;
      NinePhotoView viewNinePhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewNinePhoto == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityNinePhotoBinding((LinearLayout) rootView, imgNinePhotoReturn,
          tvNinePhotoSave, viewNinePhoto);
    }
    // Reports the resource name of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
