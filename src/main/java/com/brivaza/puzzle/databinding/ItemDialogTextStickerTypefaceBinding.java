/*
 * Binds the typeface item layout to typed final fields: three image views, a text view, and the
 * relative-layout root itself. Both inflate overloads end in bind, which looks up the four
 * children in order and throws a NullPointerException naming the first id not found.
 * rlItemTextStickerTypeface and getRoot return the same object, because bind fills that field by
 * casting the root rather than by a lookup.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class ItemDialogTextStickerTypefaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgItemTextStickerTypefaceDirective;

  @NonNull
  public final ImageView imgItemTextStickerTypefaceDownload;

  @NonNull
  public final ImageView imgItemTextStickerTypefacePreview;

  /**
   * Same object as rootView, reachable under this name as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout rlItemTextStickerTypeface;

  @NonNull
  public final TextView tvItemTextStickerTypefaceName;

  private ItemDialogTextStickerTypefaceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgItemTextStickerTypefaceDirective,
      @NonNull ImageView imgItemTextStickerTypefaceDownload,
      @NonNull ImageView imgItemTextStickerTypefacePreview,
      @NonNull RelativeLayout rlItemTextStickerTypeface,
      @NonNull TextView tvItemTextStickerTypefaceName) {
    this.rootView = rootView;
    this.imgItemTextStickerTypefaceDirective = imgItemTextStickerTypefaceDirective;
    this.imgItemTextStickerTypefaceDownload = imgItemTextStickerTypefaceDownload;
    this.imgItemTextStickerTypefacePreview = imgItemTextStickerTypefacePreview;
    this.rlItemTextStickerTypeface = rlItemTextStickerTypeface;
    this.tvItemTextStickerTypefaceName = tvItemTextStickerTypefaceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogTextStickerTypefaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogTextStickerTypefaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root rather than the parent, so bind casts and
    // searches the right view; attaching happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_text_sticker_typeface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogTextStickerTypefaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is directive, download, preview, then name. The id set just before each search
    // is the one reported when that search returns null; for example, a layout lacking only the
    // preview image fails with img_item_text_sticker_typeface_preview.
    missingId: {
      id = R.id.img_item_text_sticker_typeface_directive;
      ImageView imgItemTextStickerTypefaceDirective = ViewBindings.findChildViewById(rootView, id);
      if (imgItemTextStickerTypefaceDirective == null) {
        break missingId;
      }

      id = R.id.img_item_text_sticker_typeface_download;
      ImageView imgItemTextStickerTypefaceDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgItemTextStickerTypefaceDownload == null) {
        break missingId;
      }

      id = R.id.img_item_text_sticker_typeface_preview;
      ImageView imgItemTextStickerTypefacePreview = ViewBindings.findChildViewById(rootView, id);
      if (imgItemTextStickerTypefacePreview == null) {
        break missingId;
      }

      // Cast, not searched: no null check applies here, and id is left at the preview image's id
      // until the name lookup reassigns it.
      RelativeLayout rlItemTextStickerTypeface = (RelativeLayout) rootView;

      id = R.id.tv_item_text_sticker_typeface_name;
      TextView tvItemTextStickerTypefaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTextStickerTypefaceName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once, already cast, as the typed layout
      // field, so both fields hold the same RelativeLayout.
      return new ItemDialogTextStickerTypefaceBinding((RelativeLayout) rootView,
          imgItemTextStickerTypefaceDirective, imgItemTextStickerTypefaceDownload,
          imgItemTextStickerTypefacePreview, rlItemTextStickerTypeface,
          tvItemTextStickerTypefaceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
