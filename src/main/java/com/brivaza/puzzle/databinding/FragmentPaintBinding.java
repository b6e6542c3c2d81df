/*
 * Binds the paint-screen layout, R.layout.fragment_paint, to typed references for twenty-four of
 * its views plus the root. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or call bind directly on a view tree they already hold. bind
 * looks up each id beneath the root in a fixed order. It throws with the resource name of the
 * first id that is absent; otherwise it passes every reference, with the root cast to
 * ConstraintLayout, to the private constructor. The resulting object holds only those references
 * and no other state.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.imageeditor.modules.handpaint.HandPaintView;
import com.brivaza.imageeditor.views.ColorView;
import com.brivaza.puzzle.R;
import com.xinlan.imageeditlibrary.editimage.view.PaintModeView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every public field is
 * final and set once by the constructor, so each reference stays fixed for the life of the
 * binding, although the views themselves remain mutable.
 */
public final class FragmentPaintBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from
   * ViewBinding's View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintEraserOptions;

  @NonNull
  public final LinearLayout constraintPenOptions;

  @NonNull
  public final LinearLayout contentArrowOptions;

  @NonNull
  public final ImageView imgPaintOptionsCancel;

  @NonNull
  public final ImageView imgPaintOptionsSave;

  @NonNull
  public final HandPaintView paintFragmentEdit;

  @NonNull
  public final PaintModeView pmFragmentPaintSize;

  @NonNull
  public final RecyclerView recyclerFragmentPaintArrowColor;

  @NonNull
  public final RecyclerView recyclerFragmentPaintColor;

  @NonNull
  public final RelativeLayout rlFragmentPaint;

  @NonNull
  public final SeekBar sbFragmentEraserSize;

  @NonNull
  public final SeekBar sbFragmentPaintSize;

  @NonNull
  public final TextView tvFragmentEraserSize;

  @NonNull
  public final TextView tvFragmentPaintArrowColor;

  @NonNull
  public final ColorView tvFragmentPaintArrowIndicator;

  @NonNull
  public final TextView tvFragmentPaintColor;

  @NonNull
  public final TextView tvFragmentPaintColorArrowMore;

  @NonNull
  public final TextView tvFragmentPaintColorMore;

  @NonNull
  public final TextView tvFragmentPaintSize;

  @NonNull
  public final TextView tvPaintBack;

  @NonNull
  public final TextView tvPaintForward;

  @NonNull
  public final TextView tvPaintOptionsArrow;

  @NonNull
  public final TextView tvPaintOptionsEraser;

  @NonNull
  public final TextView tvPaintOptionsPen;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned non-null. Parameters follow the same alphabetical order as the fields.
   */
  private FragmentPaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintEraserOptions,
      @NonNull LinearLayout constraintPenOptions, @NonNull LinearLayout contentArrowOptions,
      @NonNull ImageView imgPaintOptionsCancel, @NonNull ImageView imgPaintOptionsSave,
      @NonNull HandPaintView paintFragmentEdit, @NonNull PaintModeView pmFragmentPaintSize,
      @NonNull RecyclerView recyclerFragmentPaintArrowColor,
      @NonNull RecyclerView recyclerFragmentPaintColor, @NonNull RelativeLayout rlFragmentPaint,
      @NonNull SeekBar sbFragmentEraserSize, @NonNull SeekBar sbFragmentPaintSize,
      @NonNull TextView tvFragmentEraserSize, @NonNull TextView tvFragmentPaintArrowColor,
      @NonNull ColorView tvFragmentPaintArrowIndicator, @NonNull TextView tvFragmentPaintColor,
      @NonNull TextView tvFragmentPaintColorArrowMore, @NonNull TextView tvFragmentPaintColorMore,
      @NonNull TextView tvFragmentPaintSize, @NonNull TextView tvPaintBack,
      @NonNull TextView tvPaintForward, @NonNull TextView tvPaintOptionsArrow,
      @NonNull TextView tvPaintOptionsEraser, @NonNull TextView tvPaintOptionsPen) {
    this.rootView = rootView;
    this.constraintEraserOptions = constraintEraserOptions;
    this.constraintPenOptions = constraintPenOptions;
    this.contentArrowOptions = contentArrowOptions;
    this.imgPaintOptionsCancel = imgPaintOptionsCancel;
    this.imgPaintOptionsSave = imgPaintOptionsSave;
    this.paintFragmentEdit = paintFragmentEdit;
    this.pmFragmentPaintSize = pmFragmentPaintSize;
    this.recyclerFragmentPaintArrowColor = recyclerFragmentPaintArrowColor;
    this.recyclerFragmentPaintColor = recyclerFragmentPaintColor;
    this.rlFragmentPaint = rlFragmentPaint;
    this.sbFragmentEraserSize = sbFragmentEraserSize;
    this.sbFragmentPaintSize = sbFragmentPaintSize;
    this.tvFragmentEraserSize = tvFragmentEraserSize;
    this.tvFragmentPaintArrowColor = tvFragmentPaintArrowColor;
    this.tvFragmentPaintArrowIndicator = tvFragmentPaintArrowIndicator;
    this.tvFragmentPaintColor = tvFragmentPaintColor;
    this.tvFragmentPaintColorArrowMore = tvFragmentPaintColorArrowMore;
    this.tvFragmentPaintColorMore = tvFragmentPaintColorMore;
    this.tvFragmentPaintSize = tvFragmentPaintSize;
    this.tvPaintBack = tvPaintBack;
    this.tvPaintForward = tvPaintForward;
    this.tvPaintOptionsArrow = tvPaintOptionsArrow;
    this.tvPaintOptionsEraser = tvPaintOptionsEraser;
    this.tvPaintOptionsPen = tvPaintOptionsPen;
  }

  /**
   * Returns the exact view handed to bind; after inflate, that is the newly inflated layout,
   * attached to a parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to apply to and
   * the view stays detached; the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static FragmentPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent's type without adding it; attaching, if asked for, happens just below.
    View root = inflater.inflate(R.layout.fragment_paint, parent, false);
    // If attachToParent is true, parent must be non-null because it is dereferenced here. The view
    // is added before bind, so binding runs on the already attached tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout holding all twenty-four ids, so it can
   * also wrap a layout that was inflated elsewhere.
   */
  @NonNull
  public static FragmentPaintBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor call and lands at the throw below,
    // with id still holding the id that failed. On success the return inside the block exits
    // first, so the code after the block runs only when a view is missing.
    missingId: {
      // Lookups follow the alphabetical order of the field names, and only the first absent view
      // is reported. For example, if both tv_paint_back and tv_paint_forward were missing, the
      // message would name tv_paint_back alone.
      id = R.id.constraint_eraser_options;
      // findChildViewById is generic, so assigning its result to a typed local inserts a cast. If
      // the layout has this id on a view of an incompatible class, bind throws ClassCastException
      // here rather than reporting a missing view.
      ConstraintLayout constraintEraserOptions = ViewBindings.findChildViewById(rootView, id);
      if (constraintEraserOptions == null) {
        break missingId;
      }

      id = R.id.constraint_pen_options;
      LinearLayout constraintPenOptions = ViewBindings.findChildViewById(rootView, id);
      if (constraintPenOptions == null) {
        break missingId;
      }

      id = R.id.content_arrow_options;
      LinearLayout contentArrowOptions = ViewBindings.findChildViewById(rootView, id);
      if (contentArrowOptions == null) {
        break missingId;
      }

      id = R.id.img_paint_options_cancel;
      ImageView imgPaintOptionsCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgPaintOptionsCancel == null) {
        break missingId;
      }

      id = R.id.img_paint_options_save;
      ImageView imgPaintOptionsSave = ViewBindings.findChildViewById(rootView, id);
      if (imgPaintOptionsSave == null) {
        break missingId;
      }

      id = R.id.paint_fragment_edit;
      HandPaintView paintFragmentEdit = ViewBindings.findChildViewById(rootView, id);
      if (paintFragmentEdit == null) {
        break missingId;
      }

      id = R.id.pm_fragment_paint_size;
      PaintModeView pmFragmentPaintSize = ViewBindings.findChildViewById(rootView, id);
      if (pmFragmentPaintSize == null) {
        break missingId;
      }

      id = R.id.recycler_fragment_paint_arrow_color;
      RecyclerView recyclerFragmentPaintArrowColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPaintArrowColor == null) {
        break missingId;
      }

      id = R.id.recycler_fragment_paint_color;
      RecyclerView recyclerFragmentPaintColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPaintColor == null) {
        break missingId;
      }

      id = R.id.rl_fragment_paint;
      RelativeLayout rlFragmentPaint = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentPaint == null) {
        break missingId;
      }

      id = R.id.sb_fragment_eraser_size;
      SeekBar sbFragmentEraserSize = ViewBindings.findChildViewById(rootView, id);
      if (sbFragmentEraserSize == null) {
        break missingId;
      }

      id = R.id.sb_fragment_paint_size;
      SeekBar sbFragmentPaintSize = ViewBindings.findChildViewById(rootView, id);
      if (sbFragmentPaintSize == null) {
        break missingId;
      }

      id = R.id.tv_fragment_eraser_size;
      TextView tvFragmentEraserSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentEraserSize == null) {
        break missingId;
      }

      id = R.id.tv_fragment_paint_arrow_color;
      TextView tvFragmentPaintArrowColor = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentPaintArrowColor == null) {
        break missingId;
      }

      id = R.id.tv_fragment_paint_arrow_indicator;
      ColorView tvFragmentPaintArrowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentPaintArrowIndicator == null) {
        break missingId;
      }

      id = R.id.tv_fragment_paint_color;
      TextView tvFragmentPaintColor = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentPaintColor == null) {
        break missingId;
      }

      id = R.id.tv_fragment_paint_color_arrow_more;
      TextView tvFragmentPaintColorArrowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentPaintColorArrowMore == null) {
        break missingId;
      }

      id = R.id.tv_fragment_paint_color_more;
      TextView tvFragmentPaintColorMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentPaintColorMore == null) {
        break missingId;
      }

      id = R.id.tv_fragment_paint_size;
      TextView tvFragmentPaintSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentPaintSize == null) {
        break missingId;
      }

      id = R.id.tv_paint_back;
      TextView tvPaintBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPaintBack == null) {
        break missingId;
      }

      id = R.id.tv_paint_forward;
      TextView tvPaintForward = ViewBindings.findChildViewById(rootView, id);
      if (tvPaintForward == null) {
        break missingId;
      }

      id = R.id.tv_paint_options_arrow;
      TextView tvPaintOptionsArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvPaintOptionsArrow == null) {
        break missingId;
      }

      id = R.id.tv_paint_options_eraser;
      TextView tvPaintOptionsEraser = ViewBindings.findChildViewById(rootView, id);
      if (tvPaintOptionsEraser == null) {
        break missingId;
      }

      // Last lookup; once it passes, all twenty-four locals are non-null.
      id = R.id.tv_paint_options_pen;
      TextView tvPaintOptionsPen = ViewBindings.findChildViewById(rootView, id);
      if (tvPaintOptionsPen == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root of another type that holds every
      // id therefore fails here with ClassCastException, not with the NullPointerException below.
      return new FragmentPaintBinding((ConstraintLayout) rootView, constraintEraserOptions,
          constraintPenOptions, contentArrowOptions, imgPaintOptionsCancel, imgPaintOptionsSave,
          paintFragmentEdit, pmFragmentPaintSize, recyclerFragmentPaintArrowColor,
          recyclerFragmentPaintColor, rlFragmentPaint, sbFragmentEraserSize, sbFragmentPaintSize,
          tvFragmentEraserSize, tvFragmentPaintArrowColor, tvFragmentPaintArrowIndicator,
          tvFragmentPaintColor, tvFragmentPaintColorArrowMore, tvFragmentPaintColorMore,
          tvFragmentPaintSize, tvPaintBack, tvPaintForward, tvPaintOptionsArrow,
          tvPaintOptionsEraser, tvPaintOptionsPen);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, ending for
    // example in id/tv_paint_back, which is easier to trace in a crash report than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
