/*
 * Gives typed access to the fragment_background layout, a RelativeLayout root with two ImageViews
 * and two TextViews. inflate creates the layout and forwards its root to bind, and bind may also
 * wrap a root inflated elsewhere. bind looks up the cancel, save, color and image ids in that
 * order and constructs the holder only if all four are found.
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

public final class FragmentBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFragmentBackCancel;

  @NonNull
  public final ImageView imgFragmentBackSave;

  @NonNull
  public final TextView tvFragmentBackColor;

  @NonNull
  public final TextView tvFragmentBackImage;

  private FragmentBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFragmentBackCancel, @NonNull ImageView imgFragmentBackSave,
      @NonNull TextView tvFragmentBackColor, @NonNull TextView tvFragmentBackImage) {
    this.rootView = rootView;
    this.imgFragmentBackCancel = imgFragmentBackCancel;
    this.imgFragmentBackSave = imgFragmentBackSave;
    this.tvFragmentBackColor = tvFragmentBackColor;
    this.tvFragmentBackImage = tvFragmentBackImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is detached and was inflated without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_background, parent, false);
    // Attaching is done here rather than by the inflater; true with a null parent throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_fragment_back_cancel;
      ImageView imgFragmentBackCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentBackCancel == null) {
        break missingId;
      }

      id = R.id.img_fragment_back_save;
      ImageView imgFragmentBackSave = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentBackSave == null) {
        break missingId;
      }

      id = R.id.tv_fragment_back_color;
      TextView tvFragmentBackColor = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentBackColor == null) {
        break missingId;
      }

      id = R.id.tv_fragment_back_image;
      TextView tvFragmentBackImage = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentBackImage == null) {
        break missingId;
      }

      // Reached only with four non-null views; the RelativeLayout cast throws ClassCastException
      // if the root is another type.
      return new FragmentBackgroundBinding((RelativeLayout) rootView, imgFragmentBackCancel,
          imgFragmentBackSave, tvFragmentBackColor, tvFragmentBackImage);
    }
    // Trace: with both ImageViews present and tv_fragment_back_color absent, id is
    // R.id.tv_fragment_back_color at the break. The message therefore ends in
    // id/tv_fragment_back_color, and tv_fragment_back_image is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
