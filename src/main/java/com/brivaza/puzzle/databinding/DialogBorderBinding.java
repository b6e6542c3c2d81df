/*
 * Wraps the dialog_border layout by inflating it or taking a tree that is already inflated,
 * looking up six required child views by id, and exposing them as final fields beside the
 * LinearLayout root. Both inflate overloads end in bind, and callers may also call bind directly.
 * The private constructor sets each field once, so a binding that is returned holds every view,
 * and a missing view makes bind throw rather than return a partial object.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.imageeditor.views.ColorView;
import com.brivaza.puzzle.R;

public final class DialogBorderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorView colorDialogBorderCurrent;

  @NonNull
  public final ImageView imgDialogBorderClose;

  @NonNull
  public final LinearLayout llDialogBorderCustom;

  @NonNull
  public final RecyclerView recyclerDialogBorderColor;

  @NonNull
  public final SeekBar sbDialogBorder;

  @NonNull
  public final TextView tvDialogBorder;

  private DialogBorderBinding(@NonNull LinearLayout rootView,
      @NonNull ColorView colorDialogBorderCurrent, @NonNull ImageView imgDialogBorderClose,
      @NonNull LinearLayout llDialogBorderCustom,
      @NonNull RecyclerView recyclerDialogBorderColor, @NonNull SeekBar sbDialogBorder,
      @NonNull TextView tvDialogBorder) {
    this.rootView = rootView;
    this.colorDialogBorderCurrent = colorDialogBorderCurrent;
    this.imgDialogBorderClose = imgDialogBorderClose;
    this.llDialogBorderCustom = llDialogBorderCustom;
    this.recyclerDialogBorderColor = recyclerDialogBorderColor;
    this.sbDialogBorder = sbDialogBorder;
    this.tvDialogBorder = tvDialogBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root-level layout attributes have no parent to resolve
    // against and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here and done by hand below, so bind always receives the layout's
    // own root rather than the parent; passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBorderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // A successful run leaves through the return, and each break skips to the throw with id still
    // holding the failed lookup: if the color view is found but the close image is not, the
    // message names img_dialog_border_close.
    missingId: {
      id = R.id.color_dialog_border_current;
      ColorView colorDialogBorderCurrent = ViewBindings.findChildViewById(rootView, id);
      if (colorDialogBorderCurrent == null) {
        break missingId;
      }

      id = R.id.img_dialog_border_close;
      ImageView imgDialogBorderClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogBorderClose == null) {
        break missingId;
      }

      id = R.id.ll_dialog_border_custom;
      LinearLayout llDialogBorderCustom = ViewBindings.findChildViewById(rootView, id);
      if (llDialogBorderCustom == null) {
        break missingId;
      }

      id = R.id.recycler_dialog_border_color;
      RecyclerView recyclerDialogBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDialogBorderColor == null) {
        break missingId;
      }

      id = R.id.sb_dialog_border;
      SeekBar sbDialogBorder = ViewBindings.findChildViewById(rootView, id);
      if (sbDialogBorder == null) {
        break missingId;
      }

      id = R.id.tv_dialog_border;
      TextView tvDialogBorder = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBorder == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, otherwise this cast throws
      // ClassCastException.
      return new DialogBorderBinding((LinearLayout) rootView, colorDialogBorderCurrent,
          imgDialogBorderClose, llDialogBorderCustom, recyclerDialogBorderColor, sbDialogBorder,
          tvDialogBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
