/*
 * Binds the activity_save layout: a LinearLayout root and eight views found inside it by id,
 * exposed as final public fields. inflate creates the layout and delegates to bind; bind checks
 * the ids one after another and either builds the binding through the private constructor or
 * throws a NullPointerException naming the first missing id. A binding built this way has no null
 * fields, so callers can use any view without checks.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class ActivitySaveBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the ViewBinding accessor for the top view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain container; its children are not part of this binding.
   */
  @NonNull
  public final FrameLayout frameActivitySaveAd;

  @NonNull
  public final ImageView imgActivitySaveReturn;

  @NonNull
  public final RelativeLayout layoutActivitySaveTitle;

  @NonNull
  public final SeekBar sbActivitySaveSize;

  @NonNull
  public final TextView tvActivitySaveConfirm;

  @NonNull
  public final TextView tvActivitySaveDes;

  @NonNull
  public final TextView tvActivitySaveSize;

  @NonNull
  public final TextView tvActivitySaveTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument reaches it as null.
   */
  private ActivitySaveBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameActivitySaveAd, @NonNull ImageView imgActivitySaveReturn,
      @NonNull RelativeLayout layoutActivitySaveTitle, @NonNull SeekBar sbActivitySaveSize,
      @NonNull TextView tvActivitySaveConfirm, @NonNull TextView tvActivitySaveDes,
      @NonNull TextView tvActivitySaveSize, @NonNull TextView tvActivitySaveTitle) {
    this.rootView = rootView;
    this.frameActivitySaveAd = frameActivitySaveAd;
    this.imgActivitySaveReturn = imgActivitySaveReturn;
    this.layoutActivitySaveTitle = layoutActivitySaveTitle;
    this.sbActivitySaveSize = sbActivitySaveSize;
    this.tvActivitySaveConfirm = tvActivitySaveConfirm;
    this.tvActivitySaveDes = tvActivitySaveDes;
    this.tvActivitySaveSize = tvActivitySaveSize;
    this.tvActivitySaveTitle = tvActivitySaveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent, nothing attached.
   */
  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create matching layout params; attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.activity_save, parent, false);
    // When this is true, parent must be a real ViewGroup; a null parent makes the addView call
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so at the break it names the view just searched for; for
    // instance, if only tv_activity_save_title is absent, all seven earlier lookups pass and the
    // error names that last id.
    missingId: {
      id = R.id.frame_activity_save_ad;
      FrameLayout frameActivitySaveAd = ViewBindings.findChildViewById(rootView, id);
      if (frameActivitySaveAd == null) {
        break missingId;
      }

      id = R.id.img_activity_save_return;
      ImageView imgActivitySaveReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgActivitySaveReturn == null) {
        break missingId;
      }

      id = R.id.layout_activity_save_title;
      RelativeLayout layoutActivitySaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivitySaveTitle == null) {
        break missingId;
      }

      id = R.id.sb_activity_save_size;
      SeekBar sbActivitySaveSize = ViewBindings.findChildViewById(rootView, id);
      if (sbActivitySaveSize == null) {
        break missingId;
      }

      id = R.id.tv_activity_save_confirm;
      TextView tvActivitySaveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySaveConfirm == null) {
        break missingId;
      }

      id = R.id.tv_activity_save_des;
      TextView tvActivitySaveDes = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySaveDes == null) {
        break missingId;
      }

      id = R.id.tv_activity_save_size;
      TextView tvActivitySaveSize = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySaveSize == null) {
        break missingId;
      }

      id = R.id.tv_activity_save_title;
      TextView tvActivitySaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySaveTitle == null) {
        break missingId;
      }

      // Casting here means a root that is not a LinearLayout fails with ClassCastException even
      // though every child was found.
      return new ActivitySaveBinding((LinearLayout) rootView, frameActivitySaveAd,
          imgActivitySaveReturn, layoutActivitySaveTitle, sbActivitySaveSize,
          tvActivitySaveConfirm, tvActivitySaveDes, tvActivitySaveSize, tvActivitySaveTitle);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
