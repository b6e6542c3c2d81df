/*
 * Wraps the activity_template_preview layout: a root LinearLayout containing an ImageView, a
 * TextView and a TemplateView. inflate builds the tree and delegates to bind, which looks up the
 * three children in a fixed order. bind returns a binding only when all three are found and
 * otherwise throws with the resource name of the first one missing.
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
import com.brivaza.puzzle.views.TemplateView;

public final class ActivityTemplatePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTemplatePreviewReturn;

  @NonNull
  public final TextView tvTemplatePreviewSave;

  @NonNull
  public final TemplateView viewTemplatePreview;

  private ActivityTemplatePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTemplatePreviewReturn, @NonNull TextView tvTemplatePreviewSave,
      @NonNull TemplateView viewTemplatePreview) {
    this.rootView = rootView;
    this.imgTemplatePreviewReturn = imgTemplatePreviewReturn;
    this.tvTemplatePreviewSave = tvTemplatePreviewSave;
    this.viewTemplatePreview = viewTemplatePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so bind receives the layout root and not the parent; the
    // parent only contributes layout parameters here.
    View root = inflater.inflate(R.layout.activity_template_preview, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplatePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the first view not found.
    missingId: {
      id = R.id.img_template_preview_return;
      ImageView imgTemplatePreviewReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgTemplatePreviewReturn == null) {
        break missingId;
      }

      id = R.id.tv_template_preview_save;
      TextView tvTemplatePreviewSave = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplatePreviewSave == null) {
        break missingId;
      }

      id = R.id.view_template_preview;
      // Assigned as TemplateView, so a view with this ID of another class fails with
      // ClassCastException instead of reaching the null check.
      TemplateView viewTemplatePreview = ViewBindings.findChildViewById(rootView, id);
      if (viewTemplatePreview == null) {
        break missingId;
      }

      return new ActivityTemplatePreviewBinding((LinearLayout) rootView, imgTemplatePreviewReturn,
          tvTemplatePreviewSave, viewTemplatePreview);
    }
    // Example: if only view_template_preview is missing, the first two lookups succeed and the
    // message names view_template_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
