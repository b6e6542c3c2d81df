/*
 * Binds the activity_detainment layout, whose root is a RelativeLayout, to final fields for its
 * card, frame, inner LinearLayout and two text views. Inflating ends in bind, which finds each
 * child id in turn and throws a NullPointerException naming the first one missing.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class ActivityDetainmentBinding implements ViewBinding {
  /**
   * A RelativeLayout, unlike the LinearLayout roots of the other bindings here, so bind's cast and
   * getRoot's return type follow it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardActivityDetainment;

  @NonNull
  public final FrameLayout frameActivityDetainmentAd;

  @NonNull
  public final LinearLayout llActivityDetainmentRoot;

  @NonNull
  public final TextView tvActivityDetainmentCancel;

  @NonNull
  public final TextView tvActivityDetainmentCertain;

  private ActivityDetainmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardActivityDetainment, @NonNull FrameLayout frameActivityDetainmentAd,
      @NonNull LinearLayout llActivityDetainmentRoot,
      @NonNull TextView tvActivityDetainmentCancel,
      @NonNull TextView tvActivityDetainmentCertain) {
    this.rootView = rootView;
    this.cardActivityDetainment = cardActivityDetainment;
    this.frameActivityDetainmentAd = frameActivityDetainmentAd;
    this.llActivityDetainmentRoot = llActivityDetainmentRoot;
    this.tvActivityDetainmentCancel = tvActivityDetainmentCancel;
    this.tvActivityDetainmentCertain = tvActivityDetainmentCertain;
  }

  /**
   * The covariant return type lets callers use the root as a RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so the caller places the returned root itself.
   */
  @NonNull
  public static ActivityDetainmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is the layout's own root; a non-null parent only
    // provides LayoutParams.
    View root = inflater.inflate(R.layout.activity_detainment, parent, false);
    // Attaching by hand here needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in field order, and only after all five are found is the root cast and
   * the binding built.
   */
  @NonNull
  public static ActivityDetainmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id first means a break leaves it at the view that was missing, for example
      // ll_activity_detainment_root when the card and frame were found.
      id = R.id.card_activity_detainment;
      CardView cardActivityDetainment = ViewBindings.findChildViewById(rootView, id);
      if (cardActivityDetainment == null) {
        break missingId;
      }

      id = R.id.frame_activity_detainment_ad;
      FrameLayout frameActivityDetainmentAd = ViewBindings.findChildViewById(rootView, id);
      if (frameActivityDetainmentAd == null) {
        break missingId;
      }

      id = R.id.ll_activity_detainment_root;
      LinearLayout llActivityDetainmentRoot = ViewBindings.findChildViewById(rootView, id);
      if (llActivityDetainmentRoot == null) {
        break missingId;
      }

      id = R.id.tv_activity_detainment_cancel;
      TextView tvActivityDetainmentCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetainmentCancel == null) {
        break missingId;
      }

      id = R.id.tv_activity_detainment_certain;
      TextView tvActivityDetainmentCertain = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetainmentCertain == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivityDetainmentBinding((RelativeLayout) rootView, cardActivityDetainment,
          frameActivityDetainmentAd, llActivityDetainmentRoot, tvActivityDetainmentCancel,
          tvActivityDetainmentCertain);
    }
    // Resource name of the missing id, so the message shows its name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
