/*
 * Binds layout dialog_select_list: LinearLayout llOprContainer, RecyclerView rvDialogSelectList
 * and three TextViews (tvDialogSelectListCancle, tvDialogSelectListConfirm,
 * tvDialogSelectListTitle) under a LinearLayout root. The three-argument inflate inflates without
 * attaching, adds the view to parent on request, and calls bind. bind finds each child in a fixed
 * order and either constructs the binding or throws naming the first missing view.
 */
package com.brivaza.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.base.R;

public final class DialogSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOprContainer;

  @NonNull
  public final RecyclerView rvDialogSelectList;

  @NonNull
  public final TextView tvDialogSelectListCancle;

  @NonNull
  public final TextView tvDialogSelectListConfirm;

  @NonNull
  public final TextView tvDialogSelectListTitle;

  /**
   * Private constructor; bind calls it only once every child is found, so the annotated fields are
   * never null.
   */
  private DialogSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOprContainer, @NonNull RecyclerView rvDialogSelectList,
      @NonNull TextView tvDialogSelectListCancle, @NonNull TextView tvDialogSelectListConfirm,
      @NonNull TextView tvDialogSelectListTitle) {
    this.rootView = rootView;
    this.llOprContainer = llOprContainer;
    this.rvDialogSelectList = rvDialogSelectList;
    this.tvDialogSelectListCancle = tvDialogSelectListCancle;
    this.tvDialogSelectListConfirm = tvDialogSelectListConfirm;
    this.tvDialogSelectListTitle = tvDialogSelectListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is this layout's LinearLayout and not parent; a
    // non-null parent still supplies layout params for root.
    View root = inflater.inflate(R.layout.dialog_select_list, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectListBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup. On a null result the break jumps past the
    // constructor with id holding the missing view's id.
    missingId: {
      id = R.id.llOprContainer;
      LinearLayout llOprContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOprContainer == null) {
        break missingId;
      }

      id = R.id.rvDialogSelectList;
      // The result is typed RecyclerView; a view of another class under this id fails the
      // assignment with ClassCastException.
      RecyclerView rvDialogSelectList = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogSelectList == null) {
        break missingId;
      }

      id = R.id.tvDialogSelectListCancle;
      TextView tvDialogSelectListCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSelectListCancle == null) {
        break missingId;
      }

      id = R.id.tvDialogSelectListConfirm;
      TextView tvDialogSelectListConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSelectListConfirm == null) {
        break missingId;
      }

      id = R.id.tvDialogSelectListTitle;
      TextView tvDialogSelectListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSelectListTitle == null) {
        break missingId;
      }

      return new DialogSelectListBinding((LinearLayout) rootView, llOprContainer,
          rvDialogSelectList, tvDialogSelectListCancle, tvDialogSelectListConfirm,
          tvDialogSelectListTitle);
    }
    // Turns the numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
