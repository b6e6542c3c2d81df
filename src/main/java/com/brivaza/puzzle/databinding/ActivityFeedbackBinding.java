/*
 * Binds the activity_feedback layout's root LinearLayout and its two edit fields, image view and
 * two text views into final fields. Both inflate paths end in bind, which checks each id in order,
 * throws a NullPointerException naming the first missing one, and otherwise returns a new binding.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editFeedbackDescript;

  @NonNull
  public final EditText editFeedbackPhone;

  @NonNull
  public final ImageView imgActivityFeedbackReturn;

  @NonNull
  public final TextView tvFeedbackDescriptCount;

  @NonNull
  public final TextView tvFeedbackSubmit;

  /**
   * Reached only through bind, after every view was found.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editFeedbackDescript, @NonNull EditText editFeedbackPhone,
      @NonNull ImageView imgActivityFeedbackReturn, @NonNull TextView tvFeedbackDescriptCount,
      @NonNull TextView tvFeedbackSubmit) {
    this.rootView = rootView;
    this.editFeedbackDescript = editFeedbackDescript;
    this.editFeedbackPhone = editFeedbackPhone;
    this.imgActivityFeedbackReturn = imgActivityFeedbackReturn;
    this.tvFeedbackDescriptCount = tvFeedbackDescriptCount;
    this.tvFeedbackSubmit = tvFeedbackSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the caller attaches the root.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so bind gets the layout root; a parent given by the caller only
    // shapes LayoutParams.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // attachToParent true with a null parent throws a NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any LinearLayout root that holds all five ids; otherwise it fails at the first
   * missing id or at the root cast.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // For example, if edit_feedback_descript is found but edit_feedback_phone is not, id holds
      // edit_feedback_phone when the block exits and that name is reported.
      id = R.id.edit_feedback_descript;
      EditText editFeedbackDescript = ViewBindings.findChildViewById(rootView, id);
      if (editFeedbackDescript == null) {
        break missingId;
      }

      id = R.id.edit_feedback_phone;
      EditText editFeedbackPhone = ViewBindings.findChildViewById(rootView, id);
      if (editFeedbackPhone == null) {
        break missingId;
      }

      id = R.id.img_activity_feedback_return;
      ImageView imgActivityFeedbackReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityFeedbackReturn == null) {
        break missingId;
      }

      id = R.id.tv_feedback_descript_count;
      TextView tvFeedbackDescriptCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackDescriptCount == null) {
        break missingId;
      }

      id = R.id.tv_feedback_submit;
      TextView tvFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackSubmit == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, editFeedbackDescript,
          editFeedbackPhone, imgActivityFeedbackReturn, tvFeedbackDescriptCount, tvFeedbackSubmit);
    }
    // Turns the saved id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
