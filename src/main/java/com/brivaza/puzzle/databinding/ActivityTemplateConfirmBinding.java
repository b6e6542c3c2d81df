/*
 * Wraps the activity_template_confirm layout: a root LinearLayout with two ImageViews and two
 * TextViews exposed as public final fields. inflate creates the view tree and passes it to bind,
 * which resolves the four IDs in order. bind either returns a binding holding all four views or
 * throws with the name of the first ID that was not found, so the fields of a returned binding are
 * never null.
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

public final class ActivityTemplateConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of two ImageView fields; bind tells them apart only by their IDs, so swapping the IDs in
   * the layout would swap these references without any error.
   */
  @NonNull
  public final ImageView imgTemplateConfirm;

  @NonNull
  public final ImageView imgTemplateConfirmReturn;

  @NonNull
  public final TextView tvTemplateConfirmInvalid;

  @NonNull
  public final TextView tvTemplateConfirmOk;

  /**
   * Arguments arrive in the same order bind looks them up; only bind calls this, after the null
   * checks.
   */
  private ActivityTemplateConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTemplateConfirm, @NonNull ImageView imgTemplateConfirmReturn,
      @NonNull TextView tvTemplateConfirmInvalid, @NonNull TextView tvTemplateConfirmOk) {
    this.rootView = rootView;
    this.imgTemplateConfirm = imgTemplateConfirm;
    this.imgTemplateConfirmReturn = imgTemplateConfirmReturn;
    this.tvTemplateConfirmInvalid = tvTemplateConfirmInvalid;
    this.tvTemplateConfirmOk = tvTemplateConfirmOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root itself; if attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_template_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null breaks out of this block, leaving id on that view's ID
    // and skipping the rest.
    missingId: {
      id = R.id.img_template_confirm;
      ImageView imgTemplateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imgTemplateConfirm == null) {
        break missingId;
      }

      id = R.id.img_template_confirm_return;
      ImageView imgTemplateConfirmReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgTemplateConfirmReturn == null) {
        break missingId;
      }

      id = R.id.tv_template_confirm_invalid;
      TextView tvTemplateConfirmInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateConfirmInvalid == null) {
        break missingId;
      }

      id = R.id.tv_template_confirm_ok;
      TextView tvTemplateConfirmOk = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateConfirmOk == null) {
        break missingId;
      }

      // All four lookups succeeded, so the binding is built from non-null views and the root cast
      // to LinearLayout.
      return new ActivityTemplateConfirmBinding((LinearLayout) rootView, imgTemplateConfirm,
          imgTemplateConfirmReturn, tvTemplateConfirmInvalid, tvTemplateConfirmOk);
    }
    // Example: with tv_template_confirm_invalid missing, the two image lookups succeed,
    // tv_template_confirm_ok is never searched, and the message ends with the resource name of
    // tv_template_confirm_invalid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
