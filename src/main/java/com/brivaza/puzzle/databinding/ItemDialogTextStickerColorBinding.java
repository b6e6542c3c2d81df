/*
 * Binds the text sticker color item layout, a relative-layout root holding one ColorView, to a
 * typed final field. Both inflate overloads end in bind, which either returns a binding with that
 * ColorView or throws a NullPointerException naming its id.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.imageeditor.views.ColorView;
import com.brivaza.puzzle.R;

public final class ItemDialogTextStickerColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColorView viewItemTextStickerColor;

  private ItemDialogTextStickerColorBinding(@NonNull RelativeLayout rootView,
      @NonNull ColorView viewItemTextStickerColor) {
    this.rootView = rootView;
    this.viewItemTextStickerColor = viewItemTextStickerColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogTextStickerColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogTextStickerColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root, not the parent; the parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_text_sticker_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogTextStickerColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.view_item_text_sticker_color;
      // findChildViewById takes its return type from this variable, so a view with this id that is
      // not a ColorView fails here with ClassCastException rather than with the missing-view
      // error.
      ColorView viewItemTextStickerColor = ViewBindings.findChildViewById(rootView, id);
      if (viewItemTextStickerColor == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new ItemDialogTextStickerColorBinding((RelativeLayout) rootView,
          viewItemTextStickerColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
