/*
 * Wraps the activity_sticker layout: a root LinearLayout and ten child views, among them a
 * TextPreviewView, a StickerView, a TabLayout and a ViewPager, exposed as public final fields. The
 * inflate overloads create the tree detached, optionally add it to a parent, and always finish in
 * bind. bind resolves the ten IDs one after another and either builds the binding from all of them
 * or throws, naming the first ID it did not find. Nothing here links the views to each other;
 * callers wire them up.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.views.TextPreviewView;
import com.brivaza.sticker.StickerView;

public final class ActivityStickerBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; if the layout root is of another type, that
   * cast fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editActivitySticker;

  @NonNull
  public final ImageView imgActivityStickerReturn;

  @NonNull
  public final ImageView imgActivityStickerShow;

  @NonNull
  public final RelativeLayout layoutActivityStickerTitle;

  @NonNull
  public final TextPreviewView previewActivitySticker;

  @NonNull
  public final TabLayout tabActivitySticker;

  @NonNull
  public final StickerView textureActivitySticker;

  @NonNull
  public final TextView tvActivityStickerConfirm;

  @NonNull
  public final TextView tvActivityStickerSave;

  @NonNull
  public final ViewPager vpActivitySticker;

  /**
   * Parameter order matches the field order and the order of lookups in bind; adding a view means
   * adding a field, a parameter here and a lookup step in bind.
   */
  private ActivityStickerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editActivitySticker, @NonNull ImageView imgActivityStickerReturn,
      @NonNull ImageView imgActivityStickerShow, @NonNull RelativeLayout layoutActivityStickerTitle,
      @NonNull TextPreviewView previewActivitySticker, @NonNull TabLayout tabActivitySticker,
      @NonNull StickerView textureActivitySticker, @NonNull TextView tvActivityStickerConfirm,
      @NonNull TextView tvActivityStickerSave, @NonNull ViewPager vpActivitySticker) {
    this.rootView = rootView;
    this.editActivitySticker = editActivitySticker;
    this.imgActivityStickerReturn = imgActivityStickerReturn;
    this.imgActivityStickerShow = imgActivityStickerShow;
    this.layoutActivityStickerTitle = layoutActivityStickerTitle;
    this.previewActivitySticker = previewActivitySticker;
    this.tabActivitySticker = tabActivitySticker;
    this.textureActivitySticker = textureActivitySticker;
    this.tvActivityStickerConfirm = tvActivityStickerConfirm;
    this.tvActivityStickerSave = tvActivityStickerSave;
    this.vpActivitySticker = vpActivitySticker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root is neither given parent layout parameters nor
   * attached anywhere.
   */
  @NonNull
  public static ActivityStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false so that the returned view is the layout root that
    // bind expects; attaching, if asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.activity_sticker, parent, false);
    if (attachToParent) {
      // Precondition: parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is left by break at the first null lookup; since id is assigned before
    // each search, it then holds the missing view's ID for the message after the block.
    missingId: {
      id = R.id.edit_activity_sticker;
      EditText editActivitySticker = ViewBindings.findChildViewById(rootView, id);
      if (editActivitySticker == null) {
        break missingId;
      }

      id = R.id.img_activity_sticker_return;
      ImageView imgActivityStickerReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityStickerReturn == null) {
        break missingId;
      }

      id = R.id.img_activity_sticker_show;
      ImageView imgActivityStickerShow = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityStickerShow == null) {
        break missingId;
      }

      id = R.id.layout_activity_sticker_title;
      RelativeLayout layoutActivityStickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityStickerTitle == null) {
        break missingId;
      }

      // The found view is assigned to the declared type, so a view with this ID that is of another
      // class fails here with ClassCastException rather than reaching the null check.
      id = R.id.preview_activity_sticker;
      TextPreviewView previewActivitySticker = ViewBindings.findChildViewById(rootView, id);
      if (previewActivitySticker == null) {
        break missingId;
      }

      id = R.id.tab_activity_sticker;
      TabLayout tabActivitySticker = ViewBindings.findChildViewById(rootView, id);
      if (tabActivitySticker == null) {
        break missingId;
      }

      id = R.id.texture_activity_sticker;
      StickerView textureActivitySticker = ViewBindings.findChildViewById(rootView, id);
      if (textureActivitySticker == null) {
        break missingId;
      }

      id = R.id.tv_activity_sticker_confirm;
      TextView tvActivityStickerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStickerConfirm == null) {
        break missingId;
      }

      id = R.id.tv_activity_sticker_save;
      TextView tvActivityStickerSave = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStickerSave == null) {
        break missingId;
      }

      id = R.id.vp_activity_sticker;
      ViewPager vpActivitySticker = ViewBindings.findChildViewById(rootView, id);
      if (vpActivitySticker == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the binding keeps these references
      // and never searches again.
      return new ActivityStickerBinding((LinearLayout) rootView, editActivitySticker,
          imgActivityStickerReturn, imgActivityStickerShow, layoutActivityStickerTitle,
          previewActivitySticker, tabActivitySticker, textureActivitySticker,
          tvActivityStickerConfirm, tvActivityStickerSave, vpActivitySticker);
    }
    // Example: if tab_activity_sticker is missing, the first five lookups succeed, id is left as
    // R.id.tab_activity_sticker, the last four are skipped, and the exception text is "Missing
    // required view with ID: " followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
