/*
 * Gives typed access to the activity_pattern layout under a LinearLayout root. It holds six
 * EditText fields (height, rotation, sticker, width, x and y), a return image and a submit text.
 * inflate builds the view tree and calls bind. bind finds each of the eight child views by ID, in
 * alphabetical order of the field names, and throws a NullPointerException naming the first ID it
 * cannot find. Instances are created only once all eight views are present, and their fields never
 * change afterward.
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

@SuppressWarnings("all")
public final class ActivityPatternBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six EditText fields share one type, so nothing but their IDs tells them apart; mixing up
   * two would go unnoticed by the compiler.
   */
  @NonNull
  public final EditText editPatternInfoHeight;

  @NonNull
  public final EditText editPatternInfoRotate;

  @NonNull
  public final EditText editPatternInfoSticker;

  @NonNull
  public final EditText editPatternInfoWidth;

  @NonNull
  public final EditText editPatternInfoX;

  @NonNull
  public final EditText editPatternInfoY;

  @NonNull
  public final ImageView imgPatternReturn;

  @NonNull
  public final TextView tvPatternSubmit;

  /**
   * Because six parameters are EditTexts, the argument order in bind must match this parameter
   * order exactly, or the fields would point at the wrong inputs.
   */
  private ActivityPatternBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editPatternInfoHeight, @NonNull EditText editPatternInfoRotate,
      @NonNull EditText editPatternInfoSticker, @NonNull EditText editPatternInfoWidth,
      @NonNull EditText editPatternInfoX, @NonNull EditText editPatternInfoY,
      @NonNull ImageView imgPatternReturn, @NonNull TextView tvPatternSubmit) {
    this.rootView = rootView;
    this.editPatternInfoHeight = editPatternInfoHeight;
    this.editPatternInfoRotate = editPatternInfoRotate;
    this.editPatternInfoSticker = editPatternInfoSticker;
    this.editPatternInfoWidth = editPatternInfoWidth;
    this.editPatternInfoX = editPatternInfoX;
    this.editPatternInfoY = editPatternInfoY;
    this.imgPatternReturn = imgPatternReturn;
    this.tvPatternSubmit = tvPatternSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters; the root is attached separately so
    // that bind gets the inflated root.
    View root = inflater.inflate(R.layout.activity_pattern, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatternBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // Lookups stop at the first failure. For example, if the x field is missing, id holds
    // R.id.edit_pattern_info_x at the break, and neither the y field, the return image nor the
    // submit text are searched.
    missingId: {
      id = R.id.edit_pattern_info_height;
      EditText editPatternInfoHeight = ViewBindings.findChildViewById(rootView, id);
      if (editPatternInfoHeight == null) {
        break missingId;
      }

      id = R.id.edit_pattern_info_rotate;
      EditText editPatternInfoRotate = ViewBindings.findChildViewById(rootView, id);
      if (editPatternInfoRotate == null) {
        break missingId;
      }

      id = R.id.edit_pattern_info_sticker;
      EditText editPatternInfoSticker = ViewBindings.findChildViewById(rootView, id);
      if (editPatternInfoSticker == null) {
        break missingId;
      }

      id = R.id.edit_pattern_info_width;
      EditText editPatternInfoWidth = ViewBindings.findChildViewById(rootView, id);
      if (editPatternInfoWidth == null) {
        break missingId;
      }

      id = R.id.edit_pattern_info_x;
      EditText editPatternInfoX = ViewBindings.findChildViewById(rootView, id);
      if (editPatternInfoX == null) {
        break missingId;
      }

      id = R.id.edit_pattern_info_y;
      EditText editPatternInfoY = ViewBindings.findChildViewById(rootView, id);
      if (editPatternInfoY == null) {
        break missingId;
      }

      id = R.id.img_pattern_return;
      ImageView imgPatternReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgPatternReturn == null) {
        break missingId;
      }

      id = R.id.tv_pattern_submit;
      TextView tvPatternSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvPatternSubmit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityPatternBinding((LinearLayout) rootView, editPatternInfoHeight,
          editPatternInfoRotate, editPatternInfoSticker, editPatternInfoWidth, editPatternInfoX,
          editPatternInfoY, imgPatternReturn, tvPatternSubmit);
    }
    // Converts the failed ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
