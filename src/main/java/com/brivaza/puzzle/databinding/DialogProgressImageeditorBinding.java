/*
 * Binds the dialog_progress_imageeditor layout by resolving a FrameLayout, a waiting ImageView and
 * a confirm TextView under a LinearLayout root into final fields. The inflate overloads create the
 * tree and pass it to bind, which returns a binding with all three views set or throws, naming the
 * first id not found.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class DialogProgressImageeditorBinding implements ViewBinding {
  /**
   * Exposed by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameDialogProgressAd;

  @NonNull
  public final ImageView imgDialogProgressWait;

  @NonNull
  public final TextView tvDialogProgressConfirm;

  private DialogProgressImageeditorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameDialogProgressAd, @NonNull ImageView imgDialogProgressWait,
      @NonNull TextView tvDialogProgressConfirm) {
    this.rootView = rootView;
    this.frameDialogProgressAd = frameDialogProgressAd;
    this.imgDialogProgressWait = imgDialogProgressWait;
    this.tvDialogProgressConfirm = tvDialogProgressConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressImageeditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays detached and its root layout attributes are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressImageeditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView means bind always gets the layout root, not
    // the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress_imageeditor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressImageeditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Lookups go frame, wait image, confirm text, and id records each before the search, so a
    // break carries the failing id; if the frame is present but the image is not,
    // img_dialog_progress_wait is reported.
    missingId: {
      id = R.id.frame_dialog_progress_ad;
      FrameLayout frameDialogProgressAd = ViewBindings.findChildViewById(rootView, id);
      if (frameDialogProgressAd == null) {
        break missingId;
      }

      id = R.id.img_dialog_progress_wait;
      ImageView imgDialogProgressWait = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogProgressWait == null) {
        break missingId;
      }

      id = R.id.tv_dialog_progress_confirm;
      TextView tvDialogProgressConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogProgressConfirm == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogProgressImageeditorBinding((LinearLayout) rootView, frameDialogProgressAd,
          imgDialogProgressWait, tvDialogProgressConfirm);
    }
    // Resolves the id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
