/*
 * Turns an inflated activity_edit layout into one object whose typed fields point at that layout's
 * child views, so callers need no lookups of their own. Either inflate overload inflates the
 * layout, may add it to a parent, and then hands the root to bind. bind looks up each child by id
 * in a fixed order and stops at the first one it cannot find, which is then reported in the thrown
 * exception. Only when every lookup succeeds does bind call the private constructor, which just
 * stores the references. The instance never changes afterwards, because every field is final and
 * nothing reassigns it.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.imageeditor.views.FreedomView;
import com.brivaza.puzzle.R;
import com.xinlan.imageeditlibrary.dragon.MixView;
import com.xinlan.imageeditlibrary.editimage.view.CropImageView;
import com.xinlan.imageeditlibrary.editimage.view.CustomPaintView;
import com.xinlan.imageeditlibrary.editimage.view.RotateImageView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class ActivityEditBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot. It is the same object as rootActivityEdit,
   * because bind casts the root itself for that field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled from the child whose id bind checks under the matching name.
   * Because bind returns only after every lookup succeeded, no field of a constructed binding is
   * null.
   */
  @NonNull
  public final CropImageView cropActivityEdit;

  @NonNull
  public final FrameLayout frameActivityEditAd;

  /**
   * Unlike the other ids, this one is camel case (R.id.frameLayout), and the field name follows
   * the id as written.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final GPUImageView gpuActivityEdit;

  @NonNull
  public final FreedomView imgActivityEdit;

  /**
   * Several tool names recur as an ImageView, a RelativeLayout and a TextView field. The binding
   * only groups the fields by type and does nothing to link views that share a name.
   */
  @NonNull
  public final ImageView imgActivityEditBeauty;

  @NonNull
  public final ImageView imgActivityEditContrast;

  @NonNull
  public final ImageView imgActivityEditCrop;

  @NonNull
  public final ImageView imgActivityEditCutout;

  @NonNull
  public final ImageView imgActivityEditFilter;

  @NonNull
  public final ImageView imgActivityEditIncrease;

  @NonNull
  public final ImageView imgActivityEditMirror;

  @NonNull
  public final ImageView imgActivityEditMosaic;

  @NonNull
  public final ImageView imgActivityEditPaint;

  @NonNull
  public final ImageView imgActivityEditReplace;

  @NonNull
  public final ImageView imgActivityEditRotate;

  @NonNull
  public final ImageView imgActivityEditSharpen;

  @NonNull
  public final ImageView imgActivityEditText;

  @NonNull
  public final ImageView imgActivityEditTexture;

  @NonNull
  public final MixView mixActivityEdit;

  @NonNull
  public final CustomPaintView paintActivityEdit;

  @NonNull
  public final RelativeLayout rlActivityEditBeauty;

  @NonNull
  public final RelativeLayout rlActivityEditBlank;

  @NonNull
  public final RelativeLayout rlActivityEditContrast;

  @NonNull
  public final RelativeLayout rlActivityEditCrop;

  @NonNull
  public final RelativeLayout rlActivityEditCutout;

  @NonNull
  public final RelativeLayout rlActivityEditFilter;

  @NonNull
  public final RelativeLayout rlActivityEditFunction;

  @NonNull
  public final RelativeLayout rlActivityEditIncrease;

  @NonNull
  public final RelativeLayout rlActivityEditMirror;

  @NonNull
  public final RelativeLayout rlActivityEditMosaic;

  @NonNull
  public final RelativeLayout rlActivityEditPaint;

  @NonNull
  public final RelativeLayout rlActivityEditReplace;

  @NonNull
  public final RelativeLayout rlActivityEditRotate;

  @NonNull
  public final RelativeLayout rlActivityEditSharpen;

  @NonNull
  public final RelativeLayout rlActivityEditText;

  @NonNull
  public final RelativeLayout rlActivityEditTexture;

  /**
   * No id lookup fills this field. bind takes it by casting the root view, so it always refers to
   * the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootActivityEdit;

  @NonNull
  public final RotateImageView rotateActivityEdit;

  @NonNull
  public final TextView tvActivityEditBeauty;

  @NonNull
  public final TextView tvActivityEditCancel;

  @NonNull
  public final TextView tvActivityEditContrast;

  @NonNull
  public final TextView tvActivityEditCrop;

  @NonNull
  public final TextView tvActivityEditCutout;

  @NonNull
  public final TextView tvActivityEditFilter;

  @NonNull
  public final TextView tvActivityEditIncrease;

  @NonNull
  public final TextView tvActivityEditMirror;

  @NonNull
  public final TextView tvActivityEditMosaic;

  @NonNull
  public final TextView tvActivityEditPaint;

  @NonNull
  public final TextView tvActivityEditReplace;

  @NonNull
  public final TextView tvActivityEditRotate;

  @NonNull
  public final TextView tvActivityEditSave;

  @NonNull
  public final TextView tvActivityEditSharpen;

  @NonNull
  public final TextView tvActivityEditText;

  @NonNull
  public final TextView tvActivityEditTexture;

  /**
   * Private, so bind is the only way to build an instance. The parameter order must match bind's
   * argument list exactly. Many parameters share a type, such as ImageView, RelativeLayout or
   * TextView, so swapping two of them would still compile but would bind the wrong views.
   */
  private ActivityEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView cropActivityEdit, @NonNull FrameLayout frameActivityEditAd,
      @NonNull FrameLayout frameLayout, @NonNull GPUImageView gpuActivityEdit,
      @NonNull FreedomView imgActivityEdit, @NonNull ImageView imgActivityEditBeauty,
      @NonNull ImageView imgActivityEditContrast, @NonNull ImageView imgActivityEditCrop,
      @NonNull ImageView imgActivityEditCutout, @NonNull ImageView imgActivityEditFilter,
      @NonNull ImageView imgActivityEditIncrease, @NonNull ImageView imgActivityEditMirror,
      @NonNull ImageView imgActivityEditMosaic, @NonNull ImageView imgActivityEditPaint,
      @NonNull ImageView imgActivityEditReplace, @NonNull ImageView imgActivityEditRotate,
      @NonNull ImageView imgActivityEditSharpen, @NonNull ImageView imgActivityEditText,
      @NonNull ImageView imgActivityEditTexture, @NonNull MixView mixActivityEdit,
      @NonNull CustomPaintView paintActivityEdit, @NonNull RelativeLayout rlActivityEditBeauty,
      @NonNull RelativeLayout rlActivityEditBlank, @NonNull RelativeLayout rlActivityEditContrast,
      @NonNull RelativeLayout rlActivityEditCrop, @NonNull RelativeLayout rlActivityEditCutout,
      @NonNull RelativeLayout rlActivityEditFilter, @NonNull RelativeLayout rlActivityEditFunction,
      @NonNull RelativeLayout rlActivityEditIncrease, @NonNull RelativeLayout rlActivityEditMirror,
      @NonNull RelativeLayout rlActivityEditMosaic, @NonNull RelativeLayout rlActivityEditPaint,
      @NonNull RelativeLayout rlActivityEditReplace, @NonNull RelativeLayout rlActivityEditRotate,
      @NonNull RelativeLayout rlActivityEditSharpen, @NonNull RelativeLayout rlActivityEditText,
      @NonNull RelativeLayout rlActivityEditTexture, @NonNull ConstraintLayout rootActivityEdit,
      @NonNull RotateImageView rotateActivityEdit, @NonNull TextView tvActivityEditBeauty,
      @NonNull TextView tvActivityEditCancel, @NonNull TextView tvActivityEditContrast,
      @NonNull TextView tvActivityEditCrop, @NonNull TextView tvActivityEditCutout,
      @NonNull TextView tvActivityEditFilter, @NonNull TextView tvActivityEditIncrease,
      @NonNull TextView tvActivityEditMirror, @NonNull TextView tvActivityEditMosaic,
      @NonNull TextView tvActivityEditPaint, @NonNull TextView tvActivityEditReplace,
      @NonNull TextView tvActivityEditRotate, @NonNull TextView tvActivityEditSave,
      @NonNull TextView tvActivityEditSharpen, @NonNull TextView tvActivityEditText,
      @NonNull TextView tvActivityEditTexture) {
    // Each parameter goes into the field of the same name. No checks run here, because bind has
    // already rejected any missing view.
    this.rootView = rootView;
    this.cropActivityEdit = cropActivityEdit;
    this.frameActivityEditAd = frameActivityEditAd;
    this.frameLayout = frameLayout;
    this.gpuActivityEdit = gpuActivityEdit;
    this.imgActivityEdit = imgActivityEdit;
    this.imgActivityEditBeauty = imgActivityEditBeauty;
    this.imgActivityEditContrast = imgActivityEditContrast;
    this.imgActivityEditCrop = imgActivityEditCrop;
    this.imgActivityEditCutout = imgActivityEditCutout;
    this.imgActivityEditFilter = imgActivityEditFilter;
    this.imgActivityEditIncrease = imgActivityEditIncrease;
    this.imgActivityEditMirror = imgActivityEditMirror;
    this.imgActivityEditMosaic = imgActivityEditMosaic;
    this.imgActivityEditPaint = imgActivityEditPaint;
    this.imgActivityEditReplace = imgActivityEditReplace;
    this.imgActivityEditRotate = imgActivityEditRotate;
    this.imgActivityEditSharpen = imgActivityEditSharpen;
    this.imgActivityEditText = imgActivityEditText;
    this.imgActivityEditTexture = imgActivityEditTexture;
    this.mixActivityEdit = mixActivityEdit;
    this.paintActivityEdit = paintActivityEdit;
    this.rlActivityEditBeauty = rlActivityEditBeauty;
    this.rlActivityEditBlank = rlActivityEditBlank;
    this.rlActivityEditContrast = rlActivityEditContrast;
    this.rlActivityEditCrop = rlActivityEditCrop;
    this.rlActivityEditCutout = rlActivityEditCutout;
    this.rlActivityEditFilter = rlActivityEditFilter;
    this.rlActivityEditFunction = rlActivityEditFunction;
    this.rlActivityEditIncrease = rlActivityEditIncrease;
    this.rlActivityEditMirror = rlActivityEditMirror;
    this.rlActivityEditMosaic = rlActivityEditMosaic;
    this.rlActivityEditPaint = rlActivityEditPaint;
    this.rlActivityEditReplace = rlActivityEditReplace;
    this.rlActivityEditRotate = rlActivityEditRotate;
    this.rlActivityEditSharpen = rlActivityEditSharpen;
    this.rlActivityEditText = rlActivityEditText;
    this.rlActivityEditTexture = rlActivityEditTexture;
    this.rootActivityEdit = rootActivityEdit;
    this.rotateActivityEdit = rotateActivityEdit;
    this.tvActivityEditBeauty = tvActivityEditBeauty;
    this.tvActivityEditCancel = tvActivityEditCancel;
    this.tvActivityEditContrast = tvActivityEditContrast;
    this.tvActivityEditCrop = tvActivityEditCrop;
    this.tvActivityEditCutout = tvActivityEditCutout;
    this.tvActivityEditFilter = tvActivityEditFilter;
    this.tvActivityEditIncrease = tvActivityEditIncrease;
    this.tvActivityEditMirror = tvActivityEditMirror;
    this.tvActivityEditMosaic = tvActivityEditMosaic;
    this.tvActivityEditPaint = tvActivityEditPaint;
    this.tvActivityEditReplace = tvActivityEditReplace;
    this.tvActivityEditRotate = tvActivityEditRotate;
    this.tvActivityEditSave = tvActivityEditSave;
    this.tvActivityEditSharpen = tvActivityEditSharpen;
    this.tvActivityEditText = tvActivityEditText;
    this.tvActivityEditTexture = tvActivityEditTexture;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers can
   * use layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root exactly as it reached bind, whether or not inflate attached it to a parent.
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. With a null parent, LayoutInflater has
   * no parent to build layout params from, so the root keeps none until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so inflate returns the layout's own root rather than
    // the parent. A non-null parent still lets the inflater create layout params that match the
    // parent's type.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    // Attaching is done by hand after inflation. A caller that passes true must also pass a
    // non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Builds a binding from a view that is already inflated. It returns only if every expected child
   * is found, and otherwise throws with the first missing id. The root must be a ConstraintLayout,
   * or the cast further down fails.
   */
  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported after the block.
    int id;
    // The labeled block keeps the success path and the failure path apart. A normal run returns
    // from inside the block, while any break skips the return and falls through to the code that
    // throws. For example, if the crop view is missing, id still holds R.id.crop_activity_edit
    // when the break happens, so that id is the one reported.
    missingId: {
      id = R.id.crop_activity_edit;
      // ViewBindings.findChildViewById searches the root's children and their subtrees and returns
      // null when nothing matches. If the root is not a ViewGroup, it finds nothing, so this first
      // lookup fails and the crop id is reported. The result is cast to the declared type, so a
      // view of another class throws ClassCastException here instead of taking the missing-view
      // path.
      CropImageView cropActivityEdit = ViewBindings.findChildViewById(rootView, id);
      if (cropActivityEdit == null) {
        break missingId;
      }

      id = R.id.frame_activity_edit_ad;
      FrameLayout frameActivityEditAd = ViewBindings.findChildViewById(rootView, id);
      if (frameActivityEditAd == null) {
        break missingId;
      }

      // Same lookup pattern as above. The id is written before each search so that a break always
      // leaves the id of the view that failed.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.gpu_activity_edit;
      GPUImageView gpuActivityEdit = ViewBindings.findChildViewById(rootView, id);
      if (gpuActivityEdit == null) {
        break missingId;
      }

      // The field type here comes from the image editor package. As with every lookup, the view
      // declared in the layout must be this class or a subclass of it.
      id = R.id.img_activity_edit;
      FreedomView imgActivityEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityEdit == null) {
        break missingId;
      }

      id = R.id.img_activity_edit_beauty;
      ImageView imgActivityEditBeauty = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityEditBeauty == null) {
        break missingId;
      }

      id = R.id.img_activity_edit_contrast;
      ImageView imgActivityEditContrast = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityEditContrast == null) {
        break missingId;
      }

      id = R.id.img_activity_edit_crop;
      ImageView imgActivityEditCrop = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityEditCrop == null) {
        break missingId;
      }

      id = R.id.img_activity_edit_cutout;
      ImageView imgActivityEditCutout = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityEditCutout == null) {
        break missingId;
      }

      id = R.id.img_activity_edit_filter;
      ImageView imgActivityEditFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityEditFilter == null) {
        break missingId;
      }

      id = R.id.img_activity_edit_increase;
      ImageView imgActivityEditIncrease = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityEditIncrease == null) {
        break missingId;
      }

      id = R.id.img_activity_edit_mirror;
      ImageView imgActivityEditMirror = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityEditMirror == null) {
        break missingId;
      }

      id = R.id.img_activity_edit_mosaic;
      ImageView imgActivityEditMosaic = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityEditMosaic == null) {
        break missingId;
      }

      id = R.id.img_activity_edit_paint;
      ImageView imgActivityEditPaint = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityEditPaint == null) {
        break missingId;
      }

      id = R.id.img_activity_edit_replace;
      ImageView imgActivityEditReplace = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityEditReplace == null) {
        break missingId;
      }

      id = R.id.img_activity_edit_rotate;
      ImageView imgActivityEditRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityEditRotate == null) {
        break missingId;
      }

      id = R.id.img_activity_edit_sharpen;
      ImageView imgActivityEditSharpen = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityEditSharpen == null) {
        break missingId;
      }

      id = R.id.img_activity_edit_text;
      ImageView imgActivityEditText = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityEditText == null) {
        break missingId;
      }

      id = R.id.img_activity_edit_texture;
      ImageView imgActivityEditTexture = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityEditTexture == null) {
        break missingId;
      }

      // Like the other lookups, this one is only reached if every earlier view was found. When
      // several views are missing, only the earliest one in this sequence is reported.
      id = R.id.mix_activity_edit;
      MixView mixActivityEdit = ViewBindings.findChildViewById(rootView, id);
      if (mixActivityEdit == null) {
        break missingId;
      }

      id = R.id.paint_activity_edit;
      CustomPaintView paintActivityEdit = ViewBindings.findChildViewById(rootView, id);
      if (paintActivityEdit == null) {
        break missingId;
      }

      // The RelativeLayout lookups follow the same order as the fields, and each one can end the
      // block early in the same way.
      id = R.id.rl_activity_edit_beauty;
      RelativeLayout rlActivityEditBeauty = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEditBeauty == null) {
        break missingId;
      }

      id = R.id.rl_activity_edit_blank;
      RelativeLayout rlActivityEditBlank = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEditBlank == null) {
        break missingId;
      }

      id = R.id.rl_activity_edit_contrast;
      RelativeLayout rlActivityEditContrast = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEditContrast == null) {
        break missingId;
      }

      id = R.id.rl_activity_edit_crop;
      RelativeLayout rlActivityEditCrop = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEditCrop == null) {
        break missingId;
      }

      id = R.id.rl_activity_edit_cutout;
      RelativeLayout rlActivityEditCutout = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEditCutout == null) {
        break missingId;
      }

      id = R.id.rl_activity_edit_filter;
      RelativeLayout rlActivityEditFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEditFilter == null) {
        break missingId;
      }

      id = R.id.rl_activity_edit_function;
      RelativeLayout rlActivityEditFunction = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEditFunction == null) {
        break missingId;
      }

      id = R.id.rl_activity_edit_increase;
      RelativeLayout rlActivityEditIncrease = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEditIncrease == null) {
        break missingId;
      }

      id = R.id.rl_activity_edit_mirror;
      RelativeLayout rlActivityEditMirror = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEditMirror == null) {
        break missingId;
      }

      id = R.id.rl_activity_edit_mosaic;
      RelativeLayout rlActivityEditMosaic = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEditMosaic == null) {
        break missingId;
      }

      id = R.id.rl_activity_edit_paint;
      RelativeLayout rlActivityEditPaint = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEditPaint == null) {
        break missingId;
      }

      id = R.id.rl_activity_edit_replace;
      RelativeLayout rlActivityEditReplace = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEditReplace == null) {
        break missingId;
      }

      id = R.id.rl_activity_edit_rotate;
      RelativeLayout rlActivityEditRotate = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEditRotate == null) {
        break missingId;
      }

      id = R.id.rl_activity_edit_sharpen;
      RelativeLayout rlActivityEditSharpen = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEditSharpen == null) {
        break missingId;
      }

      id = R.id.rl_activity_edit_text;
      RelativeLayout rlActivityEditText = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEditText == null) {
        break missingId;
      }

      id = R.id.rl_activity_edit_texture;
      RelativeLayout rlActivityEditTexture = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEditTexture == null) {
        break missingId;
      }

      // The root itself is taken here, with no id and no null check, so it can never be the
      // reported missing view. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException even though every earlier lookup succeeded.
      ConstraintLayout rootActivityEdit = (ConstraintLayout) rootView;

      // The id is written again after the cast step, so a failure from this point on reports a
      // real view id rather than the last RelativeLayout id.
      id = R.id.rotate_activity_edit;
      RotateImageView rotateActivityEdit = ViewBindings.findChildViewById(rootView, id);
      if (rotateActivityEdit == null) {
        break missingId;
      }

      // The TextView lookups come last. A missing label here is reported only after every view
      // earlier in the sequence has been found.
      id = R.id.tv_activity_edit_beauty;
      TextView tvActivityEditBeauty = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEditBeauty == null) {
        break missingId;
      }

      id = R.id.tv_activity_edit_cancel;
      TextView tvActivityEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEditCancel == null) {
        break missingId;
      }

      id = R.id.tv_activity_edit_contrast;
      TextView tvActivityEditContrast = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEditContrast == null) {
        break missingId;
      }

      id = R.id.tv_activity_edit_crop;
      TextView tvActivityEditCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEditCrop == null) {
        break missingId;
      }

      id = R.id.tv_activity_edit_cutout;
      TextView tvActivityEditCutout = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEditCutout == null) {
        break missingId;
      }

      id = R.id.tv_activity_edit_filter;
      TextView tvActivityEditFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEditFilter == null) {
        break missingId;
      }

      id = R.id.tv_activity_edit_increase;
      TextView tvActivityEditIncrease = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEditIncrease == null) {
        break missingId;
      }

      id = R.id.tv_activity_edit_mirror;
      TextView tvActivityEditMirror = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEditMirror == null) {
        break missingId;
      }

      id = R.id.tv_activity_edit_mosaic;
      TextView tvActivityEditMosaic = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEditMosaic == null) {
        break missingId;
      }

      id = R.id.tv_activity_edit_paint;
      TextView tvActivityEditPaint = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEditPaint == null) {
        break missingId;
      }

      id = R.id.tv_activity_edit_replace;
      TextView tvActivityEditReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEditReplace == null) {
        break missingId;
      }

      id = R.id.tv_activity_edit_rotate;
      TextView tvActivityEditRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEditRotate == null) {
        break missingId;
      }

      // Example: if every view up to this point exists but the save label does not, id holds
      // R.id.tv_activity_edit_save at the break, and that is the name put into the exception
      // message.
      id = R.id.tv_activity_edit_save;
      TextView tvActivityEditSave = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEditSave == null) {
        break missingId;
      }

      id = R.id.tv_activity_edit_sharpen;
      TextView tvActivityEditSharpen = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEditSharpen == null) {
        break missingId;
      }

      id = R.id.tv_activity_edit_text;
      TextView tvActivityEditText = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEditText == null) {
        break missingId;
      }

      // Last lookup in the sequence. Getting past it means every required view is present.
      id = R.id.tv_activity_edit_texture;
      TextView tvActivityEditTexture = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEditTexture == null) {
        break missingId;
      }

      // The root is cast again for the private field, and the argument order mirrors the
      // constructor's parameter list one for one.
      return new ActivityEditBinding((ConstraintLayout) rootView, cropActivityEdit,
          frameActivityEditAd, frameLayout, gpuActivityEdit, imgActivityEdit, imgActivityEditBeauty,
          imgActivityEditContrast, imgActivityEditCrop, imgActivityEditCutout, imgActivityEditFilter,
          imgActivityEditIncrease, imgActivityEditMirror, imgActivityEditMosaic, imgActivityEditPaint,
          imgActivityEditReplace, imgActivityEditRotate, imgActivityEditSharpen, imgActivityEditText,
          imgActivityEditTexture, mixActivityEdit, paintActivityEdit, rlActivityEditBeauty,
          rlActivityEditBlank, rlActivityEditContrast, rlActivityEditCrop, rlActivityEditCutout,
          rlActivityEditFilter, rlActivityEditFunction, rlActivityEditIncrease, rlActivityEditMirror,
          rlActivityEditMosaic, rlActivityEditPaint, rlActivityEditReplace, rlActivityEditRotate,
          rlActivityEditSharpen, rlActivityEditText, rlActivityEditTexture, rootActivityEdit,
          rotateActivityEdit, tvActivityEditBeauty, tvActivityEditCancel, tvActivityEditContrast,
          tvActivityEditCrop, tvActivityEditCutout, tvActivityEditFilter, tvActivityEditIncrease,
          tvActivityEditMirror, tvActivityEditMosaic, tvActivityEditPaint, tvActivityEditReplace,
          tvActivityEditRotate, tvActivityEditSave, tvActivityEditSharpen, tvActivityEditText,
          tvActivityEditTexture);
    }
    // getResourceName gives the full package:type/entry form, e.g.
    // "com.brivaza.puzzle:id/tv_activity_edit_save" when the save label is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException whose message names the missing view, rather
    // than a null field turning up later when it is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
