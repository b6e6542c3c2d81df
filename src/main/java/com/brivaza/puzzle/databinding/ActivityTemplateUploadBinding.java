/*
 * Gives typed access to the views of the activity_template_upload layout. Either inflate overload
 * inflates that layout and passes the resulting tree to bind. bind looks up all 28 required child
 * views by id, stopping and throwing at the first one that is absent; otherwise it casts the root
 * to LinearLayout and hands the root plus every found view to the private constructor. Because an
 * instance can only come out of bind, every public field is non-null once a binding exists, and
 * getRoot returns the same LinearLayout that bind received.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.brivaza.puzzle.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * found at bind time even if the view tree is later rearranged.
 */
public final class ActivityTemplateUploadBinding implements ViewBinding {
  /**
   * Private so callers reach it through getRoot. Its LinearLayout type relies on the cast in bind,
   * which throws ClassCastException if the layout's top-level view is of another class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six editPatternInfo fields and the nine editTemplateUpload fields that follow all hold
   * EditText views. Like every public field here they are never null, because bind throws instead
   * of building a binding with a missing view.
   */
  @NonNull
  public final EditText editPatternInfoHeight;

  @NonNull
  public final EditText editPatternInfoRotate;

  @NonNull
  public final EditText editPatternInfoSticker;

  @NonNull
  public final EditText editPatternInfoWidth;

  @NonNull
  public final EditText editPatternInfoX;

  @NonNull
  public final EditText editPatternInfoY;

  /**
   * Field order matches the order in which bind checks ids, which is also the order in which
   * missing views get reported.
   */
  @NonNull
  public final EditText editTemplateUploadHeight;

  @NonNull
  public final EditText editTemplateUploadImage;

  @NonNull
  public final EditText editTemplateUploadInfo;

  @NonNull
  public final EditText editTemplateUploadPreview;

  @NonNull
  public final EditText editTemplateUploadSort;

  @NonNull
  public final EditText editTemplateUploadStatus;

  @NonNull
  public final EditText editTemplateUploadTitle;

  @NonNull
  public final EditText editTemplateUploadVersion;

  @NonNull
  public final EditText editTemplateUploadWidth;

  /**
   * If a view with one of these ids exists but is not an ImageView, bind throws ClassCastException
   * when it assigns the lookup result, rather than the missing-view exception.
   */
  @NonNull
  public final ImageView imgTemplateUploadBack;

  @NonNull
  public final ImageView imgTemplateUploadPlate;

  @NonNull
  public final ImageView imgTemplateUploadPreview;

  @NonNull
  public final ImageView imgTemplateUploadReturn;

  /**
   * bind looks up the two RadioButtons and rgTemplateType separately by id, so each needs its own
   * id in the layout wherever it sits in the tree.
   */
  @NonNull
  public final RadioButton rbTemplateTypeAbove;

  @NonNull
  public final RadioButton rbTemplateTypeBottom;

  @NonNull
  public final RadioGroup rgTemplateType;

  /**
   * Both scroll containers are required; if either id is absent, bind fails before any later view
   * is checked.
   */
  @NonNull
  public final ScrollView scrollTemplateUploadInfo;

  @NonNull
  public final ScrollView scrollTemplateUploadPattern;

  /**
   * Declared with the Material components TabLayout class, so the view at this id must be that
   * class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final TabLayout tabTemplateUpload;

  @NonNull
  public final TextView tvActivityAdjustTitle;

  @NonNull
  public final TextView tvPatternSubmit;

  @NonNull
  public final TextView tvTemplateUploadSubmit;

  private ActivityTemplateUploadBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editPatternInfoHeight, @NonNull EditText editPatternInfoRotate,
      @NonNull EditText editPatternInfoSticker, @NonNull EditText editPatternInfoWidth,
      @NonNull EditText editPatternInfoX, @NonNull EditText editPatternInfoY,
      @NonNull EditText editTemplateUploadHeight, @NonNull EditText editTemplateUploadImage,
      @NonNull EditText editTemplateUploadInfo, @NonNull EditText editTemplateUploadPreview,
      @NonNull EditText editTemplateUploadSort, @NonNull EditText editTemplateUploadStatus,
      @NonNull EditText editTemplateUploadTitle, @NonNull EditText editTemplateUploadVersion,
      @NonNull EditText editTemplateUploadWidth, @NonNull ImageView imgTemplateUploadBack,
      @NonNull ImageView imgTemplateUploadPlate, @NonNull ImageView imgTemplateUploadPreview,
      @NonNull ImageView imgTemplateUploadReturn, @NonNull RadioButton rbTemplateTypeAbove,
      @NonNull RadioButton rbTemplateTypeBottom, @NonNull RadioGroup rgTemplateType,
      @NonNull ScrollView scrollTemplateUploadInfo,
      @NonNull ScrollView scrollTemplateUploadPattern, @NonNull TabLayout tabTemplateUpload,
      @NonNull TextView tvActivityAdjustTitle, @NonNull TextView tvPatternSubmit,
      @NonNull TextView tvTemplateUploadSubmit) {
    this.rootView = rootView;
    this.editPatternInfoHeight = editPatternInfoHeight;
    this.editPatternInfoRotate = editPatternInfoRotate;
    this.editPatternInfoSticker = editPatternInfoSticker;
    this.editPatternInfoWidth = editPatternInfoWidth;
    this.editPatternInfoX = editPatternInfoX;
    this.editPatternInfoY = editPatternInfoY;
    this.editTemplateUploadHeight = editTemplateUploadHeight;
    this.editTemplateUploadImage = editTemplateUploadImage;
    this.editTemplateUploadInfo = editTemplateUploadInfo;
    this.editTemplateUploadPreview = editTemplateUploadPreview;
    this.editTemplateUploadSort = editTemplateUploadSort;
    this.editTemplateUploadStatus = editTemplateUploadStatus;
    this.editTemplateUploadTitle = editTemplateUploadTitle;
    this.editTemplateUploadVersion = editTemplateUploadVersion;
    this.editTemplateUploadWidth = editTemplateUploadWidth;
    this.imgTemplateUploadBack = imgTemplateUploadBack;
    this.imgTemplateUploadPlate = imgTemplateUploadPlate;
    this.imgTemplateUploadPreview = imgTemplateUploadPreview;
    this.imgTemplateUploadReturn = imgTemplateUploadReturn;
    this.rbTemplateTypeAbove = rbTemplateTypeAbove;
    this.rbTemplateTypeBottom = rbTemplateTypeBottom;
    this.rgTemplateType = rgTemplateType;
    this.scrollTemplateUploadInfo = scrollTemplateUploadInfo;
    this.scrollTemplateUploadPattern = scrollTemplateUploadPattern;
    this.tabTemplateUpload = tabTemplateUpload;
    this.tvActivityAdjustTitle = tvActivityAdjustTitle;
    this.tvPatternSubmit = tvPatternSubmit;
    this.tvTemplateUploadSubmit = tvTemplateUploadSubmit;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use
   * layout-specific methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes get no
   * parent to size against and the root is attached nowhere, so the caller must place getRoot()
   * itself.
   */
  @NonNull
  public static ActivityTemplateUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView.
   */
  @NonNull
  public static ActivityTemplateUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent. When a parent is
    // given it only supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_template_upload, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the layout's top view, which is
      // what bind below must receive.
      parent.addView(root);
    }
    // If bind throws for a missing view, a root already added on the line above stays attached to
    // parent.
    return bind(root);
  }

  /**
   * Also works on a view tree built elsewhere, as long as the tree holds all 28 ids and its top
   * view is a LinearLayout.
   */
  @NonNull
  public static ActivityTemplateUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and break leaves this
    // block, id still holds the id that was not found. For example, if only
    // edit_pattern_info_rotate is absent, the height lookup succeeds, id becomes
    // R.id.edit_pattern_info_rotate, that lookup returns null, and the code after the block
    // reports that id.
    missingId: {
      // Lookups run in this fixed order. When several ids are missing, only the first one in this
      // order is reported, so adding it can expose the next.
      id = R.id.edit_pattern_info_height;
      EditText editPatternInfoHeight = ViewBindings.findChildViewById(rootView, id);
      if (editPatternInfoHeight == null) {
        break missingId;
      }

      id = R.id.edit_pattern_info_rotate;
      EditText editPatternInfoRotate = ViewBindings.findChildViewById(rootView, id);
      if (editPatternInfoRotate == null) {
        break missingId;
      }

      id = R.id.edit_pattern_info_sticker;
      EditText editPatternInfoSticker = ViewBindings.findChildViewById(rootView, id);
      if (editPatternInfoSticker == null) {
        break missingId;
      }

      id = R.id.edit_pattern_info_width;
      EditText editPatternInfoWidth = ViewBindings.findChildViewById(rootView, id);
      if (editPatternInfoWidth == null) {
        break missingId;
      }

      id = R.id.edit_pattern_info_x;
      EditText editPatternInfoX = ViewBindings.findChildViewById(rootView, id);
      if (editPatternInfoX == null) {
        break missingId;
      }

      id = R.id.edit_pattern_info_y;
      EditText editPatternInfoY = ViewBindings.findChildViewById(rootView, id);
      if (editPatternInfoY == null) {
        break missingId;
      }

      id = R.id.edit_template_upload_height;
      EditText editTemplateUploadHeight = ViewBindings.findChildViewById(rootView, id);
      if (editTemplateUploadHeight == null) {
        break missingId;
      }

      id = R.id.edit_template_upload_image;
      EditText editTemplateUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (editTemplateUploadImage == null) {
        break missingId;
      }

      id = R.id.edit_template_upload_info;
      EditText editTemplateUploadInfo = ViewBindings.findChildViewById(rootView, id);
      if (editTemplateUploadInfo == null) {
        break missingId;
      }

      id = R.id.edit_template_upload_preview;
      EditText editTemplateUploadPreview = ViewBindings.findChildViewById(rootView, id);
      if (editTemplateUploadPreview == null) {
        break missingId;
      }

      id = R.id.edit_template_upload_sort;
      EditText editTemplateUploadSort = ViewBindings.findChildViewById(rootView, id);
      if (editTemplateUploadSort == null) {
        break missingId;
      }

      id = R.id.edit_template_upload_status;
      EditText editTemplateUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (editTemplateUploadStatus == null) {
        break missingId;
      }

      id = R.id.edit_template_upload_title;
      EditText editTemplateUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTemplateUploadTitle == null) {
        break missingId;
      }

      id = R.id.edit_template_upload_version;
      EditText editTemplateUploadVersion = ViewBindings.findChildViewById(rootView, id);
      if (editTemplateUploadVersion == null) {
        break missingId;
      }

      id = R.id.edit_template_upload_width;
      EditText editTemplateUploadWidth = ViewBindings.findChildViewById(rootView, id);
      if (editTemplateUploadWidth == null) {
        break missingId;
      }

      id = R.id.img_template_upload_back;
      ImageView imgTemplateUploadBack = ViewBindings.findChildViewById(rootView, id);
      if (imgTemplateUploadBack == null) {
        break missingId;
      }

      id = R.id.img_template_upload_plate;
      ImageView imgTemplateUploadPlate = ViewBindings.findChildViewById(rootView, id);
      if (imgTemplateUploadPlate == null) {
        break missingId;
      }

      id = R.id.img_template_upload_preview;
      ImageView imgTemplateUploadPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgTemplateUploadPreview == null) {
        break missingId;
      }

      id = R.id.img_template_upload_return;
      ImageView imgTemplateUploadReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgTemplateUploadReturn == null) {
        break missingId;
      }

      id = R.id.rb_template_type_above;
      RadioButton rbTemplateTypeAbove = ViewBindings.findChildViewById(rootView, id);
      if (rbTemplateTypeAbove == null) {
        break missingId;
      }

      id = R.id.rb_template_type_bottom;
      RadioButton rbTemplateTypeBottom = ViewBindings.findChildViewById(rootView, id);
      if (rbTemplateTypeBottom == null) {
        break missingId;
      }

      id = R.id.rg_template_type;
      RadioGroup rgTemplateType = ViewBindings.findChildViewById(rootView, id);
      if (rgTemplateType == null) {
        break missingId;
      }

      id = R.id.scroll_template_upload_info;
      ScrollView scrollTemplateUploadInfo = ViewBindings.findChildViewById(rootView, id);
      if (scrollTemplateUploadInfo == null) {
        break missingId;
      }

      id = R.id.scroll_template_upload_pattern;
      ScrollView scrollTemplateUploadPattern = ViewBindings.findChildViewById(rootView, id);
      if (scrollTemplateUploadPattern == null) {
        break missingId;
      }

      id = R.id.tab_template_upload;
      TabLayout tabTemplateUpload = ViewBindings.findChildViewById(rootView, id);
      if (tabTemplateUpload == null) {
        break missingId;
      }

      id = R.id.tv_activity_adjust_title;
      TextView tvActivityAdjustTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityAdjustTitle == null) {
        break missingId;
      }

      id = R.id.tv_pattern_submit;
      TextView tvPatternSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvPatternSubmit == null) {
        break missingId;
      }

      id = R.id.tv_template_upload_submit;
      TextView tvTemplateUploadSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateUploadSubmit == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned a view. The cast assumes the tree's top view is
      // a LinearLayout.
      return new ActivityTemplateUploadBinding((LinearLayout) rootView, editPatternInfoHeight,
          editPatternInfoRotate, editPatternInfoSticker, editPatternInfoWidth, editPatternInfoX,
          editPatternInfoY, editTemplateUploadHeight, editTemplateUploadImage,
          editTemplateUploadInfo, editTemplateUploadPreview, editTemplateUploadSort,
          editTemplateUploadStatus, editTemplateUploadTitle, editTemplateUploadVersion,
          editTemplateUploadWidth, imgTemplateUploadBack, imgTemplateUploadPlate,
          imgTemplateUploadPreview, imgTemplateUploadReturn, rbTemplateTypeAbove,
          rbTemplateTypeBottom, rgTemplateType, scrollTemplateUploadInfo,
          scrollTemplateUploadPattern, tabTemplateUpload, tvActivityAdjustTitle, tvPatternSubmit,
          tvTemplateUploadSubmit);
    }
    // Reachable only through a break, so id is one of the R.id values checked above.
    // getResourceName turns it into a full name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
