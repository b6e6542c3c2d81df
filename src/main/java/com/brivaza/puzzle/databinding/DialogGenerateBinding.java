/*
 * Binds the dialog_generate layout, whose root is a CardView, to three required children: a
 * FrameLayout, an ImageView and a TextView. The inflate overloads create the view tree and pass it
 * to bind, which fills every field or throws on the first child it cannot find.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class DialogGenerateBinding implements ViewBinding {
  /**
   * getRoot returns this as a CardView so callers can use card-specific methods without casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout frameDialogGenerate;

  @NonNull
  public final ImageView imgDialogGenerateProgress;

  @NonNull
  public final TextView tvDialogGenerateGo;

  private DialogGenerateBinding(@NonNull CardView rootView,
      @NonNull FrameLayout frameDialogGenerate, @NonNull ImageView imgDialogGenerateProgress,
      @NonNull TextView tvDialogGenerateGo) {
    this.rootView = rootView;
    this.frameDialogGenerate = frameDialogGenerate;
    this.imgDialogGenerateProgress = imgDialogGenerateProgress;
    this.tvDialogGenerateGo = tvDialogGenerateGo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller positions the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, which keeps the returned root the card
    // itself; when attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Checks frame, then progress image, then the go text; a break leaves id on the failed one, so
    // a missing frame is reported even if the others are missing too.
    missingId: {
      id = R.id.frame_dialog_generate;
      FrameLayout frameDialogGenerate = ViewBindings.findChildViewById(rootView, id);
      if (frameDialogGenerate == null) {
        break missingId;
      }

      id = R.id.img_dialog_generate_progress;
      ImageView imgDialogGenerateProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogGenerateProgress == null) {
        break missingId;
      }

      id = R.id.tv_dialog_generate_go;
      TextView tvDialogGenerateGo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogGenerateGo == null) {
        break missingId;
      }

      // The layout's root must be a CardView or this cast fails.
      return new DialogGenerateBinding((CardView) rootView, frameDialogGenerate,
          imgDialogGenerateProgress, tvDialogGenerateGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
