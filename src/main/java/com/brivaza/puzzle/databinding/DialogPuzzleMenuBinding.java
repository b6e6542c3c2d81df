/*
 * Binds the dialog_puzzle_menu layout by resolving seven required LinearLayout entries under a
 * LinearLayout root: four clip sides, delete, edit and replace. Either inflate overload creates
 * the tree and calls bind, which looks up each entry in turn and returns a binding only when all
 * seven are found. Otherwise it throws a NullPointerException naming the first missing entry in
 * lookup order.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class DialogPuzzleMenuBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout; the seven public fields are the menu
   * entries inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPuzzleMenuClipbottom;

  @NonNull
  public final LinearLayout llPuzzleMenuClipleft;

  @NonNull
  public final LinearLayout llPuzzleMenuClipright;

  @NonNull
  public final LinearLayout llPuzzleMenuCliptop;

  @NonNull
  public final LinearLayout llPuzzleMenuDelete;

  @NonNull
  public final LinearLayout llPuzzleMenuEdit;

  @NonNull
  public final LinearLayout llPuzzleMenuReplace;

  private DialogPuzzleMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPuzzleMenuClipbottom, @NonNull LinearLayout llPuzzleMenuClipleft,
      @NonNull LinearLayout llPuzzleMenuClipright, @NonNull LinearLayout llPuzzleMenuCliptop,
      @NonNull LinearLayout llPuzzleMenuDelete, @NonNull LinearLayout llPuzzleMenuEdit,
      @NonNull LinearLayout llPuzzleMenuReplace) {
    this.rootView = rootView;
    this.llPuzzleMenuClipbottom = llPuzzleMenuClipbottom;
    this.llPuzzleMenuClipleft = llPuzzleMenuClipleft;
    this.llPuzzleMenuClipright = llPuzzleMenuClipright;
    this.llPuzzleMenuCliptop = llPuzzleMenuCliptop;
    this.llPuzzleMenuDelete = llPuzzleMenuDelete;
    this.llPuzzleMenuEdit = llPuzzleMenuEdit;
    this.llPuzzleMenuReplace = llPuzzleMenuReplace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPuzzleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching the menu to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPuzzleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is disabled during inflation so the value passed to bind is the menu's own root;
    // with attachToParent set to true, the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_puzzle_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPuzzleMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // The seven lookups share one id variable, assigned before each search, so a break carries the
    // failing id to the throw. The order is clipbottom, clipleft, clipright, cliptop, delete,
    // edit, replace, so when both delete and replace are missing, the message names delete.
    missingId: {
      id = R.id.ll_puzzle_menu_clipbottom;
      LinearLayout llPuzzleMenuClipbottom = ViewBindings.findChildViewById(rootView, id);
      if (llPuzzleMenuClipbottom == null) {
        break missingId;
      }

      id = R.id.ll_puzzle_menu_clipleft;
      LinearLayout llPuzzleMenuClipleft = ViewBindings.findChildViewById(rootView, id);
      if (llPuzzleMenuClipleft == null) {
        break missingId;
      }

      id = R.id.ll_puzzle_menu_clipright;
      LinearLayout llPuzzleMenuClipright = ViewBindings.findChildViewById(rootView, id);
      if (llPuzzleMenuClipright == null) {
        break missingId;
      }

      id = R.id.ll_puzzle_menu_cliptop;
      LinearLayout llPuzzleMenuCliptop = ViewBindings.findChildViewById(rootView, id);
      if (llPuzzleMenuCliptop == null) {
        break missingId;
      }

      id = R.id.ll_puzzle_menu_delete;
      LinearLayout llPuzzleMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (llPuzzleMenuDelete == null) {
        break missingId;
      }

      id = R.id.ll_puzzle_menu_edit;
      LinearLayout llPuzzleMenuEdit = ViewBindings.findChildViewById(rootView, id);
      if (llPuzzleMenuEdit == null) {
        break missingId;
      }

      id = R.id.ll_puzzle_menu_replace;
      LinearLayout llPuzzleMenuReplace = ViewBindings.findChildViewById(rootView, id);
      if (llPuzzleMenuReplace == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed, and the cast requires the layout's root to be a
      // LinearLayout.
      return new DialogPuzzleMenuBinding((LinearLayout) rootView, llPuzzleMenuClipbottom,
          llPuzzleMenuClipleft, llPuzzleMenuClipright, llPuzzleMenuCliptop, llPuzzleMenuDelete,
          llPuzzleMenuEdit, llPuzzleMenuReplace);
    }
    // Converts the numeric id to its resource name so the exception says which menu entry is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
