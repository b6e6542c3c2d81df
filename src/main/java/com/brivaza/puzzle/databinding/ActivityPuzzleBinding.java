/*
 * Holds typed references to sixteen views of the activity_puzzle layout, found by id, plus its
 * RelativeLayout root, so the activity reads them as fields instead of searching the view tree.
 * inflate builds the layout and passes it to bind, and bind can also be used on a root inflated
 * elsewhere. bind looks each id up in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that carries that id's resource name. Every field is final and
 * set once by the private constructor, so a binding never changes after bind returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.barnettwong.dragfloatactionbuttonlibrary.view.DragFloatActionButton;
import com.brivaza.imageeditor.modules.puzzle.PuzzleView;
import com.brivaza.puzzle.R;

public final class ActivityPuzzleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also stores this same object in rootActivityPuzzle.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every field here, this is non-null once bind succeeds, because bind throws rather than
   * build a binding with a view missing.
   */
  @NonNull
  public final DragFloatActionButton floatActivityPuzzle;

  @NonNull
  public final FrameLayout frameActivityPuzzleContainer;

  /**
   * Typed as PuzzleView, so if the view under img_activity_puzzle were another class, the
   * assignment in bind would fail with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final PuzzleView imgActivityPuzzle;

  @NonNull
  public final ImageView imgActivityPuzzleCancel;

  @NonNull
  public final ImageView imgActivityPuzzleCorner;

  @NonNull
  public final ImageView imgActivityPuzzleFlip;

  @NonNull
  public final ImageView imgActivityPuzzleMirror;

  @NonNull
  public final ImageView imgActivityPuzzlePadding;

  @NonNull
  public final ImageView imgActivityPuzzleReplace;

  @NonNull
  public final ImageView imgActivityPuzzleRotate;

  @NonNull
  public final LinearLayout llActivityPuzzlePieceMask;

  @NonNull
  public final LinearLayout llActivityPuzzlePieceMenu;

  @NonNull
  public final RecyclerView recyclerActivityPuzzle;

  @NonNull
  public final RelativeLayout rlActivityPuzzleTitle;

  /**
   * Not found by a separate lookup: bind fills it with the root itself, so this field and
   * getRoot() refer to one view.
   */
  @NonNull
  public final RelativeLayout rootActivityPuzzle;

  @NonNull
  public final SeekBar sbActivityPuzzle;

  @NonNull
  public final TextView tvActivityPuzzleComplete;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityPuzzleBinding(@NonNull RelativeLayout rootView,
      @NonNull DragFloatActionButton floatActivityPuzzle,
      @NonNull FrameLayout frameActivityPuzzleContainer, @NonNull PuzzleView imgActivityPuzzle,
      @NonNull ImageView imgActivityPuzzleCancel, @NonNull ImageView imgActivityPuzzleCorner,
      @NonNull ImageView imgActivityPuzzleFlip, @NonNull ImageView imgActivityPuzzleMirror,
      @NonNull ImageView imgActivityPuzzlePadding, @NonNull ImageView imgActivityPuzzleReplace,
      @NonNull ImageView imgActivityPuzzleRotate, @NonNull LinearLayout llActivityPuzzlePieceMask,
      @NonNull LinearLayout llActivityPuzzlePieceMenu,
      @NonNull RecyclerView recyclerActivityPuzzle,
      @NonNull RelativeLayout rlActivityPuzzleTitle, @NonNull RelativeLayout rootActivityPuzzle,
      @NonNull SeekBar sbActivityPuzzle, @NonNull TextView tvActivityPuzzleComplete) {
    this.rootView = rootView;
    this.floatActivityPuzzle = floatActivityPuzzle;
    this.frameActivityPuzzleContainer = frameActivityPuzzleContainer;
    this.imgActivityPuzzle = imgActivityPuzzle;
    this.imgActivityPuzzleCancel = imgActivityPuzzleCancel;
    this.imgActivityPuzzleCorner = imgActivityPuzzleCorner;
    this.imgActivityPuzzleFlip = imgActivityPuzzleFlip;
    this.imgActivityPuzzleMirror = imgActivityPuzzleMirror;
    this.imgActivityPuzzlePadding = imgActivityPuzzlePadding;
    this.imgActivityPuzzleReplace = imgActivityPuzzleReplace;
    this.imgActivityPuzzleRotate = imgActivityPuzzleRotate;
    this.llActivityPuzzlePieceMask = llActivityPuzzlePieceMask;
    this.llActivityPuzzlePieceMenu = llActivityPuzzlePieceMenu;
    this.recyclerActivityPuzzle = recyclerActivityPuzzle;
    this.rlActivityPuzzleTitle = rlActivityPuzzleTitle;
    this.rootActivityPuzzle = rootActivityPuzzle;
    this.sbActivityPuzzle = sbActivityPuzzle;
    this.tvActivityPuzzleComplete = tvActivityPuzzleComplete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached binding, so attaching getRoot() is left to the caller.
   */
  @NonNull
  public static ActivityPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens below only on request, which keeps
    // inflate returning the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_puzzle, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPuzzleBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block acting as an early exit. For example, if the float button and frame container
    // resolve but img_activity_puzzle does not, the break leaves id equal to
    // R.id.img_activity_puzzle and the remaining thirteen lookups are skipped.
    missingId: {
      id = R.id.float_activity_puzzle;
      DragFloatActionButton floatActivityPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (floatActivityPuzzle == null) {
        break missingId;
      }

      id = R.id.frame_activity_puzzle_container;
      FrameLayout frameActivityPuzzleContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameActivityPuzzleContainer == null) {
        break missingId;
      }

      id = R.id.img_activity_puzzle;
      PuzzleView imgActivityPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityPuzzle == null) {
        break missingId;
      }

      id = R.id.img_activity_puzzle_cancel;
      ImageView imgActivityPuzzleCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityPuzzleCancel == null) {
        break missingId;
      }

      id = R.id.img_activity_puzzle_corner;
      ImageView imgActivityPuzzleCorner = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityPuzzleCorner == null) {
        break missingId;
      }

      id = R.id.img_activity_puzzle_flip;
      ImageView imgActivityPuzzleFlip = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityPuzzleFlip == null) {
        break missingId;
      }

      id = R.id.img_activity_puzzle_mirror;
      ImageView imgActivityPuzzleMirror = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityPuzzleMirror == null) {
        break missingId;
      }

      id = R.id.img_activity_puzzle_padding;
      ImageView imgActivityPuzzlePadding = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityPuzzlePadding == null) {
        break missingId;
      }

      id = R.id.img_activity_puzzle_replace;
      ImageView imgActivityPuzzleReplace = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityPuzzleReplace == null) {
        break missingId;
      }

      id = R.id.img_activity_puzzle_rotate;
      ImageView imgActivityPuzzleRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityPuzzleRotate == null) {
        break missingId;
      }

      id = R.id.ll_activity_puzzle_piece_mask;
      LinearLayout llActivityPuzzlePieceMask = ViewBindings.findChildViewById(rootView, id);
      if (llActivityPuzzlePieceMask == null) {
        break missingId;
      }

      id = R.id.ll_activity_puzzle_piece_menu;
      LinearLayout llActivityPuzzlePieceMenu = ViewBindings.findChildViewById(rootView, id);
      if (llActivityPuzzlePieceMenu == null) {
        break missingId;
      }

      id = R.id.recycler_activity_puzzle;
      RecyclerView recyclerActivityPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActivityPuzzle == null) {
        break missingId;
      }

      id = R.id.rl_activity_puzzle_title;
      RelativeLayout rlActivityPuzzleTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityPuzzleTitle == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is already in hand; id is left
      // unchanged, so this step can never be the one reported as missing.
      RelativeLayout rootActivityPuzzle = (RelativeLayout) rootView;

      id = R.id.sb_activity_puzzle;
      SeekBar sbActivityPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (sbActivityPuzzle == null) {
        break missingId;
      }

      id = R.id.tv_activity_puzzle_complete;
      TextView tvActivityPuzzleComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityPuzzleComplete == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a RelativeLayout;
      // arguments must follow the constructor's parameter order exactly, since many share a type
      // and a swap would still compile.
      return new ActivityPuzzleBinding((RelativeLayout) rootView, floatActivityPuzzle,
          frameActivityPuzzleContainer, imgActivityPuzzle, imgActivityPuzzleCancel,
          imgActivityPuzzleCorner, imgActivityPuzzleFlip, imgActivityPuzzleMirror,
          imgActivityPuzzlePadding, imgActivityPuzzleReplace, imgActivityPuzzleRotate,
          llActivityPuzzlePieceMask, llActivityPuzzlePieceMenu, recyclerActivityPuzzle,
          rlActivityPuzzleTitle, rootActivityPuzzle, sbActivityPuzzle, tvActivityPuzzleComplete);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
