/*
 * Wraps the item_dialog_texture_sticker layout, a RelativeLayout root with one ImageView, and
 * exposes both as typed fields. Both inflate overloads build the hierarchy and pass its root to
 * bind. bind looks the image up by id and throws if it is absent, so a returned instance never
 * holds a null view.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

@SuppressWarnings("all")
public final class ItemDialogTextureStickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgItemDialogTextureSticker;

  private ItemDialogTextureStickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgItemDialogTextureSticker) {
    this.rootView = rootView;
    this.imgItemDialogTextureSticker = imgItemDialogTextureSticker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogTextureStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogTextureStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's layout params
    // from it, while the call still returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_dialog_texture_sticker, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogTextureStickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the failure path below can name the view that was not
      // found.
      id = R.id.img_item_dialog_texture_sticker;
      ImageView imgItemDialogTextureSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgItemDialogTextureSticker == null) {
        break missingId;
      }

      return new ItemDialogTextureStickerBinding((RelativeLayout) rootView,
          imgItemDialogTextureSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
