/*
 * Holds the views of the activity_compress_params layout, from the root LinearLayout down to its
 * button, text field, seek bar and text views, in final fields. Callers inflate through either
 * overload or call bind on an existing tree; bind checks each child id in turn and builds the
 * instance only after every one is found. The first id that cannot be found is reported in a
 * NullPointerException, and no binding is returned.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

/**
 * A ViewBinding, so getRoot gives the layout's root to code that only knows the interface.
 */
public final class ActivityCompressParamsBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind casts the given root to LinearLayout before
   * storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btImageGenerate;

  @NonNull
  public final EditText edtImageQuality;

  @NonNull
  public final FrameLayout frameCompressParamsAd;

  @NonNull
  public final ImageView imgActivityQrcodeReturn;

  @NonNull
  public final RelativeLayout rlActivityCompressParamsTitle;

  @NonNull
  public final SeekBar sbImageSize;

  @NonNull
  public final TextView tvImageFormat;

  @NonNull
  public final TextView tvImageFormatOptions;

  @NonNull
  public final TextView tvImageQuality;

  @NonNull
  public final TextView tvImageQualityUnit;

  @NonNull
  public final TextView tvImageSize;

  @NonNull
  public final TextView tvImageSizePercent;

  @NonNull
  public final TextView tvImageSizePixel;

  /**
   * Only bind calls this, after confirming that no argument is null, so the fields can be marked
   * NonNull without further checks.
   */
  private ActivityCompressParamsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btImageGenerate, @NonNull EditText edtImageQuality,
      @NonNull FrameLayout frameCompressParamsAd, @NonNull ImageView imgActivityQrcodeReturn,
      @NonNull RelativeLayout rlActivityCompressParamsTitle, @NonNull SeekBar sbImageSize,
      @NonNull TextView tvImageFormat, @NonNull TextView tvImageFormatOptions,
      @NonNull TextView tvImageQuality, @NonNull TextView tvImageQualityUnit,
      @NonNull TextView tvImageSize, @NonNull TextView tvImageSizePercent,
      @NonNull TextView tvImageSizePixel) {
    this.rootView = rootView;
    this.btImageGenerate = btImageGenerate;
    this.edtImageQuality = edtImageQuality;
    this.frameCompressParamsAd = frameCompressParamsAd;
    this.imgActivityQrcodeReturn = imgActivityQrcodeReturn;
    this.rlActivityCompressParamsTitle = rlActivityCompressParamsTitle;
    this.sbImageSize = sbImageSize;
    this.tvImageFormat = tvImageFormat;
    this.tvImageFormatOptions = tvImageFormatOptions;
    this.tvImageQuality = tvImageQuality;
    this.tvImageQualityUnit = tvImageQualityUnit;
    this.tvImageSize = tvImageSize;
    this.tvImageSizePercent = tvImageSizePercent;
    this.tvImageSizePixel = tvImageSizePixel;
  }

  /**
   * Returns the root that bind received, so the caller can pass it to setContentView or add it to
   * a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller must add the returned root itself.
   */
  @NonNull
  public static ActivityCompressParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompressParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here limits the parent to supplying LayoutParams; attaching is done below by hand
    // so that bind still gets the layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_compress_params, parent, false);
    // Needs a non-null parent when true; a null parent here ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree built without these inflate methods, as long as every required id is
   * under rootView and the root is a LinearLayout.
   */
  @NonNull
  public static ActivityCompressParamsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups go in the order of the fields; if both bt_image_generate and sb_image_size are
      // missing, only bt_image_generate is reported because the block exits at the first failure.
      id = R.id.bt_image_generate;
      Button btImageGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btImageGenerate == null) {
        break missingId;
      }

      id = R.id.edt_image_quality;
      EditText edtImageQuality = ViewBindings.findChildViewById(rootView, id);
      if (edtImageQuality == null) {
        break missingId;
      }

      id = R.id.frame_compress_params_ad;
      FrameLayout frameCompressParamsAd = ViewBindings.findChildViewById(rootView, id);
      if (frameCompressParamsAd == null) {
        break missingId;
      }

      id = R.id.img_activity_qrcode_return;
      ImageView imgActivityQrcodeReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityQrcodeReturn == null) {
        break missingId;
      }

      id = R.id.rl_activity_compress_params_title;
      RelativeLayout rlActivityCompressParamsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityCompressParamsTitle == null) {
        break missingId;
      }

      id = R.id.sb_image_size;
      SeekBar sbImageSize = ViewBindings.findChildViewById(rootView, id);
      if (sbImageSize == null) {
        break missingId;
      }

      id = R.id.tv_image_format;
      TextView tvImageFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvImageFormat == null) {
        break missingId;
      }

      id = R.id.tv_image_format_options;
      TextView tvImageFormatOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvImageFormatOptions == null) {
        break missingId;
      }

      id = R.id.tv_image_quality;
      TextView tvImageQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvImageQuality == null) {
        break missingId;
      }

      id = R.id.tv_image_quality_unit;
      TextView tvImageQualityUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvImageQualityUnit == null) {
        break missingId;
      }

      id = R.id.tv_image_size;
      TextView tvImageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSize == null) {
        break missingId;
      }

      id = R.id.tv_image_size_percent;
      TextView tvImageSizePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSizePercent == null) {
        break missingId;
      }

      id = R.id.tv_image_size_pixel;
      TextView tvImageSizePixel = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSizePixel == null) {
        break missingId;
      }

      // Runs only if no lookup broke out; a root that is not a LinearLayout throws a
      // ClassCastException on this cast.
      return new ActivityCompressParamsBinding((LinearLayout) rootView, btImageGenerate,
          edtImageQuality, frameCompressParamsAd, imgActivityQrcodeReturn,
          rlActivityCompressParamsTitle, sbImageSize, tvImageFormat, tvImageFormatOptions,
          tvImageQuality, tvImageQualityUnit, tvImageSize, tvImageSizePercent, tvImageSizePixel);
    }
    // Converts the saved id to its resource name so the error shows the id as written in the
    // layout rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
