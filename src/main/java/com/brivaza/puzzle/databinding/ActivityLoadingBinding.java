/*
 * Gives typed access to the activity_loading layout: an ad frame, a progress image, a go text view
 * and the root RelativeLayout. inflate builds the tree and passes its root to bind. bind looks up
 * the three child views by ID and throws with the resource name of the first one that is missing.
 * The root view also serves as rootActivityLoading, so getRoot and that field return the same
 * object.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

@SuppressWarnings("all")
public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView imgActivityLoadingProgress;

  /**
   * Holds the same object as rootView; bind assigns it by casting the root instead of searching
   * for it.
   */
  @NonNull
  public final RelativeLayout rootActivityLoading;

  @NonNull
  public final TextView tvActivityLoadingGo;

  private ActivityLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView imgActivityLoadingProgress,
      @NonNull RelativeLayout rootActivityLoading, @NonNull TextView tvActivityLoadingGo) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.imgActivityLoadingProgress = imgActivityLoadingProgress;
    this.rootActivityLoading = rootActivityLoading;
    this.tvActivityLoadingGo = tvActivityLoadingGo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching happens in the next step if
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // Lookup order is ad container, then progress image, then go text; the root is assigned
    // between the last two without a search.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.img_activity_loading_progress;
      ImageView imgActivityLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityLoadingProgress == null) {
        break missingId;
      }

      // No lookup or null check is needed because this view is the root itself. A root that is not
      // a RelativeLayout fails this cast with a ClassCastException before the go text is looked
      // up.
      RelativeLayout rootActivityLoading = (RelativeLayout) rootView;

      id = R.id.tv_activity_loading_go;
      TextView tvActivityLoadingGo = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityLoadingGo == null) {
        break missingId;
      }

      return new ActivityLoadingBinding((RelativeLayout) rootView, adContainer,
          imgActivityLoadingProgress, rootActivityLoading, tvActivityLoadingGo);
    }
    // id still holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
