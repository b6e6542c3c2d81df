/*
 * Gives typed access to the three TextView entries of the dialog_template_menu layout under a
 * LinearLayout root. An inflate overload creates the layout and forwards it to bind, or bind takes
 * a root inflated elsewhere. bind checks the cancel, clip and replace ids in that order and
 * constructs the holder only when all three exist.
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

public final class DialogTemplateMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTemplateMenuCancel;

  @NonNull
  public final TextView tvTemplateMenuClip;

  @NonNull
  public final TextView tvTemplateMenuReplace;

  private DialogTemplateMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTemplateMenuCancel, @NonNull TextView tvTemplateMenuClip,
      @NonNull TextView tvTemplateMenuReplace) {
    this.rootView = rootView;
    this.tvTemplateMenuCancel = tvTemplateMenuCancel;
    this.tvTemplateMenuClip = tvTemplateMenuClip;
    this.tvTemplateMenuReplace = tvTemplateMenuReplace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unparented inflate: with no parent, the root gets no parent-derived layout
    // params and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_template_menu, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_template_menu_cancel;
      TextView tvTemplateMenuCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateMenuCancel == null) {
        break missingId;
      }

      id = R.id.tv_template_menu_clip;
      TextView tvTemplateMenuClip = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateMenuClip == null) {
        break missingId;
      }

      id = R.id.tv_template_menu_replace;
      TextView tvTemplateMenuReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateMenuReplace == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which keeps the @NonNull contract
      // on every field.
      return new DialogTemplateMenuBinding((LinearLayout) rootView, tvTemplateMenuCancel,
          tvTemplateMenuClip, tvTemplateMenuReplace);
    }
    // If tv_template_menu_clip is the first view absent, id was last set to
    // R.id.tv_template_menu_clip, so the exception names it even when tv_template_menu_replace is
    // also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
