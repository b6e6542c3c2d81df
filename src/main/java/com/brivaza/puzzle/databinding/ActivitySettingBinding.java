/*
 * Binds the activity_setting layout, exposing its LinearLayout root and four views found by id.
 * inflate produces the layout and hands it to bind, which resolves the ids in order and builds the
 * binding only when all of them are present, otherwise throwing with the first missing id's name.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id constant as the return image in ActivityProtocolBinding; each binding
   * searches only under its own root, so the two do not clash.
   */
  @NonNull
  public final ImageView imgActivityProtocolReturn;

  @NonNull
  public final LinearLayout llAboutPermission;

  @NonNull
  public final Switch switchActivityTeenager;

  @NonNull
  public final TextView tvActivityProtocolTitle;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgActivityProtocolReturn, @NonNull LinearLayout llAboutPermission,
      @NonNull Switch switchActivityTeenager, @NonNull TextView tvActivityProtocolTitle) {
    this.rootView = rootView;
    this.imgActivityProtocolReturn = imgActivityProtocolReturn;
    this.llAboutPermission = llAboutPermission;
    this.switchActivityTeenager = switchActivityTeenager;
    this.tvActivityProtocolTitle = tvActivityProtocolTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned root is always this layout's own top view;
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out keeps id at the failed lookup; if llAboutPermission is missing, for example,
    // the switch and title lookups never run and the message names ll_about_permission.
    missingId: {
      id = R.id.img_activity_protocol_return;
      ImageView imgActivityProtocolReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityProtocolReturn == null) {
        break missingId;
      }

      id = R.id.ll_about_permission;
      LinearLayout llAboutPermission = ViewBindings.findChildViewById(rootView, id);
      if (llAboutPermission == null) {
        break missingId;
      }

      id = R.id.switch_activity_teenager;
      Switch switchActivityTeenager = ViewBindings.findChildViewById(rootView, id);
      if (switchActivityTeenager == null) {
        break missingId;
      }

      id = R.id.tv_activity_protocol_title;
      TextView tvActivityProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityProtocolTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, or it throws
      // ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, imgActivityProtocolReturn,
          llAboutPermission, switchActivityTeenager, tvActivityProtocolTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
