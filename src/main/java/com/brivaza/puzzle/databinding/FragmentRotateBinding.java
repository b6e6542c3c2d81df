/*
 * Binds the rotate-screen layout, R.layout.fragment_rotate, to typed references under a
 * ConstraintLayout root: two image views, a SeekBar, a ScaleView and six text views. The inflate
 * overloads build the layout and pass it to bind, which looks up each id beneath the root in
 * alphabetical order of field name. bind throws with the name of the first missing id, or hands
 * the cast root and the ten children to the private constructor. The object stores only those
 * references.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.colorpicker.views.ScaleView;
import com.brivaza.puzzle.R;

/**
 * Each public field is final and fixed by the constructor, so the references stay constant for the
 * life of the binding.
 */
public final class FragmentRotateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFragmentRotateCancel;

  @NonNull
  public final ImageView imgFragmentRotateSave;

  @NonNull
  public final SeekBar sbFragmentRotate;

  @NonNull
  public final ScaleView scaleFragmentRotate;

  @NonNull
  public final TextView tvFragmentRotateCurrent;

  @NonNull
  public final TextView tvFragmentRotateDegree;

  @NonNull
  public final TextView tvFragmentRotateFirst;

  @NonNull
  public final TextView tvFragmentRotateOriginal;

  @NonNull
  public final TextView tvFragmentRotateSecond;

  @NonNull
  public final TextView tvFragmentRotateThird;

  /**
   * Private, so instances exist only after bind has confirmed that all ten views are present.
   */
  private FragmentRotateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFragmentRotateCancel, @NonNull ImageView imgFragmentRotateSave,
      @NonNull SeekBar sbFragmentRotate, @NonNull ScaleView scaleFragmentRotate,
      @NonNull TextView tvFragmentRotateCurrent, @NonNull TextView tvFragmentRotateDegree,
      @NonNull TextView tvFragmentRotateFirst, @NonNull TextView tvFragmentRotateOriginal,
      @NonNull TextView tvFragmentRotateSecond, @NonNull TextView tvFragmentRotateThird) {
    this.rootView = rootView;
    this.imgFragmentRotateCancel = imgFragmentRotateCancel;
    this.imgFragmentRotateSave = imgFragmentRotateSave;
    this.sbFragmentRotate = sbFragmentRotate;
    this.scaleFragmentRotate = scaleFragmentRotate;
    this.tvFragmentRotateCurrent = tvFragmentRotateCurrent;
    this.tvFragmentRotateDegree = tvFragmentRotateDegree;
    this.tvFragmentRotateFirst = tvFragmentRotateFirst;
    this.tvFragmentRotateOriginal = tvFragmentRotateOriginal;
    this.tvFragmentRotateSecond = tvFragmentRotateSecond;
    this.tvFragmentRotateThird = tvFragmentRotateThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and its layout_* attributes without a
   * container.
   */
  @NonNull
  public static FragmentRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater only borrows parent for layout params; attaching
    // is decided below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any ConstraintLayout-rooted tree that holds all ten ids, so it can wrap a layout
   * inflated elsewhere.
   */
  @NonNull
  public static FragmentRotateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break sends control past the return to the throw, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.img_fragment_rotate_cancel;
      ImageView imgFragmentRotateCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentRotateCancel == null) {
        break missingId;
      }

      id = R.id.img_fragment_rotate_save;
      ImageView imgFragmentRotateSave = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentRotateSave == null) {
        break missingId;
      }

      id = R.id.sb_fragment_rotate;
      SeekBar sbFragmentRotate = ViewBindings.findChildViewById(rootView, id);
      if (sbFragmentRotate == null) {
        break missingId;
      }

      // The typed local inserts a cast on the generic lookup, so a view with this id that is not a
      // ScaleView throws ClassCastException rather than being reported as missing.
      id = R.id.scale_fragment_rotate;
      ScaleView scaleFragmentRotate = ViewBindings.findChildViewById(rootView, id);
      if (scaleFragmentRotate == null) {
        break missingId;
      }

      id = R.id.tv_fragment_rotate_current;
      TextView tvFragmentRotateCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentRotateCurrent == null) {
        break missingId;
      }

      id = R.id.tv_fragment_rotate_degree;
      TextView tvFragmentRotateDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentRotateDegree == null) {
        break missingId;
      }

      // Alphabetical order puts original between first and second; with original and second both
      // missing, original is reported.
      id = R.id.tv_fragment_rotate_first;
      TextView tvFragmentRotateFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentRotateFirst == null) {
        break missingId;
      }

      id = R.id.tv_fragment_rotate_original;
      TextView tvFragmentRotateOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentRotateOriginal == null) {
        break missingId;
      }

      id = R.id.tv_fragment_rotate_second;
      TextView tvFragmentRotateSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentRotateSecond == null) {
        break missingId;
      }

      id = R.id.tv_fragment_rotate_third;
      TextView tvFragmentRotateThird = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentRotateThird == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds; a root of any other type throws
      // ClassCastException here.
      return new FragmentRotateBinding((ConstraintLayout) rootView, imgFragmentRotateCancel,
          imgFragmentRotateSave, sbFragmentRotate, scaleFragmentRotate, tvFragmentRotateCurrent,
          tvFragmentRotateDegree, tvFragmentRotateFirst, tvFragmentRotateOriginal,
          tvFragmentRotateSecond, tvFragmentRotateThird);
    }
    // Reached only on a failed lookup; the resource name, of the form package:type/entry, makes
    // the NullPointerException identify which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
