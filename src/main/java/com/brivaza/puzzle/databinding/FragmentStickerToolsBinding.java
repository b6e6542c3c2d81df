/*
 * Holds typed references to the views of the sticker tools layout: two image views, a nested
 * relative layout, two seek bars and three text views under a relative-layout root. Callers either
 * inflate the layout through one of the inflate overloads or pass an existing view tree to bind.
 * Both paths end in bind, which looks up every child by id and fails with a NullPointerException
 * naming the first id it cannot find. Once built, an instance only hands out these same references
 * and holds no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class FragmentStickerToolsBinding implements ViewBinding {
  /**
   * The layout's own root, kept typed as RelativeLayout so getRoot needs no cast. It is set only
   * through the constructor, which receives it from a cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once by the private constructor, which only bind
   * calls, so after a successful bind none of them is null.
   */
  @NonNull
  public final ImageView imgFragmentStickerToolsConfirm;

  @NonNull
  public final ImageView imgFragmentStickerToolsLocking;

  @NonNull
  public final RelativeLayout rlFragmentStickerTools;

  @NonNull
  public final SeekBar sbFragmentStickerToolsRotate;

  @NonNull
  public final SeekBar sbFragmentStickerToolsScale;

  @NonNull
  public final TextView tvFragmentStickerToolsEdit;

  @NonNull
  public final TextView tvFragmentStickerToolsRotate;

  @NonNull
  public final TextView tvFragmentStickerToolsScale;

  private FragmentStickerToolsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFragmentStickerToolsConfirm,
      @NonNull ImageView imgFragmentStickerToolsLocking,
      @NonNull RelativeLayout rlFragmentStickerTools,
      @NonNull SeekBar sbFragmentStickerToolsRotate, @NonNull SeekBar sbFragmentStickerToolsScale,
      @NonNull TextView tvFragmentStickerToolsEdit, @NonNull TextView tvFragmentStickerToolsRotate,
      @NonNull TextView tvFragmentStickerToolsScale) {
    this.rootView = rootView;
    this.imgFragmentStickerToolsConfirm = imgFragmentStickerToolsConfirm;
    this.imgFragmentStickerToolsLocking = imgFragmentStickerToolsLocking;
    this.rlFragmentStickerTools = rlFragmentStickerTools;
    this.sbFragmentStickerToolsRotate = sbFragmentStickerToolsRotate;
    this.sbFragmentStickerToolsScale = sbFragmentStickerToolsScale;
    this.tvFragmentStickerToolsEdit = tvFragmentStickerToolsEdit;
    this.tvFragmentStickerToolsRotate = tvFragmentStickerToolsRotate;
    this.tvFragmentStickerToolsScale = tvFragmentStickerToolsScale;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stands alone and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: with true,
    // LayoutInflater returns the parent instead of the layout's root, and bind would then search
    // and cast the wrong view. The parent is still passed so its layout parameters apply to the
    // root.
    View root = inflater.inflate(R.layout.fragment_sticker_tools, parent, false);
    // When attachToParent is true the parent must not be null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout, or the cast at construction throws
   * ClassCastException; a missing child aborts before that cast is reached.
   */
  @NonNull
  public static FragmentStickerToolsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id being searched, so the message names the first missing view in this order.
    // For example, if the confirm image is found but the locking image is not, id is left at
    // R.id.img_fragment_sticker_tools_locking.
    missingId: {
      id = R.id.img_fragment_sticker_tools_confirm;
      ImageView imgFragmentStickerToolsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentStickerToolsConfirm == null) {
        break missingId;
      }

      id = R.id.img_fragment_sticker_tools_locking;
      ImageView imgFragmentStickerToolsLocking = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentStickerToolsLocking == null) {
        break missingId;
      }

      id = R.id.rl_fragment_sticker_tools;
      RelativeLayout rlFragmentStickerTools = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentStickerTools == null) {
        break missingId;
      }

      id = R.id.sb_fragment_sticker_tools_rotate;
      SeekBar sbFragmentStickerToolsRotate = ViewBindings.findChildViewById(rootView, id);
      if (sbFragmentStickerToolsRotate == null) {
        break missingId;
      }

      id = R.id.sb_fragment_sticker_tools_scale;
      SeekBar sbFragmentStickerToolsScale = ViewBindings.findChildViewById(rootView, id);
      if (sbFragmentStickerToolsScale == null) {
        break missingId;
      }

      id = R.id.tv_fragment_sticker_tools_edit;
      TextView tvFragmentStickerToolsEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentStickerToolsEdit == null) {
        break missingId;
      }

      id = R.id.tv_fragment_sticker_tools_rotate;
      TextView tvFragmentStickerToolsRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentStickerToolsRotate == null) {
        break missingId;
      }

      id = R.id.tv_fragment_sticker_tools_scale;
      TextView tvFragmentStickerToolsScale = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentStickerToolsScale == null) {
        break missingId;
      }

      // Reached only when all eight lookups have returned a view.
      return new FragmentStickerToolsBinding((RelativeLayout) rootView,
          imgFragmentStickerToolsConfirm, imgFragmentStickerToolsLocking, rlFragmentStickerTools,
          sbFragmentStickerToolsRotate, sbFragmentStickerToolsScale, tvFragmentStickerToolsEdit,
          tvFragmentStickerToolsRotate, tvFragmentStickerToolsScale);
    }
    // getResourceName turns the numeric id into its readable resource name for the message; the
    // exception is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
