/*
 * Binds the fragment_filter layout: ten required views (four image views, two RecyclerViews, a
 * RelativeLayout, a SeekBar and two TextViews) are found below a ConstraintLayout root and stored
 * in final fields. Callers either inflate the layout, which then binds it, or bind a tree they
 * already have. bind is the only way to reach the constructor, and it throws a
 * NullPointerException naming the first absent id. The class holds references only and sets no
 * state on the views.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class FragmentFilterBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFragmentFilterCancel;

  @NonNull
  public final ImageView imgFragmentFilterHolder;

  @NonNull
  public final ImageView imgFragmentFilterSave;

  @NonNull
  public final ImageView imgImageFilterMore;

  @NonNull
  public final RecyclerView recyclerFragmentFilterRecently;

  /**
   * The field is filled through R.id.recylcer_fragment_filter_list, so the layout must use that
   * exact id spelling.
   */
  @NonNull
  public final RecyclerView recylcerFragmentFilterList;

  /**
   * A RelativeLayout nested in the root; it is found by id and stored like the leaf views.
   */
  @NonNull
  public final RelativeLayout rlFilterMore;

  @NonNull
  public final SeekBar seekFragmentFilter;

  @NonNull
  public final TextView tvFragmentFilterRecently;

  @NonNull
  public final TextView tvImageFilterMore;

  /**
   * Reached only from bind, after all ten lookups have succeeded, so no field is ever null.
   */
  private FragmentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFragmentFilterCancel, @NonNull ImageView imgFragmentFilterHolder,
      @NonNull ImageView imgFragmentFilterSave, @NonNull ImageView imgImageFilterMore,
      @NonNull RecyclerView recyclerFragmentFilterRecently,
      @NonNull RecyclerView recylcerFragmentFilterList, @NonNull RelativeLayout rlFilterMore,
      @NonNull SeekBar seekFragmentFilter, @NonNull TextView tvFragmentFilterRecently,
      @NonNull TextView tvImageFilterMore) {
    this.rootView = rootView;
    this.imgFragmentFilterCancel = imgFragmentFilterCancel;
    this.imgFragmentFilterHolder = imgFragmentFilterHolder;
    this.imgFragmentFilterSave = imgFragmentFilterSave;
    this.imgImageFilterMore = imgImageFilterMore;
    this.recyclerFragmentFilterRecently = recyclerFragmentFilterRecently;
    this.recylcerFragmentFilterList = recylcerFragmentFilterList;
    this.rlFilterMore = rlFilterMore;
    this.seekFragmentFilter = seekFragmentFilter;
    this.tvFragmentFilterRecently = tvFragmentFilterRecently;
    this.tvImageFilterMore = tvImageFilterMore;
  }

  /**
   * Returns the same object bind received, after its cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false is passed even when attaching, and addView is called afterwards, so the
    // inflated root is what gets bound in both cases. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the block and is reported.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the failed one for the
    // message below.
    missingId: {
      id = R.id.img_fragment_filter_cancel;
      ImageView imgFragmentFilterCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentFilterCancel == null) {
        break missingId;
      }

      id = R.id.img_fragment_filter_holder;
      ImageView imgFragmentFilterHolder = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentFilterHolder == null) {
        break missingId;
      }

      id = R.id.img_fragment_filter_save;
      ImageView imgFragmentFilterSave = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentFilterSave == null) {
        break missingId;
      }

      id = R.id.img_image_filter_more;
      ImageView imgImageFilterMore = ViewBindings.findChildViewById(rootView, id);
      if (imgImageFilterMore == null) {
        break missingId;
      }

      // Both RecyclerViews are required even though neither gets an adapter here; a layout without
      // either id fails to bind.
      id = R.id.recycler_fragment_filter_recently;
      RecyclerView recyclerFragmentFilterRecently = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentFilterRecently == null) {
        break missingId;
      }

      id = R.id.recylcer_fragment_filter_list;
      RecyclerView recylcerFragmentFilterList = ViewBindings.findChildViewById(rootView, id);
      if (recylcerFragmentFilterList == null) {
        break missingId;
      }

      id = R.id.rl_filter_more;
      RelativeLayout rlFilterMore = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterMore == null) {
        break missingId;
      }

      id = R.id.seek_fragment_filter;
      SeekBar seekFragmentFilter = ViewBindings.findChildViewById(rootView, id);
      if (seekFragmentFilter == null) {
        break missingId;
      }

      id = R.id.tv_fragment_filter_recently;
      TextView tvFragmentFilterRecently = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentFilterRecently == null) {
        break missingId;
      }

      id = R.id.tv_image_filter_more;
      TextView tvImageFilterMore = ViewBindings.findChildViewById(rootView, id);
      if (tvImageFilterMore == null) {
        break missingId;
      }

      // Values go in constructor order; the cast fails with ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new FragmentFilterBinding((ConstraintLayout) rootView, imgFragmentFilterCancel,
          imgFragmentFilterHolder, imgFragmentFilterSave, imgImageFilterMore,
          recyclerFragmentFilterRecently, recylcerFragmentFilterList, rlFilterMore,
          seekFragmentFilter, tvFragmentFilterRecently, tvImageFilterMore);
    }
    // If only tv_image_filter_more is absent, all nine earlier lookups succeed, id keeps that last
    // id, and the message ends in id/tv_image_filter_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
