/*
 * Binds the fragment_cutout layout, whose root is a RelativeLayout rather than a ConstraintLayout.
 * bind looks up twenty-three required descendants in a fixed order: a CutoutView from the image
 * editor module, layouts, image buttons, a RecyclerView and many TextViews. Only when every lookup
 * succeeds does it pass them all to the private constructor. inflate only builds the tree and
 * delegates to bind, so a layout edit that drops or renames any of these ids makes both entry
 * points throw. The fields are final, so one instance always points at the same views.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.imageeditor.modules.cutout.CutoutView;
import com.brivaza.puzzle.R;

public final class FragmentCutoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested ConstraintLayout inside the RelativeLayout root; it is bound as one required view
   * like the leaf views.
   */
  @NonNull
  public final ConstraintLayout constraintFragmentCutoutAuto;

  /**
   * Typed as CutoutView from com.brivaza.imageeditor.modules.cutout, so this binding depends on
   * that module. The layout must declare a view of that class under id cutour_fragment_cutout.
   */
  @NonNull
  public final CutoutView cutourFragmentCutout;

  @NonNull
  public final ImageView imgFragmentCutoutAuto;

  @NonNull
  public final ImageView imgFragmentCutoutBack;

  @NonNull
  public final ImageView imgFragmentCutoutCancel;

  @NonNull
  public final ImageView imgFragmentCutoutForward;

  @NonNull
  public final ImageView imgFragmentCutoutGenerate;

  @NonNull
  public final ImageView imgFragmentCutoutSave;

  @NonNull
  public final LinearLayout llFragmentCutoutBottom;

  @NonNull
  public final RecyclerView recyclerFragmentCutoutColor;

  /**
   * A second RelativeLayout found by its own id below the root; it is never the same object as
   * rootView, because lookup searches only below the root.
   */
  @NonNull
  public final RelativeLayout rlFragmentCutout;

  @NonNull
  public final TextView tvFragmentCutoutAuto;

  @NonNull
  public final TextView tvFragmentCutoutManual;

  /**
   * The two holder TextViews are separate required views; each needs its own id in the layout.
   */
  @NonNull
  public final TextView tvFragmentCutoutRangeHolder1;

  @NonNull
  public final TextView tvFragmentCutoutRangeHolder2;

  @NonNull
  public final TextView tvFragmentCutoutRangeInside;

  @NonNull
  public final TextView tvFragmentCutoutRangeOutside;

  @NonNull
  public final TextView tvFragmentCutoutReset;

  @NonNull
  public final TextView tvFragmentCutoutSegmentation;

  @NonNull
  public final TextView tvFragmentCutoutShapeOval;

  @NonNull
  public final TextView tvFragmentCutoutShapePolygon;

  @NonNull
  public final TextView tvFragmentCutoutShapeRandom;

  @NonNull
  public final TextView tvFragmentCutoutShapeRect;

  /**
   * Many parameters share a type, especially the TextViews, so the compiler cannot catch two
   * swapped arguments. The order here must match the call in bind exactly, or fields would point
   * at the wrong views.
   */
  private FragmentCutoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintFragmentCutoutAuto,
      @NonNull CutoutView cutourFragmentCutout, @NonNull ImageView imgFragmentCutoutAuto,
      @NonNull ImageView imgFragmentCutoutBack, @NonNull ImageView imgFragmentCutoutCancel,
      @NonNull ImageView imgFragmentCutoutForward, @NonNull ImageView imgFragmentCutoutGenerate,
      @NonNull ImageView imgFragmentCutoutSave, @NonNull LinearLayout llFragmentCutoutBottom,
      @NonNull RecyclerView recyclerFragmentCutoutColor, @NonNull RelativeLayout rlFragmentCutout,
      @NonNull TextView tvFragmentCutoutAuto, @NonNull TextView tvFragmentCutoutManual,
      @NonNull TextView tvFragmentCutoutRangeHolder1,
      @NonNull TextView tvFragmentCutoutRangeHolder2,
      @NonNull TextView tvFragmentCutoutRangeInside,
      @NonNull TextView tvFragmentCutoutRangeOutside, @NonNull TextView tvFragmentCutoutReset,
      @NonNull TextView tvFragmentCutoutSegmentation, @NonNull TextView tvFragmentCutoutShapeOval,
      @NonNull TextView tvFragmentCutoutShapePolygon,
      @NonNull TextView tvFragmentCutoutShapeRandom, @NonNull TextView tvFragmentCutoutShapeRect) {
    this.rootView = rootView;
    this.constraintFragmentCutoutAuto = constraintFragmentCutoutAuto;
    this.cutourFragmentCutout = cutourFragmentCutout;
    this.imgFragmentCutoutAuto = imgFragmentCutoutAuto;
    this.imgFragmentCutoutBack = imgFragmentCutoutBack;
    this.imgFragmentCutoutCancel = imgFragmentCutoutCancel;
    this.imgFragmentCutoutForward = imgFragmentCutoutForward;
    this.imgFragmentCutoutGenerate = imgFragmentCutoutGenerate;
    this.imgFragmentCutoutSave = imgFragmentCutoutSave;
    this.llFragmentCutoutBottom = llFragmentCutoutBottom;
    this.recyclerFragmentCutoutColor = recyclerFragmentCutoutColor;
    this.rlFragmentCutout = rlFragmentCutout;
    this.tvFragmentCutoutAuto = tvFragmentCutoutAuto;
    this.tvFragmentCutoutManual = tvFragmentCutoutManual;
    this.tvFragmentCutoutRangeHolder1 = tvFragmentCutoutRangeHolder1;
    this.tvFragmentCutoutRangeHolder2 = tvFragmentCutoutRangeHolder2;
    this.tvFragmentCutoutRangeInside = tvFragmentCutoutRangeInside;
    this.tvFragmentCutoutRangeOutside = tvFragmentCutoutRangeOutside;
    this.tvFragmentCutoutReset = tvFragmentCutoutReset;
    this.tvFragmentCutoutSegmentation = tvFragmentCutoutSegmentation;
    this.tvFragmentCutoutShapeOval = tvFragmentCutoutShapeOval;
    this.tvFragmentCutoutShapePolygon = tvFragmentCutoutShapePolygon;
    this.tvFragmentCutoutShapeRandom = tvFragmentCutoutShapeRandom;
    this.tvFragmentCutoutShapeRect = tvFragmentCutoutShapeRect;
  }

  /**
   * Returns RelativeLayout because bind casts the root to that type; a layout change to another
   * root class would fail at that cast first.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCutoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation yields a detached tree, which the caller must add to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCutoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose; the attach happens on the next lines, after
    // inflation, using the same parent that supplied layout params.
    View root = inflater.inflate(R.layout.fragment_cutout, parent, false);
    // When true, parent must not be null, or addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCutoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the block and is reported.
    int id;
    // The block has a single exit for failure: any break leaves the labelled block with id set to
    // the lookup that failed, and the code after it builds the error.
    missingId: {
      // Lookups run in this order, so with several views absent the error names the earliest one,
      // here the auto ConstraintLayout, even if later ids are also missing.
      id = R.id.constraint_fragment_cutout_auto;
      ConstraintLayout constraintFragmentCutoutAuto = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentCutoutAuto == null) {
        break missingId;
      }

      // findChildViewById returns the view with the generic type inferred from this variable; the
      // layout must hold a CutoutView here, or the assignment throws ClassCastException.
      id = R.id.cutour_fragment_cutout;
      CutoutView cutourFragmentCutout = ViewBindings.findChildViewById(rootView, id);
      if (cutourFragmentCutout == null) {
        break missingId;
      }

      id = R.id.img_fragment_cutout_auto;
      ImageView imgFragmentCutoutAuto = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentCutoutAuto == null) {
        break missingId;
      }

      id = R.id.img_fragment_cutout_back;
      ImageView imgFragmentCutoutBack = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentCutoutBack == null) {
        break missingId;
      }

      id = R.id.img_fragment_cutout_cancel;
      ImageView imgFragmentCutoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentCutoutCancel == null) {
        break missingId;
      }

      id = R.id.img_fragment_cutout_forward;
      ImageView imgFragmentCutoutForward = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentCutoutForward == null) {
        break missingId;
      }

      id = R.id.img_fragment_cutout_generate;
      ImageView imgFragmentCutoutGenerate = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentCutoutGenerate == null) {
        break missingId;
      }

      id = R.id.img_fragment_cutout_save;
      ImageView imgFragmentCutoutSave = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentCutoutSave == null) {
        break missingId;
      }

      id = R.id.ll_fragment_cutout_bottom;
      LinearLayout llFragmentCutoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (llFragmentCutoutBottom == null) {
        break missingId;
      }

      id = R.id.recycler_fragment_cutout_color;
      RecyclerView recyclerFragmentCutoutColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentCutoutColor == null) {
        break missingId;
      }

      // Found by id below the root, like every other entry.
      id = R.id.rl_fragment_cutout;
      RelativeLayout rlFragmentCutout = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentCutout == null) {
        break missingId;
      }

      id = R.id.tv_fragment_cutout_auto;
      TextView tvFragmentCutoutAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentCutoutAuto == null) {
        break missingId;
      }

      id = R.id.tv_fragment_cutout_manual;
      TextView tvFragmentCutoutManual = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentCutoutManual == null) {
        break missingId;
      }

      id = R.id.tv_fragment_cutout_range_holder1;
      TextView tvFragmentCutoutRangeHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentCutoutRangeHolder1 == null) {
        break missingId;
      }

      id = R.id.tv_fragment_cutout_range_holder2;
      TextView tvFragmentCutoutRangeHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentCutoutRangeHolder2 == null) {
        break missingId;
      }

      id = R.id.tv_fragment_cutout_range_inside;
      TextView tvFragmentCutoutRangeInside = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentCutoutRangeInside == null) {
        break missingId;
      }

      id = R.id.tv_fragment_cutout_range_outside;
      TextView tvFragmentCutoutRangeOutside = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentCutoutRangeOutside == null) {
        break missingId;
      }

      id = R.id.tv_fragment_cutout_reset;
      TextView tvFragmentCutoutReset = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentCutoutReset == null) {
        break missingId;
      }

      id = R.id.tv_fragment_cutout_segmentation;
      TextView tvFragmentCutoutSegmentation = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentCutoutSegmentation == null) {
        break missingId;
      }

      id = R.id.tv_fragment_cutout_shape_oval;
      TextView tvFragmentCutoutShapeOval = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentCutoutShapeOval == null) {
        break missingId;
      }

      id = R.id.tv_fragment_cutout_shape_polygon;
      TextView tvFragmentCutoutShapePolygon = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentCutoutShapePolygon == null) {
        break missingId;
      }

      id = R.id.tv_fragment_cutout_shape_random;
      TextView tvFragmentCutoutShapeRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentCutoutShapeRandom == null) {
        break missingId;
      }

      // Last of the twenty-three lookups; reaching the return below means none of them broke out.
      id = R.id.tv_fragment_cutout_shape_rect;
      TextView tvFragmentCutoutShapeRect = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentCutoutShapeRect == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type would be.
      return new FragmentCutoutBinding((RelativeLayout) rootView, constraintFragmentCutoutAuto,
          cutourFragmentCutout, imgFragmentCutoutAuto, imgFragmentCutoutBack,
          imgFragmentCutoutCancel, imgFragmentCutoutForward, imgFragmentCutoutGenerate,
          imgFragmentCutoutSave, llFragmentCutoutBottom, recyclerFragmentCutoutColor,
          rlFragmentCutout, tvFragmentCutoutAuto, tvFragmentCutoutManual,
          tvFragmentCutoutRangeHolder1, tvFragmentCutoutRangeHolder2, tvFragmentCutoutRangeInside,
          tvFragmentCutoutRangeOutside, tvFragmentCutoutReset, tvFragmentCutoutSegmentation,
          tvFragmentCutoutShapeOval, tvFragmentCutoutShapePolygon, tvFragmentCutoutShapeRandom,
          tvFragmentCutoutShapeRect);
    }
    // For example, if tv_fragment_cutout_reset alone is absent, id equals
    // R.id.tv_fragment_cutout_reset, and the NullPointerException message ends in
    // id/tv_fragment_cutout_reset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
