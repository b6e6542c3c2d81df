/*
 * Wraps the activity_subtitle_adjust layout: a root LinearLayout holding an ImageView, a TextView
 * and a SubtitleView. inflate creates the tree and delegates to bind, which looks the three views
 * up in order and returns a binding only when all are present. Otherwise bind throws a
 * NullPointerException carrying the missing view's resource name.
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
import com.brivaza.puzzle.views.SubtitleView;

public final class ActivitySubtitleAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSubtitleAdjustReturn;

  @NonNull
  public final TextView tvSubtitleAdjustConfirm;

  @NonNull
  public final SubtitleView viewSubtitleAdjust;

  private ActivitySubtitleAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSubtitleAdjustReturn, @NonNull TextView tvSubtitleAdjustConfirm,
      @NonNull SubtitleView viewSubtitleAdjust) {
    this.rootView = rootView;
    this.imgSubtitleAdjustReturn = imgSubtitleAdjustReturn;
    this.tvSubtitleAdjustConfirm = tvSubtitleAdjustConfirm;
    this.viewSubtitleAdjust = viewSubtitleAdjust;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubtitleAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubtitleAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root rather than the parent; the
    // parent, if any, only provides layout parameters.
    View root = inflater.inflate(R.layout.activity_subtitle_adjust, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubtitleAdjustBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search stops at the first missing view, and id is left holding that view's ID for the
    // message below.
    missingId: {
      id = R.id.img_subtitle_adjust_return;
      ImageView imgSubtitleAdjustReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgSubtitleAdjustReturn == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_adjust_confirm;
      TextView tvSubtitleAdjustConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleAdjustConfirm == null) {
        break missingId;
      }

      id = R.id.view_subtitle_adjust;
      // The result is assigned as SubtitleView, so a view with this ID of a different class fails
      // with ClassCastException instead of the missing-view error.
      SubtitleView viewSubtitleAdjust = ViewBindings.findChildViewById(rootView, id);
      if (viewSubtitleAdjust == null) {
        break missingId;
      }

      return new ActivitySubtitleAdjustBinding((LinearLayout) rootView, imgSubtitleAdjustReturn,
          tvSubtitleAdjustConfirm, viewSubtitleAdjust);
    }
    // Example: if img_subtitle_adjust_return is found but tv_subtitle_adjust_confirm is not, the
    // SubtitleView lookup is skipped and the message names tv_subtitle_adjust_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
