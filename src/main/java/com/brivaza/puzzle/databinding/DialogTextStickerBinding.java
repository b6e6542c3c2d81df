/*
 * Gives typed access to the twenty-four child views of the dialog_text_sticker layout under a
 * LinearLayout root: an EditText, two ImageViews, four LinearLayouts, a TextPreviewView, two
 * RecyclerViews, two RelativeLayouts, two SeekBars and ten TextViews. Either inflate overload
 * creates the layout and hands its root to bind, and bind may also take a root inflated elsewhere.
 * bind runs the lookups one after another and stops at the first id not found, reporting it in a
 * NullPointerException; otherwise it passes every view to the private constructor. The fields are
 * public and final, so callers read them directly but cannot replace them.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.brivaza.puzzle.R;
import com.brivaza.puzzle.views.TextPreviewView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot; every other member is specific to this layout.
 */
public final class DialogTextStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtDialogTextSticker;

  @NonNull
  public final ImageView imgDialogTextStickerClear;

  @NonNull
  public final ImageView imgDialogTextStickerSave;

  @NonNull
  public final LinearLayout llDialogTextShadow;

  @NonNull
  public final LinearLayout llDialogTextStickerTitle;

  @NonNull
  public final LinearLayout llTextStickerAlpha;

  @NonNull
  public final LinearLayout llTextStickerColor;

  @NonNull
  public final TextPreviewView previewDialogTextSticker;

  @NonNull
  public final RecyclerView recyclerDialogTextTypeface;

  /**
   * Spelled like its layout id recylcer_dialog_text_color; renaming one without the other makes
   * bind fail at that lookup.
   */
  @NonNull
  public final RecyclerView recylcerDialogTextColor;

  @NonNull
  public final RelativeLayout rlDialogTextStyle;

  @NonNull
  public final RelativeLayout rlTextStickerInput;

  @NonNull
  public final SeekBar sbDialogTextShadowRadius;

  @NonNull
  public final SeekBar sbDialogTextTransparence;

  @NonNull
  public final TextView tvDialogTextBold;

  @NonNull
  public final TextView tvDialogTextCenter;

  @NonNull
  public final TextView tvDialogTextColor;

  @NonNull
  public final TextView tvDialogTextColorMore;

  @NonNull
  public final TextView tvDialogTextShadow;

  @NonNull
  public final TextView tvDialogTextShadowRadius;

  @NonNull
  public final TextView tvDialogTextStyle;

  @NonNull
  public final TextView tvDialogTextTitleShadow;

  @NonNull
  public final TextView tvDialogTextTransparence;

  @NonNull
  public final TextView tvDialogTextTypeface;

  /**
   * Private, so instances come only from bind after every argument has passed its null check; it
   * stores references and does no validation itself.
   */
  private DialogTextStickerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtDialogTextSticker, @NonNull ImageView imgDialogTextStickerClear,
      @NonNull ImageView imgDialogTextStickerSave, @NonNull LinearLayout llDialogTextShadow,
      @NonNull LinearLayout llDialogTextStickerTitle, @NonNull LinearLayout llTextStickerAlpha,
      @NonNull LinearLayout llTextStickerColor, @NonNull TextPreviewView previewDialogTextSticker,
      @NonNull RecyclerView recyclerDialogTextTypeface,
      @NonNull RecyclerView recylcerDialogTextColor, @NonNull RelativeLayout rlDialogTextStyle,
      @NonNull RelativeLayout rlTextStickerInput, @NonNull SeekBar sbDialogTextShadowRadius,
      @NonNull SeekBar sbDialogTextTransparence, @NonNull TextView tvDialogTextBold,
      @NonNull TextView tvDialogTextCenter, @NonNull TextView tvDialogTextColor,
      @NonNull TextView tvDialogTextColorMore, @NonNull TextView tvDialogTextShadow,
      @NonNull TextView tvDialogTextShadowRadius, @NonNull TextView tvDialogTextStyle,
      @NonNull TextView tvDialogTextTitleShadow, @NonNull TextView tvDialogTextTransparence,
      @NonNull TextView tvDialogTextTypeface) {
    this.rootView = rootView;
    this.edtDialogTextSticker = edtDialogTextSticker;
    this.imgDialogTextStickerClear = imgDialogTextStickerClear;
    this.imgDialogTextStickerSave = imgDialogTextStickerSave;
    this.llDialogTextShadow = llDialogTextShadow;
    this.llDialogTextStickerTitle = llDialogTextStickerTitle;
    this.llTextStickerAlpha = llTextStickerAlpha;
    this.llTextStickerColor = llTextStickerColor;
    this.previewDialogTextSticker = previewDialogTextSticker;
    this.recyclerDialogTextTypeface = recyclerDialogTextTypeface;
    this.recylcerDialogTextColor = recylcerDialogTextColor;
    this.rlDialogTextStyle = rlDialogTextStyle;
    this.rlTextStickerInput = rlTextStickerInput;
    this.sbDialogTextShadowRadius = sbDialogTextShadowRadius;
    this.sbDialogTextTransparence = sbDialogTextTransparence;
    this.tvDialogTextBold = tvDialogTextBold;
    this.tvDialogTextCenter = tvDialogTextCenter;
    this.tvDialogTextColor = tvDialogTextColor;
    this.tvDialogTextColorMore = tvDialogTextColorMore;
    this.tvDialogTextShadow = tvDialogTextShadow;
    this.tvDialogTextShadowRadius = tvDialogTextShadowRadius;
    this.tvDialogTextStyle = tvDialogTextStyle;
    this.tvDialogTextTitleShadow = tvDialogTextTitleShadow;
    this.tvDialogTextTransparence = tvDialogTextTransparence;
    this.tvDialogTextTypeface = tvDialogTextTypeface;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static DialogTextStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true, the view is added to
    // parent afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_text_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root even after it joins parent, so the lookups search only the
    // new subtree and not the rest of parent.
    return bind(root);
  }

  @NonNull
  public static DialogTextStickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any break jumps past the return to the code after this labeled block, where id still holds
    // the value of the lookup that failed.
    missingId: {
      id = R.id.edt_dialog_text_sticker;
      // findChildViewById is generic; the assignment casts its result to EditText, so a view of
      // another class at this id throws ClassCastException instead of taking the break.
      EditText edtDialogTextSticker = ViewBindings.findChildViewById(rootView, id);
      if (edtDialogTextSticker == null) {
        break missingId;
      }

      id = R.id.img_dialog_text_sticker_clear;
      ImageView imgDialogTextStickerClear = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogTextStickerClear == null) {
        break missingId;
      }

      id = R.id.img_dialog_text_sticker_save;
      ImageView imgDialogTextStickerSave = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogTextStickerSave == null) {
        break missingId;
      }

      id = R.id.ll_dialog_text_shadow;
      LinearLayout llDialogTextShadow = ViewBindings.findChildViewById(rootView, id);
      if (llDialogTextShadow == null) {
        break missingId;
      }

      id = R.id.ll_dialog_text_sticker_title;
      LinearLayout llDialogTextStickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (llDialogTextStickerTitle == null) {
        break missingId;
      }

      id = R.id.ll_text_sticker_alpha;
      LinearLayout llTextStickerAlpha = ViewBindings.findChildViewById(rootView, id);
      if (llTextStickerAlpha == null) {
        break missingId;
      }

      id = R.id.ll_text_sticker_color;
      LinearLayout llTextStickerColor = ViewBindings.findChildViewById(rootView, id);
      if (llTextStickerColor == null) {
        break missingId;
      }

      id = R.id.preview_dialog_text_sticker;
      // TextPreviewView comes from this app's views package; the element at this id has to be that
      // class or a subclass for the implicit cast to succeed.
      TextPreviewView previewDialogTextSticker = ViewBindings.findChildViewById(rootView, id);
      if (previewDialogTextSticker == null) {
        break missingId;
      }

      id = R.id.recycler_dialog_text_typeface;
      // The typeface list and the color list below are separate RecyclerViews with separate ids,
      // and both are required.
      RecyclerView recyclerDialogTextTypeface = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDialogTextTypeface == null) {
        break missingId;
      }

      id = R.id.recylcer_dialog_text_color;
      RecyclerView recylcerDialogTextColor = ViewBindings.findChildViewById(rootView, id);
      if (recylcerDialogTextColor == null) {
        break missingId;
      }

      id = R.id.rl_dialog_text_style;
      // Two RelativeLayout containers are required alongside the four LinearLayouts looked up
      // earlier; the generic lookup casts each to RelativeLayout.
      RelativeLayout rlDialogTextStyle = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogTextStyle == null) {
        break missingId;
      }

      id = R.id.rl_text_sticker_input;
      RelativeLayout rlTextStickerInput = ViewBindings.findChildViewById(rootView, id);
      if (rlTextStickerInput == null) {
        break missingId;
      }

      id = R.id.sb_dialog_text_shadowRadius;
      // SeekBars are looked up like any other view; no range or progress value is read or set
      // during binding.
      SeekBar sbDialogTextShadowRadius = ViewBindings.findChildViewById(rootView, id);
      if (sbDialogTextShadowRadius == null) {
        break missingId;
      }

      id = R.id.sb_dialog_text_transparence;
      SeekBar sbDialogTextTransparence = ViewBindings.findChildViewById(rootView, id);
      if (sbDialogTextTransparence == null) {
        break missingId;
      }

      id = R.id.tv_dialog_text_bold;
      // The ten TextView lookups start here; any TextView subclass at these ids satisfies the
      // implicit cast.
      TextView tvDialogTextBold = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTextBold == null) {
        break missingId;
      }

      id = R.id.tv_dialog_text_center;
      TextView tvDialogTextCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTextCenter == null) {
        break missingId;
      }

      id = R.id.tv_dialog_text_color;
      TextView tvDialogTextColor = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTextColor == null) {
        break missingId;
      }

      id = R.id.tv_dialog_text_color_more;
      TextView tvDialogTextColorMore = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTextColorMore == null) {
        break missingId;
      }

      id = R.id.tv_dialog_text_shadow;
      TextView tvDialogTextShadow = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTextShadow == null) {
        break missingId;
      }

      id = R.id.tv_dialog_text_shadowRadius;
      // This TextView shares the shadowRadius id stem with the SeekBar bound earlier; the two ids
      // differ only in their sb_ and tv_ prefixes.
      TextView tvDialogTextShadowRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTextShadowRadius == null) {
        break missingId;
      }

      id = R.id.tv_dialog_text_style;
      TextView tvDialogTextStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTextStyle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_text_title_shadow;
      TextView tvDialogTextTitleShadow = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTextTitleShadow == null) {
        break missingId;
      }

      id = R.id.tv_dialog_text_transparence;
      TextView tvDialogTextTransparence = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTextTransparence == null) {
        break missingId;
      }

      id = R.id.tv_dialog_text_typeface;
      TextView tvDialogTextTypeface = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTextTypeface == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      // By now all 24 locals are non-null, and the cast to LinearLayout fails with
      // ClassCastException if the root is some other type.
      return new DialogTextStickerBinding((LinearLayout) rootView, edtDialogTextSticker,
          imgDialogTextStickerClear, imgDialogTextStickerSave, llDialogTextShadow,
          llDialogTextStickerTitle, llTextStickerAlpha, llTextStickerColor,
          previewDialogTextSticker, recyclerDialogTextTypeface, recylcerDialogTextColor,
          rlDialogTextStyle, rlTextStickerInput, sbDialogTextShadowRadius, sbDialogTextTransparence,
          tvDialogTextBold, tvDialogTextCenter, tvDialogTextColor, tvDialogTextColorMore,
          tvDialogTextShadow, tvDialogTextShadowRadius, tvDialogTextStyle, tvDialogTextTitleShadow,
          tvDialogTextTransparence, tvDialogTextTypeface);
    }
    // getResourceName gives the full "package:type/name" form, e.g.
    // "com.brivaza.puzzle:id/tv_dialog_text_bold" when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported because later lookups never run, so a layout missing
    // several ids surfaces them one per failing bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
