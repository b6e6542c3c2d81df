/*
 * Wraps the activity_common_image layout in a typed holder: its root LinearLayout and each
 * required child view sit in final fields. Both inflate overloads end in bind, which looks up the
 * child ids in a fixed order and calls the private constructor only when all are present, so a
 * built binding holds no null view. A missing id stops binding with a NullPointerException naming
 * that id. Each call builds a new instance, and nothing is shared between instances.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.jpeglib.load.LargeImageView;
import com.brivaza.puzzle.R;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot.
 */
public final class ActivityCommonImageBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the passed root to that class; it stays private and
   * callers get it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintCommonImageInfo;

  @NonNull
  public final LargeImageView imgActivityCommonImage;

  @NonNull
  public final ImageView imgCommonImageFeedback;

  @NonNull
  public final ImageView imgCommonImageFold;

  @NonNull
  public final ImageView imgCommonImageReturn;

  @NonNull
  public final ImageView imgCommonImageSupport;

  @NonNull
  public final ImageView imgCommonImageThumb;

  @NonNull
  public final LinearLayout llCommonImageTools;

  @NonNull
  public final RelativeLayout rlCommonImageFeedback;

  @NonNull
  public final RelativeLayout rlCommonImageSupport;

  @NonNull
  public final RelativeLayout rlCommonImageThumb;

  @NonNull
  public final TextView tvCommonImageDate;

  @NonNull
  public final TextView tvCommonImageDateTitle;

  @NonNull
  public final TextView tvCommonImageLocalPath;

  @NonNull
  public final TextView tvCommonImagePath;

  @NonNull
  public final TextView tvCommonImageShare;

  @NonNull
  public final TextView tvCommonImageSize;

  @NonNull
  public final TextView tvCommonImageSizeTitle;

  /**
   * Private, so bind is the only way in: it has already checked every view for null, and this just
   * stores the references.
   */
  private ActivityCommonImageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintCommonImageInfo,
      @NonNull LargeImageView imgActivityCommonImage, @NonNull ImageView imgCommonImageFeedback,
      @NonNull ImageView imgCommonImageFold, @NonNull ImageView imgCommonImageReturn,
      @NonNull ImageView imgCommonImageSupport, @NonNull ImageView imgCommonImageThumb,
      @NonNull LinearLayout llCommonImageTools, @NonNull RelativeLayout rlCommonImageFeedback,
      @NonNull RelativeLayout rlCommonImageSupport, @NonNull RelativeLayout rlCommonImageThumb,
      @NonNull TextView tvCommonImageDate, @NonNull TextView tvCommonImageDateTitle,
      @NonNull TextView tvCommonImageLocalPath, @NonNull TextView tvCommonImagePath,
      @NonNull TextView tvCommonImageShare, @NonNull TextView tvCommonImageSize,
      @NonNull TextView tvCommonImageSizeTitle) {
    this.rootView = rootView;
    this.constraintCommonImageInfo = constraintCommonImageInfo;
    this.imgActivityCommonImage = imgActivityCommonImage;
    this.imgCommonImageFeedback = imgCommonImageFeedback;
    this.imgCommonImageFold = imgCommonImageFold;
    this.imgCommonImageReturn = imgCommonImageReturn;
    this.imgCommonImageSupport = imgCommonImageSupport;
    this.imgCommonImageThumb = imgCommonImageThumb;
    this.llCommonImageTools = llCommonImageTools;
    this.rlCommonImageFeedback = rlCommonImageFeedback;
    this.rlCommonImageSupport = rlCommonImageSupport;
    this.rlCommonImageThumb = rlCommonImageThumb;
    this.tvCommonImageDate = tvCommonImageDate;
    this.tvCommonImageDateTitle = tvCommonImageDateTitle;
    this.tvCommonImageLocalPath = tvCommonImageLocalPath;
    this.tvCommonImagePath = tvCommonImagePath;
    this.tvCommonImageShare = tvCommonImageShare;
    this.tvCommonImageSize = tvCommonImageSize;
    this.tvCommonImageSizeTitle = tvCommonImageSizeTitle;
  }

  /**
   * Returns the very root passed to bind, not a copy, so whatever the caller does with it, such as
   * setContentView, acts on the views held in these fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach; with no parent, the root's
   * layout_ attributes from XML get no LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static ActivityCommonImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller wants to attach, so a given parent only
    // supplies LayoutParams and the return value is always the layout's own root, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_common_image, parent, false);
    // With attachToParent true the parent must be non-null, or this call throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout containing these ids, including one inflated
   * elsewhere; the checks run in field order, so when several views are missing only the first is
   * named.
   */
  @NonNull
  public static ActivityCommonImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup so it still holds the failing one after a break: if
      // constraint_common_image_info is found but img_activity_common_image is not, the block
      // exits at the second step and that second name is reported.
      id = R.id.constraint_common_image_info;
      // The view's type is inferred from the variable, so a view with this id but of another class
      // throws a ClassCastException here, not the missing-view error.
      ConstraintLayout constraintCommonImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintCommonImageInfo == null) {
        break missingId;
      }

      id = R.id.img_activity_common_image;
      LargeImageView imgActivityCommonImage = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityCommonImage == null) {
        break missingId;
      }

      id = R.id.img_common_image_feedback;
      ImageView imgCommonImageFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imgCommonImageFeedback == null) {
        break missingId;
      }

      id = R.id.img_common_image_fold;
      ImageView imgCommonImageFold = ViewBindings.findChildViewById(rootView, id);
      if (imgCommonImageFold == null) {
        break missingId;
      }

      id = R.id.img_common_image_return;
      ImageView imgCommonImageReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgCommonImageReturn == null) {
        break missingId;
      }

      id = R.id.img_common_image_support;
      ImageView imgCommonImageSupport = ViewBindings.findChildViewById(rootView, id);
      if (imgCommonImageSupport == null) {
        break missingId;
      }

      id = R.id.img_common_image_thumb;
      ImageView imgCommonImageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgCommonImageThumb == null) {
        break missingId;
      }

      id = R.id.ll_common_image_tools;
      LinearLayout llCommonImageTools = ViewBindings.findChildViewById(rootView, id);
      if (llCommonImageTools == null) {
        break missingId;
      }

      id = R.id.rl_common_image_feedback;
      RelativeLayout rlCommonImageFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlCommonImageFeedback == null) {
        break missingId;
      }

      id = R.id.rl_common_image_support;
      RelativeLayout rlCommonImageSupport = ViewBindings.findChildViewById(rootView, id);
      if (rlCommonImageSupport == null) {
        break missingId;
      }

      id = R.id.rl_common_image_thumb;
      RelativeLayout rlCommonImageThumb = ViewBindings.findChildViewById(rootView, id);
      if (rlCommonImageThumb == null) {
        break missingId;
      }

      id = R.id.tv_common_image_date;
      TextView tvCommonImageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonImageDate == null) {
        break missingId;
      }

      id = R.id.tv_common_image_date_title;
      TextView tvCommonImageDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonImageDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_common_image_local_path;
      TextView tvCommonImageLocalPath = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonImageLocalPath == null) {
        break missingId;
      }

      id = R.id.tv_common_image_path;
      TextView tvCommonImagePath = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonImagePath == null) {
        break missingId;
      }

      id = R.id.tv_common_image_share;
      TextView tvCommonImageShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonImageShare == null) {
        break missingId;
      }

      id = R.id.tv_common_image_size;
      TextView tvCommonImageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonImageSize == null) {
        break missingId;
      }

      id = R.id.tv_common_image_size_title;
      TextView tvCommonImageSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonImageSizeTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root cast comes last, so a root of the wrong
      // class fails only after every child was found.
      return new ActivityCommonImageBinding((LinearLayout) rootView, constraintCommonImageInfo,
          imgActivityCommonImage, imgCommonImageFeedback, imgCommonImageFold, imgCommonImageReturn,
          imgCommonImageSupport, imgCommonImageThumb, llCommonImageTools, rlCommonImageFeedback,
          rlCommonImageSupport, rlCommonImageThumb, tvCommonImageDate, tvCommonImageDateTitle,
          tvCommonImageLocalPath, tvCommonImagePath, tvCommonImageShare, tvCommonImageSize,
          tvCommonImageSizeTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, is what lets bind and both inflate overloads
    // promise a non-null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
