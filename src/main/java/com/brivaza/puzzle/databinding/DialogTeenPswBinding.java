/*
 * Gives typed access to the four child views of the dialog_teen_psw layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up each required view by id. It
 * builds the holder only once all four are found; otherwise it throws a NullPointerException
 * naming the first absent id. The public final fields are set once by the private constructor and
 * are read directly afterwards.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class DialogTeenPswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editDialogPsw;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogPswTitle;

  @NonNull
  public final TextView tvDialogSure;

  private DialogTeenPswBinding(@NonNull LinearLayout rootView, @NonNull EditText editDialogPsw,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogPswTitle,
      @NonNull TextView tvDialogSure) {
    this.rootView = rootView;
    this.editDialogPsw = editDialogPsw;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogPswTitle = tvDialogPswTitle;
    this.tvDialogSure = tvDialogSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeenPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params for the root.
    // Attaching is a separate step, so passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_teen_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenPswBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.edit_dialog_psw;
      EditText editDialogPsw = ViewBindings.findChildViewById(rootView, id);
      if (editDialogPsw == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_psw_title;
      TextView tvDialogPswTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPswTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sure;
      TextView tvDialogSure = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSure == null) {
        break missingId;
      }

      // The cast comes after every lookup has passed, so a root that is not a LinearLayout fails
      // here with ClassCastException, not with the missing-view message.
      return new DialogTeenPswBinding((LinearLayout) rootView, editDialogPsw, tvDialogCancel,
          tvDialogPswTitle, tvDialogSure);
    }
    // Trace: if tv_dialog_cancel is absent, the break leaves id at R.id.tv_dialog_cancel, so that
    // name is reported and the title and sure lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
