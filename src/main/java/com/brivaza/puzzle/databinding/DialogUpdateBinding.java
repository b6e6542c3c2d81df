/*
 * Gives typed access to five views of the dialog_update layout, whose root is a RelativeLayout:
 * four TextViews and one ProgressBar. Inflation goes through an inflate overload into bind, or
 * bind is given a root inflated elsewhere. bind checks the five ids in order and builds the holder
 * only when all of them exist; otherwise it throws a NullPointerException naming the first missing
 * one.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so the view at bt_dialog_update_cancel may be a TextView or any
   * subclass; bind's implicit cast rejects other classes.
   */
  @NonNull
  public final TextView btDialogUpdateCancel;

  @NonNull
  public final TextView btDialogUpdateConfirm;

  @NonNull
  public final ProgressBar progressDialogUpdate;

  @NonNull
  public final TextView tvDialogUpdateMsg;

  @NonNull
  public final TextView tvDialogUpdateVersion;

  private DialogUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btDialogUpdateCancel, @NonNull TextView btDialogUpdateConfirm,
      @NonNull ProgressBar progressDialogUpdate, @NonNull TextView tvDialogUpdateMsg,
      @NonNull TextView tvDialogUpdateVersion) {
    this.rootView = rootView;
    this.btDialogUpdateCancel = btDialogUpdateCancel;
    this.btDialogUpdateConfirm = btDialogUpdateConfirm;
    this.progressDialogUpdate = progressDialogUpdate;
    this.tvDialogUpdateMsg = tvDialogUpdateMsg;
    this.tvDialogUpdateVersion = tvDialogUpdateVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the inflater. Attaching happens
    // below, and attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bt_dialog_update_cancel;
      TextView btDialogUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (btDialogUpdateCancel == null) {
        break missingId;
      }

      id = R.id.bt_dialog_update_confirm;
      TextView btDialogUpdateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btDialogUpdateConfirm == null) {
        break missingId;
      }

      id = R.id.progress_dialog_update;
      // This is the only child that is not a TextView; if the element at progress_dialog_update is
      // not a ProgressBar, the assignment's cast throws ClassCastException before the null check.
      ProgressBar progressDialogUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogUpdate == null) {
        break missingId;
      }

      id = R.id.tv_dialog_update_msg;
      TextView tvDialogUpdateMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogUpdateMsg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_update_version;
      TextView tvDialogUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogUpdateVersion == null) {
        break missingId;
      }

      // Every field was checked non-null above; a root that is not a RelativeLayout fails this
      // cast with ClassCastException rather than the missing-view message.
      return new DialogUpdateBinding((RelativeLayout) rootView, btDialogUpdateCancel,
          btDialogUpdateConfirm, progressDialogUpdate, tvDialogUpdateMsg, tvDialogUpdateVersion);
    }
    // A layout lacking progress_dialog_update, with both bt views present, yields "Missing
    // required view with ID: com.brivaza.puzzle:id/progress_dialog_update".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
