/*
 * Binds layout item_dialog_select_list, a LinearLayout root with CheckBox cbSelectItem and
 * TextView tvSelectItemTitle. inflate builds the row unattached and passes it to bind. bind
 * returns the binding only when both children are found, and otherwise throws naming the missing
 * one.
 */
package com.brivaza.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.base.R;

public final class ItemDialogSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectItem;

  @NonNull
  public final TextView tvSelectItemTitle;

  /**
   * Reached only through bind, after both lookups succeed.
   */
  private ItemDialogSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelectItem, @NonNull TextView tvSelectItemTitle) {
    this.rootView = rootView;
    this.cbSelectItem = cbSelectItem;
    this.tvSelectItemTitle = tvSelectItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate keeps root as the row's own view; parent only lends layout params.
    View root = inflater.inflate(R.layout.item_dialog_select_list, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSelectListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If cbSelectItem is found but tvSelectItemTitle is not, the
    // break leaves id on tvSelectItemTitle for the message.
    missingId: {
      id = R.id.cbSelectItem;
      CheckBox cbSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectItem == null) {
        break missingId;
      }

      id = R.id.tvSelectItemTitle;
      TextView tvSelectItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectItemTitle == null) {
        break missingId;
      }

      return new ItemDialogSelectListBinding((LinearLayout) rootView, cbSelectItem,
          tvSelectItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
