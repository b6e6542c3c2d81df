/*
 * Binds the dialog_comment layout by resolving four required TextViews under a LinearLayout root
 * and storing them as final fields. Either inflate overload builds the tree and passes it to bind,
 * which checks the views in a fixed order and throws on the first one it cannot find.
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

public final class DialogCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, which is what callers add to a window or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogCommentCancel;

  @NonNull
  public final TextView tvDialogCommentContent;

  @NonNull
  public final TextView tvDialogCommentNegative;

  @NonNull
  public final TextView tvDialogCommentThumb;

  private DialogCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogCommentCancel, @NonNull TextView tvDialogCommentContent,
      @NonNull TextView tvDialogCommentNegative, @NonNull TextView tvDialogCommentThumb) {
    this.rootView = rootView;
    this.tvDialogCommentCancel = tvDialogCommentCancel;
    this.tvDialogCommentContent = tvDialogCommentContent;
    this.tvDialogCommentNegative = tvDialogCommentNegative;
    this.tvDialogCommentThumb = tvDialogCommentThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means nothing is attached and the root's layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root, which the cast in bind depends
    // on; attachment happens separately, and only with a non-null parent.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Lookups run cancel, content, negative, thumb, so when several are missing the error names
    // the earliest in that order, for example cancel over thumb.
    missingId: {
      id = R.id.tv_dialog_comment_cancel;
      TextView tvDialogCommentCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommentCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_comment_content;
      TextView tvDialogCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_comment_negative;
      TextView tvDialogCommentNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommentNegative == null) {
        break missingId;
      }

      id = R.id.tv_dialog_comment_thumb;
      TextView tvDialogCommentThumb = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommentThumb == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogCommentBinding((LinearLayout) rootView, tvDialogCommentCancel,
          tvDialogCommentContent, tvDialogCommentNegative, tvDialogCommentThumb);
    }
    // Converts the failed id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
