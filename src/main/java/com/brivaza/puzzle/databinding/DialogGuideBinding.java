/*
 * Binds the dialog_guide layout by resolving three required TextViews (content, quit and submit)
 * under a LinearLayout root into final fields. The inflate overloads feed bind, which returns a
 * binding that holds every view or throws, naming the first missing id.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class DialogGuideBinding implements ViewBinding {
  /**
   * Handed out through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogGuideContent;

  @NonNull
  public final TextView tvDialogGuideQuit;

  @NonNull
  public final TextView tvDialogGuideSubmit;

  private DialogGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogGuideContent, @NonNull TextView tvDialogGuideQuit,
      @NonNull TextView tvDialogGuideSubmit) {
    this.rootView = rootView;
    this.tvDialogGuideContent = tvDialogGuideContent;
    this.tvDialogGuideQuit = tvDialogGuideQuit;
    this.tvDialogGuideSubmit = tvDialogGuideSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is not attached and its root layout attributes go
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with false keeps the root passed to bind the layout's own;
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // The order of the lookups is content, quit, submit, and the first miss breaks to the throw;
    // for example, missing quit and submit reports quit.
    missingId: {
      id = R.id.tv_dialog_guide_content;
      TextView tvDialogGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogGuideContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_guide_quit;
      TextView tvDialogGuideQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogGuideQuit == null) {
        break missingId;
      }

      id = R.id.tv_dialog_guide_submit;
      TextView tvDialogGuideSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogGuideSubmit == null) {
        break missingId;
      }

      // Requires a LinearLayout root for the cast.
      return new DialogGuideBinding((LinearLayout) rootView, tvDialogGuideContent,
          tvDialogGuideQuit, tvDialogGuideSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
